// Stand-in of the host's Bukkit API: the server's static entry points.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static final PluginManager pluginManager = new PluginManager();

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored here; Bukkit keeps it as the holder.
		return new Inventory(size, title);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
