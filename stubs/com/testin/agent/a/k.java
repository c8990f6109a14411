/* Small working replacement for the crash SDK (see com.testin.agent.Agent): its HTTP client. */
package com.testin.agent.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class k {
	/** POSTs body to url, with the request's type as the query parameter "type"; returns the reply's body. */
	public static String a(String url, String body, String type, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?type=" + URLEncoder.encode(type, "UTF-8")).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} finally {
			conn.disconnect();
		}
	}
}
