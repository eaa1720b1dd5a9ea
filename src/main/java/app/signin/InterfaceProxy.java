/*
 * Wraps a binder together with a descriptor string; asBinder returns the binder passed in, and
 * descriptor is only stored.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;

public class InterfaceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public InterfaceProxy(IBinder binderSource, String descriptor) {
        this.binder = binderSource;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
