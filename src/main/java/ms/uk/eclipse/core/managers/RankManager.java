/*
 * Finds ranks among the Rank constants, with DEFAULT as the fallback rank.
 */
package ms.uk.eclipse.core.managers;

import ms.uk.eclipse.core.rank.Rank;

public class RankManager {
	public Rank getDefaultRank(){
		return Rank.DEFAULT;
	}
	
	/**
	 * Any case matches. Returns null when no rank has that name.
	 */
	public Rank getRankByName(String name){
		for (Rank rank : Rank.values()) {
			// A null name matches nothing.
			if (rank.getRankName().equalsIgnoreCase(name)) {
				return rank;
			}
		}
		return null;
	}
}
