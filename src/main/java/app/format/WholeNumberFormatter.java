/*
 * Rounds to the nearest integer before printing, so 119.5 becomes "120" and 119.4 becomes "119".
 */
package app.format;

/**
 * Chart value formatter that shows values as whole numbers, e.g. 120.0 as "120".
 */
public final class WholeNumberFormatter extends NumberFormatter {
    @Override
    public String format(final float value) {
        return String.valueOf(Math.round(value));
    }
}
