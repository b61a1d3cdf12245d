// Stand-in of the host's Bukkit API: a player's own inventory; the item in hand is in slot 0.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "Player");
	}

	/**
	 * Always slot 0; Bukkit returns the held slot.
	 */
	public ItemStack getItemInHand() {
		return getItem(0);
	}
}
