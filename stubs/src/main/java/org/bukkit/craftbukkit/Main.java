// Stand-in of the host's server: enables the plug-in named by plugin.yml on the classpath, then
// reads console commands: join NAME IP, chat NAME TEXT, quit NAME, list.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;

import land.strafe.api.event.AsyncPlayerChatMessageRecieveEvent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
	public static final Map<String, CraftPlayer> online = new LinkedHashMap<>();

	public static void enable() throws Exception {
		Properties description = new Properties();
		// plugin.yml is read as Properties, so only simple "key: value" lines such as main count;
		// Bukkit parses it as YAML.
		description.load(Main.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName(description.getProperty("main")).newInstance()).onEnable();
	}

	public static void run(String line) throws UnknownHostException {
		String[] args = line.split(" ", 3);
		switch (args[0]) {
		case "join":
			CraftPlayer player = new CraftPlayer(args[1], args[2]);
			online.put(args[1], player);
			Bukkit.getPluginManager().callEvent(new PlayerLoginEvent(player));
			break;
		case "chat":
			Player sender = online.get(args[1]);
			// The chat event is fired on the calling thread, whereas Bukkit usually fires it
			// asynchronously.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(sender, args[2], new LinkedHashSet<Player>(online.values()));
			Bukkit.getPluginManager().callEvent(chat);
			for (Player recipient : chat.getRecipients()) {
				AsyncPlayerChatMessageRecieveEvent copy = new AsyncPlayerChatMessageRecieveEvent(sender, recipient, chat.getMessage());
				Bukkit.getPluginManager().callEvent(copy);
				recipient.sendMessage(String.format(chat.getFormat(), sender.getDisplayName(), copy.getMessage()));
			}
			break;
		case "quit":
			Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(online.remove(args[1])));
			break;
		case "list":
			for (Player p : online.values()) {
				System.out.println(p.getPlayerListName());
			}
			break;
		default:
			System.out.println("Commands: join NAME IP, chat NAME TEXT, quit NAME, list");
		}
	}

	public static void main(String[] args) throws Exception {
		enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				run(line.trim());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
