package lt.selmera.function.parser;

/**
 * Bad syntax or an unknown name in the parsed text.
 */
public class ParseException extends Exception {
    /**
     * The parser appends the 1-based column to the message.
     */
    public ParseException(String message) {
        super(message);
    }
}
