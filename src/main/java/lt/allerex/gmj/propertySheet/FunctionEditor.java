/*
 * Text editor for a Function property that shows and edits only the function body. Typed text is
 * parsed in an environment built from the current function's parameters. A new Function keeps the
 * old name and parameters and replaces the old one in the provider. A parse error is reported as
 * InvalidPropertyException.
 */
package lt.allerex.gmj.propertySheet;

import lt.selmera.function.Function;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.LocalEnvironment;
import lt.selmera.function.SimpleEnvironment;
import lt.selmera.function.parser.ParseException;

public class FunctionEditor extends StringablePropertyEditor implements PropertyStringer {
    private PropertyProvider provider;

    public String getAsString() {
        Function function = (Function) this.provider.get();

        return function.body().toString();
    }

    public void setAsString(String value) throws InvalidPropertyException {
        try {
            Function other = (Function) this.provider.get();
            FunctionParser parser = new FunctionParser(new LocalEnvironment(new SimpleEnvironment(), other.parameters()));
            Function function = new Function(other.name(), other.parameters(), parser.parse(value));

            this.provider.set(function);
        } catch (ParseException pe) {
            throw new InvalidPropertyException("Invalid function");
        }
    }

    public FunctionEditor(PropertyProvider provider) {
        super();
        this.provider = provider;
        this.provider.addObserver(this);
        // This must come after the provider is set, since setStringer reads the function at once
        // to fill the field.
        this.setStringer(this);
    }
}
