package unnamed;

/**
 * Addresses and format of a call's media once ICE has picked a path.
 */
class VideoParams {
    String localAddress;
    int localPort;
    int videoLocalPort;
    String serverAddress;
    int serverPort;
    String videoServerAddress;
    int videoServerPort;
    int channelNumber = -1;
    int width = 320;
    int height = 240;
    int frameRate = 15;
    /**
     * 0 until VideoChannel.start fills it from videoLocalPort or localPort.
     */
    int port;
}
