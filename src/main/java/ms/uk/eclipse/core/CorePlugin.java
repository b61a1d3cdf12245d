/*
 * Enables the plug-in: it publishes the running instance, builds the rank and player managers,
 * then registers the entry and chat listeners, so events reach them only after both managers
 * exist.
 */
package ms.uk.eclipse.core;

import ms.uk.eclipse.core.listeners.ChatListener;
import ms.uk.eclipse.core.listeners.EntryListener;
import ms.uk.eclipse.core.managers.PlayerManager;
import ms.uk.eclipse.core.managers.RankManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named in plugin.yml. The RankManager is created first, because the
 * PlayerManager's constructor reads it.
 */
public class CorePlugin extends JavaPlugin {
	/**
	 * Stays null until onEnable runs, so getInstance called before enabling gives null.
	 */
	static CorePlugin instance;
	
	RankManager rankManager;
	PlayerManager playerManager;
	
	@Override
	public void onEnable(){
		instance = this;
		
		this.rankManager = new RankManager();
		this.playerManager = new PlayerManager();
		
		Bukkit.getPluginManager().registerEvents(new EntryListener(), this);
		Bukkit.getPluginManager().registerEvents(new ChatListener(), this);
	}
	
	public static CorePlugin getInstance(){
		return instance;
	}
	
	public RankManager getRankManager(){
		return this.rankManager;
	}
	
	public PlayerManager getPlayerManager(){
		return this.playerManager;
	}
}
