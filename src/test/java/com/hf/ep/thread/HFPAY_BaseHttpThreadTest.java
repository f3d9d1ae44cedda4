package com.hf.ep.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hf.TestSupport;
import com.hf.ep.info.HFPAY_CF;
import com.hf.ep.utils.FileUtil;
import com.hf.ep.utils.MyHashMap;
import com.hf.stub.PayServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** HFPAY_BaseHttpThread's posts, against the pay server stand-in, and HFPAY_CacheHelper's rules. */
@RunWith(RobolectricTestRunner.class)
public class HFPAY_BaseHttpThreadTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Message> answers = new ArrayList<>();
	private HFPAY_BaseHttpThread thread;

	@Before
	public void setUp() throws Exception {
		TestSupport.useServer();
		MyHashMap maps = new MyHashMap();
		maps.put("orderId", "http-1");
		thread = new HFPAY_BaseHttpThread(context, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied with Message.obtain because the looper recycles the original after
				// handleMessage.
				answers.add(Message.obtain(msg));
			}
		}, maps);
	}

	private Message answer() {
		// Runs the main looper until it is empty, so the posted message is delivered before it is
		// taken.
		shadowOf(Looper.getMainLooper()).idle();
		return answers.remove(0);
	}

	@Test
	public void fullUrlAndPostParamsSendNullAsEmpty() {
		MyHashMap maps = new MyHashMap();
		maps.put("note", null);
		// A null value is sent as empty, and the full url keeps a trailing "&" after each pair.
		assertEquals("http://h/p?note=&", HFPAY_BaseHttpThread.DATE_getFullUrl("http://h/p", maps));
		assertEquals("[note=]", HFPAY_BaseHttpThread.DATE_getPostParams(maps).toString());
	}

	@Test
	public void postHandsOnTheAnswerOrTheFailure() throws Exception {
		// Marks the order paid so that getorderstatus answers "1".
		PayServer.markOrderPaid("http-1");
		assertEquals("1", thread.DATE_doBaseHttpPost(HFPAY_CF.getDATE_MV() + "/pay/getorderstatus"));
		Message answer = answer();
		assertEquals(HFPAY_BaseHttpThread.DATE_POSTSUCCESS, answer.what);
		assertEquals("1", answer.obj);
		// An unknown path returns null to the caller and posts a failure message.
		assertNull(thread.DATE_doBaseHttpPost(HFPAY_CF.getDATE_MV() + "/nothing"));
		assertEquals(HFPAY_BaseHttpThread.DATE_POSTFAIL, answer().what);
	}

	private void network(int type, String name) {
		NetworkInfo info = null;
		if (name != null) {
			info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
			// Sets the type name directly so that getTypeName gives the name the test chose.
			ReflectionHelpers.setField(info, "mTypeName", name);
		}
		// A null info means no active network.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
	}

	/** The cached file's age in ms, then what DATE_doCachePost hands on: the file's "cached", or the server's "0". */
	private Object cachePost(long age) throws Exception {
		FileUtil.writeDateFile("state.cache", "cached".getBytes("utf-8"), context);
		// Backdates the file by age ms to make it older for the cache check.
		new File(context.getFilesDir(), "state.cache").setLastModified(System.currentTimeMillis() - age);
		thread.DATE_doCachePost(context, HFPAY_CF.getDATE_MV() + "/pay/getorderstatus", "state.cache");
		return answer().obj;
	}

	@Test
	public void cachePostReadsFreshFilesAndFetchesStaleOrMissingOnes() throws Exception {
		network(ConnectivityManager.TYPE_WIFI, "WIFI");
		// On Wi-Fi a 4-minute-old file (240000 ms) is still read, while a 6-minute-old one (360000
		// ms) is fetched again and overwritten with the answer.
		assertEquals("cached", cachePost(240000L));
		assertEquals("0", cachePost(360000L));
		assertEquals("0", FileUtil.readDateFile("state.cache", context));
		// On mobile the window is longer: 6 minutes is still fresh, and 11 minutes (660000 ms) is
		// fetched again.
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		assertEquals("cached", cachePost(360000L));
		assertEquals("0", cachePost(660000L));
		// With no network even a day-old file (86400000 ms) is read instead of being fetched.
		network(0, null);
		assertEquals("cached", cachePost(86400000L));
		// With no file and no network nothing can answer, so a failure is posted; once Wi-Fi is
		// back the server is asked again.
		new File(context.getFilesDir(), "state.cache").delete();
		thread.DATE_doCachePost(context, HFPAY_CF.getDATE_MV() + "/pay/getorderstatus", "state.cache");
		assertEquals(HFPAY_BaseHttpThread.DATE_POSTFAIL, answer().what);
		network(ConnectivityManager.TYPE_WIFI, "WIFI");
		thread.DATE_doCachePost(context, HFPAY_CF.getDATE_MV() + "/pay/getorderstatus", "state.cache");
		assertEquals("0", answer().obj);
	}
}
