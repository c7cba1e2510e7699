// Stand-in for ice4j's address with a transport (org.ice4j.TransportAddress).
package org.ice4j;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class TransportAddress extends InetSocketAddress {
	private final Transport transport;

	public TransportAddress(String hostname, int port, Transport transport) {
		super(hostname, port);
		this.transport = transport;
	}

	public TransportAddress(InetAddress address, int port, Transport transport) {
		super(address, port);
		this.transport = transport;
	}

	public String getHostAddress() {
		return getAddress() != null ? getAddress().getHostAddress() : getHostString();
	}

	@Override
	public String toString() {
		return getHostAddress() + ":" + getPort() + "/" + transport;
	}
}
