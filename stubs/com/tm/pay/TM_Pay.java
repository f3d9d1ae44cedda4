/*
 * STAND-IN for the TM pay SDK, a billing service that is not rebuilt here. It pays nothing: each pay calls
 * on_Result with 1 (not paid), unless a test's own call to setNextResult has set the next code (0: paid).
 */
package com.tm.pay;

import com.tm.pay.event.TM_Event;

public class TM_Pay {

	private static int nextResult = 1;

	/** For tests only: the code of the next pay. */
	public static synchronized void setNextResult(int result) {
		nextResult = result;
	}

	public static void pay(String payEntity, String channel, TM_Event event) {
		int result;
		synchronized (TM_Pay.class) {
			result = nextResult;
			nextResult = 1;
		}
		event.on_Result(result, payEntity, channel);
	}
}
