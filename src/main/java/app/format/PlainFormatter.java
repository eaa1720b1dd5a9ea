package app.format;

/**
 * Abstract subtype that adds no members; subclasses must still implement format.
 */
public abstract class PlainFormatter extends NumberFormatter {
}
