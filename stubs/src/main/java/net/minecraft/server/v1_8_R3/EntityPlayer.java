// Stand-in of the host's server: a player entity and its connection.
package net.minecraft.server.v1_8_R3;

import java.net.SocketAddress;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(SocketAddress address) {
		this.playerConnection = new PlayerConnection(new NetworkManager(address));
	}
}
