package com.hf.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.hf.TestSupport;
import com.hf.ep.comm.HFPAY_App;
import com.hf.ep.info.HFPAY_AK;
import com.hf.stub.PayServer;
import com.tm.pay.TM_Pay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A host Activity pays through HFPAY_PayCom against the pay server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HFPAY_PayComTest {

	private Activity host;
	private final List<Integer> codes = new ArrayList<>();
	private HFPAY_PayCom payCom;

	@Before
	public void setUp() throws Exception {
		TestSupport.useServer();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// codes::add records every payResult, so a test can see how many times the listener was
		// called.
		payCom = new HFPAY_PayCom(host, codes::add);
	}

	private int pay(String orderId, String price, boolean weChat) throws Exception {
		codes.clear();
		payCom.pay(orderId, price, "goods", weChat);
		TestSupport.idleUntil(() -> !codes.isEmpty());
		// Also waits for the dialog to close, so the next pay in a test starts with none showing.
		TestSupport.idleUntil(() -> !payCom.progressDialog.isShowing());
		return codes.get(0);
	}

	@Test
	public void alipayChannelPaysThroughPayTask() throws Exception {
		assertEquals(-1, pay("ali-1", "1.00", false));
		PayTask.setNextResultStatus("9000");
		assertEquals(0, pay("ali-2", "1.00", false));
	}

	@Test
	public void tmChannelPaysThroughTheTmSdk() throws Exception {
		// weipaytype "3" sends the WeChat choice to the TM SDK instead of the web page.
		HFPAY_AK.DATE_setAppkeys(host, "{\"weipaytype\":\"3\"}");
		assertEquals(-1, pay("tm-1", "1.00", true));
		TM_Pay.setNextResult(0);
		assertEquals(0, pay("tm-2", "1.00", true));
	}

	@Test
	public void deviceChannelAsksTheServerByDeviceNumber() throws Exception {
		HFPAY_AK.DATE_setAppkeys(host, "{\"weipaytype\":\"4\"}");
		// A fixed Android id keeps deviceNo the same when the base info is built again during
		// pay().
		Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		PayServer.markDevicePaid((String) HFPAY_App.DATE_getBaseInfo(host).get("deviceNo"));
		assertEquals(0, pay("dev-1", "1.00", true));
	}

	@Test
	public void refusedUnreadableOrUnansweredOrderIsNotPaid() throws Exception {
		// An empty price is refused, so no payment starts and the result is -1.
		assertEquals(-1, pay("bad-1", "", true));
		String mv = System.getProperty("hfpay.mv");
		// The SDK appends "/pay/getorder" after "x=", so the request lands on the page path.
		System.setProperty("hfpay.mv", mv + "/pay/page?x=");  // answers a page, not JSON
		assertEquals(-1, pay("bad-2", "1.00", true));
		TestSupport.useNoServer();
		assertEquals(-1, pay("bad-3", "1.00", true));
	}

	@Test
	public void webChannelPaysInWeChatAndComesBack() throws Exception {
		// Marked paid before paying, so the page's check finds it settled at once and reports 0.
		PayServer.markOrderPaid("web-1");
		payCom.pay("web-1", "1.00", "goods", true);
		HFPAY_PayWebViewActivity page = WeChatPhone.payInWeChat(host);
		assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("/pay/page?orderId=web-1"));
		TestSupport.idleUntil(() -> !codes.isEmpty());
		// Exactly one code, 0, which shows that the receiver fired only once.
		assertEquals(Collections.singletonList(0), codes);
		assertTrue(page.isFinishing());
		TestSupport.idleUntil(() -> !payCom.progressDialog.isShowing());
	}

	@Test
	public void webChannelPollEndsWithTheHost() throws Exception {
		payCom.pay("web-2", "1.00", "goods", true);
		TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		// Finishing the host must stop the page's PollTask thread, which the wait then checks.
		host.finish();
		TestSupport.idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread ->
				Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName().endsWith("PollTask"))));
	}

	@Test
	public void payPageStaysWhenNoAppOpensItsLink() {
		Intent intent = new Intent(host, HFPAY_PayWebViewActivity.class).putExtra(HFPAY_PayWebViewActivity.EXTRA_URL, "http://127.0.0.1/pay/page");
		HFPAY_PayWebViewActivity page = Robolectric.buildActivity(HFPAY_PayWebViewActivity.class, intent).setup().get();
		// Makes startActivity throw when nothing resolves, so the weixin link has no app to open
		// it.
		shadowOf(page.getApplication()).checkActivities(true);
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://wxpay/bizpayurl?pr=web-3");
		// With no app for the link, the page stays visible and open.
		assertEquals(View.VISIBLE, page.webView.getVisibility());
		assertFalse(page.isFinishing());
	}
}
