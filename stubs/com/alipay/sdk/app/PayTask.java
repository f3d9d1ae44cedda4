/*
 * STAND-IN for Alipay's PayTask, a billing service that is not rebuilt here. It pays nothing: each pay answers
 * resultStatus={6001} (not paid), unless a test's own call to setNextResultStatus has set the next answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String nextResultStatus = "6001";

	/** For tests only: the resultStatus of the next pay, such as "9000" (paid). */
	public static synchronized void setNextResultStatus(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		String resultStatus;
		synchronized (PayTask.class) {
			resultStatus = nextResultStatus;
			nextResultStatus = "6001";
		}
		return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
	}
}
