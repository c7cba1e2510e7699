// Stand-in for ice4j's candidate base (org.ice4j.ice.Candidate): an address of a component.
package org.ice4j.ice;

import org.ice4j.TransportAddress;

public abstract class Candidate {
	private final TransportAddress transportAddress;
	private final CandidateType type;

	/**
	 * parentComponent is dropped; ice4j's Candidate keeps it (getParentComponent).
	 */
	protected Candidate(TransportAddress transportAddress, Component parentComponent, CandidateType type) {
		this.transportAddress = transportAddress;
		this.type = type;
	}

	public TransportAddress getTransportAddress() {
		return transportAddress;
	}

	public CandidateType getType() {
		return type;
	}

	@Override
	public String toString() {
		return "candidate " + transportAddress + " type " + type;
	}
}
