/*
 * Wraps a Bukkit inventory of rows×9 slots together with a slot-to-data map, so a click handler
 * can fetch the object stored with a slot through getTask. Items go in either at an explicit slot
 * or at the first empty slot. open shows the inventory and registers this menu on the viewer's
 * Profile. Both constructors call init last, after the inventory exists.
 */
package ms.uk.eclipse.core.inventory;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import ms.uk.eclipse.core.entity.Profile;
import ms.uk.eclipse.core.utils.message.StrikingMessage;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ConstantMenu {
	boolean clickCancelled = false;
	protected Profile viewer;
	
	Int2ObjectOpenHashMap<Object> dataMap = new Int2ObjectOpenHashMap<>();
	
	Inventory inventory;
	
	public ConstantMenu(StrikingMessage title, int rows){
		inventory = Bukkit.createInventory(null, rows * 9, title.toString());
		
		init();
	}
	
	/**
	 * Shares the source's inventory and data map rather than copying them, so changes through
	 * either menu show in both. viewer is not carried over.
	 */
	public ConstantMenu(ConstantMenu menu) {
		this.clickCancelled = menu.getClickCancelled();
		this.dataMap = menu.getDataMap();
		this.inventory = menu.getInventory();
		
		init();
	}

	private Int2ObjectOpenHashMap<Object> getDataMap() { return this.dataMap; }
	
	public void setSlot(Integer slot, ItemStack item){
		inventory.setItem(slot, item);
	}
	
	public void setSlot(Integer slot, ItemStack item, Object data){
		dataMap.put(slot, data);
		
		setSlot(slot, item);
	}
	
	/**
	 * Uses Bukkit addItem, which may merge the item into existing stacks, and records no data for
	 * it.
	 */
	public void add(ItemStack item){
		inventory.addItem(item);
	}
	
	/**
	 * When no slot is empty, the item and its data are dropped without notice.
	 */
	public void add(ItemStack item, Object data){
		Integer i = findUnusedSlot();
		if (i != -1) setSlot(i, item, data);
	}
	
	/**
	 * Returns the lowest index holding null, or -1 when every slot is filled. For one row with
	 * slots 0–2 filled, it returns 3.
	 */
	private Integer findUnusedSlot(){
		int i = 0;
		while(i < inventory.getContents().length){
			if(inventory.getItem(i) == null){
				return i;
			}
			i++;
		}
		return -1;
	}

	public void init(){
		
	}
	
	public Inventory getInventory(){
		return inventory;
	}

	public boolean contains(ItemStack item){
		return inventory.contains(item);
	}
	
	public void setClickCancelled(boolean cancelled){ this.clickCancelled = cancelled; }

	public boolean getClickCancelled(){ return this.clickCancelled; }
	
	public void open(Profile player) {
		this.viewer = player;
		player.bukkit().openInventory(inventory);
		
		player.setOpenMenu(this);
	}

	public void setContents(ItemStack[] contents) {
		inventory.setContents(contents);
	}
	
	public Object getTask(int i) {
		return dataMap.get(i);
	}
	
}
