/*
 * Base class giving empty bodies to the four detailed EventLogger methods, so a concrete subclass
 * has to implement only logEvent and logError.
 */
package unnamed;

public abstract class EventLoggerAdapter implements EventLogger {

    @Override
    public void logEventDetail(String app, String category, String extra) {

    }

    @Override
    public void logEventFull(String app, String category, String label, String value) {

    }

    @Override
    public void logErrorFull(String app, String error, String clazz, String method) {

    }

    @Override
    public void logWarning(String app, String warning, String clazz, String method) {

    }
}
