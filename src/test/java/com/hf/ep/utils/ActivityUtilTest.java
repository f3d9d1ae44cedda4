/*
 * Checks ActivityUtil: whether an Activity is still alive, and the top package and foreground
 * state read from the ActivityManager shadow's tasks and processes.
 */
package com.hf.ep.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ActivityUtil. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static RunningAppProcessInfo process(String name, int importance) {
		// The pid is 1 and the package list is null; only the name and importance matter to the
		// checks.
		RunningAppProcessInfo info = new RunningAppProcessInfo(name, 1, null);
		info.importance = importance;
		return info;
	}

	@Test
	public void existsUntilFinished() {
		// False for null and after finish(), true while the activity is running.
		assertFalse(ActivityUtil.exists(null));
		assertTrue(ActivityUtil.exists(activity));
		activity.finish();
		assertFalse(ActivityUtil.exists(activity));
	}

	@Test
	public void topPackageAndForegroundComeFromTheActivityManager() {
		ActivityManager am = activity.getSystemService(ActivityManager.class);
		RunningTaskInfo task = new RunningTaskInfo();
		// The top package is read from the topActivity of the first running task.
		task.topActivity = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		shadowOf(am).setTasks(Collections.singletonList(task));
		assertEquals("com.tencent.mm", ActivityUtil.getTopPackageName(activity));

		// The app's own process is in the foreground here and the other one is in the background.
		shadowOf(am).setProcesses(Arrays.asList(process("com.tencent.mm", RunningAppProcessInfo.IMPORTANCE_BACKGROUND),
				process(activity.getPackageName(), RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
		// With null, isTop holds here, where the app's own process is the foreground one; a
		// background package or one with no process gives false.
		assertTrue(ActivityUtil.isTop(activity, null));
		assertFalse(ActivityUtil.isTop(activity, "com.tencent.mm"));
		assertFalse(ActivityUtil.isTop(activity, "not.running"));
	}
}
