/*
 * Callback with a third channel, onNotice, beside success and failure.
 */
package unnamed;

public interface ExtendedResultCallback {
    void onSuccess(Object result);

    void onFailure(String message);

    void onNotice(String message);
}
