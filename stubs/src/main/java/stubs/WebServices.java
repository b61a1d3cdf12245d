// Stand-in of the web services the plug-in calls: the profile service (names from
// profiles.properties), the address-to-country service (addresses from countries.properties) and
// LibreTranslate, which no served package replaces: it only marks the text with the target language.
// Usage: WebServices PORT
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class WebServices {
	public static HttpServer start(int port) throws IOException {
		Properties profiles = load("/profiles.properties");
		Properties countries = load("/countries.properties");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/users/profiles/minecraft/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/users/profiles/minecraft/".length());
			for (String known : profiles.stringPropertyNames()) {
				if (known.equalsIgnoreCase(name)) {
					answer(exchange, "{\"id\":\"" + profiles.getProperty(known) + "\",\"name\":\"" + known + "\"}");
					return;
				}
			}
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.createContext("/json/", exchange -> {
			String country = countries.getProperty(exchange.getRequestURI().getPath().substring("/json/".length()));
			// A found address gets only countryCode, unlike ip-api, which also sends status
			// success.
			answer(exchange, country == null ? "{\"status\":\"fail\"}" : "{\"countryCode\":\"" + country + "\"}");
		});
		server.createContext("/translate", exchange -> {
			try {
				JSONObject request = (JSONObject) JSONValue.parseWithException(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
				answer(exchange, "{\"translatedText\":\"" + JSONValue.escape("[" + request.get("target") + "] " + request.get("q")) + "\"}");
			} catch (ParseException e) {
				// Bad JSON gets no HTTP reply here; LibreTranslate answers such requests with an
				// error status.
				throw new IOException(e);
			}
		});
		server.start();
		return server;
	}

	static Properties load(String resource) throws IOException {
		Properties properties = new Properties();
		properties.load(WebServices.class.getResourceAsStream(resource));
		return properties;
	}

	static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Web stand-ins on http://localhost:" + args[0]);
	}
}
