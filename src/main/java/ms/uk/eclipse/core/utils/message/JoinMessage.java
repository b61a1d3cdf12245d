/*
 * Shows the text as a title with an empty subtitle, instead of as a chat line.
 */
package ms.uk.eclipse.core.utils.message;

import org.bukkit.entity.Player;

/**
 * A Message that send shows as the title on the player's screen.
 */
public class JoinMessage extends Message {
	public JoinMessage(String text){
		super(text);
	}
	
	public void send(Player player){
		player.sendTitle(toString(), "");
	}
}
