// Stand-in for the trial server, which can't be had: it keeps the last stamp posted to it and always refuses.
package trialserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class TrialServer {
	public volatile String lastStamp;
	private final HttpServer server;

	private TrialServer(URL url) throws IOException {
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			lastStamp = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] answer = "[\"no\"]".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	/** Starts the stand-in at the host, port and path of the given trial check URL. */
	public static TrialServer start(URL url) throws IOException {
		return new TrialServer(url);
	}

	public void stop() {
		server.stop(0);
	}
}
