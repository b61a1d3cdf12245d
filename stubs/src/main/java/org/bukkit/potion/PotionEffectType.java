// Stand-in of the host's Bukkit API: kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, REGENERATION
}
