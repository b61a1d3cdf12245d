package ms.uk.eclipse.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ms.uk.eclipse.core.board.Scoreboard;
import ms.uk.eclipse.core.entity.Profile;
import ms.uk.eclipse.core.inventory.ConstantMenu;
import ms.uk.eclipse.core.managers.PlayerManager;
import ms.uk.eclipse.core.rank.Rank;
import ms.uk.eclipse.core.sql.SQLManager;
import ms.uk.eclipse.core.utils.LanguageCodeConverter;
import ms.uk.eclipse.core.utils.Languages;
import ms.uk.eclipse.core.utils.PlayerList;
import ms.uk.eclipse.core.utils.message.JoinMessage;
import ms.uk.eclipse.core.utils.message.Message;
import ms.uk.eclipse.core.utils.message.StrikingMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.WebServices;

/**
 * Runs the plug-in as the stand-in server does: enabled from plugin.yml, with players joining,
 * chatting and quitting through the server's console commands, and the web services answered by
 * their stand-ins.
 */
class CorePluginTest {
	static final String US = "192.0.2.10", GERMANY = "203.0.113.5", UNKNOWN = "192.0.2.99";
	static String web;
	static PlayerManager players;

	@BeforeAll
	static void enable() throws Exception {
		// Port 0 takes a free port; the properties aim every outside lookup at it before enabling.
		web = "http://localhost:" + WebServices.start(0).getAddress().getPort();
		System.setProperty("eclipse.mojang.url", web);
		System.setProperty("eclipse.geoip.url", web + "/json/");
		System.setProperty("eclipse.translate.url", web + "/translate");
		// Enabling must then recreate the table, and no stored rank survives an earlier run.
		sql("DROP TABLE IF EXISTS PlayerData");
		Main.enable();
		players = CorePlugin.getInstance().getPlayerManager();
	}

	/**
	 * Binds the values as strings to the placeholders from index 1, then closes statement and
	 * connection.
	 */
	static void sql(String statement, String... values) throws Exception {
		AutoCloseable[] prepared = SQLManager.prepare(statement);
		for (int i = 0; i < values.length; i++) ((PreparedStatement) prepared[0]).setString(i + 1, values[i]);
		SQLManager.execute(prepared);
		SQLManager.close(prepared);
	}

	/** Joins a player and waits until the background lookup has set the rank and the tab-list name. */
	static Profile join(String name, String address) throws Exception {
		Main.run("join " + name + " " + address);
		Profile profile = players.getPlayer(name);
		// The plug-in sets colour plus name, e.g. "§7Nina", so leaving the bare name marks the
		// lookup done.
		await(() -> !profile.bukkit().getPlayerListName().equals(name));
		return profile;
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times 50 ms apart, then the final check fails the test if the condition
		// never held.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	static String uuid(String name) throws Exception {
		return new CraftPlayer(name, US).getUniqueId().toString().replace("-", "");
	}

	static List<String> received(Profile profile) {
		return profile.bukkit().received;
	}

	@Test
	void enablingCreatesTheTable() throws Exception {
		// The query throws, failing the test, if enabling did not create the table.
		sql("SELECT * FROM PlayerData");
	}

	@Test
	void loginLoadsTheStoredRankAndTheLanguageOfTheCountry() throws Exception {
		// The rank is stored as "vip", so loading must match names without regard to case, as
		// getRankByName does.
		sql("INSERT INTO PlayerData (UUID, RANK) VALUES (?, ?)", uuid("Vera"), "vip");
		Profile vera = join("Vera", GERMANY);
		assertTrue(players.getOnlinePlayers().contains(vera));
		assertSame(Rank.VIP, vera.getRank());
		assertEquals("§aVera", vera.bukkit().getPlayerListName());
		// The language is set later than the rank, so it needs its own wait.
		await(() -> vera.LANGUAGE == Languages.GERMAN);
		PlayerLoginEvent banned = new PlayerLoginEvent(new CraftPlayer("Rolf", US));
		banned.disallow(PlayerLoginEvent.Result.KICK_BANNED, "Banned");
		Bukkit.getPluginManager().callEvent(banned);
		assertNull(players.getPlayer("Rolf"));
	}

	@Test
	void loginFallsBackToTheDefaultRankAndEnglish() throws Exception {
		// "Ghost" names no rank and the UNKNOWN address has no country, so both must fall back.
		sql("INSERT INTO PlayerData (UUID, RANK) VALUES (?, ?)", uuid("Otto"), "Ghost");
		Profile otto = join("Otto", UNKNOWN);
		assertSame(Rank.DEFAULT, otto.getRank());
		assertSame(Rank.DEFAULT, join("Nina", US).getRank());
		// English may be the starting value, so waiting for it proves nothing; the pause lets the
		// lookup finish.
		Thread.sleep(500);
		assertSame(Languages.ENGLISH, otto.LANGUAGE);
	}

	@Test
	void quitForgetsTheProfileEverywhere() throws Exception {
		Profile quinn = join("Quinn", US);
		quinn.setGlobalChatEnabled(false);
		quinn.setScoreboard(new Scoreboard());
		assertSame(quinn, players.getPlayer("quinn"));
		Main.run("quit Quinn");
		assertFalse(players.contains(quinn));
		assertNull(players.getPlayer("Quinn"));
		// Turning global chat off put the player in this set; quitting must take it out.
		assertFalse(players.getMessageDisabled().contains(quinn.bukkit()));
		assertNull(quinn.getBoard());
	}

	@Test
	void chatShowsRankPrefixColourAndName() throws Exception {
		Profile carl = join("Carl", US);
		Profile dora = join("Dora", US);
		carl.setRank(Rank.VIP);
		Main.run("chat Carl hi");
		// The VIP prefix, a space, the VIP colour and the name, then the grey colon and a reset
		// before the text.
		assertEquals("§a[VIP] §aCarl§7: §rhi", received(dora).get(0));
		Main.run("chat Dora yo");
		// Carl also received his own line first, so Dora's is his second; DEFAULT adds no prefix
		// and no space.
		assertEquals("§7Dora§7: §ryo", received(carl).get(1));
	}

	@Test
	void playersWithGlobalChatOffReceiveNoChat() throws Exception {
		Profile eve = join("Eve", US);
		join("Finn", US);
		eve.setGlobalChatEnabled(false);
		// Sent while Eve has global chat off, so it must not reach her.
		Main.run("chat Finn one");
		eve.setGlobalChatEnabled(true);
		Main.run("chat Finn two");
		assertEquals(Arrays.asList("§7Finn§7: §rtwo"), received(eve));
	}

	@Test
	void chatIsTranslatedForReceiversOfAnotherLanguage() throws Exception {
		Profile gina = join("Gina", GERMANY);
		Profile hugo = join("Hugo", US);
		Profile ivan = join("Ivan", US);
		await(() -> gina.LANGUAGE == Languages.GERMAN);
		Main.run("chat Hugo hello");
		// Nothing should listen on port 1, so this translation fails and the text must be
		// delivered unchanged.
		System.setProperty("eclipse.translate.url", "http://localhost:1/translate");
		Main.run("chat Hugo again");
		System.setProperty("eclipse.translate.url", web + "/translate");
		assertEquals(Arrays.asList("§7Hugo§7: §r[de] hello", "§7Hugo§7: §ragain"), received(gina));
		assertEquals("§7Hugo§7: §rhello", received(hugo).get(0));
		assertEquals("§7Hugo§7: §rhello", received(ivan).get(0));
	}

	@Test
	void rankChangesReachTheTabListAndTheTable() throws Exception {
		Profile jack = join("Jack", US);
		assertFalse(players.exists(uuid("Jack")));
		jack.setRank(Rank.VIP);
		// Two changes in a row check that the later rank wins in both the tab list and the table.
		jack.setRank(Rank.ADMIN);
		assertEquals("§cJack", jack.bukkit().getPlayerListName());
		assertSame(Rank.ADMIN, players.getRank(uuid("Jack")));
		// A rank can be stored for a UUID that never joined.
		players.setRank(uuid("Offline"), Rank.VIP);
		assertSame(Rank.VIP, players.getRank(uuid("Offline")));
	}

	@Test
	void uuidByNameComesFromTheProfileService() {
		assertEquals("3f1c8a5e72d94b0e9a6c1d2b4e5f6071", players.getUUID("anna"));
		assertEquals("invalid name", players.getUUID("Nobody"));
		System.setProperty("eclipse.mojang.url", "http://localhost:1");
		assertEquals("error", players.getUUID("Anna"));
		System.setProperty("eclipse.mojang.url", web);
	}

	@Test
	void onlinePlayersAreFoundByNameUuidAndPlayer() throws Exception {
		Profile kim = join("Kim", US);
		join("Lou", US);
		assertSame(kim, players.getPlayer("KIM"));
		players.getPlayer("Lou");
		assertSame(kim, players.getPlayer(kim.getUUID()));
		assertSame(kim, players.getPlayer(kim.bukkit()));
		assertTrue(players.contains(kim));
		PlayerList staff = new PlayerList("staff");
		staff.add(kim);
		// A new profile around the same Bukkit player must count as contained.
		assertTrue(staff.contains(new Profile(kim.bukkit())));
	}

	@Test
	void menusKeepItemsAndDataAndOpenForAProfile() throws Exception {
		Profile lea = join("Lea", US);
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0);
		ItemStack stone = new ItemStack(Material.STONE, 64, (short) 0);
		ConstantMenu menu = new ConstantMenu(new StrikingMessage("Shop"), 2);
		assertEquals("§lShop", menu.getInventory().getTitle());
		// Two rows of nine slots give 18.
		assertEquals(18, menu.getInventory().getSize());
		menu.setSlot(0, sword, "buy sword");
		menu.add(stone, "buy stone");
		assertEquals("buy stone", menu.getTask(1));
		assertTrue(menu.contains(stone));
		menu.setClickCancelled(true);
		ConstantMenu copy = new ConstantMenu(menu);
		copy.setSlot(5, sword, "more");
		// The copy shares tasks and slots: its task shows in the original, and replacing the
		// original's contents also removes the swords from the copy.
		assertEquals("more", menu.getTask(5));
		assertTrue(copy.getClickCancelled());
		menu.setContents(new ItemStack[] { stone });
		assertFalse(copy.contains(sword));
		menu.open(lea);
		assertSame(menu.getInventory(), lea.bukkit().getOpenInventory().getTopInventory());
		lea.openMenu(copy);
		assertSame(copy, lea.getOpenMenu());
	}

	@Test
	void profileActsOnItsPlayer() throws Exception {
		Profile max = join("Max", US);
		CraftPlayer player = max.bukkit();
		ItemStack worn = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 5);
		player.getInventory().setItem(0, worn);
		player.getInventory().setItem(1, worn);
		player.getInventory().setItem(2, new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0));
		// Only the two durability-5 swords count; the durability-0 sword in slot 2 does not.
		assertEquals(2, max.getNumber(Material.DIAMOND_SWORD, (short) 5));
		assertSame(worn, max.getItemInHand());
		max.clearInventory();
		assertNull(max.getItemInHand());
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED));
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION));
		max.removePotionEffects();
		assertTrue(player.getActivePotionEffects().isEmpty());
		max.heal();
		assertEquals(20, player.getFoodLevel());
		assertEquals(20.0, player.getHealth());
		assertEquals(20.0F, player.getSaturation());
		max.setNoDamageTicks(40);
		assertEquals(40, player.getMaximumNoDamageTicks());
		player.openInventory(Bukkit.createInventory(null, 9, "Chest"));
		max.closeInventory();
		assertSame(player.getInventory(), player.getOpenInventory().getTopInventory());
		max.resetDisplayName();
		assertEquals("§7Max", player.getDisplayName());
	}

	@Test
	void messagesReachThePlayer() throws Exception {
		Profile nora = join("Nora", US);
		nora.message(new Message("hello"));
		nora.message(new JoinMessage("welcome"));
		// A JoinMessage arrives both as a title and as a chat line.
		assertEquals(Arrays.asList("hello", "[title] welcome", "welcome"), received(nora));
	}

	@Test
	void perPlayerSettingsAreKept() throws Exception {
		Profile olga = join("Olga", US);
		olga.setNightMode(true);
		olga.setMessaging(false);
		olga.setLastMessager(olga);
		olga.setInventoryClickCancelled(true);
		olga.setScoreboard(new Scoreboard());
		olga.removeScoreboard();
		assertTrue(olga.getNightMode() && !olga.getMessaging() && olga.getInventoryClickCancelled());
		assertSame(olga, olga.getLastMessager());
		assertNull(olga.getBoard());
	}

	@Test
	void countryCodesGiveLanguageCodes() {
		// Keys are lower-case country codes: "mx" maps to Spanish, while "MX" and the unmapped
		// "jp" fall back to English.
		assertEquals("es", LanguageCodeConverter.getLanguageCode("mx"));
		assertEquals("en", LanguageCodeConverter.getLanguageCode("MX"));
		assertEquals("en", LanguageCodeConverter.getLanguageCode("jp"));
		assertEquals("Deutsch", Languages.GERMAN.getName());
		assertEquals("de", Languages.GERMAN.getCode());
	}
}
