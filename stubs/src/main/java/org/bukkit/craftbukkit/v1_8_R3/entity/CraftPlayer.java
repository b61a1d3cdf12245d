// Stand-in of the host's server: the player as the server holds it, with its connection.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	final EntityPlayer handle;

	/**
	 * Bukkit's CraftPlayer is built from the server and an EntityPlayer instead.
	 */
	public CraftPlayer(String name, String address) throws UnknownHostException {
		super(name);
		this.handle = new EntityPlayer(new InetSocketAddress(InetAddress.getByName(address), 50000));
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
