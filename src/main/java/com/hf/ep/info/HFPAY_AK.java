/*
 * Stores app keys sent as a JSON object into shared preferences, one entry per top-level key, and
 * reads some of them back with fixed defaults.
 */
package com.hf.ep.info;

import android.content.Context;

import com.hf.ep.utils.SharedPreferencesUtil;
import com.hf.ep.utils.TextUtil;

import java.util.Iterator;

import org.json.JSONObject;

public class HFPAY_AK {
	
	/**
	 * Null or empty input is ignored, and malformed JSON is dropped silently without storing
	 * anything.
	 */
	public static void DATE_setAppkeys(Context context, String str) {
		if (TextUtil.notNull(str)) {
			try {
				JSONObject obj = new JSONObject(str);
				Iterator<String> it = obj.keys();
				while (it.hasNext()) {
					String key = it.next();
					SharedPreferencesUtil.putString(context, key, obj.getString(key));
				}
			} catch (Exception e) {
			}
		}
	}
	
	public static String getQQ(Context context) {
		return SharedPreferencesUtil.getString(context, "qq", "");
	}
	
	public static String getPhone(Context context) {
		return SharedPreferencesUtil.getString(context, "phone", "");
	}
	
	/**
	 * Defaults differ here: "2" for this payment type and "1" for the other when nothing was
	 * stored.
	 */
	public static String getWeiPayType(Context context) {
		return SharedPreferencesUtil.getString(context, "weipaytype", "2");
	}
	
	public static String getAliPayType(Context context) {
		return SharedPreferencesUtil.getString(context, "alipaytype", "1");
	}
}
