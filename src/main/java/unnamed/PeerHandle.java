package unnamed;

/**
 * The other party of a call and whether the call came in from it.
 */
class PeerHandle {
    final String jid;
    final boolean incoming;

    PeerHandle(String jid, boolean incoming) {
        this.jid = jid;
        this.incoming = incoming;
    }

    @Override
    public String toString() {
        // For example, an outgoing call gives "outgoing to " followed by the jid.
        return (incoming ? "incoming from " : "outgoing to ") + jid;
    }
}
