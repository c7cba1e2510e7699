/*
 * Runnable that initializes the channel's native engine and starts video on the given surface,
 * using the params' size, frame rate and port plus the shared MediaConfig codec, profile and
 * bitrate. Once nativeStartVideo returns, it quits the engine and resets MediaConfig.
 */
package unnamed;

class VideoStartTask implements Runnable {

    final VideoChannel channel;
    final VideoSurface surface;
    final VideoParams params;

    VideoStartTask(VideoChannel channel, VideoSurface surface, VideoParams params) {
        this.channel = channel;
        this.surface = surface;
        this.params = params;
    }

    @Override
    public void run() {
        channel.engine.nativeInit(channel.initConfig);
        channel.engine.nativeStartVideo(surface,
                params.width,
                params.height,
                params.frameRate,
                "12345678",
                params.port,
                "12345678",
                MediaConfig.getInstance().getCodecType(),
                MediaConfig.getInstance().getProfile(),
                MediaConfig.getInstance().getBitrate());
        if (null != channel.engine) {
            channel.engine.nativeQuit();
        }
        MediaConfig.getInstance().reset();
    }

}
