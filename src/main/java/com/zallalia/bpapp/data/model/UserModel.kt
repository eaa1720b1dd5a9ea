/*
 * Holds a user's profile as an id and six strings, including height and weight with their units
 * kept as text, and passes it through an Android Parcel. Nothing here converts or checks the
 * values, and BMIModel.calculateBmi reads its units from AppUtils rather than from these fields.
 */
package com.zallalia.bpapp.data.model

import android.os.Parcel
import android.os.Parcelable

data class UserModel(
        var userId: Int,
        var gender: String,
        var age: String,
        var height: String,
        var heightUnit: String,
        var weight: String,
        var weightUnit: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.userId)
        out.writeString(this.gender)
        out.writeString(this.age)
        out.writeString(this.height)
        out.writeString(this.heightUnit)
        out.writeString(this.weight)
        out.writeString(this.weightUnit)
    }

    class Creator : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            // Arguments are evaluated left to right, so the reads follow the write order: id,
            // gender, age, height, heightUnit, weight, weightUnit.
            return UserModel(parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()
    }

}
