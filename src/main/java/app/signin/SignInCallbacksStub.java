/*
 * Receives binder calls for the ISignInCallbacks descriptor and dispatches them by transaction
 * code. Codes 3, 4, 6, 7 and 9 only read their parcelable arguments. Code 8 reads a zak and posts
 * a SignInRunnable to the client callbacks' handler, and any other code returns false. Each call
 * that reaches the switch casts this object to SignInCallbacks, and code 8 also casts it to
 * SignInClientCallbacks, so an instance that is neither throws ClassCastException.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import callbacks.SignInCallbacks;

import client.SignInClientCallbacks;
import client.SignInRunnable;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        super();
        // Registering the descriptor makes getInterfaceDescriptor return it, and enforceInterface
        // checks against it below.
        this.attachInterface(((IInterface) this), "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) go to Binder's own handling first.
        // Lower codes must carry this descriptor, or enforceInterface throws SecurityException.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        SignInCallbacks callbacks = (SignInCallbacks) this;
        switch (code) {
            case 3: {
                // Arguments are read in the caller's write order; for code 3 the ConnectionResult
                // comes before the zaa.
                ConnectionResult connectionResult = Parcels.readParcelable(data, ConnectionResult.CREATOR);
                zaa authResult = Parcels.readParcelable(data, zaa.CREATOR);
                break;
            }
            case 4: {
                Status status = Parcels.readParcelable(data, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = Parcels.readParcelable(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = Parcels.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = Parcels.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                zak signInResponse = Parcels.readParcelable(data, zak.CREATOR);
                SignInClientCallbacks clientCallbacks = (SignInClientCallbacks) callbacks;
                // The runnable runs later on the handler's thread, so onTransact returns without
                // waiting for it.
                clientCallbacks.handler.post(new SignInRunnable(clientCallbacks, signInResponse, 0));
                break;
            }
            case 9: {
                zag recordConsentResult = Parcels.readParcelable(data, zag.CREATOR);
                break;
            }
            default: {
                return false;
            }
        }

        // A reply with no exception header lets the caller's readException return normally.
        reply.writeNoException();
        return true;
    }
}
