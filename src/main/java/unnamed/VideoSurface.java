package unnamed;

/**
 * Where the video engine draws.
 */
interface VideoSurface {
}
