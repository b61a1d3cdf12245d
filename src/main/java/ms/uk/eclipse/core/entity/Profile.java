/*
 * Wraps an online player with its rank, language, open menu, scoreboard and chat flags, and passes
 * health, inventory and messaging calls on to the underlying CraftPlayer. The constructor starts
 * from the default rank. A background thread then loads the stored rank through PlayerManager,
 * sets the tab-list name, and picks a language from the country of the connection's IP address.
 * Changing the rank or the global-chat flag writes through to PlayerManager, which holds the
 * database row and the set of players hidden from global chat. ConstantMenu.open records itself
 * here through setOpenMenu.
 */
package ms.uk.eclipse.core.entity;

import com.eatthepath.uuid.FastUUID;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.UUID;

import land.strafe.server.util.MCUtils;

import ms.uk.eclipse.core.CorePlugin;
import ms.uk.eclipse.core.board.Scoreboard;
import ms.uk.eclipse.core.inventory.ConstantMenu;
import ms.uk.eclipse.core.inventory.PlayerInventory;
import ms.uk.eclipse.core.managers.PlayerManager;
import ms.uk.eclipse.core.managers.RankManager;
import ms.uk.eclipse.core.rank.Rank;
import ms.uk.eclipse.core.utils.IPUtils;
import ms.uk.eclipse.core.utils.LanguageCodeConverter;
import ms.uk.eclipse.core.utils.Languages;
import ms.uk.eclipse.core.utils.message.JoinMessage;
import ms.uk.eclipse.core.utils.message.Message;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.json.simple.parser.ParseException;

/**
 * Per-player state for an online CraftPlayer, keyed by its UUID. Rank and LANGUAGE start at their
 * defaults until the background lookup in the constructor sets them.
 */
public class Profile {
	final CraftPlayer player;
	final UUID uuid;
	
	protected Scoreboard board;
	final PlayerInventory inventory;
	ConstantMenu openMenu;
	
	boolean nightMode = false;
	boolean inventoryClickCancelled = false;
	boolean globalChat = true;
	boolean messaging = true;
	/**
	 * Written by the constructor's background thread and read by ChatListener when choosing
	 * whether and how to translate.
	 */
	public Languages LANGUAGE = Languages.ENGLISH;
	
	Rank rank;
	
	final PlayerManager playerManager;
	final RankManager rankManager;
	
	Profile lastMessager;
	
	public Profile(Player player){
		this.playerManager = CorePlugin.getInstance().getPlayerManager();
		this.rankManager = CorePlugin.getInstance().getRankManager();
		
		this.player = (CraftPlayer) player;
		this.inventory = new PlayerInventory(player.getInventory());
		this.uuid = player.getUniqueId();
		this.rank = this.rankManager.getDefaultRank();
		
		// Load the rank and detect the language off the main thread
		new Thread(() -> {
			// The lookup key is the UUID without dashes, the same form setRank stores, so a rank
			// saved earlier is found here.
			this.rank = playerManager.getRank(FastUUID.toString(this.uuid).replace("-", ""));
			
			// The tab-list name is set through ensureMain rather than directly from this
			// background thread.
			MCUtils.ensureMain(() -> player.setPlayerListName(this.rank.getColor() + player.getName()));
			
			// The host address comes from the remote socket address of the player's network
			// connection.
			String hostName = ((InetSocketAddress) this.player.getHandle().playerConnection.networkManager.getSocketAddress()).getAddress().getHostAddress();
	
			String countryCode;
			
			try {
				countryCode = IPUtils.getCountryCode(hostName);
			} catch (IOException | ParseException e) {
				e.printStackTrace();
				// On a failed country lookup the thread ends here and LANGUAGE keeps its current
				// value.
				return;
			}
			System.out.println("Country Code: " + countryCode);
			
			String languageCode = LanguageCodeConverter.getLanguageCode(countryCode);
			System.out.println("Language Code: " + languageCode);
			
			// The first language whose code matches, ignoring case, wins. If none matches,
			// LANGUAGE is left unchanged.
			for (Languages lang : Languages.values()) {
				if (lang.getCode().equalsIgnoreCase(languageCode)) {
					LANGUAGE = lang;
					break;
				}
			}
		}).start();
		
	
	}
	
	public CraftPlayer bukkit(){
		return this.player;
	}
	
	public ConstantMenu getOpenMenu(){
		return openMenu;
	}
	
	/**
	 * Only calls open on the menu. The menu then stores this profile as its viewer and calls
	 * setOpenMenu itself.
	 */
	public void openMenu(ConstantMenu m){
		m.open(this);
	}
	
	public Scoreboard getBoard(){
		return board;
	}
	
	
	/**
	 * Clears only the stored reference and leaves the player's Bukkit scoreboard as it is.
	 */
	public void removeScoreboard(){
		if(board != null){
			board = null;
		}
	}
	
	public void clearInventory(){
		getInventory().clear();
	}
	
	public void closeInventory(){
		this.player.getOpenInventory().close();
	}
	
	public void heal(){
		this.player.setFoodLevel(20);
		this.player.setHealth(20.0);
		this.player.setSaturation(20.0F);
	}
	
	public void setOpenMenu(ConstantMenu menu){
		this.openMenu = menu;
	}
	
	/**
	 * A failure removing one effect is swallowed so the remaining effects are still attempted.
	 */
	public void removePotionEffects(){
		for(PotionEffect e : this.player.getActivePotionEffects()){
			try{
				player.removePotionEffect(e.getType());
			} catch (Exception e1){ }
		}
	}
	
	/**
	 * Counts matching stacks, not items: two stacks of 64 with the given type and durability
	 * return 2.
	 */
	public int getNumber(Material m, short durability){
		int i = 0;
		for (ItemStack itemStack : getInventory().getContents()) {
			if (itemStack != null && itemStack.getType() == m && itemStack.getDurability() == durability) {
				i++;
			}
		}
		return i;
	}

	
	/**
	 * A JoinMessage is first delivered by its own send. Every message, JoinMessage included, is
	 * then sent as its toString text.
	 */
	public void message(Message m){
		if(m instanceof JoinMessage){
			((JoinMessage) m).send(bukkit());
		}
		this.player.sendMessage(m.toString());
	}
	
	
	/**
	 * Sets the maximum no-damage ticks, not the ticks currently remaining.
	 */
	public void setNoDamageTicks(int ticks){
		player.setMaximumNoDamageTicks(ticks);
	}
	
	public String getName(){
		return this.player.getName();
	}
	
	public void setInventoryClickCancelled(boolean cancelled){ this.inventoryClickCancelled = cancelled; }
	
	public boolean getInventoryClickCancelled(){ return this.inventoryClickCancelled; }
	
	/**
	 * Uses the default rank until the constructor's lookup has run.
	 */
	public void resetDisplayName(){ this.player.setDisplayName(getRank().getColor() + getName()); }
	
	/**
	 * This overload takes a Profile, not an Object, so collections calling equals(Object) still
	 * compare profiles by identity; comparison here is by UUID.
	 */
	public boolean equals(Profile p){
		return p.getUUID().equals(uuid);
	}

	public ItemStack getItemInHand(){
		return this.getInventory().getItemInHand();
	}
	
	public PlayerInventory getInventory(){
		return this.inventory;
	}
	
	public UUID getUUID(){
		return uuid;
	}

	public void setScoreboard(Scoreboard scoreboard){ this.board = scoreboard; }

	public boolean getNightMode(){ return nightMode ;}
	
	/**
	 * Updates the tab-list name and persists the rank under the dash-less UUID; the display name
	 * changes only when resetDisplayName is called.
	 */
	public void setRank(Rank rank){
		this.rank = rank;
		
		this.player.setPlayerListName(rank.getColor() + getName());
		
		playerManager.setRank(getUUID().toString().replace("-", ""), rank);
	}
	
	public Rank getRank(){
		return this.rank;
	}
	
	public void setNightMode(boolean enabled) {
		nightMode = enabled;
	}
	
	public void setLastMessager(Profile p){
		this.lastMessager = p;
	}
	
	public Profile getLastMessager() { return this.lastMessager; }
	
	public boolean getGlobalChatEnabled(){ return this.globalChat; }

	/**
	 * The hidden set is touched only when the state actually changes, so repeated calls with the
	 * same value add no duplicates.
	 */
	public void setGlobalChatEnabled(boolean enabled) { 
		if (!enabled && this.globalChat) {
			this.playerManager.addMessageDisabled(this);
		} else if (enabled && !this.globalChat) {
			this.playerManager.removeMessageDisabled(this);
		}
		
		this.globalChat = enabled;
	}
	
	public boolean getMessaging(){ return this.messaging; }

	public void setMessaging(boolean enabled){ this.messaging = enabled; }
}
