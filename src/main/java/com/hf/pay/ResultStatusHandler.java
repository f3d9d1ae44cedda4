/*
 * Turns a what=1 result string into a listener outcome: HFPAY_Result parses it, and only a
 * resultStatus equal to "9000" reports 0, while any other value, including null, reports -1.
 */
package com.hf.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class ResultStatusHandler extends Handler {
	
	final HFPAY_PayCom payCom;

	ResultStatusHandler(HFPAY_PayCom payCom) {
		this.payCom = payCom;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String resultInfo = (String) msg.obj;
			HFPAY_Result payResult = new HFPAY_Result(resultInfo);
			
			String resultStatus = payResult.resultStatus;
			if (TextUtils.equals(resultStatus, "9000")) {
				if (payCom.listener != null) {
					payCom.listener.payResult(0);
				}
			} else if (payCom.listener != null) {
				payCom.listener.payResult(-1);
			}
			break;
		default:
			break;
		}
	}
}
