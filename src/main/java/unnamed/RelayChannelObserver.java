/*
 * Waits for confirmation of the TURN channel bound in connectToRelayServer, matching callbacks to
 * that one Channel by identity. On confirmation it stores the channel number in the session's
 * relayInfo, stops observing, frees the agent and starts media through session.onConnected; a bind
 * notice is only logged.
 */
package unnamed;

import org.ice4j.ice.Agent;
import org.ice4j.socket.RelayedCandidateDatagramSocket;
import org.ice4j.socket.RelayedCandidateDatagramSocket.Channel;
import org.ice4j.socket.RelayedCandidateDatagramSocket.IRelayedCandiateChannelObserver;

class RelayChannelObserver implements IRelayedCandiateChannelObserver {
	
	final IceCallSession session;
	final Channel channel;
	final RelayedCandidateDatagramSocket socket;
	final Agent agent;
	RelayChannelObserver(IceCallSession session, Channel channel, 
			RelayedCandidateDatagramSocket socket, Agent agent) {
		this.session = session;
		this.channel = channel;
		this.socket = socket;
		this.agent = agent;
	}
	@Override
	public void channelBound(Channel channel) {
		if(this.channel == channel) {
			AppLogger.info(IceCallSession.TAG, "channelSetConfirmed " + 
					"with channel number : " + (short) channel.getChannelNumber());
		}
	}

	@Override
	public void channelSetConfirmed(Channel channel) {
		if(this.channel == channel) {
			// TURN channel numbers lie in 0x4000 to 0x7FFF, so the short cast keeps the value.
			session.relayInfo.channelNumber = (short)channel.getChannelNumber();
			AppLogger.info(IceCallSession.TAG, "channelSetConfirmed " +
					"with channel number : " + session.relayInfo.channelNumber);
			socket.unRegisterChannelObserver(this);
			agent.free();
			session.onConnected();
		}
	}

}
