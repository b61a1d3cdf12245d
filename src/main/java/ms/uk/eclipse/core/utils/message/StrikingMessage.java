/*
 * Prepends the bold code, so "Shop" becomes "§lShop".
 */
package ms.uk.eclipse.core.utils.message;

/**
 * A Message shown in bold, such as a menu's title.
 */
public class StrikingMessage extends Message {
	public StrikingMessage(String text){
		super("§l" + text);
	}
}
