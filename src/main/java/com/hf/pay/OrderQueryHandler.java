/*
 * Reacts to the what=1 signal that TopAppWatchTask sends once the app is back in front. It shows a
 * blocking progress dialog on the web-view activity, then starts HFPAY_GetOrderStateThread with
 * the base info plus orderId, and that thread reports back to the activity's handler.
 */
package com.hf.pay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.hf.ep.comm.HFPAY_App;
import com.hf.ep.thread.HFPAY_GetOrderStateThread;
import com.hf.ep.utils.ActivityUtil;

import java.util.Map;

final class OrderQueryHandler extends Handler {
	
	private final String orderId;
	final PayWebViewClient client;

	OrderQueryHandler(PayWebViewClient client, String orderId) {
		this.client = client;
		this.orderId = orderId;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (ActivityUtil.exists(client.activity)) {
				client.activity.progressDialog = ProgressDialog.show(client.activity, "请稍等...", "正在查询支付结果...", true);
			}
			Map params = HFPAY_App.DATE_getBaseInfo(client.activity);
			params.put("orderId", orderId);
			new Thread(new HFPAY_GetOrderStateThread(client.activity.handler, params)).start();
			// Sets the static flag that the channel poll tasks wait on, so a running poll
			// dismisses its dialog and stops.
			HFPAY_PayCom.HFPAY_PLOADOK = true;
			break;
		default:
			break;
		}
	}
}
