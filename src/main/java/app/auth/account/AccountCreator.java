/*
 * Parcelable.Creator that rebuilds GoogleSignInAccount objects from a Parcel. createFromParcel
 * reads field headers until the parcel position reaches the bound from SafeParcelReader.r, stores
 * each value by its field id, then passes all twelve values to the GoogleSignInAccount
 * constructor. newArray supplies the typed array the Parcelable framework asks for.
 */
package app.auth.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri field6 = null;
        String field7 = null;
        String field9 = null;
        ArrayList field10 = null;
        String field11 = null;
        String field12 = null;
        // Any field id that never appears in the parcel keeps these defaults, so the account is
        // built with null strings, a null Uri and scope list, and zero for field1 and field8.
        int field1 = 0;
        long field8 = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id, so a
            // header of 0x00040006 selects case 6 whatever its upper bits hold.
            switch ((char) header) {
                case 1:
                    field1 = SafeParcelReader.n(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.e(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.e(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.e(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.e(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.d(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.e(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.o(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.e(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.i(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.e(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.e(parcel, header);
                    break;
                // Ids outside 1 to 12 go to SafeParcelReader.q rather than failing the read, and
                // no field is set for them.
                default:
                    SafeParcelReader.q(parcel, header);
                    break;
            }
        }
        SafeParcelReader.j(parcel, end);
        // Arguments follow field ids 1 through 12 in order, so a new field id needs both a case
        // above and a matching constructor position.
        return new GoogleSignInAccount(
                field1,
                field2,
                field3,
                field4,
                field5,
                field6,
                field7,
                field8,
                field9,
                field10,
                field11,
                field12);
    }

}
