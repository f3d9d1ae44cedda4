package com.hf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hf.stub.PayServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class TestSupport {

	private static HttpServer server;

	/** Points the SDK (hfpay.mv) at the pay server stand-in on 127.0.0.1, started once. */
	public static synchronized void useServer() throws IOException {
		if (server == null) {
			server = PayServer.start(0);
		}
		System.setProperty("hfpay.mv", "http://127.0.0.1:" + server.getAddress().getPort() + "/paysvc");
	}

	/** Points the SDK at a port of 127.0.0.1 where nothing answers. */
	public static void useNoServer() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("hfpay.mv", "http://127.0.0.1:" + socket.getLocalPort());
		}
	}

	/** Runs the main looper, where the SDK's threads post, and its clock along with real time until done holds; at most 20 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}
}
