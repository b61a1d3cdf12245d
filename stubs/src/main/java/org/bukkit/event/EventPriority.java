// Stand-in of the host's Bukkit API: when a handler runs. The stand-in PluginManager ignores it, as one
// plug-in's handlers need no order.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit has six priorities.
	 */
	NORMAL, MONITOR
}
