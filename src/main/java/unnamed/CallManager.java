/*
 * Holds the process-wide call state: the current call session, the Jingle IQ handler bound to the
 * XMPP connection, and ICE server addresses built from configuration. IncomingCallDispatcher
 * creates sessions wired to these addresses and to callStateHandler, which clears currentCall on
 * disconnect. Only one call is held at a time, and later ones are turned away.
 */
package unnamed;

import java.util.List;
import java.util.Timer;

import org.ice4j.Transport;
import org.ice4j.TransportAddress;
import org.jivesoftware.smack.XMPPConnection;

class CallManager {
    static final String TAG = CallManager.class.getSimpleName();

    private static CallManager instance = null;

    TransportAddress[] transportAddresses = null;

    CallIqHandler jingleManager = null;

    private CallIqHandler pendingManager = null;

    CallStateListener callStateListener = null;

    CallStateHandler callStateHandler = new CallStateHandler(this);

    private boolean started = false;

    IceCallSession currentCall = null;

    private Thread callThread = null;

    Timer timeoutTimer = new Timer();

    private boolean closed = false;

    private CallManager() {
        // Sets the ice4j property that turns off IPv6 once, when the singleton is built.
        System.setProperty("org.ice4j.ipv6.DISABLED", "true");
    }

    static synchronized CallManager getInstance() {
        if(instance == null) instance = new CallManager();
        return instance;
    }

    final void initJingleManager() throws CallException {
        if (this.jingleManager == null) {
            XMPPConnection connection = SessionManager.getInstance().getConnection();
            if (connection == null || !connection.isConnected()) {
                // resetConnection catches this exception and logs it.
                throw new CallException("no connection is initialized!");
            }
            // Called for its side effect of filling transportAddresses, which createCall reads
            // directly from the field.
            this.getTransportAddresses();
            this.jingleManager = new IncomingCallDispatcher(this, connection);
        }
    }

    synchronized void start() {
        if (this.started) return;

        this.attachListeners();

        this.started = true;
    }

    synchronized void setActiveCall(IceCallSession call) {
        // A different call arriving while one is active is rejected as busy, and currentCall is
        // left unchanged.
        if (currentCall != null && currentCall != call) {
            call.rejectBusy();
            return;
        }
        if (currentCall == null) currentCall = call;

        // Video is chosen only when the passed call reports ready. Otherwise audio is used, but
        // always for currentCall's session.
        if (call != null && call.isReady()) {
            AccountManager.getInstance().setMediaType(currentCall.getSessionId(), "video");
        } else {
            AccountManager.getInstance().setMediaType(currentCall.getSessionId(), "audio");
        }
    }

    synchronized void addCall(IceCallSession call) {
        IncomingCall incomingCall = (IncomingCall)call;
        // The first call wins: a later incoming call is rejected while currentCall is set.
        if (currentCall != null) {
            incomingCall.reject();
        } else {
            currentCall = call;
            incomingCall.accept();
        }
    }

    boolean hasActiveCall() {
        return currentCall != null;
    }

    IceCallSession getCurrentCall() {
        return currentCall;
    }

    synchronized TransportAddress[] getTransportAddresses() {
        // The addresses are built once and then cached. An empty server list gives a zero-length
        // array.
        if(this.transportAddresses != null) return this.transportAddresses;
        List<ServerAddress> servers = AppConfig.getInstance().getServerList();
        this.transportAddresses = new TransportAddress[servers.size()];
        int i = 0;
        for(ServerAddress server : servers) {
            this.transportAddresses[i] = new TransportAddress(server.host, server.port, Transport.UDP);
            i++;
        }
        return this.transportAddresses;
    }

    void endCall() {
        // Once cancelled, a java.util.Timer rejects new tasks, so this shared timer cannot be used
        // again.
        this.timeoutTimer.cancel();

        // With no call, a disconnected state is still sent on another thread so listeners see the
        // end. Otherwise EndCallThread calls respond on the current call.
        if (currentCall == null) {
            AppLogger.e(TAG, "no active call!");
            (new DisconnectThread(this)).start();
        } else if (currentCall != null) {
            AppLogger.log(TAG, "end an active call with call direction = " + currentCall.getPeerHandle());
            (new EndCallThread(this)).start();
        }
    }

    void attachListeners() {
        AccountManager.getInstance().addConnectionCallback(new CallConnectionListener(this));
    }
}
