/*
 * Logging contract for app events, errors and warnings; each method takes the app name and then
 * progressively more context fields.
 */
package unnamed;

public interface EventLogger {
    void logEvent(String app, String category);
    void logEventDetail(String app, String category, String extra);
    void logEventFull(String app, String category, String label, String value);
    void logError(String app, String error);
    void logErrorFull(String app, String error, String clazz, String method);
    void logWarning(String app, String warning, String clazz, String method);
}
