package lt.selmera.debug;

/**
 * Destination of logged errors.
 */
public interface ErrorLogEngine {

    /**
     * One logged message with the exception that caused it, if any.
     */
    public static class LogPacket {
        private String message;
        private Throwable exception;

        /**
         * exception may be null; debugText then gives the bare message.
         */
        public LogPacket(String message, Throwable exception) {
            this.message = message;
            this.exception = exception;
        }

        /**
         * The message, then the exception's text on the next line.
         */
        public String debugText() {
            if (exception == null)
                return message;
            // Only the exception's toString() is included, not its stack trace.
            return message + "\n" + exception.toString();
        }

        public Throwable exception() {
            return exception;
        }
    }

    void log(LogPacket packet);

    void close();
}
