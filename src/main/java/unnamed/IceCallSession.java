/*
 * Turns an ice4j Agent's outcome into a call outcome: the session listens to the agent's property
 * changes, logs check lists, and on FAILED or TERMINATED either ends the call or picks a hook
 * based on the selected local audio candidate's type. The connect methods copy the selected
 * addresses into relayInfo and start the VideoChannel through onConnected; connectToRelayServer
 * instead waits until RelayChannelObserver sees the TURN channel confirmed. Termination runs
 * release(), which closes the IceHelper, stops the channel and detaches from the IQ handler. State
 * changes reach the StatusListener only while CallManager reports this session as the current
 * call.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.ice4j.TransportAddress;
import org.ice4j.ice.Agent;
import org.ice4j.ice.CandidateType;
import org.ice4j.ice.Component;
import org.ice4j.ice.IceMediaStream;
import org.ice4j.ice.IceProcessingState;
import org.ice4j.ice.LocalCandidate;
import org.ice4j.ice.RelayedCandidate;
import org.ice4j.ice.RemoteCandidate;
import org.ice4j.socket.RelayedCandidateDatagramSocket;
import org.ice4j.socket.RelayedCandidateDatagramSocket.Channel;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Sets up a call via candidates with the ICE framework.
 */
class IceCallSession extends CallSession implements PropertyChangeListener {

	/**
	 * Also used as the log tag by RelayChannelObserver.
	 */
	final static String TAG = IceCallSession.class.getSimpleName();
	
	protected IceHelper iceHelper = null;
	protected StatusListener statusListener = null;
	protected VideoChannel listener;
	protected JingleIq mediaEvent = null;
	/**
	 * Written by notifyState only while this is the current call, and by onTerminated in every
	 * case; respond and connectToPeer read it to choose their path.
	 */
	protected ConnectionState state = ConnectionState.IDLE;
	/**
	 * Addresses handed to listener.start; null until a connect method fills it, and on the
	 * relay-server path channelNumber is filled in later by RelayChannelObserver.
	 */
	protected VideoParams relayInfo = null;
	/**
	 * Cleared when the selected local audio candidate is relayed; nothing in this class sets it
	 * back to true.
	 */
	protected boolean directMode = true;
	/**
	 * Set once the agent has failed or terminated.
	 */
	protected boolean finished = false;
	/**
	 * When true, an agent that terminates without a selected pair ends quietly, with no transport
	 * failure reported; this class does not set it.
	 */
	protected boolean cancelled = false;
	protected TransportAddress[] remoteAddresses;
	PeerHandle peerHandle = null;
	
	/**
	 * @param iqHandler
	 * @param sessionId
	 * @param connection
	 */
	protected IceCallSession(CallIqHandler iqHandler, String sessionId, XMPPConnection connection) {
		
		super(iqHandler, sessionId, connection);
		
		/**
		 * Only register as the listener when there is no active call.
		 */
		if (!CallManager.getInstance().hasActiveCall()) {
			// When a call is active the handler keeps its current listener; rejectBusy later
			// registers this session anyway.
			iqHandler.setListener(this);
		}
	}
	
	/**
	 * Logs the first stream's check list and then, for each stream name known to the IceHelper,
	 * the selected local and remote candidates. Any exception while reading the check list is
	 * swallowed, for example the exception next() throws when the agent has no streams, so the
	 * state handling that follows still runs.
	 */
	private void logAgentState(PropertyChangeEvent ev) {
		Agent agent = (Agent) ev.getSource();
		// print the check list.
		try {
			AppLogger.debug(TAG, agent.getStreams().iterator().next().getCheckList().toString());
		} catch (Exception e) {}
        AppLogger.debug(TAG, "New State: " + ev.getNewValue());
        for (String name : iceHelper.getStreamNames()) {
            AppLogger.debug(TAG, "Stream          : " + name);
            AppLogger.debug(TAG, "Local Candidate : " + agent.getSelectedLocalCandidate(name));
            AppLogger.debug(TAG, "Remote Candidate: " + agent.getSelectedRemoteCandidate(name));
        }
	}
	
	/**
	 * Sets the ICE helper and registers this session with it.
	 */
	IceCallSession setIceHelper(IceHelper iceHelper) {
		this.iceHelper = iceHelper;
		// Links both ways so the helper can reach this session.
		this.iceHelper.setSession(this);
		return this;
	}

	IceCallSession setStatusListener(StatusListener listener) {
		statusListener = listener;
		return this;
	}
	
	IceCallSession setListener(VideoChannel listener) {
		this.listener = listener;
		return this;
	}
	
	IceCallSession setRemoteAddresses(TransportAddress[] remoteAddresses) {
		this.remoteAddresses = remoteAddresses;
		return this;
	}
	
	public void onEvent(JingleIq iq) {
	
	}

	/**
	 * Releases the helper, channel and IQ listener before the base class handles termination, then
	 * sets state directly, bypassing notifyState, so no StatusListener callback comes from here
	 * and the current-call check does not apply.
	 */
	@Override
	protected void onTerminated(CallState error) {
		release();
		super.onTerminated(error);
		state = ConnectionState.DISCONNNECTED;
	}
	
	/**
	 * When CallManager's current call is another session or none, the update is dropped entirely,
	 * including the state field; the status listener is optional.
	 */
	protected void notifyState(ConnectionState state, ConnectionError error) {
		if (CallManager.getInstance().getCurrentCall() == this) {
			this.state = state;
			if(statusListener != null) statusListener.onCallStateChanged(state, error);
		}
	}
	
    /**
     * Runs only on COMPLETED; logs each component's selected pair per stream, then each stream's
     * full check list.
     */
    protected void logSelectedPairs(PropertyChangeEvent ev) {
        Agent agent = (Agent) ev.getSource();

        List<IceMediaStream> streams = agent.getStreams();
        for (IceMediaStream stream : streams) {
            String streamName = stream.getName();
            AppLogger.debug(TAG, "Pairs selected for stream: " + streamName);

            for (Component cmp : stream.getComponents()) {
                String cmpName = cmp.getName();
                AppLogger.debug(TAG, cmpName + ": " + cmp.getSelectedPair());
            }
        }

        // Print the whole check lists.
        AppLogger.debug(TAG, "Printing the completed check lists:");
        for (IceMediaStream stream : streams) {
            String streamName = stream.getName();
            AppLogger.debug(TAG, "Check list for  stream: " + streamName);
            AppLogger.debug(TAG, stream.getCheckList().toString());
        }
    }
    
    /**
     * Ends the call as CONNECTIVITY_ERROR first, so by the time the transport error is reported,
     * the helper and channel have already been released.
     */
    protected void onFailed(PropertyChangeEvent ev) {
    	finished = true;
    	onTerminated(CallState.CONNECTIVITY_ERROR);
		notifyState(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_TRANSPORT);
    }
    
    /**
     * Precondition: listener and relayInfo are set. The CONNECTED state is reported before the
     * channel starts with the addresses in relayInfo.
     */
    protected void onConnected() {
    	notifyState(ConnectionState.CONNECTED, ConnectionError.ERROR_NONE);
    	listener.start(relayInfo);
    }
	
    /**
     * Called when an Agent is terminated to determine whether it has
     * successfully connected or whether the termination was caused by a
     * connectivity error.
     */
    protected void onAgentTerminated(PropertyChangeEvent ev) {
    	finished = true;
        Agent agent = (Agent) ev.getSource();
        
        // Only the audio stream decides the outcome; video candidates are not checked here.
        LocalCandidate localCand = agent.getSelectedLocalCandidate("audio");
        RemoteCandidate remoteCand = agent.getSelectedRemoteCandidate("audio");
        
        // A missing pair means ICE ended without success; a cancelled call reports nothing and
        // releases nothing in this method.
        if (localCand == null || remoteCand == null) {
        	if (!cancelled) {
    			onTerminated(CallState.FAILED_TRANSPORT);				
        		notifyState(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_TRANSPORT);
        	}
        	return;
        }
        AppLogger.debug("local socket address", localCand.getDatagramSocket()
        		.getLocalAddress().toString());
        
        // The type of the local candidate, not the remote one, chooses between the relay hook and
        // the direct hook.
        if (localCand.getType() == CandidateType.RELAYED_CANDIDATE) {
        	directMode = false;
        	AppLogger.debug(TAG, "local candidate is relay type!");
        	onRelayDetected();
        } else {
        	onDirectConnected();
        }
    }

    // Hook for subclasses: the selected local candidate is a relayed one.
    protected void onRelayDetected() {
    }
    
    // Hook for subclasses: the selected local candidate is not relayed.
    protected void onDirectConnected() {
    }
    
    public void onMediaEvent(JingleIq event) {
    	
    }

	String getSessionId() {
		return sessionId;
	}
	
	PeerHandle getPeerHandle() {
		return peerHandle;
	}
	
	/**
	 * Answers the remote side with a BUSY IQ built from this session's ids and closes the session,
	 * then registers this session as the IQ listener even if the constructor skipped that because
	 * another call was active.
	 */
	public void rejectBusy() {
		connection.sendPacket(IqBuilder.create(
			localJid, sessionId, remoteJid, CallState.BUSY, null));
		sessionState = SessionState.CLOSED;
		iqHandler.setListener(this);
	}
	
	/**
	 * Ends the call from the local side: a CONNECTED or ACCEPTED call terminates as SUCCESS, any
	 * other state as DECLINE. Termination runs on a new thread, so the disconnect notification
	 * here can reach the listener before release() and the base class's termination have finished.
	 */
	void respond() {
		if (state == ConnectionState.CONNECTED ||
		    state == ConnectionState.ACCEPTED) {
			// connected: terminate the call as successful.
			new HangUpThread(IceCallSession.this).start();
			notifyState(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_NONE);
		} else {
			// decline the call, close the session
			new DeclineThread(IceCallSession.this).start();
			notifyState(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_NONE);
		}
	}

	/**
	 * False while no video channel is set.
	 */
	public boolean isReady() {
		return listener != null ? listener.isActive() : false;
	}
	
	/**
	 * Precondition: the selected local audio candidate is relayed, because it is cast to
	 * RelayedCandidate. For each relayed remote candidate of the audio RTP component, relayInfo is
	 * rebuilt from the local relay socket's TURN server and host address, a channel is bound
	 * toward the selected remote candidate, and an observer is registered. channelNumber is not
	 * set here, and onConnected is left to RelayChannelObserver.
	 */
	protected void connectToRelayServer() {
    	AppLogger.info(TAG, "connect to relay server");
        Agent agent = iceHelper.getAgent();
        LocalCandidate localCand = agent.getSelectedLocalCandidate("audio");
        RemoteCandidate remoteCand = agent.getSelectedRemoteCandidate("audio");
        
        IceMediaStream mediaStream = agent.getStream("audio");
        AppLogger.debug(TAG, "local candidate is relay type!");
        List<RemoteCandidate> candidates = mediaStream.getComponent(Component.RTP).getRemoteCandidates();
        for (RemoteCandidate rc : candidates) {
        	AppLogger.debug(TAG, "remote candidate : " + rc.toString());
        	if (rc.getType() == CandidateType.RELAYED_CANDIDATE) {
    			relayInfo = new VideoParams();
    			// send bind request to peer via TURN server, get channel number back.
                RelayedCandidateDatagramSocket rsocket = ((RelayedCandidate)localCand).getRelayedCandidateDatagramSocket();
                relayInfo.serverAddress = rsocket.getStunServer().getHostAddress();
                relayInfo.serverPort = rsocket.getStunServer().getPort();
                relayInfo.localPort = rsocket.getHostAddress().getPort();
                relayInfo.localAddress = rsocket.getHostAddress().getHostAddress();
                Channel channel = rsocket.bindChannel(remoteCand.getTransportAddress());
                AppLogger.debug(TAG, "binding the peer address : " + remoteCand.getTransportAddress());
                rsocket.registerChannelObserver(new RelayChannelObserver(this, channel, rsocket, agent));
    			AppLogger.debug(TAG, "local port : " + relayInfo.localPort + " local address : " + relayInfo.localAddress 
    					+ " server port : " + relayInfo.serverPort + " server address : " + relayInfo.serverAddress 
    					+ " channel number : " + relayInfo.channelNumber);
        	}
        }
	}
	
	/**
	 * Does nothing if either selected audio candidate is missing. Otherwise relayInfo's server
	 * fields hold the selected remote candidate's address, so media goes straight to the peer, and
	 * the video fields are filled when a video local candidate was selected.
	 */
	protected void connectToPeer() {
    	AppLogger.info(TAG, "connect to peer");
        Agent agent = iceHelper.getAgent();
        LocalCandidate localCand = agent.getSelectedLocalCandidate("audio");
        RemoteCandidate remoteCand = agent.getSelectedRemoteCandidate("audio");
        
        LocalCandidate videoLocalCand = agent.getSelectedLocalCandidate("video");
        RemoteCandidate videoRemoteCand = agent.getSelectedRemoteCandidate("video");

        if (localCand != null && remoteCand != null) {
			relayInfo = new VideoParams();
            
            // A relayed local candidate takes its local side from the relay socket's host address;
            // any other type uses its base address, which is the locally bound socket. For
            // example, a reflexive candidate seen on port 40000 whose base is bound on port 5000
            // yields localPort 5000.
            if (localCand.getType() == CandidateType.RELAYED_CANDIDATE) {
	            RelayedCandidateDatagramSocket rsocket = ((RelayedCandidate)localCand).getRelayedCandidateDatagramSocket();
	            relayInfo.localPort = rsocket.getHostAddress().getPort();
	            relayInfo.localAddress = rsocket.getHostAddress().getHostAddress();
	        } else {
	        	relayInfo.localPort = localCand.getBase().getTransportAddress().getPort();
	        	relayInfo.localAddress = localCand.getBase().getTransportAddress().getHostAddress();
	        	if (videoLocalCand != null)
	        		relayInfo.videoLocalPort = videoLocalCand.getBase().getTransportAddress().getPort();
	        }
			relayInfo.serverPort = remoteCand.getTransportAddress().getPort();
			relayInfo.serverAddress = remoteCand.getTransportAddress().getHostAddress();
			if (videoLocalCand != null) {
				relayInfo.videoServerPort = videoRemoteCand.getTransportAddress().getPort();
				relayInfo.videoServerAddress = videoRemoteCand.getTransportAddress().getHostAddress();
			}
			// The agent is freed once its addresses are copied; -1 records that no TURN channel
			// was bound on this path.
			agent.free();
			relayInfo.channelNumber = -1;
			// A call terminated in the meantime already holds the DISCONNNECTED state from
			// onTerminated, so its channel is not started.
			if (state != ConnectionState.DISCONNNECTED) {
				onConnected();
				AppLogger.debug(TAG, "local port : " + relayInfo.localPort + "video local port : " + relayInfo.videoLocalPort 
						+ " local address : " + relayInfo.localAddress 
						+ " server port : " + relayInfo.serverPort + " video server port : " + relayInfo.videoServerPort 
						+ " server address : " + relayInfo.serverAddress + " video server address : " + relayInfo.videoServerAddress 
						+ " channel number : " + relayInfo.channelNumber);				
			}
        }
	}
	
	/**
	 * Needs a relayed remote candidate; when the peer offers none the call ends as a transport
	 * failure.
	 */
	protected void connectToPeerRelay() {
    	AppLogger.info(TAG, "connect to peer relay");
        Agent agent = iceHelper.getAgent();
        LocalCandidate localCand = agent.getSelectedLocalCandidate("audio");
        RemoteCandidate remoteCand = agent.getSelectedRemoteCandidate("audio");
        
        IceMediaStream mediaStream = agent.getStream("audio");
        AppLogger.debug(TAG, "local candidate is relay type!");
        List<RemoteCandidate> candidates = mediaStream.getComponent(Component.RTP).getRemoteCandidates();
        // Reset so that the null check below detects a peer with no relayed candidate; if there
        // are several relayed candidates, the last one wins.
        relayInfo = null;
        for (RemoteCandidate rc : candidates) {
        	AppLogger.debug(TAG, "remote candidate : " + rc.toString());
        	if (rc.getType() == CandidateType.RELAYED_CANDIDATE) {
    			relayInfo = new VideoParams();
            	// As in connectToRelayServer, this cast needs a relayed local audio candidate.
            	RelayedCandidateDatagramSocket rsocket = ((RelayedCandidate)localCand).getRelayedCandidateDatagramSocket();
    			// Here the server fields hold the peer's relayed address, and no channel is bound.
    			relayInfo.serverAddress = rc.getTransportAddress().getHostAddress();
    			relayInfo.serverPort = rc.getTransportAddress().getPort();
                relayInfo.localPort = rsocket.getHostAddress().getPort();
                relayInfo.localAddress = rsocket.getHostAddress().getHostAddress();
        	}
        }
        if (relayInfo == null) {
        	onTerminated(CallState.FAILED_TRANSPORT);
        	notifyState(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_TRANSPORT);
        	return;
        }
        // Starts media at once, unlike the relay-server path, which waits for channel
        // confirmation.
        onConnected();
		AppLogger.debug(TAG, "local port : " + relayInfo.localPort + " local address : " + relayInfo.localAddress 
				+ " server port : " + relayInfo.serverPort + " server address : " + relayInfo.serverAddress 
				+ " channel number : " + relayInfo.channelNumber);
	}
    
	/**
	 * Closes the ICE helper and stops the video channel when they are set, then clears the IQ
	 * handler's listener in every case.
	 */
	protected void release() {
		if (iceHelper != null) {
			iceHelper.close();
		}
		if (listener != null) {
			listener.stop();
		}
		iqHandler.setListener(null);
	}
	
    /**
     * Reacts to the agent's current state rather than the event's new value; states other than
     * COMPLETED, FAILED and TERMINATED are only logged.
     */
    @Override
    public void propertyChange(PropertyChangeEvent ev) {
        Agent agent = (Agent) ev.getSource();
        logAgentState(ev);
        IceProcessingState state = agent.getState();
        if (state == IceProcessingState.COMPLETED) {
        	logSelectedPairs(ev);
        } else if (state == IceProcessingState.FAILED) {
        	onFailed(ev);
        } else if (state == IceProcessingState.TERMINATED) {
        	onAgentTerminated(ev);
        }
    }
}
