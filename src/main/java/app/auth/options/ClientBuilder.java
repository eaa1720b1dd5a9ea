/*
 * Subclass of a_3 whose override of a receives a context, looper, settings, an options object and
 * two callbacks, and casts the options to ClientOptions, so any other options type fails there
 * with ClassCastException.
 */
package app.auth.options;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 a(Context context, 
                                     Looper looper, 
                                     g7.b_2 settings, 
                                     Object o, 
                                     com.google.android.gms.common.api.c_2.a_2 callbacks, 
                                     com.google.android.gms.common.api.c_2.b_2 listener) {
        ClientOptions options = (ClientOptions) o;
        throw null;
    }
}
