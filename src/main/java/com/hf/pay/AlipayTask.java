/*
 * Runs the blocking Alipay SDK pay call on its own thread, closes payCom's progress dialog if the
 * activity still exists, then posts the raw result string to payCom.mHandler as a what=1 message.
 */
package com.hf.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.hf.ep.utils.ActivityUtil;

final class AlipayTask implements Runnable {
	private final String orderInfo;
	final HFPAY_PayCom payCom;

	AlipayTask(HFPAY_PayCom payCom, String orderInfo) {
		this.payCom = payCom;
		this.orderInfo = orderInfo;
	}

	public void run() {
		PayTask alipay = new PayTask(payCom.activity);
		String result = alipay.pay(orderInfo, true);
		if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
			payCom.progressDialog.dismiss();
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payCom.mHandler.sendMessage(msg);
	}
}
