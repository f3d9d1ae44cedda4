/*
 * The example: a host app's Activity, hosted by Robolectric, pays once through the SDK and prints the
 * listener's code. Start the pay server stand-in first (java stubs/PayServer.java 8080), then
 *   mvn -q test -Dtest=PayExample -Dpay=wechat -Dhfpay.mv=http://127.0.0.1:8080/paysvc
 * or -Dpay=alipay. The billing stand-ins answer not paid, so it prints payResult(-1). WeChat pays on the
 * web pay page, where the example plays the phone: it taps the page's WeChat link and comes back.
 */
import android.app.Activity;
import android.os.Bundle;

import com.hf.TestSupport;
import com.hf.pay.HFPAY_PayCom;
import com.hf.pay.WeChatPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayExample {

	static final boolean WECHAT = !"alipay".equals(System.getProperty("pay"));

	public static class HostActivity extends Activity {
		Integer code;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			HFPAY_PayCom payCom = new HFPAY_PayCom(this, code -> this.code = code);
			payCom.pay("example-" + System.currentTimeMillis(), "0.01", "Example goods", WECHAT);
		}
	}

	@Test
	public void payOnce() throws Exception {
		HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
		if (WECHAT) {
			WeChatPhone.payInWeChat(host);
		}
		TestSupport.idleUntil(() -> host.code != null);
		System.out.println("payResult(" + host.code + ")");
	}
}
