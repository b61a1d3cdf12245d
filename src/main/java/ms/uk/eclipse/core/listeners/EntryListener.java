/*
 * Keeps PlayerManager's profile list in step with the server. An allowed login creates and
 * registers a Profile; a quit clears its scoreboard reference and removes it, along with any cache
 * or hidden-chat entry.
 */
package ms.uk.eclipse.core.listeners;

import ms.uk.eclipse.core.CorePlugin;
import ms.uk.eclipse.core.entity.Profile;
import ms.uk.eclipse.core.managers.PlayerManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EntryListener implements Listener {
	final PlayerManager playerManager;
	
	public EntryListener(){
		this.playerManager = CorePlugin.getInstance().getPlayerManager();
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Profile player = this.playerManager.getPlayer(e.getPlayer());
		player.removeScoreboard();
		this.playerManager.remove(player);
	}
	
	// Runs last, once the login's result is final: a refused login gets no quit event to remove it.
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerLogin(PlayerLoginEvent e){
		if (e.getResult() != PlayerLoginEvent.Result.ALLOWED) return;
		// Constructing the Profile starts its background rank and language lookup here, during
		// login.
		Profile player = new Profile(e.getPlayer());
		this.playerManager.add(player);
	}
}
