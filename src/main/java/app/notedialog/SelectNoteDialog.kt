/*
 * Lets the user pick notes of one type from stored notes, shown as chips in a centred flexbox
 * list. newInstance flags the given notes and puts them with the type in the arguments.
 * onDialogCreated observes the DAO and copies those flags onto the loaded notes, and save returns
 * the flagged ones through onNotesSelected. onDialogCreated uses mViewModel and myAdapter, which
 * are set in initListeners, so BaseDialogFragment must call initListeners first.
 */
package app.notedialog

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick as throttleOneClick
import app.chips.ChipAdapter
import com.zallalia.bpapp.databinding.DialogSelectNoteBinding
import app.viewmodel.NoteViewModel
import com.zallalia.bpapp.data.model.NoteModel
import com.zallalia.bpapp.ui.note.UpdateNoteActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class SelectNoteDialog : BaseDialogFragment<DialogSelectNoteBinding>() {

    lateinit var mViewModel: NoteViewModel
    override fun inflateBinding(): DialogSelectNoteBinding =
        DialogSelectNoteBinding.inflate(layoutInflater)

    lateinit var myAdapter: ChipAdapter

    var onNotesSelected: ((selectedNotes: ArrayList<NoteModel>) -> Unit)? = null

    var selectedNotes: ArrayList<NoteModel> = ArrayList()


    override fun onDialogCreated() {
      // Without the argument the list is empty, so no loaded note starts out selected.
      selectedNotes = arguments?.getParcelableArrayList("ARG_NOTES") ?: ArrayList()
       // The fallback of 1 applies only when arguments is null; a bundle without the key gives 0
       // from getInt.
       val type = arguments?.getInt("ARG_TYPE") ?: 1
        // The block runs again on every change to this type's notes, for example after returning
        // from UpdateNoteActivity. Each new list takes its flags from selectedNotes, matched by
        // NoteModel equality.
        mViewModel.repository.noteDao.getNotesForId(type).observe(this) {
            // Carries the selection of the already selected notes over to the new list.
            it.forEach { note -> selectedNotes.find { selected -> selected == note }?.let { selected -> note.flag = selected.flag } }
            myAdapter.submitList(it.toMutableList())
        }
    }

    override fun initViews() {

    }


    override fun initListeners() {
        mViewModel = ViewModelProvider(this)[NoteViewModel::class.java]
        myAdapter = ChipAdapter(notes = ArrayList<NoteModel>(), closable = false)
        binding.recyclerView.adapter = myAdapter


        val layoutManager = FlexboxLayoutManager(binding.recyclerView.context).apply {
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.CENTER
        }

        binding.recyclerView.layoutManager = layoutManager


        binding.cancelAction.throttleOneClick {
            dismiss()
        }

        binding.editAction.throttleOneClick {
            val type = arguments?.getInt("ARG_TYPE") ?: 1
            // Keeping the adapter's current list means chips toggled here keep their flags when
            // the list reloads after editing; the cast assumes notes is an ArrayList.
            selectedNotes = myAdapter.notes as ArrayList<NoteModel>
            val intent = context?.let {
                Intent(it, UpdateNoteActivity::class.java).apply {
                    putExtra("ARG_TYPE", type)
                }
            }
            startActivity(intent)
        }

        binding.saveAction.throttleOneClick {
            // Only flagged notes are passed on, possibly none, and the dialog closes either way.
            onNotesSelected?.invoke(myAdapter.notes.filter { it.flag } as ArrayList)
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            notes: ArrayList<NoteModel>,
            type: Int
        ): SelectNoteDialog {
            val dialog = SelectNoteDialog()
            // This sets flag on the caller's own objects, so every passed note shows as selected.
            notes.forEach {
                it.flag = true
            }
            val args = Bundle().apply {
                putParcelableArrayList("ARG_NOTES", notes)
                putInt("ARG_TYPE", type)
            }
            dialog.arguments = args

            return dialog
        }
    }
}
