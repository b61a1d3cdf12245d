// Stand-in of the host's Bukkit API: a titled set of item slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	final String title;
	ItemStack[] contents;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }

	public int getSize() { return contents.length; }

	public ItemStack getItem(int slot) { return contents[slot]; }

	public void setItem(int slot, ItemStack item) { contents[slot] = item; }

	public ItemStack[] getContents() { return contents.clone(); }

	public void setContents(ItemStack[] items) { contents = Arrays.copyOf(items, contents.length); }

	/**
	 * Takes the first empty slot and never merges; Bukkit merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack item) {
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null) {
				contents[slot] = item;
				return;
			}
		}
	}

	public boolean contains(ItemStack item) { return Arrays.asList(contents).contains(item); }

	public void clear() { Arrays.fill(contents, null); }
}
