/*
 * Base for chart value formatters: getFormattedValue hands every value to the subclass's format.
 */
package app.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class NumberFormatter extends ValueFormatter {
    public abstract String format(final float value);

    @Override
    public String getFormattedValue(float value) {
        return format(value);
    }
}
