/*
 * Stores and reads strings in the app's private preference file "hfpay".
 */
package com.hf.ep.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	public static final String NAME = "hfpay";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// commit() writes synchronously before returning; its success result is ignored.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		// defValue comes back when the key was never stored.
		return getPreferences(context).getString(key, defValue);
	}
}
