/*
 * Stand-in for Sina's OAuth and status API, a sign-in service these machines lack, served on this
 * machine by the JDK's HTTP server:
 *   GET  /oauth2/authorize?client_id&redirect_uri&response_type=code  redirects with a fresh code
 *   POST /oauth2/access_token  swaps a code it issued, once, for a token
 *   POST /2/statuses/update.json  keeps the status sent with a token it issued
 * Anything else gets an error. Start: java -cp target/classes sina.SinaServer [port]
 */
package sina;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SinaServer {
	/** The only user of the stand-in. */
	public static final String UID = "1000";
	/** The statuses posted, oldest first. */
	public final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
	private final Set<String> codes = ConcurrentHashMap.newKeySet();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	public SinaServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		boolean post = "POST".equals(exchange.getRequestMethod());
		if (post) {
			params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		String path = exchange.getRequestURI().getPath();
		// Unlike Sina, which shows a sign-in page before redirecting, this stub redirects at once
		// with a fresh code and checks only that the three parameters are present.
		if (path.equals("/oauth2/authorize") && params.get("client_id") != null
				&& params.get("redirect_uri") != null && "code".equals(params.get("response_type"))) {
			String code = UUID.randomUUID().toString();
			codes.add(code);
			String redirect = params.get("redirect_uri");
			exchange.getResponseHeaders().set("Location",
					redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
			answer(exchange, 302, "{}");
		} else if (path.equals("/oauth2/access_token") && post) {
			// Sina's token endpoint also checks client_id, client_secret and redirect_uri; this
			// stub checks only grant_type and a code it issued.
			if (!"authorization_code".equals(params.get("grant_type")) || !codes.remove(params.get("code"))) {
				answer(exchange, 400, "{\"error\":\"invalid_grant\",\"error_code\":21325}");
				return;
			}
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			answer(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":86400,\"uid\":\"" + UID + "\"}");
		} else if (path.equals("/2/statuses/update.json") && post) {
			if (!tokens.contains(params.get("access_token")) || params.get("status") == null) {
				answer(exchange, 401, "{\"error\":\"invalid_access_token\",\"error_code\":21332}");
				return;
			}
			statuses.add(params.get("status"));
			answer(exchange, 200, "{\"id\":" + statuses.size() + ",\"text\":\"posted\"}");
		} else {
			answer(exchange, 400, "{\"error\":\"invalid_request\",\"error_code\":10008}");
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		SinaServer server = new SinaServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("Sina stand-in on http://127.0.0.1:" + server.port());
	}
}
