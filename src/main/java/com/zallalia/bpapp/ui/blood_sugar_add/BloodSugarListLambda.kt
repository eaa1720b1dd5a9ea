package com.zallalia.bpapp.ui.blood_sugar_add

import kotlin.jvm.internal.Lambda

/**
 * One-argument callback that stores the delivered list as the activity's notes, without changing
 * the list.
 */
class BloodSugarListLambda(val activity: BloodSugarAddActivity) :
    Lambda<kotlin.Unit>(1),
    Function1<ArrayList<*>, kotlin.Unit> {
    override public fun invoke(it: ArrayList<*>): kotlin.Unit  {
        activity.notes = it
    }
}
