package unnamed;

/**
 * The media side of a call: once ICE has picked the addresses, the video engine runs on its own
 * thread until the call is released.
 */
class VideoChannel {

    /**
     * Plain stand-in for the native video engine: it records what it was asked to run.
     */
    static class Engine {
        String config;
        boolean running;
        int width;
        int height;
        int frameRate;
        int port;

        void nativeInit(String config) {
            this.config = config;
        }

        int nativeStartVideo(VideoSurface surface, int width, int height, int frameRate, String key,
                             int port, String secret, int codecType, int profile, int bitrate) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.port = port;
            running = true;
            return 0;
        }

        void nativeQuit() {
            running = false;
        }
    }

    Engine engine = new Engine();
    String initConfig = "";
    private Thread thread = null;
    private boolean active = false;

    synchronized void start(VideoParams params) {
        if (params.port == 0) {
            params.port = params.videoLocalPort != 0 ? params.videoLocalPort : params.localPort;
        }
        active = true;
        thread = new Thread(new VideoStartTask(this, new VideoSurfaceImpl(this), params));
        thread.start();
    }

    synchronized void stop() {
        active = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    synchronized boolean isActive() {
        return active;
    }
}
