/*
 * Holds one note as a title and a type code, and parcels only those two fields.
 */
package com.zallalia.bpapp.data.model

import android.os.Parcel
import android.os.Parcelable

data class NoteModel(var title: String,
                     var type: Int) : Parcelable {

    /**
     * It is declared outside the constructor, so it is left out of equals, hashCode and copy and
     * is not parceled. A note read from a parcel starts at false.
     */
    var flag: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeInt(this.type)
    }

    class Creator : Parcelable.Creator<NoteModel> {
        override fun createFromParcel(parcel: Parcel): NoteModel {
            return NoteModel(parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<NoteModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteModel> = Creator()
    }
}
