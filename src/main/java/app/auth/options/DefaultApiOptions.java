/*
 * Options value with one shared DEFAULT instance and no fields. equals is true for the same
 * reference, false for any other type, and otherwise the result of chained g_2.a calls on null
 * pairs; hashCode hashes a fixed array of constants.
 */
package app.auth.options;

import g7.g_2;

import java.util.Arrays;
import java.util.Objects;

public final class DefaultApiOptions implements com.google.android.gms.common.api.a_2.c_2 {
    
    public static final DefaultApiOptions DEFAULT = new DefaultApiOptions();
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DefaultApiOptions)) {
            return false;
        } else {
            Objects.requireNonNull((DefaultApiOptions) other);
            return g_2.a(null, null) && 
                    g_2.a(null, null) && 
                    g_2.a(null, null) && 
                    g_2.a(null, null) && 
                    g_2.a(null, null);
        }
    }
    
    @Override
    public final int hashCode() {
        // The array holds only constants, so every instance yields the same hash, which keeps the
        // hashes of any two equal instances equal.
        return Arrays.hashCode(new Object[]{
            Boolean.FALSE, 
                        Boolean.FALSE, 
                        null, 
                        Boolean.FALSE, 
                        Boolean.FALSE, 
                        null, 
                        null, 
                        null, 
                        null});
    }

}
