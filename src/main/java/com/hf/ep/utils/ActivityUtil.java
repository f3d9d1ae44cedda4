/*
 * Static checks on activity and process state through ActivityManager: whether a Context's
 * Activity is still alive, which package owns the top task, and whether a package's process is in
 * the foreground.
 */
package com.hf.ep.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ActivityUtil {

	/**
	 * 判断context对应的Activity是否还存在
	 */
	public static boolean exists(Context context) {
		if (context == null) {
			return false;
		}
		// The cast assumes the Context is an Activity; any other Context type throws
		// ClassCastException.
		Activity activity = (Activity) context;
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		return true;
	}

	public static String getTopPackageName(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads only the newest running task; an empty task list makes get(0) throw.
		return activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
	}

	public static boolean isTop(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<RunningAppProcessInfo> appProcessInfos = am
				.getRunningAppProcesses();
		// A null package name means the caller's own package.
		if (packageName == null) {
			packageName = context.getPackageName();
		}
		Iterator<RunningAppProcessInfo> iterator = appProcessInfos.iterator();
		while (iterator.hasNext()) {
			RunningAppProcessInfo appProcess = iterator.next();
			// Matches on the process name, which equals the package name for an app's main
			// process. The first match decides, and a package with no running process gives false.
			if (appProcess.processName.equals(packageName)) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
	
}
