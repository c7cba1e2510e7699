// Stand-in for ice4j's stream component (org.ice4j.ice.Component): its local and remote candidates
// and the pair the agent selected.
package org.ice4j.ice;

import java.util.ArrayList;
import java.util.List;

public class Component {
	public static final int RTP = 1;
	public static final int RTCP = 2;

	private final int componentId;
	private final List<LocalCandidate> localCandidates = new ArrayList<LocalCandidate>();
	private final List<RemoteCandidate> remoteCandidates = new ArrayList<RemoteCandidate>();
	private CandidatePair selectedPair;

	Component(int componentId) {
		this.componentId = componentId;
	}

	public int getComponentID() {
		return componentId;
	}

	public String getName() {
		return componentId == RTP ? "RTP" : componentId == RTCP ? "RTCP" : Integer.toString(componentId);
	}

	public synchronized void addLocalCandidate(LocalCandidate candidate) {
		localCandidates.add(candidate);
	}

	public synchronized List<LocalCandidate> getLocalCandidates() {
		return new ArrayList<LocalCandidate>(localCandidates);
	}

	public synchronized void addRemoteCandidate(RemoteCandidate candidate) {
		remoteCandidates.add(candidate);
	}

	public synchronized List<RemoteCandidate> getRemoteCandidates() {
		return new ArrayList<RemoteCandidate>(remoteCandidates);
	}

	public synchronized CandidatePair getSelectedPair() {
		return selectedPair;
	}

	synchronized void setSelectedPair(CandidatePair pair) {
		selectedPair = pair;
	}
}
