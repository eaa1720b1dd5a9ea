/*
 * Describes one topic, with a title, a color value, an icon value and a list of description lines,
 * and lets it travel in an Android Parcel. The four fields are written and read in the same order.
 */
package com.zallalia.bpapp.data.model

import android.os.Parcel
import android.os.Parcelable

data class InfoModel(var title: String,
                     var color: Int,
                     var icon: Int,
                     var descriptions: ArrayList<String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeInt(this.color)
        out.writeInt(this.icon)
        // This is paired with createStringArrayList in Creator, which returns the strings in their
        // written order.
        out.writeStringList(this.descriptions)
    }

    class Creator : Parcelable.Creator<InfoModel> {
        override fun createFromParcel(parcel: Parcel): InfoModel {
            return InfoModel(parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.createStringArrayList()!!)
        }

        /**
         * Returns a null-filled array that the framework then fills in.
         */
        override fun newArray(size: Int): Array<InfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoModel> = Creator()

        /** The form the Info tab builds its topics with. */
        operator fun invoke(title: String, titleColor: Int, imgSrc: Int, desList: ArrayList<String>) =
            InfoModel(title, titleColor, imgSrc, desList)
    }
}
