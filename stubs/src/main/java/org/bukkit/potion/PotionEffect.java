// Stand-in of the host's Bukkit API: a potion effect on a player.
package org.bukkit.potion;

public class PotionEffect {
	final PotionEffectType type;

	/**
	 * Type only; Bukkit also takes duration and amplifier.
	 */
	public PotionEffect(PotionEffectType type) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
