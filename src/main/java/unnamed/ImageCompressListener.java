package unnamed;

/**
 * Told by ImageCompressor when the compressed file is written.
 */
public interface ImageCompressListener {
	/**
	 * Called only after the file is written; a failed write never calls it.
	 */
	void onFinished();
}
