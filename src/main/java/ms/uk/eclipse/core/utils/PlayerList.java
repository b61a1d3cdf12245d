/*
 * A list of profiles that can carry a name, which stays null when a constructor without a name is
 * used.
 */
package ms.uk.eclipse.core.utils;

import java.util.Collection;

import land.strafe.api.collection.GlueList;

import ms.uk.eclipse.core.entity.Profile;

public class PlayerList extends GlueList<Profile> {
	String name;
	private static final long serialVersionUID = 1L;

	public PlayerList(String name) {
		this.name = name;
	}
	
	public PlayerList() {}
	
	public PlayerList(int initialCapacity, String name) {
		super(initialCapacity);
		this.name = name;
	}
	public PlayerList(Collection<? extends Profile> c, String name) {
		super(c);
		this.name = name;
	}

	public PlayerList(Collection<? extends Profile> c) {
		super(c);
	}

	public String getName() {
		return name;
	}
	
	/**
	 * A linear scan using profile.equals, so the time grows with the list size. A null argument
	 * returns false at once rather than searching for null entries.
	 */
	public boolean contains(Profile profile) {
		if(profile == null) return false;
		for(Profile pl : this) {
			if(profile.equals(pl))return true;
		}
		return false;
	}

}
