/*
 * Lists the supported languages, each paired with its name in that language and its short code.
 */
package ms.uk.eclipse.core.utils;

public enum Languages {
	ENGLISH("English", "en"), GERMAN("Deutsch", "de"), FRENCH("français", "fr"), RUSSIAN("русский", "ru"), SPANISH("Español", "es"), PORTUGUESE("Português", "pt");
	
	String code;
	String name;
	
	/**
	 * The name comes before the code here.
	 */
	private Languages(String name, String code) {
		this.code = code;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
