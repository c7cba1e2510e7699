// Stand-in for ice4j's ICE agent (org.ice4j.ice.Agent). No STUN checks run: a component gets a host
// candidate on this machine's loopback, remote candidates are added by the caller, and
// startConnectivityEstablishment pairs each component's first local candidate with its first remote
// one, then reports COMPLETED and TERMINATED (FAILED when a component has no pair) to the state
// listeners, in the calling thread.
package org.ice4j.ice;

import org.ice4j.Transport;
import org.ice4j.TransportAddress;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Agent {
	public static final String PROPERTY_ICE_PROCESSING_STATE = "IceProcessingState";

	private final Map<String, IceMediaStream> streams = new LinkedHashMap<String, IceMediaStream>();
	private final List<PropertyChangeListener> stateListeners = new CopyOnWriteArrayList<PropertyChangeListener>();
	private IceProcessingState state = IceProcessingState.WAITING;

	public synchronized IceMediaStream createMediaStream(String name) {
		IceMediaStream stream = new IceMediaStream(name);
		streams.put(name, stream);
		return stream;
	}

	/** Adds a component with a host candidate on the loopback, at preferredPort or else the first free port in [minPort, maxPort]. */
	public Component createComponent(IceMediaStream stream, Transport transport, int preferredPort, int minPort,
			int maxPort) throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		DatagramSocket socket = bind(loopback, preferredPort);
		for (int port = minPort; socket == null && port <= maxPort; port++) {
			socket = bind(loopback, port);
		}
		if (socket == null) {
			throw new BindException("no free port in " + minPort + "-" + maxPort);
		}
		Component component = stream.createComponent();
		component.addLocalCandidate(new LocalCandidate(new TransportAddress(loopback, socket.getLocalPort(), transport),
				component, CandidateType.HOST_CANDIDATE, socket));
		return component;
	}

	private static DatagramSocket bind(InetAddress address, int port) {
		try {
			return new DatagramSocket(new InetSocketAddress(address, port));
		} catch (SocketException e) {
			return null;
		}
	}

	public void addStateChangeListener(PropertyChangeListener listener) {
		stateListeners.add(listener);
	}

	public void removeStateChangeListener(PropertyChangeListener listener) {
		stateListeners.remove(listener);
	}

	/**
	 * Returns only after every state change is reported; ice4j's returns at once and reports
	 * states later from its own threads.
	 */
	public void startConnectivityEstablishment() {
		setState(IceProcessingState.RUNNING);
		boolean allPaired = true;
		for (IceMediaStream stream : getStreams()) {
			List<CandidatePair> checkList = new ArrayList<CandidatePair>();
			for (Component component : stream.getComponents()) {
				List<CandidatePair> pairs = new ArrayList<CandidatePair>();
				for (LocalCandidate local : component.getLocalCandidates()) {
					for (RemoteCandidate remote : component.getRemoteCandidates()) {
						pairs.add(new CandidatePair(local, remote));
					}
				}
				checkList.addAll(pairs);
				component.setSelectedPair(pairs.isEmpty() ? null : pairs.get(0));
				allPaired &= !pairs.isEmpty();
			}
			stream.setCheckList(checkList);
		}
		if (allPaired) {
			setState(IceProcessingState.COMPLETED);
			setState(IceProcessingState.TERMINATED);
		} else {
			setState(IceProcessingState.FAILED);
		}
	}

	private void setState(IceProcessingState newState) {
		IceProcessingState oldState;
		synchronized (this) {
			oldState = state;
			state = newState;
		}
		PropertyChangeEvent event = new PropertyChangeEvent(this, PROPERTY_ICE_PROCESSING_STATE, oldState, newState);
		for (PropertyChangeListener listener : stateListeners) {
			listener.propertyChange(event);
		}
	}

	public synchronized IceProcessingState getState() {
		return state;
	}

	public synchronized List<IceMediaStream> getStreams() {
		return new ArrayList<IceMediaStream>(streams.values());
	}

	public synchronized IceMediaStream getStream(String name) {
		return streams.get(name);
	}

	public LocalCandidate getSelectedLocalCandidate(String streamName) {
		CandidatePair pair = selectedPair(streamName);
		return pair == null ? null : pair.getLocalCandidate();
	}

	public RemoteCandidate getSelectedRemoteCandidate(String streamName) {
		CandidatePair pair = selectedPair(streamName);
		return pair == null ? null : pair.getRemoteCandidate();
	}

	private CandidatePair selectedPair(String streamName) {
		IceMediaStream stream = getStream(streamName);
		Component component = stream == null ? null : stream.getComponent(Component.RTP);
		return component == null ? null : component.getSelectedPair();
	}

	/** Closes every local candidate's socket, so the ports can be taken by the media. */
	public void free() {
		for (IceMediaStream stream : getStreams()) {
			for (Component component : stream.getComponents()) {
				for (LocalCandidate candidate : component.getLocalCandidates()) {
					candidate.free();
				}
			}
		}
	}
}
