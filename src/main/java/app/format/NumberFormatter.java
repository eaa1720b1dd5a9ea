package app.format;

/**
 * Base type for formatters that turn a float into display text.
 */
public abstract class NumberFormatter {
    public abstract String format2(final float value);
}
