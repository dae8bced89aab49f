package lt.selmera.function;

/**
 * Turns an expression into code; the caller hands it in. Operands are appended before their
 * operation, as on a stack of doubles.
 */
public interface NodeCompiler {
    void appendConstant(double value);

    void appendVariable(Variable variable);

    /** One of + - * / on the two topmost values */
    void appendOperator(char operator);

    /**
     * Replaces the topmost value with its negative.
     */
    void appendNegate();

    /**
     * Consumes the arguments appended before it, as the other operations do.
     */
    void appendStaticCall(String className, String methodName, String signature);
}
