package com.hf.ep.utils;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class HttpConnent {

	/*
	 * Plain http only: the pay server is an http address, and Android's own org.apache.http.conn.ssl classes
	 * stand in the way of httpclient's SSL socket factory, which its default client builds.
	 */
	private static final Registry<ConnectionSocketFactory> HTTP = RegistryBuilder.<ConnectionSocketFactory>create()
			.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();

	/**
	 * Posts the form to url.
	 * @param timeout connect and read timeout in milliseconds, 0 for none
	 * @return the answer's body, or null when the post fails
	 */
	public static String doHttpPost(String url, List params, int timeout) {
		HttpPost post = new HttpPost(url);
		post.setConfig(RequestConfig.custom().setConnectTimeout(timeout).setSocketTimeout(timeout).build());
		try (CloseableHttpClient client = HttpClients.custom()
				.setConnectionManager(new BasicHttpClientConnectionManager(HTTP)).build()) {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(post);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				LOG.v(url + " answered " + response.getStatusLine());
				return null;
			}
			return body;
		} catch (Exception e) {
			LOG.v(url + " failed: " + e);
			return null;
		}
	}
}
