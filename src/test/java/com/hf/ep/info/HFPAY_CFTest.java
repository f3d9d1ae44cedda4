/*
 * Checks HFPAY_CF: the SDK's folders under the SD card path, their creation, and the server
 * address taken from the hfpay.mv property.
 */
package com.hf.ep.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Folders on the SD card and the server address. */
@RunWith(RobolectricTestRunner.class)
public class HFPAY_CFTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void createsTheSdkFoldersOnTheSdCard() {
		// The picture folder is the SD path plus "/DATE_LOVE/DATE_PIC".
		assertEquals(HFPAY_CF.DATE_SD_Path + "/DATE_LOVE/DATE_PIC", HFPAY_CF.getDATE_Picture(context));
		HFPAY_CF.HFPAY_creatSDCardFolder(context);
		// All four folders must exist as directories after one creation call.
		for (String folder : new String[] {HFPAY_CF.getDATE_Picture(context), HFPAY_CF.getDATE_Log(context),
				HFPAY_CF.getDATE_Info(context), HFPAY_CF.getDATE_ApkPath(context)}) {
			assertTrue(folder, new File(folder).isDirectory());
		}
	}

	@Test
	public void serverAddressTakesTheSetting() {
		// Other tests set hfpay.mv for the whole JVM, so it is cleared here first to reach the
		// built-in address.
		System.clearProperty("hfpay.mv");
		assertEquals("http://pay.example:8080/paysvc", HFPAY_CF.getDATE_MV());
		System.setProperty("hfpay.mv", "http://127.0.0.1:8080");
		assertEquals("http://127.0.0.1:8080", HFPAY_CF.getDATE_MV());
	}
}
