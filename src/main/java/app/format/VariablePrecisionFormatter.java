/*
 * Formats chart values with thousands grouping and a set number of decimals. configure can be
 * called again at any time to replace the DecimalFormat with one for a new precision.
 */
package app.format;

import android.support.v4.media.a_2;

import java.text.DecimalFormat;

public final class VariablePrecisionFormatter extends NumberFormatter {
    public VariablePrecisionFormatter(final int precision) {
        super();
        this.configure(precision);
    }

    public final void configure(final int precision) {
        StringBuffer decimals = new StringBuffer();

        // A precision of 3 appends ".000"; zero or a negative precision appends nothing.
        for (int i = 0; i < precision; ++i) {
            if (i == 0) {
                decimals.append(".");
            }

            decimals.append("0");
        }

        StringBuilder pattern = a_2.a("###,###,###,##0");
        pattern.append(decimals.toString());
        this.formatter = new DecimalFormat(pattern.toString());
    }

    public DecimalFormat formatter;

    @Override
    public final String format(final float value) {
        return this.formatter.format((double) value);
    }
}
