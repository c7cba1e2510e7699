// Stand-in for ice4j's local candidate (org.ice4j.ice.LocalCandidate): an address on this machine with
// the socket bound to it. A candidate here is its own base.
package org.ice4j.ice;

import org.ice4j.TransportAddress;

import java.net.DatagramSocket;

public class LocalCandidate extends Candidate {
	private final DatagramSocket socket;

	public LocalCandidate(TransportAddress transportAddress, Component parentComponent, CandidateType type,
			DatagramSocket socket) {
		super(transportAddress, parentComponent, type);
		this.socket = socket;
	}

	public DatagramSocket getDatagramSocket() {
		return socket;
	}

	public LocalCandidate getBase() {
		return this;
	}

	void free() {
		socket.close();
	}
}
