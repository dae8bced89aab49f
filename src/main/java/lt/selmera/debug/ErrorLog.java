package lt.selmera.debug;

/**
 * Logs errors to an engine; the default log writes to standard error until another is set.
 */
public class ErrorLog {
    private static ErrorLog defaultLog = null;

    private ErrorLogEngine engine;

    public ErrorLog(ErrorLogEngine engine) {
        this.engine = engine;
    }

    public void log(String message, Throwable exception) {
        engine.log(new ErrorLogEngine.LogPacket(message, exception));
    }

    /**
     * Synchronized so that concurrent first calls create a single default log, which writes to
     * standard error.
     */
    public static synchronized ErrorLog defaultLog() {
        if (defaultLog == null)
            defaultLog = new ErrorLog(new StdErrLogEngine());
        return defaultLog;
    }

    /**
     * Passing null makes the next defaultLog() call create a standard-error log again.
     */
    public static synchronized void setDefaultLog(ErrorLog log) {
        defaultLog = log;
    }
}
