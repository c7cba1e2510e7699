package unnamed;

/**
 * The group handlers call exactly one of these per reply.
 */
public interface GroupCallback
{
    /**
     * The result's type depends on the handler; the callback casts it.
     */
    void onSuccess(Object result);
    /**
     * The message goes straight into a toast.
     */
    void onFailure(String message);
}
