package unnamed;

/**
 * The media side of a call: once ICE has picked the addresses, the video engine runs on its own
 * thread until the call is released.
 */
class VideoChannel {

    /**
     * Plain stand-in for the native video engine: there is none here, so it does nothing.
     */
    static class Engine {
        void nativeInit(String config) {
        }

        int nativeStartVideo(VideoSurface surface, int width, int height, int frameRate, String key,
                             int port, String secret, int codecType, int profile, int bitrate) {
            return 0;
        }

        void nativeQuit() {
        }
    }

    Engine engine = new Engine();
    String initConfig = "";
    private Thread thread = null;
    private boolean active = false;

    /**
     * Synchronized with stop and isActive, so active and thread always change together.
     */
    synchronized void start(VideoParams params) {
        // Port 0 means unset: the video's own local port is used, else the call's local port.
        if (params.port == 0) {
            params.port = params.videoLocalPort != 0 ? params.videoLocalPort : params.localPort;
        }
        // Set before the thread starts, so isActive is already true when start returns.
        active = true;
        thread = new Thread(new VideoStartTask(this, new VideoSurfaceImpl(this), params));
        thread.start();
    }

    synchronized void stop() {
        active = false;
        if (thread != null) {
            // Interrupting does not wait for the thread, which may still run after stop returns.
            thread.interrupt();
            thread = null;
        }
    }

    synchronized boolean isActive() {
        return active;
    }
}
