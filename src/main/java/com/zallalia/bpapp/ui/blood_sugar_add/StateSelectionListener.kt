/*
 * Arity-one callback, as Lambda(1) declares, that stores a chosen number as the activity's
 * stateIndex and then has the activity redraw.
 */
package com.zallalia.bpapp.ui.blood_sugar_add

import kotlin.jvm.internal.Lambda

class StateSelectionListener(val activity: BloodSugarAddActivity) :
    Lambda<kotlin.Unit>(1),
    Function1<Number, kotlin.Unit> {
    /**
     * The number is truncated by toInt, so 2.7 becomes index 2. The state display is refreshed
     * before progress.
     */
    override public fun invoke(it: Number): kotlin.Unit {
        activity.stateIndex = it.toInt()


        activity.updateStateDisplay()
        activity.updateProgress()
    }
}
