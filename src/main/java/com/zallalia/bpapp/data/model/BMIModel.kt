/*
 * Holds one height and weight entry with its notes, turns it into a BMI figure, and packs it into
 * an Android Parcel so it can be passed between components. The unit conversion reads the unit
 * settings from AppUtils at call time, so the stored strings carry no unit of their own.
 * writeToParcel and Creator.createFromParcel must keep the same field order: id, height, weight,
 * date, note count, then each note's own fields.
 */
package com.zallalia.bpapp.data.model

import android.os.Parcel
import android.os.Parcelable
import app.bloodpressure.util.AppUtils
import constants.AppConstants
import parsing.NumberParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

data class BMIModel(var bmiId: Int,
                    var height: String,
                    var weight: String,
                    var date: Date,
                    var notes: ArrayList<NoteModel>) : Parcelable {

    /**
     * Starts a new entry with id 0, the current time and an empty note list.
     */
    constructor(height: String, weight: String) : this(0, height, weight, Date(), arrayListOf())

    fun calculateBmi(): Float {
        // Text that NumberParser cannot read falls back to 0, and a zero height leads to a BMI of
        // 0 below.
        var nHeight = NumberParser.parseFloat(height) ?: 0f
        // for cm and ft
        if (AppUtils.heightUnit != AppConstants.UNIT_CM) {
            // Any height unit other than cm is treated as feet, so 6 ft becomes 182.88 cm.
            nHeight = (nHeight * 30.48).toFloat()
        }

        var nWeight = NumberParser.parseFloat(weight) ?: 0f
        // for kg and lb
        if (AppUtils.weightUnit != AppConstants.UNIT_KG) {
            // Pounds to kilograms: 150 lb becomes about 68.04 kg.
            nWeight = (nWeight * 0.453592).toFloat()
        }

        // weight in kg divided by the squared height in m
        val nBmi = if (nHeight == 0f) 0f else ((nWeight / (nHeight * nHeight)) * 10000)

        // Going through the string avoids binary float noise. HALF_UP rounds to the nearest tenth,
        // so 70 kg at 175 cm gives 22.857, which becomes 22.9. A value of 22.01 becomes 22.0.
        return BigDecimal(nBmi.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.bmiId)
        out.writeString(this.height)
        out.writeString(this.weight)
        out.writeSerializable(this.date)
        out.writeInt(this.notes.size)
        for (model in this.notes) {
            model.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<BMIModel> {
        override fun createFromParcel(parcel: Parcel): BMIModel {
            val bmiId = parcel.readInt();
            val height = parcel.readString()!!
            val weight = parcel.readString()!!
            val date = parcel.readSerializable() as Date
            val size = parcel.readInt()
            val notes = ArrayList<NoteModel>(size)
            for (i in 0 until size) {
                notes.add(NoteModel.CREATOR.createFromParcel(parcel))
            }
            return BMIModel(bmiId, height, weight, date, notes)
        }

        override fun newArray(size: Int): Array<BMIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BMIModel> = Creator()
    }
}
