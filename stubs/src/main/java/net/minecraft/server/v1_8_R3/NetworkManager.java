// Stand-in of the host's server: the network side of a connection, with the client's address.
package net.minecraft.server.v1_8_R3;

import java.net.SocketAddress;

public class NetworkManager {
	final SocketAddress address;

	public NetworkManager(SocketAddress address) {
		this.address = address;
	}

	public SocketAddress getSocketAddress() {
		return address;
	}
}
