/*
 * Sends one JSON POST per call with the text and both language codes, and returns the answer's
 * translatedText field.
 */
package ms.uk.eclipse.core.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class Translator {
	/**
	 * Asks a LibreTranslate service, set by the system property eclipse.translate.url, to translate
	 * the text between two language codes. An answer it can't parse is an IOException.
	 */
	public static String translate(String from, String to, String text) throws IOException {
		JSONObject request = new JSONObject();
		request.put("q", text);
		request.put("source", from);
		request.put("target", to);
		
		// The property is read on each call; an unreachable service surfaces as an IOException
		// when the body is written.
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("eclipse.translate.url", "http://localhost:5000/translate")).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setDoOutput(true);
		
		// The body is sent and its stream closed before the answer is read.
		try (OutputStream out = connection.getOutputStream()) {
			out.write(request.toJSONString().getBytes(StandardCharsets.UTF_8));
		}
		
		try {
			// An error status of 400 or above makes getInputStream throw an IOException; an answer
			// that is not a JSON object fails the cast and is rewrapped below.
			Object translated = ((JSONObject) JSONValue.parseWithException(IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8))).get("translatedText");
			if (translated == null) throw new IOException("No translation in the answer");
			return translated.toString();
		} catch (ParseException | ClassCastException e) {
			throw new IOException("Unreadable translation", e);
		}
	}
}
