/*
 * Screen for editing the notes of one type as draggable chips. setupObservers builds the view
 * model and the chip list and binds the add and save buttons. initListeners then observes the
 * stored notes of the intent's ARG_TYPE through NoteListObserver, and it relies on mViewModel
 * having been set first. New notes reach the adapter through NoteAddListener, which reads
 * myAdapter, so the adapter must exist before any dialog saves.
 */
package com.zallalia.bpapp.ui.note

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.BaseActivity
import app.chips.ChipAdapter
import app.chips.ChipDragCallback
import com.zallalia.bpapp.data.model.NoteModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zallalia.bpapp.databinding.ActivityUpdateNoteBinding
import app.notedialog.CreateNoteDialog
import app.initializers.NoteListObserver
import app.bloodpressure.util.ViewClickBinder
import app.viewmodel.NoteViewModel
import java.util.ArrayList

class UpdateNoteActivity : BaseActivity<ActivityUpdateNoteBinding>() {

    lateinit var mViewModel: NoteViewModel
    lateinit var myAdapter: ChipAdapter

    override fun setupObservers() {
        mViewModel = ViewModelProvider(this).get(NoteViewModel::class.java)


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""



        binding.recyclerView.apply {
            myAdapter = ChipAdapter(arrayListOf<NoteModel>(), true)
            // Removing a chip deletes that note through the view model right away, without waiting
            // for the save button.
            myAdapter.onChipRemoved = {
                mViewModel.deleteNote(it)
            }

            this.setAdapter(myAdapter)
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            // Chips are centred along each flex line, and alignItems centres them across the line.
            if (flexboxLayoutManager.justifyContent != JustifyContent.CENTER) {
                flexboxLayoutManager.justifyContent = JustifyContent.CENTER
                flexboxLayoutManager.requestLayout()
            }
            flexboxLayoutManager.alignItems = AlignItems.CENTER
            layoutManager = flexboxLayoutManager

            // ChipDragCallback lets the user reorder chips by dragging within the adapter.
            val itemTouchHelper = ItemTouchHelper(ChipDragCallback(myAdapter))
            itemTouchHelper.attachToRecyclerView(this)
        }

        ViewClickBinder.setClickListener(binding.addAction) {
            val dialog = CreateNoteDialog().apply {
                this.arguments = Bundle().apply { putInt("ARG_PAGE_COUNT", 1) }
            }
            dialog.show(supportFragmentManager, "CreateNoteDialog")
            // The callback is set right after show(). The dialog only appears when the transaction
            // runs, so the callback is in place before the user can save.
            dialog.onNoteSaved = NoteAddListener(this)
        }



        ViewClickBinder.setClickListener(binding.saveAction) {

            // Saves the adapter's current list, including added and reordered chips, then closes
            // the screen.
            mViewModel.saveNotes(myAdapter.notes as ArrayList<NoteModel>)
            finish()
        }


    }

    override fun initListeners() {
        val type = intent.getIntExtra("ARG_TYPE", 1)

        // The observer runs only while this activity's lifecycle is active.
        mViewModel.repository.noteDao.getNotesForId(type).observe(this, NoteListObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up closes the screen without calling saveNotes.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun inflateBinding(): ActivityUpdateNoteBinding {
        return ActivityUpdateNoteBinding.inflate(layoutInflater)
    }

    companion object {
    }
}
