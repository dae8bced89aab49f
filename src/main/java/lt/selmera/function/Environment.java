package lt.selmera.function;

/**
 * Resolves names to identifiers; an unknown name gives null.
 */
public interface Environment {
    /**
     * Returns null for an unknown name, which Parser reports as an error.
     */
    Identifier identifierWithName(String name);
}
