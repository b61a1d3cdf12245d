/*
 * Passes clearing, reading contents and the held item to the wrapped Bukkit inventory, named in
 * full because its simple name matches this class.
 */
package ms.uk.eclipse.core.inventory;

import org.bukkit.inventory.ItemStack;

/**
 * Wraps the player's Bukkit inventory.
 */
public class PlayerInventory {
	final org.bukkit.inventory.PlayerInventory inventory;
	
	public PlayerInventory(org.bukkit.inventory.PlayerInventory inventory){
		this.inventory = inventory;
	}
	
	public void clear(){
		inventory.clear();
	}
	
	public ItemStack[] getContents(){
		return inventory.getContents();
	}
	
	public ItemStack getItemInHand(){
		return inventory.getItemInHand();
	}
}
