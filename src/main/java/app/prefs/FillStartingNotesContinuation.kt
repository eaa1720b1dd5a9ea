/*
 * Holds the progress of seeding starting notes: a DAO, three string arrays, an index and a size,
 * with every invocation passing itself back to its owner.
 */
package app.prefs

import app.data.dao.NoteDao

class FillStartingNotesContinuation(
    private val owner: StartingNotesCallback
) {
    private var result: Any? = null
    private var label = 0

    private lateinit var dao: NoteDao
    private lateinit var titles: Array<String>
    private lateinit var bodies: Array<String>
    private lateinit var tags: Array<String>
    private var i = 0
    private var size = 0
    operator fun invoke(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label before re-entering seedStartingNotes.
        label = label or Int.MIN_VALUE
        return owner.seedStartingNotes(null, this)
    }
}
