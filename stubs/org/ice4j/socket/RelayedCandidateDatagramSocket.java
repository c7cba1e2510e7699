// Stand-in for the changed ice4j relayed socket (org.ice4j.socket.RelayedCandidateDatagramSocket) that
// the app names: a UDP socket on this machine's loopback that knows its relay (STUN/TURN) server and
// binds channels to peers. No relay server is asked: a bound channel counts as confirmed at once, and
// its observers hear channelBound then channelSetConfirmed (an observer registered after the bind hears
// it on registering).
package org.ice4j.socket;

import org.ice4j.Transport;
import org.ice4j.TransportAddress;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RelayedCandidateDatagramSocket extends DatagramSocket {
	public interface IRelayedCandiateChannelObserver {
		void channelBound(Channel channel);

		void channelSetConfirmed(Channel channel);
	}

	public class Channel {
		private final int channelNumber;
		private final TransportAddress peerAddress;

		Channel(int channelNumber, TransportAddress peerAddress) {
			this.channelNumber = channelNumber;
			this.peerAddress = peerAddress;
		}

		public int getChannelNumber() {
			return channelNumber;
		}
	}

	/** First TURN channel number. */
	private static final int FIRST_CHANNEL = 0x4000;

	private final TransportAddress stunServer;
	private final List<Channel> channels = new ArrayList<Channel>();
	private final List<IRelayedCandiateChannelObserver> observers = new CopyOnWriteArrayList<IRelayedCandiateChannelObserver>();

	public RelayedCandidateDatagramSocket(TransportAddress stunServer) throws SocketException {
		super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		this.stunServer = stunServer;
	}

	public TransportAddress getStunServer() {
		return stunServer;
	}

	public TransportAddress getHostAddress() {
		return new TransportAddress(getLocalAddress(), getLocalPort(), Transport.UDP);
	}

	public Channel bindChannel(TransportAddress peerAddress) {
		Channel channel;
		synchronized (channels) {
			for (Channel bound : channels) {
				if (bound.peerAddress.equals(peerAddress)) {
					return bound;
				}
			}
			// There is no upper bound here, though TURN allows only channels 0x4000 to 0x7FFF, so
			// the 16385th peer would get 0x8000.
			channel = new Channel(FIRST_CHANNEL + channels.size(), peerAddress);
			channels.add(channel);
		}
		for (IRelayedCandiateChannelObserver observer : observers) {
			notifyBound(observer, channel);
		}
		return channel;
	}

	public void registerChannelObserver(IRelayedCandiateChannelObserver observer) {
		observers.add(observer);
		List<Channel> bound;
		synchronized (channels) {
			bound = new ArrayList<Channel>(channels);
		}
		for (Channel channel : bound) {
			notifyBound(observer, channel);
		}
	}

	public void unRegisterChannelObserver(IRelayedCandiateChannelObserver observer) {
		observers.remove(observer);
	}

	private void notifyBound(IRelayedCandiateChannelObserver observer, Channel channel) {
		if (observers.contains(observer)) {
			observer.channelBound(channel);
			observer.channelSetConfirmed(channel);
		}
	}
}
