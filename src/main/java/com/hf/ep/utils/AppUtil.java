/*
 * Static helpers over PackageManager and intents. They check whether packages are installed, read
 * manifest meta-data and labels, list share and home targets, create and detect launcher
 * shortcuts, and start other apps, services or the market page. Several of them catch failures,
 * print the stack trace and return null, 0 or false rather than throwing.
 */
package com.hf.ep.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {

	/**
	 * Only finds packages that expose an activity accepting text/plain ACTION_SEND. An installed
	 * app without such an activity returns false; checkApkExist covers any installed package.
	 */
	public static boolean getHaveApp(Context context, String packageName) {
		List<ResolveInfo> list = getShareTargets(context);
		for (int i = 0; i < list.size(); ++i) {
			ResolveInfo info = list.get(i);
			if (info.activityInfo.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Null or empty names return false at once. A missing package surfaces as
	 * NameNotFoundException, which is logged and turned into false.
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		if (!TextUtil.notNull(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static List getShareTargets(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pm = context.getPackageManager();
		return pm.queryIntentActivities(intent, 0);
	}
	
	/**
	 * Falls back to reading the key as an int when it is not a string, so a numeric meta-data
	 * value 123 comes back as "123", and an absent key yields "0". Returns null if the lookup
	 * throws, for example when the app has no meta-data bundle.
	 */
	public static String getMeTAString(Context context, String name) {
		String value = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			value = applicationInfo.metaData.getString(name);
			if (value == null) {
				value = applicationInfo.metaData.getInt(name)+"";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Returns 0 both for an absent key and on any failure, so these cannot be told apart from a
	 * stored zero.
	 */
	public static int getMeTAInt(Context context, String name) {
		int value = 0;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			value = applicationInfo.metaData.getInt(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static String getApplicationName(Context context) {
		String applicationName = null;
		try {
			PackageManager packageManager = context.getApplicationContext().getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
			// The cast assumes the label is a plain String; a styled CharSequence would throw
			// here, and the method would return null.
			applicationName = (String) packageManager
					.getApplicationLabel(applicationInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return applicationName;
	}

	/**
	 * Lists the package names of every activity able to act as the home screen; a package with
	 * several such activities appears more than once.
	 */
	public static ArrayList getHomeApps(Context context) {
		ArrayList names = new ArrayList();
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : list) {
			names.add(resolveInfo.activityInfo.packageName);
		}
		return names;
	}

	/**
	 * 创建快捷方式
	 * 
	 * @param context
	 * @param name
	 *            创建的快捷方式名称
	 * @param resId
	 *            快捷方式图标
	 */
	public static void createDeskShortCut(Context context, String name,
			int resId, Intent intent) {
		// The shortcut is requested by broadcasting the launcher's install action, and the
		// launcher decides whether it appears.
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, resId));
		// 设置不可重复创建
		shortcut.putExtra("duplicate", false);
		// 设置对应Activity
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// 发送广播
		context.sendBroadcast(shortcut);
	}

	public static void createDeskShortCut(Context context, String name,
			Bitmap bitmap, Intent intent) {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// Makes the same request as the resource-based overload, but the icon travels in the
		// intent as a bitmap.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
		// 设置不可重复创建
		shortcut.putExtra("duplicate", false);
		// 设置对应Activity
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// 发送广播
		context.sendBroadcast(shortcut);
	}

	private static final String AUTHORITY_PERMISSION = "com.android.launcher.permission.READ_SETTINGS";

	/**
	 * Queries the launcher's favorites table for a row whose title equals name. The provider is
	 * located by the permission it declares, and the cursor is closed on both return paths.
	 */
	public boolean hasShortcut(Activity activity, String name) {
		String authority = getProviderAuthority(activity,
				AUTHORITY_PERMISSION);
		String uriStr = "content://" + authority
				+ "/favorites?notify=true";
		Cursor c = activity.getContentResolver().query(Uri.parse(uriStr),
				new String[] { "title", "iconResource" }, "title=?",
				new String[] { name }, null);
		if (c != null && c.moveToFirst()) {
			c.close();
			return true;
		}
		if (c != null) {
			c.close();
		}
		return false;
	}

	/**
	 * Scans every installed package's content providers and returns the authority of the first one
	 * whose read or write permission matches; returns null when none does.
	 */
	private static String getProviderAuthority(Context context, String permission) {
		if (permission != null) {
			List<PackageInfo> packInfos = context.getPackageManager()
					.getInstalledPackages(PackageManager.GET_PROVIDERS);
			if (packInfos != null) {
				for (PackageInfo info : packInfos) {
					ProviderInfo[] providers = info.providers;
					if (providers != null) {
						for (ProviderInfo provider : providers) {
							if (permission
									.equals(provider.readPermission)) {
								return provider.authority;
							}
							if (permission
									.equals(provider.writePermission)) {
								return provider.authority;
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Broadcasts the system action that dismisses open system dialogs, including the notification
	 * shade.
	 */
	public static void closeNotifi(Context context) {
		Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);//关闭系统对话框
		context.sendBroadcast(closeDialog);
	}
	
	public static void openApp(Context context, String packageName) {
		try {
			PackageManager packageManager = context.getPackageManager();
			// getLaunchIntentForPackage returns null for a package with no launcher activity;
			// startActivity then throws, and the catch only logs it.
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void actService(Context context, String packageName) {
		try {
			Intent intent = new Intent();
			// Assumes the target package has a service class named MyService directly in its
			// package, so "com.a.b" starts "com.a.b.MyService".
			intent.setClassName(packageName, packageName + ".MyService");
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void PingFen(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets this start from a non-Activity Context. If no store app can handle the
		// market link, the error is only logged.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
