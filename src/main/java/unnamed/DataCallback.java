package unnamed;

/**
 * A ResultCallback whose implementers take the outcome as handleResult/handleError.
 */
public interface DataCallback extends ResultCallback {
	void handleResult(Object result);

	void handleError(String reason);

	@Override
	default void onSuccess(Object result) {
		handleResult(result);
	}

	@Override
	default void onFailure(String message) {
		handleError(message);
	}
}
