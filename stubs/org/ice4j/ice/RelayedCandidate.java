// Stand-in for ice4j's relayed candidate (org.ice4j.ice.RelayedCandidate): a local candidate whose
// socket is a RelayedCandidateDatagramSocket.
package org.ice4j.ice;

import org.ice4j.TransportAddress;
import org.ice4j.socket.RelayedCandidateDatagramSocket;

public class RelayedCandidate extends LocalCandidate {
	public RelayedCandidate(TransportAddress relayedAddress, Component parentComponent,
			RelayedCandidateDatagramSocket socket) {
		super(relayedAddress, parentComponent, CandidateType.RELAYED_CANDIDATE, socket);
	}

	public RelayedCandidateDatagramSocket getRelayedCandidateDatagramSocket() {
		return (RelayedCandidateDatagramSocket) getDatagramSocket();
	}
}
