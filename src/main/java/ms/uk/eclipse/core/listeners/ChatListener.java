/*
 * Two chat handlers. The first removes players who turned off global chat from the recipients and
 * formats the line with the sender's rank prefix and colour. The second runs per receiver and
 * translates the text from the sender's language into the receiver's.
 */
package ms.uk.eclipse.core.listeners;

import java.io.IOException;

import land.strafe.api.event.AsyncPlayerChatMessageRecieveEvent;

import ms.uk.eclipse.core.CorePlugin;
import ms.uk.eclipse.core.entity.Profile;
import ms.uk.eclipse.core.managers.PlayerManager;
import ms.uk.eclipse.core.rank.Rank;
import ms.uk.eclipse.core.utils.Translator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	final PlayerManager playerManager;
	
	public ChatListener() { this.playerManager = CorePlugin.getInstance().getPlayerManager(); }
	
	@EventHandler
	public void OnAsyncPlayerChat(AsyncPlayerChatEvent e) {
		e.getRecipients().removeAll(this.playerManager.getMessageDisabled());

		Profile player = this.playerManager.getPlayer(e.getPlayer());

		Rank rank = player.getRank();
		String prefix = rank.getPrefix() + " ";
		
		// An empty prefix also drops the trailing space, so the line starts directly with the rank
		// colour.
		if (rank.getPrefix().equals(""))
			prefix = "";

		// In Bukkit's chat format, %1$s is the sender's display name and %2$s the message.
		String format = prefix + rank.getColor() + "%1$s§7: §r%2$s";

		e.setFormat(format);
	}
	
	/**
	 * Translates the message into the receiver's language when it differs from the sender's.
	 */
	@EventHandler
	public void OnAsyncPlayerChatRecieve(AsyncPlayerChatMessageRecieveEvent e) {
		// A player's own message is never translated.
		if (e.getSender().equals(e.getPlayer())) { return; }
		
		// Players with global chat off were removed from the recipients, so no translation is done
		// for them.
		if (this.playerManager.getMessageDisabled().contains(e.getPlayer())) { return; }

		Profile sender = this.playerManager.getPlayer(e.getSender());
		Profile reciever = this.playerManager.getPlayer(e.getPlayer());

		if (sender.LANGUAGE == reciever.LANGUAGE) { return; }
		
		try{
			String translated = Translator.translate(sender.LANGUAGE.getCode(), reciever.LANGUAGE.getCode(), e.getMessage());
			e.setMessage(translated);
		} catch (IOException e1) {
			// When translation fails, the original message is delivered unchanged.
			e1.printStackTrace();
		}
	}
}
