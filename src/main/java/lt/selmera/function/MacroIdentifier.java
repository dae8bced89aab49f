package lt.selmera.function;

/**
 * An identifier that is replaced by a node when the expression is simplified.
 */
public interface MacroIdentifier extends Identifier {
    /**
     * Receives the argument nodes as they are. Differentiation also expands macros first, through
     * IdentifierNode.
     */
    Node expand(Node[] parameters);
}
