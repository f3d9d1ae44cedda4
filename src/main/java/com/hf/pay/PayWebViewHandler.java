/*
 * Handles the order-state reply for the web-view activity. It closes the dialog and finishes the
 * activity on every message. For DATE_POSTSUCCESS it calls HFPAY_sendPayBroadcast with 0 only when
 * the reply is exactly "1"; a null or any other string sends -1.
 */
package com.hf.pay;

import android.os.Handler;
import android.os.Message;

import com.hf.ep.thread.HFPAY_BaseHttpThread;
import com.hf.ep.utils.ActivityUtil;
import com.hf.ep.utils.LOG;

final class PayWebViewHandler extends Handler {
	final HFPAY_PayWebViewActivity activity;

	PayWebViewHandler(HFPAY_PayWebViewActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (ActivityUtil.exists(activity) && activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.finish();
		switch (msg.what) {
		case HFPAY_BaseHttpThread.DATE_POSTSUCCESS:
			try {
				String data = (String) msg.obj;
				LOG.v("请求支付结果--->" + data);

				if ("1".equals(data))
					HFPAY_PayUtil.HFPAY_sendPayBroadcast(activity, 0);
				else
					HFPAY_PayUtil.HFPAY_sendPayBroadcast(activity, -1);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
}
