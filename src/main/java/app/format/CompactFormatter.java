package app.format;

import java.text.DecimalFormat;

import common.ArgChecks;

public final class CompactFormatter extends NumberFormatter {
    public String[] suffixes = {"", "k", "m", "b", "t"};
    public DecimalFormat formatter = new DecimalFormat("###E00");

    @Override
    public final String format(final float value) {
        StringBuilder builder = new StringBuilder();
        // Below 1 the exponent is negative and no suffix applies, so the value is shown as it is.
        if (Math.abs(value) < 1) {
            return ArgChecks.join(builder, new DecimalFormat("0.##").format(value), "");
        }
        String formatted = formatter.format(value);
        int lastDigit = Character.getNumericValue(formatted.charAt(formatted.length() - 1));
        // Reads the last two characters as a two-digit exponent, e.g. "E06" gives 6.
        int exponent = Integer.valueOf("" + Character.getNumericValue(formatted.charAt(formatted.length() - 2)) + lastDigit);

        // replace the exponent by its suffix, then drop digits until the text is short enough
        String result = formatted.replaceAll("E[0-9][0-9]", suffixes[exponent / 3]);
        // Drops the character before the suffix until the text is at most 5 long and no longer
        // ends in a bare dot, e.g. "123.45k" becomes "123.4k", then "123.k", then "123k".
        while (result.length() > 5 || result.matches("[0-9]+\\.[a-z]")) {
            result = result.substring(0, result.length() - 2) + result.substring(result.length() - 1);
        }

        return ArgChecks.join(builder, result, "");
    }
}
