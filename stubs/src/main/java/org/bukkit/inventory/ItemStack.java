// Stand-in of the host's Bukkit API: a stack of items.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

public class ItemStack {
	final Material type;
	final int amount;
	final short durability;

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	public short getDurability() { return durability; }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) return false;
		ItemStack item = (ItemStack) o;
		// Compares only type, amount and durability, unlike Bukkit, which also compares item meta.
		return item.type == type && item.amount == amount && item.durability == durability;
	}

	@Override
	public int hashCode() { return Objects.hash(type, amount, durability); }
}
