package com.hf.pay;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.hf.TestSupport;

import java.util.Collections;

import org.robolectric.Robolectric;

/** Plays the phone for a WeChat pay: opens the pay page the SDK started, taps its WeChat link, and a second later comes back to the host. */
public class WeChatPhone {

	public static HFPAY_PayWebViewActivity payInWeChat(Activity host) throws Exception {
		TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent intent = shadowOf(host).getNextStartedActivity();
		HFPAY_PayWebViewActivity page = Robolectric.buildActivity(HFPAY_PayWebViewActivity.class, intent).setup().get();

		RunningTaskInfo top = new RunningTaskInfo();
		top.topActivity = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		RunningAppProcessInfo app = new RunningAppProcessInfo(host.getPackageName(), 1, null);
		app.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		ActivityManager am = host.getSystemService(ActivityManager.class);
		shadowOf(am).setTasks(Collections.singletonList(top));
		shadowOf(am).setProcesses(Collections.singletonList(app));
		String orderId = intent.getStringExtra(HFPAY_PayWebViewActivity.EXTRA_ORDER_ID);
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://wxpay/bizpayurl?pr=" + orderId);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("asked for the order state while still in WeChat", page.progressDialog);
		top.topActivity = new ComponentName(host.getPackageName(), "Host");
		app.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		return page;
	}
}
