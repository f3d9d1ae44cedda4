/*
 * Checks AppUtil against the package manager shadow: installed-package lookup, finding a package
 * among the text share targets, opening a rating page with no store app, and reading manifest meta
 * data as text or as a number.
 */
package com.hf.ep.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** AppUtil's public calls against the package manager. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowPackageManager packages = shadowOf(context.getPackageManager());

	@Test
	public void findsInstalledAppsAndShareTargets() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		packages.installPackage(weChat);
		assertTrue(AppUtil.checkApkExist(context, "com.tencent.mm"));
		assertFalse(AppUtil.checkApkExist(context, "not.installed"));
		// An empty package name counts as not installed.
		assertFalse(AppUtil.checkApkExist(context, ""));

		ResolveInfo share = new ResolveInfo();
		share.activityInfo = new ActivityInfo();
		share.activityInfo.packageName = "com.tencent.mm";
		share.activityInfo.name = "ShareActivity";
		Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
		// getHaveApp is true only for packages that can receive a plain-text ACTION_SEND, which is
		// registered here for WeChat.
		packages.addResolveInfoForIntent(send, share);
		assertTrue(AppUtil.getHaveApp(context, "com.tencent.mm"));
		assertFalse(AppUtil.getHaveApp(context, "not.installed"));

		// Makes startActivity throw when no activity resolves the intent, so PingFen has to cope
		// with a missing store app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AppUtil.PingFen(context);  // no store app: nothing opens, nothing crashes
	}

	@Test
	public void readsMetaDataAsTextOrNumber() {
		Bundle metaData = new Bundle();
		metaData.putString("channel", "store");
		metaData.putInt("appid", 42);
		packages.getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("store", AppUtil.getMeTAString(context, "channel"));
		// An int meta-data value also comes back as text, so "42" is returned for the string read.
		assertEquals("42", AppUtil.getMeTAString(context, "appid"));
		assertEquals(42, AppUtil.getMeTAInt(context, "appid"));
	}
}
