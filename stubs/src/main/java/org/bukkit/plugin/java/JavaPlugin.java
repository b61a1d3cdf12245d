// Stand-in of the host's Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {
	public void onEnable() {}
}
