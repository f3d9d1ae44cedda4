/*
 * Checks HFPAY_App under Robolectric: the base info map built for the device, its network and the
 * app, and resource ids looked up by type and name in the context's package.
 */
package com.hf.ep.comm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Device info and resource ids. */
@RunWith(RobolectricTestRunner.class)
public class HFPAY_AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void baseInfoDescribesDeviceNetworkAndApp() {
		// A connected Wi-Fi network is needed so that netConnectionType reads "WIFI" and not "".
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Map info = HFPAY_App.DATE_getBaseInfo(context);
		assertEquals(context.getPackageName(), info.get("packageName"));
		assertEquals("WIFI", info.get("netConnectionType"));
		assertEquals("sdk", info.get("channelId"));
		assertEquals(context.getResources().getDisplayMetrics().widthPixels + "", info.get("screenw"));
		// The map holds exactly 15 entries, so adding or dropping a field breaks this test.
		assertEquals(15, info.size());
	}

	@Test
	public void idByNameLooksUpTheHostPackage() {
		// Reports the framework's package name, so the lookup searches the framework resources.
		Context framework = new ContextWrapper(context) {
			@Override
			public String getPackageName() {
				return "android";
			}
		};
		assertEquals(android.R.string.ok, HFPAY_App.DATE_getIdByName(framework, "string", "ok"));
		// The app's own package has no string named "ok", so the same lookup gives 0.
		assertEquals(0, HFPAY_App.DATE_getIdByName(context, "string", "ok"));
	}
}
