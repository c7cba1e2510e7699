package unnamed;

/**
 * Shared settings of the video engine; reset to the defaults after each video run.
 */
class MediaConfig {
    static final int DEFAULT_CODEC = 0;
    static final int DEFAULT_PROFILE = 0;
    static final int DEFAULT_BITRATE = 256;

    private static MediaConfig instance = null;

    private int codecType = DEFAULT_CODEC;
    private int profile = DEFAULT_PROFILE;
    private int bitrate = DEFAULT_BITRATE;

    static synchronized MediaConfig getInstance() {
        if (instance == null) instance = new MediaConfig();
        return instance;
    }

    synchronized int getCodecType() {
        return codecType;
    }

    synchronized int getProfile() {
        return profile;
    }

    synchronized int getBitrate() {
        return bitrate;
    }

    synchronized void reset() {
        codecType = DEFAULT_CODEC;
        profile = DEFAULT_PROFILE;
        bitrate = DEFAULT_BITRATE;
    }
}
