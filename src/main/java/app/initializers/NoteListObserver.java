/*
 * Observes a list of notes and replaces the contents of the update screen's adapter with each new
 * value.
 */
package app.initializers;

import androidx.lifecycle.Observer;

import app.chips.ChipAdapter;

import com.zallalia.bpapp.data.model.NoteModel;
import com.zallalia.bpapp.ui.note.UpdateNoteActivity;

import java.util.List;

/**
 * onChanged expects target to be an UpdateNoteActivity; any other type throws ClassCastException.
 */
public final class NoteListObserver implements Observer {
   public final Object target;

   public NoteListObserver(final Object target) {
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      UpdateNoteActivity activity = (UpdateNoteActivity) this.target;
      List result = (List) value;
      ChipAdapter adapter = activity.getMyAdapter();
      List<NoteModel> notes = adapter.notes;
      // Clearing and notifying first removes the old notes before the new list is added.
      notes.clear();
      adapter.notifyDataSetChanged();
      activity.getMyAdapter().addNotes(result);
   }
}
