/*
 * Save callback that appends a note of the screen's ARG_TYPE to the chip adapter and reports the
 * insertion.
 */
package com.zallalia.bpapp.ui.note

import com.zallalia.bpapp.data.model.NoteModel

class NoteAddListener(val activity: UpdateNoteActivity): (String) -> Unit {
    override operator fun invoke(noteText: String) {
        val type : Int = activity.intent.getIntExtra("ARG_TYPE", 1)
        val chipAdapter = activity.myAdapter
        val item = NoteModel(noteText, type)
        val itemCount = chipAdapter.itemCount
        chipAdapter.notes!!.add(item)
        // The count taken before the add is the new item's index: with 3 chips, position 3.
        chipAdapter.notifyItemInserted(itemCount)
    }
}
