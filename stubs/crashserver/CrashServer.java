/*
 * Small working replacement for the crash reporter's server, on this machine (the JDK's HTTP server):
 * it keeps each request it is sent, as "type=<type> <body>", and answers {"en":0}, or {"en":1} while
 * it refuses. The app's upload address (crash_upload_url, or Agent.init's) points at it.
 */
package crashserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashServer {
	public final List<String> received = new CopyOnWriteArrayList<>();
	public volatile boolean refusing = false;
	private final HttpServer server;

	public CrashServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cpi/crash", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			received.add(exchange.getRequestURI().getQuery() + " " + body);
			byte[] reply = ("{\"en\":" + (refusing ? 1 : 0) + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
	}

	/** The upload address's base, for Agent.init. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
