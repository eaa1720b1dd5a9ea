/*
 * Carries one reading made of three integers, sys, dia and pul, with a date and notes, and moves
 * it through an Android Parcel. The write order is id, sys, dia, pul, date, note count, then each
 * note. createFromParcel must read in that same order, because a Parcel has no field names.
 */
package com.zallalia.bpapp.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TrackerModel(var trackerId: Int,
                        var sys: Int,
                        var dia: Int,
                        var pul: Int,
                        var date: Date,
                        var notes: ArrayList<NoteModel>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.trackerId)
        out.writeInt(this.sys)
        out.writeInt(this.dia)
        out.writeInt(this.pul)
        out.writeSerializable(this.date)
        out.writeInt(this.notes.size)
        for (model in this.notes) {
            model.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<TrackerModel> {
        override fun createFromParcel(parcel: Parcel): TrackerModel {
            val trackerId = parcel.readInt()
            val sys = parcel.readInt()
            val dia = parcel.readInt()
            val pul = parcel.readInt()
            // The date was written with writeSerializable, so it comes back as a Serializable and
            // is cast to Date.
            val date = parcel.readSerializable() as Date
            val size = parcel.readInt()
            // The list is sized from the stored count, so the loop reads exactly that many notes.
            val notes = ArrayList<NoteModel>(size)
            for (i in 0 until size) {
                notes.add(NoteModel.CREATOR.createFromParcel(parcel))
            }
            return TrackerModel(trackerId, sys, dia, pul, date, notes)
        }

        override fun newArray(size: Int): Array<TrackerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerModel> = Creator()
    }
}
