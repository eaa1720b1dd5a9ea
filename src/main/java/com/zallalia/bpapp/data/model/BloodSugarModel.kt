/*
 * Carries one blood sugar reading, with its unit, a state code and attached notes, through an
 * Android Parcel. writeToParcel writes id, value, unit, state, date, note count and then each
 * note, and Creator.createFromParcel reads them back in exactly that order. Changing one side
 * without the other shifts every later field.
 */
package com.zallalia.bpapp.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BloodSugarModel(var bloodSugarId: Int,
                           var value: String,
                           var unit: String,
                           var state: Int,
                           var date: Date,
                           var notes: ArrayList<NoteModel>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.bloodSugarId)
        out.writeString(this.value)
        out.writeString(this.unit)
        out.writeInt(this.state)
        out.writeSerializable(this.date)
        // The count goes first so the reader knows how many notes to rebuild before any note data
        // arrives.
        out.writeInt(this.notes.size)
        for (model in this.notes) {
            model.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<BloodSugarModel> {
        override fun createFromParcel(parcel: Parcel): BloodSugarModel {
            val bloodSugarId = parcel.readInt();
            val value = parcel.readString()!!
            val unit = parcel.readString()!!
            val state = parcel.readInt()
            val date = parcel.readSerializable() as Date
            val size = parcel.readInt()
            val notes = ArrayList<NoteModel>(size)
            for (i in 0 until size) {
                notes.add(NoteModel.CREATOR.createFromParcel(parcel))
            }
            return BloodSugarModel(bloodSugarId, value, unit, state, date, notes)
        }

        override fun newArray(size: Int): Array<BloodSugarModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BloodSugarModel> = Creator()
    }
}
