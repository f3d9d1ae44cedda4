/*
 * Builds the folder layout under the SD card root and supplies the server base URL.
 * HFPAY_creatSDCardFolder creates DATE_LOVE before its four subfolders so each subfolder has a
 * parent.
 */
package com.hf.ep.info;

import android.content.Context;

import com.hf.ep.utils.SDCardUtil;

public class HFPAY_CF {
	
	/**
	 * Evaluated once when the class loads, so every path below is fixed to the card path found at
	 * that moment.
	 */
	public static final String 	DATE_SD_Path = SDCardUtil.getSDCardPath();
	
	private static String getDATE_Root() {
		return DATE_SD_Path + "/DATE_LOVE";
	}
	public static String getDATE_Picture(Context context) {
		return getDATE_Root()+"/DATE_PIC";
	}
	public static String getDATE_Log(Context context) {
		return getDATE_Root()+"/DATE_LOG";
	}
	public static String getDATE_Info(Context context) {
		return getDATE_Root()+"/DATE_INFO";
	}
	public static String getDATE_ApkPath(Context context) {
		return getDATE_Root()+"/DATE_APK";
	}
	public static String getDATE_MV() {
		// The server base comes from the hfpay.mv system property when it is set, and from the
		// built-in default otherwise; request paths are appended to it.
		return System.getProperty("hfpay.mv", "http://pay.example:8080/paysvc");
	}
	
	public static void HFPAY_creatSDCardFolder(Context context) {
		SDCardUtil.createFolder(getDATE_Root());
		SDCardUtil.createFolder(getDATE_Picture(context));
		SDCardUtil.createFolder(getDATE_Log(context));
		SDCardUtil.createFolder(getDATE_Info(context));
		SDCardUtil.createFolder(getDATE_ApkPath(context));
	}
}
