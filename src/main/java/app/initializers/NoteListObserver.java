package app.initializers;

import androidx.lifecycle.Observer;

import app.adapters.NoteAdapter;
import app.functions.Mapper;
import app.sqlite.Database;

import com.zallalia.bpapp.data.model.NoteModel;
import com.zallalia.bpapp.ui.note.UpdateNoteActivity;

import java.util.List;

/**
 * apply expects target to be a SessionController, onChanged an UpdateNoteActivity; any other type
 * throws ClassCastException.
 */
public final class NoteListObserver implements Mapper, Observer {
   public final Object target;

   public NoteListObserver(final Object target) {
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      SessionController controller = (SessionController) this.target;
      Database database = (Database) input;
      controller.refresh();
      return null;
   }

   @Override
   public final void onChanged(Object value) {
      UpdateNoteActivity activity = (UpdateNoteActivity) this.target;
      List result = (List) value;
      NoteAdapter adapter = activity.getNoteAdapter();
      List<NoteModel> notes = adapter.notes;
      // Clears and refreshes before adding, so the new result replaces the list rather than
      // appending to it.
      notes.clear();
      adapter.refresh();
      activity.getNoteAdapter().addNotes(result);
   }
}
