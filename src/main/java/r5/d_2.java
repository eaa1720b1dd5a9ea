package r5;

import app.format.NumberFormatter;

/**
 * Chart value formatter that shows values as whole numbers, e.g. 120.0 as "120".
 */
public final class d_2 extends NumberFormatter {
    @Override
    public String format2(final float value) {
        return String.valueOf(Math.round(value));
    }
}
