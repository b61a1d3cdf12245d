// Stand-in of the host's Bukkit API: item types.
package org.bukkit;

public enum Material {
	/**
	 * Bukkit defines far more types.
	 */
	STONE, DIAMOND_SWORD
}
