/*
 * Checks the app-key getters: their defaults, replacement from a JSON string, and unreadable JSON
 * leaving the stored keys as they were.
 */
package com.hf.ep.info;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App keys. */
@RunWith(RobolectricTestRunner.class)
public class HFPAY_AKTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void keysReplaceDefaultsAndBadJsonChangesNothing() {
		// These are the defaults before any keys are set: "2", "1" and an empty QQ.
		assertEquals("2", HFPAY_AK.getWeiPayType(context));
		assertEquals("1", HFPAY_AK.getAliPayType(context));
		assertEquals("", HFPAY_AK.getQQ(context));
		HFPAY_AK.DATE_setAppkeys(context, "{\"weipaytype\":\"21\",\"alipaytype\":\"5\",\"qq\":\"10001\",\"phone\":\"400\"}");
		// Run after the valid keys so that a failed parse that reset them would show up in the
		// checks below.
		HFPAY_AK.DATE_setAppkeys(context, "{\"weipaytype\":");
		assertEquals("21", HFPAY_AK.getWeiPayType(context));
		assertEquals("5", HFPAY_AK.getAliPayType(context));
		assertEquals("10001", HFPAY_AK.getQQ(context));
		assertEquals("400", HFPAY_AK.getPhone(context));
	}
}
