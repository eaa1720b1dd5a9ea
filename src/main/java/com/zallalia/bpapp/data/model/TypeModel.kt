/*
 * Holds a selectable type with a title, description, color and type code, and parcels those four
 * fields in constructor order.
 */
package com.zallalia.bpapp.data.model

import android.os.Parcel
import android.os.Parcelable

data class TypeModel(var title: String,
                     var desc: String,
                     var color: Int,
                     var type: Int) : Parcelable {

    /**
     * It lives outside the constructor, so equals, hashCode and parceling ignore it. Every copy
     * read from a parcel starts with false.
     */
    var flag: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.desc)
        out.writeInt(this.color)
        out.writeInt(this.type)
    }

    class Creator : Parcelable.Creator<TypeModel> {
        override fun createFromParcel(parcel: Parcel): TypeModel {
            // The two strings come first to match writeToParcel. The !! holds because only
            // non-null strings are written.
            return TypeModel(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<TypeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypeModel> = Creator()
    }
}
