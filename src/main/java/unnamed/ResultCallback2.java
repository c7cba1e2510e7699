package unnamed;

/**
 * The group handlers call exactly one of these per reply.
 */
public interface ResultCallback2
{
    void onSuccess(Object result);
    void onFailure(String message);
}
