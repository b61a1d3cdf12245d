/*
 * Turns a two-letter country code into the language code used for it, for which English is the
 * fallback. The map is filled once in the static block and is only read afterwards through
 * getLanguageCode. Every language code it holds is one of the six codes in Languages.
 */
package ms.uk.eclipse.core.utils;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

public class LanguageCodeConverter {
	/**
	 * The keys are lowercase country codes, and several countries can share one language value.
	 */
	static Object2ObjectOpenHashMap<String, String> countryToLanguages = new Object2ObjectOpenHashMap<String, String>();

	static {
		countryToLanguages.put("au", "en"); //australia
		countryToLanguages.put("nz", "en"); //new zealand
		countryToLanguages.put("gb", "en"); //gb (incl. NI)
		countryToLanguages.put("us", "en"); //america
		countryToLanguages.put("ca", "en"); //canada
		countryToLanguages.put("in", "en"); //india
		countryToLanguages.put("ie", "en"); //ireland
		
		countryToLanguages.put("de", "de"); //germany
		countryToLanguages.put("at", "de"); //austria
		countryToLanguages.put("ch", "de"); //switzerland
		
		countryToLanguages.put("fr", "fr"); //france
		
		countryToLanguages.put("ru", "ru"); //russia
		countryToLanguages.put("by", "ru"); //belarus
		countryToLanguages.put("ua", "ru"); //ukraine
		
		countryToLanguages.put("es", "es"); //spain
		countryToLanguages.put("mx", "es"); //mexico
		countryToLanguages.put("co", "es"); //colombia
		countryToLanguages.put("ar", "es"); //argentina
		countryToLanguages.put("pe", "es"); //peru
		countryToLanguages.put("ve", "es"); //venezuela
		countryToLanguages.put("cl", "es"); //chile
		
		countryToLanguages.put("br", "pt"); //brazil
		countryToLanguages.put("pt", "pt"); //portugal
	}
	
	/**
	 * The lookup matches keys exactly, so "ch" gives "de", but "CH" or an unlisted code such as
	 * "jp" gives "en".
	 */
	public static String getLanguageCode(String country) {
		return countryToLanguages.getOrDefault(country, "en");
	}
}
