/*
 * Runs one payment for a host Activity: pay() shows a progress dialog, adds the order, price,
 * goods and a pay type taken from the app keys to the device's base info, and posts them from a
 * new thread whose answer goes to handler. The static helpers then start the Alipay task, the TM
 * SDK, the web pay page or a server query by device. The page's result comes back as a broadcast
 * and the query's as a message, each ending in listener.payResult. payingCom is shared across
 * instances, so the last pay() decides which instance the device queries report to.
 */
package com.hf.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.hf.ep.comm.HFPAY_App;
import com.hf.ep.info.HFPAY_AK;
import com.hf.ep.thread.HFPAY_BaseHttpThread;
import com.hf.ep.thread.HFPAY_GetOrderStateThread;
import com.hf.ep.thread.HFPAY_GetOrderThread;
import com.tm.pay.TM_Pay;

import java.util.Map;

/** The SDK's entry: a host Activity creates it with its listener and pays. One pay runs at a time. */
public class HFPAY_PayCom {

	/**
	 * Set to true once a device query has been started and never reset in this class.
	 */
	public static boolean HFPAY_PLOADOK = false;
	/** The paying instance, for the helpers that take none. */
	private static HFPAY_PayCom payingCom;

	Activity activity;
	ProgressDialog progressDialog;
	HFPAY_PayListener listener;
	Handler handler;
	Handler mHandler;
	private String orderId;

	public HFPAY_PayCom(Activity activity, HFPAY_PayListener listener) {
		this.activity = activity;
		this.listener = listener;
		handler = new PayResultHandler(this);
		mHandler = new ResultStatusHandler(this);
	}

	/** Pays the order with WeChat (weChat true) or Alipay; the listener gets the outcome. */
	@SuppressWarnings("unchecked")
	public void pay(String orderId, String price, String goodsName, boolean weChat) {
		// Set first so the helpers that take no instance reach this one; a later pay() on another
		// instance takes it over.
		payingCom = this;
		this.orderId = orderId;
		// Dialogs need a thread with a Looper, so pay() is meant to be called on the UI thread.
		progressDialog = ProgressDialog.show(activity, "请稍等...", "正在提交订单...", true);
		Map params = HFPAY_App.DATE_getBaseInfo(activity);
		params.put("orderId", orderId);
		params.put("price", price);
		params.put("goodsName", goodsName);
		// With the default app keys this sends "2" for WeChat and "1" for Alipay.
		params.put("payType", weChat ? HFPAY_AK.getWeiPayType(activity) : HFPAY_AK.getAliPayType(activity));
		new Thread(new HFPAY_GetOrderThread(handler, params)).start();
	}

	static void access$000(HFPAY_PayCom payCom, String payEntity) {
		// AlipayTask runs on a new thread, off the caller's.
		new Thread(new AlipayTask(payCom, payEntity)).start();
	}

	static void access$300(HFPAY_PayCom payCom, String payEntity) {
		payCom.openPayPage(payEntity);
	}

	static void access$400(HFPAY_PayCom payCom, String payEntity, String orderChannel) {
		// The TM SDK reports back through a PayCallbackListener bound to this instance.
		TM_Pay.pay(payEntity, orderChannel, new PayCallbackListener(payCom));
	}

	static void access$600() {
		// Relies on pay() having set payingCom.
		payingCom.queryOrderStateByDevice();
	}

	static void access$700(HFPAY_PayCom payCom, String payEntity) {
		payCom.openPayPage(payEntity);
	}

	static void access$800(HFPAY_PayCom payCom, String payEntity) {
		payCom.openPayPage(payEntity);
	}

	static void access$900(HFPAY_PayCom payCom, String payEntity) {
		payCom.openPayPage(payEntity);
	}

	static void access$1000() {
		payingCom.queryOrderStateByDevice();
	}

	static void access$1100(HFPAY_PayCom payCom, String payEntity) {
		payCom.openPayPage(payEntity);
	}

	/** Opens the web pay page for this order; its outcome comes back as HFPAY_PayUtil's broadcast. */
	private void openPayPage(String url) {
		// Unregisters itself on the first result, so each opened page gives at most one payResult,
		// and a missing code extra counts as -1.
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				activity.unregisterReceiver(this);
				if (listener != null) {
					listener.payResult(intent.getIntExtra(HFPAY_PayUtil.HFPAY_PAY_CODE, -1));
				}
			}
		};
		// Registered before the page starts, so a result sent right after the page finishes is not
		// lost.
		IntentFilter filter = new IntentFilter(HFPAY_PayUtil.HFPAY_PAY_ACTION);
		// From API 33 the not-exported flag admits only broadcasts from this app or the system,
		// such as HFPAY_PayUtil's package-bound one.
		if (Build.VERSION.SDK_INT >= 33) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
		Intent intent = new Intent(activity, HFPAY_PayWebViewActivity.class);
		intent.putExtra(HFPAY_PayWebViewActivity.EXTRA_URL, url);
		intent.putExtra(HFPAY_PayWebViewActivity.EXTRA_ORDER_ID, orderId);
		activity.startActivity(intent);
	}

	/** Asks the server whether it has settled an order for this device. */
	private void queryOrderStateByDevice() {
		// The no-argument Handler binds to the calling thread's looper, so the answer is handled
		// on that thread.
		Handler stateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (listener != null) {
					// Only a successful post whose body is exactly "1" counts as paid (0); a
					// success with body "0", or a failed post, gives -1.
					listener.payResult(msg.what == HFPAY_BaseHttpThread.DATE_POSTSUCCESS && "1".equals(msg.obj) ? 0 : -1);
				}
			}
		};
		new Thread(new HFPAY_GetOrderStateThread(stateHandler, HFPAY_App.DATE_getBaseInfo(activity))).start();
		HFPAY_PLOADOK = true;
	}
}
