/*
 * Holds fixed text; subclasses shape it through what they pass to this constructor.
 */
package ms.uk.eclipse.core.utils.message;

/**
 * A chat text. toString gives the text as it is shown.
 */
public class Message {
	final String text;
	
	public Message(String text){
		this.text = text;
	}
	
	@Override
	public String toString(){
		return text;
	}
}
