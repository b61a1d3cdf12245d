// Stand-in of the host's Bukkit API: what owns an inventory.
package org.bukkit.inventory;

/**
 * Bukkit's declares getInventory.
 */
public interface InventoryHolder {}
