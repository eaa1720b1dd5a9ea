/*
 * Arity-one callback, as the Lambda(1) super call declares, that writes into the activity it was
 * built with.
 */
package com.zallalia.bpapp.ui.blood_sugar_add

import com.zallalia.bpapp.data.model.NoteModel
import kotlin.jvm.internal.Lambda

/**
 * One-argument callback that stores the delivered list as the activity's notes, without changing
 * the list.
 */
class NoteSelectionListener(val activity: BloodSugarAddActivity) :
    Lambda<kotlin.Unit>(1),
    Function1<ArrayList<*>, kotlin.Unit> {
    override public fun invoke(it: ArrayList<*>): kotlin.Unit  {
        // The cast checks only the ArrayList class, because element types are erased. Wrong
        // elements therefore fail later, when they are read as NoteModel.
        @Suppress("UNCHECKED_CAST")
        activity.notes = it as ArrayList<NoteModel>
    }
}
