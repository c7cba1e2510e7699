/*
 * Receives parsed list results, error messages and a separate status flag string.
 */
package unnamed;

public interface ApiListener {
    void onData(Object object);

    void onError(String str);

    void onStatusFlag(String str);
}
