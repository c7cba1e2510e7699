/*
 * VideoSurface implementation that only keeps the VideoChannel it was created for.
 */
package unnamed;

class VideoSurfaceImpl implements VideoSurface {

    final VideoChannel channel;

    VideoSurfaceImpl(VideoChannel channel) {
        this.channel = channel;
    }

}
