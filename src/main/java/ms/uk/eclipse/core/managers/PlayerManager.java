/*
 * Holds the online profiles, a one-entry lookup cache, the players who turned off global chat, and
 * a database table mapping dash-less UUIDs to rank names. Lookups by name or UUID check the cache,
 * then scan the list and cache each hit. remove clears the cache when it points at the departing
 * profile. Database work goes through SQLManager's prepare, execute and close on statement arrays.
 * Errors print a message and fall back to the default rank or false instead of throwing.
 */
package ms.uk.eclipse.core.managers;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;

import land.strafe.api.collection.GlueList;

import ms.uk.eclipse.core.CorePlugin;
import ms.uk.eclipse.core.entity.Profile;
import ms.uk.eclipse.core.rank.Rank;
import ms.uk.eclipse.core.sql.SQLManager;
import ms.uk.eclipse.core.utils.PlayerList;

import org.apache.commons.io.IOUtils;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class PlayerManager {
	String table = "PlayerData";
	
	PlayerList playerList = new PlayerList();
	
	final RankManager rankManager;
	
	ConcurrentLinkedDeque<Player> messagesHidden = new ConcurrentLinkedDeque<Player>();
	
	/**
	 * The last profile found by a lookup or contains, checked first so repeated lookups of one
	 * player skip the scan. It is cleared in remove so a departed player is not returned.
	 */
	Profile playerCache;
	
	public PlayerManager(){
		this.rankManager = CorePlugin.getInstance().getRankManager();
		
		try {
			// On failure only a message is printed, and each later database call goes through its
			// own catch.
			AutoCloseable[] stmt = SQLManager.prepare("CREATE TABLE IF NOT EXISTS " + table + " (UUID VARCHAR(200), RANK VARCHAR(200))");
			
			SQLManager.execute(stmt);
			
			SQLManager.close(stmt);
		} catch (Exception e) { System.out.println("FAILED TO CONNECT TO DATABASE"); }
	}
	
	public synchronized void add(Profile player){
		playerList.add(player);
	}
	
	public synchronized void remove(Profile player) {
		// Profile.equals(Profile) compares by UUID, so any profile object for the same player
		// clears the cache.
		if (this.playerCache != null && this.playerCache.equals(player)) {
			this.playerCache = null;
		}
		
		this.playerList.remove(player);
		// Removes the Bukkit player so a departed player no longer sits in the hidden set.
		this.messagesHidden.remove(player.bukkit());
	}
	
	/**
	 * Returns the live list itself, and iteration over it is not guarded by this class's
	 * synchronized methods.
	 */
	public GlueList<Profile> getOnlinePlayers(){
		return this.playerList;
	}
	
	public synchronized Profile getPlayer(String string){		
		// Names match ignoring case.
		if (this.playerCache != null && this.playerCache.getName().equalsIgnoreCase(string)) {
			return this.playerCache;
		}
		
		for (int i = 0;i<this.playerList.size();i++){
			Profile p = this.playerList.get(i);
			if(p.getName().equalsIgnoreCase(string)){
				this.playerCache = p;
				return p;
			}
		}
		
		return null;
	}
	
	public synchronized Profile getPlayer(UUID u){
		if (this.playerCache != null && this.playerCache.getUUID().equals(u)) {
			return this.playerCache;
		}
		
		for (int i = 0;i<this.playerList.size();i++){
			Profile p = this.playerList.get(i);

			if(p.getUUID().equals(u)){
				this.playerCache = p;
				return p;
			}
		}
		
		return null;
	}
	
	/**
	 * Not synchronized itself, but it delegates to the synchronized UUID overload.
	 */
	public Profile getPlayer(Player pl){
		return getPlayer(pl.getUniqueId());
	}
	
	public synchronized boolean contains(Profile pl){
		if (!this.playerList.contains(pl)) return false;
		this.playerCache = pl;
		return true;
	}
	
	/**
	 * Updates the row when exists finds one, and otherwise inserts through setEntry, as two
	 * separate statements.
	 */
	public void setRank(String uuid, Rank rank) {
		try {
			if (exists(uuid)) {
				AutoCloseable[] statement = SQLManager.prepare("UPDATE " + this.table + " SET RANK=? WHERE UUID=?");
				PreparedStatement stmt = (PreparedStatement) statement[0];
				
				stmt.setString(1, rank.getRankName());
				stmt.setString(2, uuid);

				SQLManager.execute(statement);
				SQLManager.close(statement);
				
				return;
			}
			
			setEntry(uuid, rank);
		} catch (Exception e) { 
			System.out.println("FAILED TO CONNECT TO DATABASE");
		}
	}
	
	/**
	 * True when at least one row has this UUID. A database failure reports false, so setRank then
	 * tries an insert.
	 */
	public boolean exists(String uuid) {
		try {
			AutoCloseable[] statement = SQLManager.prepare("SELECT * FROM " + this.table + " WHERE UUID=?");
			PreparedStatement stmt = (PreparedStatement) statement[0];
			stmt.setString(1, uuid);
			
			AutoCloseable[] results = SQLManager.executeQuery(stmt);
			ResultSet r = (ResultSet) results[0];
			
			boolean returnVal = r.next();
			
			SQLManager.close(statement);
			SQLManager.close(results);
			
			return returnVal;
		} catch (Exception e) { System.out.println("FAILED TO CONNECT TO DATABASE"); }
		
		return false;
	}
	
	public void setEntry(String uuid, Rank rank) {
		try {
			AutoCloseable[] insert = SQLManager.prepare("INSERT INTO " + this.table + " (UUID, RANK) VALUES (?, ?)");
			PreparedStatement stmt = (PreparedStatement) insert[0];
			stmt.setString(1, uuid);
			stmt.setString(2, rank.getRankName());
			
			SQLManager.execute(insert);
			SQLManager.close(insert);
		} catch (Exception e) { 
			System.out.println("FAILED TO CONNECT TO DATABASE");
		}
	}
	
	/**
	 * TLDR - Get the uuid for the desired username
	 * @param name - Username to get UUID for
	 */
	public String getUUID(String name) {
		// The base URL can be overridden with the system property eclipse.mojang.url; the name is
		// appended as given.
		String url = System.getProperty("eclipse.mojang.url", "https://api.mojang.com") + "/users/profiles/minecraft/" + name;

		try {
			String UUIDJson = IOUtils.toString(new URL(url));
			
			// An empty body returns the string "invalid name", and I/O or parse errors return
			// "error". Callers must check for both before treating the result as a UUID.
			if (UUIDJson.isEmpty()) return "invalid name";
			
			JSONObject UUIDObject = (JSONObject) JSONValue.parseWithException(UUIDJson);
			// Dashes are stripped to match the key form used in the table.
			return UUIDObject.get("id").toString().replace("-", "");
		} catch (IOException | ParseException e) {
			e.printStackTrace();
			return "error";
		}
	}
	
	public Rank getRank(String uuid){
		try{
			AutoCloseable[] statement = SQLManager.prepare("SELECT * FROM " + this.table + " WHERE UUID=?");
			PreparedStatement stmt = (PreparedStatement) statement[0];
			stmt.setString(1, uuid);
			
			AutoCloseable[] results = SQLManager.executeQuery(stmt);
			ResultSet r = (ResultSet) results[0];
			
			// Stays the default when no row exists. Only the first row is read, and an unknown
			// rank name also falls back to the default.
			Rank returnVal = this.rankManager.getDefaultRank();
			
			while (r.next()){
				Rank rank = this.rankManager.getRankByName(r.getString("RANK"));
				
				returnVal = (rank == null ? this.rankManager.getDefaultRank(): rank);
				break;
			}
			
			SQLManager.close(statement);
			SQLManager.close(results);
			
			return returnVal;
		} catch (Exception e){ System.out.println("FAILED TO CONNECT TO DATABASE"); }
		
		return this.rankManager.getDefaultRank();
	}
	
	/**
	 * Stores the Bukkit Player because ChatListener removes this collection directly from the chat
	 * event's recipients.
	 */
	public void addMessageDisabled(Profile p) {
		this.messagesHidden.add(p.bukkit());
	}
	
	public void removeMessageDisabled(Profile p) {
		this.messagesHidden.remove(p.bukkit());
	}
	
	public ConcurrentLinkedDeque<Player> getMessageDisabled() {
		return this.messagesHidden;
	}
}
