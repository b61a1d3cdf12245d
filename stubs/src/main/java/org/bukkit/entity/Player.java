// Stand-in of the host's Bukkit API: a connected player. It prints and keeps every chat line and
// title it is shown.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Bukkit's Player is an interface, not a class.
 */
public class Player {
	final String name;
	final UUID uuid;
	String displayName;
	String playerListName;
	final PlayerInventory inventory = new PlayerInventory();
	InventoryView openInventory;
	/**
	 * Food, health and saturation start at zero here, whereas a new Bukkit player has 20 food, 20
	 * health and 5 saturation.
	 */
	int foodLevel;
	double health;
	float saturation;
	int maximumNoDamageTicks;
	final List<PotionEffect> potionEffects = new ArrayList<>();
	public final List<String> received = new ArrayList<>();

	public Player(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.displayName = name;
		this.playerListName = name;
	}

	public UUID getUniqueId() { return uuid; }

	public String getName() { return name; }

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String name) { this.displayName = name; }

	public String getPlayerListName() { return playerListName; }

	public void setPlayerListName(String name) { this.playerListName = name; }

	public PlayerInventory getInventory() { return inventory; }

	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(this, inventory);
		return openInventory;
	}

	public InventoryView getOpenInventory() {
		return openInventory != null ? openInventory : new InventoryView(this, inventory);
	}

	public void closeInventory() { openInventory = null; }

	public int getFoodLevel() { return foodLevel; }

	public void setFoodLevel(int value) { foodLevel = value; }

	public double getHealth() { return health; }

	public void setHealth(double health) { this.health = health; }

	public float getSaturation() { return saturation; }

	public void setSaturation(float value) { saturation = value; }

	public int getMaximumNoDamageTicks() { return maximumNoDamageTicks; }

	public void setMaximumNoDamageTicks(int ticks) { maximumNoDamageTicks = ticks; }

	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(potionEffects); }

	public void addPotionEffect(PotionEffect effect) { potionEffects.add(effect); }

	public void removePotionEffect(PotionEffectType type) { potionEffects.removeIf(e -> e.getType() == type); }

	public void sendMessage(String message) { receive(message); }

	/**
	 * The subtitle is ignored, unlike Bukkit, which shows it.
	 */
	public void sendTitle(String title, String subtitle) { receive("[title] " + title); }

	void receive(String line) {
		received.add(line);
		System.out.println(name + " < " + line);
	}
}
