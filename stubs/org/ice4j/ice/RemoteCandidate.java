// Stand-in for ice4j's remote candidate (org.ice4j.ice.RemoteCandidate): a peer's address.
package org.ice4j.ice;

import org.ice4j.TransportAddress;

public class RemoteCandidate extends Candidate {
	public RemoteCandidate(TransportAddress transportAddress, Component parentComponent, CandidateType type) {
		super(transportAddress, parentComponent, type);
	}
}
