/*
 * Stand-in for the game's server that com.wz.senddata.cj.Manager talks to, which can't be had
 * here. It answers each request from the values it received:
 *   /lottery?id=     draws a prize from the user id
 *   /contact?id=&phone=   takes the user's phone number
 *   /redeemcode?code=     redeems a code once; a second use is refused
 * Start it on the port of the app's server_url setting: java stubs/main/gameserver/GameServer.java 8765
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
	static final String[] PRIZES = {"谢谢参与", "200能量", "30万金币", "200钻石"};

	private final Set<String> redeemed = ConcurrentHashMap.newKeySet();

	public static HttpServer start(int port) throws IOException {
		final GameServer game = new GameServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> game.handle(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("game server on http://127.0.0.1:" + port + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String answer = answer(exchange.getRequestURI().getPath(), query);
		byte[] body = (answer == null ? "unknown request" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	String answer(String path, Map<String, String> query) {
		String id = query.get("id");
		switch (path) {
		case "/lottery":
			return "用户" + id + "抽中: " + PRIZES[Math.floorMod(id.hashCode(), PRIZES.length)];
		case "/contact":
			return "已登记用户" + id + "的手机号" + query.get("phone");
		case "/redeemcode":
			String code = query.get("code");
			return redeemed.add(code) ? "兑换码" + code + "兑换成功" : "兑换码" + code + "已被使用";
		default:
			return null;
		}
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery == null) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return query;
	}
}
