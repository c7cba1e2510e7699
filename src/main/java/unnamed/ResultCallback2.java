package unnamed;

/**
 * The group handlers call exactly one of these per processed reply; some paths call neither.
 */
public interface ResultCallback2
{
    void onSuccess(Object result);
    void onFailure(String message);
}
