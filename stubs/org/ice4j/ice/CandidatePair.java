// Stand-in for ice4j's candidate pair (org.ice4j.ice.CandidatePair).
package org.ice4j.ice;

public class CandidatePair {
	private final LocalCandidate localCandidate;
	private final RemoteCandidate remoteCandidate;

	CandidatePair(LocalCandidate localCandidate, RemoteCandidate remoteCandidate) {
		this.localCandidate = localCandidate;
		this.remoteCandidate = remoteCandidate;
	}

	public LocalCandidate getLocalCandidate() {
		return localCandidate;
	}

	public RemoteCandidate getRemoteCandidate() {
		return remoteCandidate;
	}

	@Override
	public String toString() {
		return localCandidate.getTransportAddress() + " <-> " + remoteCandidate.getTransportAddress();
	}
}
