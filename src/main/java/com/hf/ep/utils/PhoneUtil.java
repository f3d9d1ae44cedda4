package com.hf.ep.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class PhoneUtil {

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The IMEI, or "" where the system does not give it to this app. */
	public static String getIMEI(Context context) {
		try {
			return getTelephonyManager(context).getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	/** The IMSI, or "" where the system does not give it to this app. */
	public static String getIMSI(Context context) {
		try {
			return getTelephonyManager(context).getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** One id for this device: its IMEI, or its Android id where the IMEI can't be had. */
	public static String getOnlyPhoneId(Context context) {
		String imei = getIMEI(context);
		return TextUtil.notNull(imei) ? imei : getDeviceId(context);
	}

	public static String getMobileManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getDeviceType() {
		return Build.MODEL;
	}

	public static String getOsName(Context context) {
		return "Android";
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
