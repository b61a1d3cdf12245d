// Stand-in of the host's Bukkit API: a player logs in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	public enum Result { ALLOWED, KICK_BANNED }

	Result result = Result.ALLOWED;

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public Result getResult() {
		return result;
	}

	/**
	 * The message is dropped; Bukkit keeps it.
	 */
	public void disallow(Result result, String message) {
		this.result = result;
	}
}
