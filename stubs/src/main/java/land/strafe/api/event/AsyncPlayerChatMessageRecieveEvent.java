// Stand-in of the host's API: one recipient's copy of a chat message, before it is shown.
package land.strafe.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class AsyncPlayerChatMessageRecieveEvent extends PlayerEvent {
	final Player sender;
	String message;

	public AsyncPlayerChatMessageRecieveEvent(Player sender, Player receiver, String message) {
		super(receiver);
		this.sender = sender;
		this.message = message;
	}

	public Player getSender() { return sender; }

	public String getMessage() { return message; }

	public void setMessage(String message) { this.message = message; }
}
