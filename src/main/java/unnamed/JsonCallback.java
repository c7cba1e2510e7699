package unnamed;

/**
 * Implemented by JsonResultHandler's caller; onSuccess receives a JsonObject.
 */
public interface JsonCallback {
    /**
     * @param jsRet The JsonObject response from server if success
     */
    void onSuccess(Object jsRet);

    /**
     * @param string The error message if failed
     */
    void onFailure(String string);

}
