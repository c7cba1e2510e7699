package unnamed;

/**
 * Why a call changed state.
 */
enum ConnectionError {
    /**
     * For a change that has no error.
     */
    ERROR_NONE,
    ERROR_BUSY,
    ERROR_DECLINE,
    ERROR_TRANSPORT,
    ERROR_INAVAILABLE;
}
