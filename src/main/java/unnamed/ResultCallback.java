package unnamed;

/**
 * Receives a request's outcome. Implementers override onSuccess/onFailure (or onData/onError);
 * handlers that report through onData/onError reach onSuccess/onFailure unless overridden.
 */
public interface ResultCallback {
	/**
	 * Every method has a default, so implementers override only what they need.
	 */
	default void onSuccess(Object result) {
	}

	default void onFailure(String message) {
	}

	default void onData(Object data) {
		onSuccess(data);
	}

	default void onError(String message) {
		onFailure(message);
	}
}
