/*
 * Sends a pay result code as a broadcast with the action and extra name that HFPAY_PayCom's page
 * receiver listens for.
 */
package com.hf.pay;

import android.content.Context;
import android.content.Intent;

public class HFPAY_PayUtil {

	public static final String HFPAY_PAY_ACTION = "com.hf.pay.HFPAY_PAY_RESULT";
	public static final String HFPAY_PAY_CODE = "code";

	public static void HFPAY_sendPayBroadcast(Context context, int code) {
		Intent intent = new Intent(HFPAY_PAY_ACTION);
		// Binding the intent to the app's own package keeps the result inside the app and matches
		// the not-exported receiver.
		intent.setPackage(context.getPackageName());
		intent.putExtra(HFPAY_PAY_CODE, code);
		context.sendBroadcast(intent);
	}
}
