package com.zallalia.bpapp.ui.bmi_add

import com.zallalia.bpapp.data.model.NoteModel

/**
 * Passed to the note dialog, where it replaces the activity's notes with the selection.
 */
class NoteSelectionListener(private val activity: BMIAddActivity) : (ArrayList<NoteModel>) -> Unit {
    override fun invoke(selectedNotes: ArrayList<NoteModel>) {
        activity.notes = selectedNotes
    }
}
