/*
 * Looks up an address's country with a web service that answers in JSON, and returns the
 * countryCode field in lower case.
 */
package ms.uk.eclipse.core.utils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class IPUtils {
	/**
	 * Returns the address's country code in lower case, the form LanguageCodeConverter's keys take.
	 * The service is set by the system property eclipse.geoip.url. An answer without a country is an
	 * IOException.
	 */
	public static String getCountryCode(String address) throws IOException, ParseException {
		// Read on each call, so the service can change between lookups; the address is appended
		// unchanged.
		String url = System.getProperty("eclipse.geoip.url", "http://ip-api.com/json/") + address;
		
		// An answer that is not a JSON object fails here with a ClassCastException.
		JSONObject answer = (JSONObject) JSONValue.parseWithException(IOUtils.toString(new URL(url), StandardCharsets.UTF_8));
		Object countryCode = answer.get("countryCode");
		
		if (countryCode == null) throw new IOException("No country for " + address + ": " + answer);
		return countryCode.toString().toLowerCase();
	}
}
