package com.hf.ep.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hf.TestSupport;
import com.hf.ep.comm.HFPAY_App;
import com.hf.stub.PayServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order state, by order id and by device number. */
@RunWith(RobolectricTestRunner.class)
public class HFPAY_GetOrderStateThreadTest {

	private final List<Message> answers = new ArrayList<>();
	private Map params;

	@Before
	public void setUp() throws Exception {
		TestSupport.useServer();
		params = HFPAY_App.DATE_getBaseInfo(RuntimeEnvironment.getApplication());
	}

	private Message ask() throws Exception {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied because the original message is recycled after dispatch.
				answers.add(Message.obtain(msg));
			}
		};
		new Thread(new HFPAY_GetOrderStateThread(handler, params)).start();
		// The thread posts from its own thread, so the main looper is run until the first answer
		// arrives.
		TestSupport.idleUntil(() -> !answers.isEmpty());
		return answers.get(0);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void byOrderIdAsksAgainUntilPaid() throws Exception {
		params.put("orderId", "state-1");
		new Thread(() -> {
			try {
				Thread.sleep(1500);  // after the first two answers "0"
			} catch (InterruptedException e) {
			}
			PayServer.markOrderPaid("state-1");
		}).start();
		Message answer = ask();
		assertEquals(HFPAY_BaseHttpThread.DATE_POSTSUCCESS, answer.what);
		assertEquals("1", answer.obj);
	}

	@Test
	public void byDeviceNumberGivesUpAfterFourUnpaidAnswers() throws Exception {
		// Without an orderId the thread asks by device number, which this device has not paid, so
		// the final answer is "0".
		long start = System.currentTimeMillis();
		Message answer = ask();
		assertEquals(HFPAY_BaseHttpThread.DATE_POSTSUCCESS, answer.what);
		assertEquals("0", answer.obj);
		assertTrue("slept 1 s, 2 s and 3 s between four asks", System.currentTimeMillis() - start >= 6000);
	}

	@Test
	public void failsWhenTheServerIsGone() throws Exception {
		TestSupport.useNoServer();
		assertEquals(HFPAY_BaseHttpThread.DATE_POSTFAIL, ask().what);
	}
}
