/*
 * Sends every SDK message to Logcat at verbose level under the one tag "HFPAY".
 */
package com.hf.ep.utils;

import android.util.Log;

public class LOG {

	public static final String TAG = "HFPAY";

	public static void v(String msg) {
		// String.valueOf turns a null msg into "null", so Log.v always gets text.
		Log.v(TAG, String.valueOf(msg));
	}
}
