/*
 * Reads this app's version name and code from the package manager.
 */
package com.hf.ep.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtil {

	public static String getVerName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Any failure to look up the package gives "" for the name and 0 for the code, never an
		// exception.
		return info == null ? "" : info.versionName;
	}

	public static int getVerCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flag 0 asks for the basic package info only.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
