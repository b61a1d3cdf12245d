// Stand-in of the host's Bukkit API: when a handler runs; MONITOR handlers run last.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, MONITOR
}
