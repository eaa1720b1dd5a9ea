/*
 * Formats chart values with thousands grouping and exactly precision decimal places, using a
 * DecimalFormat built once in the constructor.
 */
package app.format;

import android.support.v4.media.a_2;

import java.text.DecimalFormat;

public final class FixedPrecisionFormatter extends NumberFormatter {
    public FixedPrecisionFormatter(int precision) {
        super();
        this.precision = precision;

        StringBuffer decimals = new StringBuffer();

        int i = 0;
        // A precision of 2 appends ".00"; zero or a negative precision appends nothing, so no
        // decimal point appears.
        while (i < precision) {
            if (i == 0) {
                decimals.append(".");
            }

            decimals.append("0");
            ++i;
        }

        StringBuilder pattern = a_2.a("###,###,###,##0");
        pattern.append(decimals.toString());
        this.formatter = new DecimalFormat(pattern.toString());
    }

    public DecimalFormat formatter;

    /**
     * Changing precision afterwards does not rebuild formatter.
     */
    public int precision;

    @Override
    public final String format(final float value) {
        return this.formatter.format((double) value);
    }
}
