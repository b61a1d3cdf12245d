/*
 * A fixed set of ranks, each carrying the name RankManager matches, a chat prefix that is empty
 * for DEFAULT, and a colour code.
 */
package ms.uk.eclipse.core.rank;

public enum Rank {
	/**
	 * Each constant gives the rank name, the chat prefix, then the colour code put before names.
	 */
	DEFAULT("Default", "", "§7"), VIP("VIP", "§a[VIP]", "§a"), ADMIN("Admin", "§c[Admin]", "§c");
	
	String rankName;
	String prefix;
	String color;
	
	private Rank(String rankName, String prefix, String color) {
		this.rankName = rankName;
		this.prefix = prefix;
		this.color = color;
	}

	public String getRankName() {
		return rankName;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getColor() {
		return color;
	}
}
