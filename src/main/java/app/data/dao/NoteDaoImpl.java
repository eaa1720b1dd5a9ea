/*
 * Data access for the note_model table. Inserts and deletes run as write transactions through
 * CoroutinesRoom.execute and suspend on the Continuation passed in. Reads return LiveData that
 * re-runs its query whenever note_model changes. The constructor builds one insert adapter and one
 * shared delete statement against the database, and every method reuses them. getNotesForId
 * returns at once and only queries while its LiveData is being observed.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zallalia.bpapp.data.model.NoteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Note table access, written like TrackerDaoImpl against the note_model table. A note's type says
 * whose note it is (1 blood pressure, 2 BMI, 3 blood sugar); its title is the key.
 */
public final class NoteDaoImpl implements NoteDao {
   /**
    * Every read and write in this class runs against this database, and both adapters are compiled
    * against it at construction.
    */
   public final RoomDatabase db;
   public final InsertAdapter insertAdapter;
   public final DeleteAdapter deleteAdapter;

   public NoteDaoImpl(RoomDatabase appDatabase) {
      this.db = appDatabase;
      this.insertAdapter = new InsertAdapter(appDatabase);
      this.deleteAdapter = new DeleteAdapter(appDatabase);
   }

   /**
    * A note whose title is already stored replaces the stored one.
    */
   @Override
   public final Object insertAll(final List<NoteModel> notes, final Continuation<? super Unit> continuation) {
      // The true argument runs the callable as a transactional write. The whole list goes through
      // one adapter call, so a throw on any note skips the success mark, and endTransaction rolls
      // back every note already written.
      return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
         @Override
         public final Unit call() {
            db.beginTransaction();
            try {
               insertAdapter.insert(notes);
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public final Object insert(final NoteModel note, final Continuation<? super Unit> continuation) {
      // Wraps the note in a one-element list, so a single note gets the same transaction and the
      // same OR REPLACE rule as insertAll.
      return insertAll(Collections.singletonList(note), continuation);
   }

   @Override
   public final Object deleteByText(final String text, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
         @Override
         public final Unit call() {
            // The shared statement is acquired before the transaction and released in the finally
            // after endTransaction, so it is handed back even when the delete throws.
            SupportSQLiteStatement _stmt = deleteAdapter.acquire();
            // Index 1 is the only placeholder. A title that matches no row deletes nothing and
            // still completes normally.
            _stmt.bindString(1, text);
            db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
               deleteAdapter.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public final LiveData<List<NoteModel>> getNotesForId(final int id) {
      // The query has one placeholder, bound on the next line. For id 2 it returns only the rows
      // whose type column holds 2.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_model WHERE type = ?", 1);
      _statement.bindLong(1, id);
      // The LiveData re-runs call() each time note_model is invalidated, and false runs the query
      // outside a transaction. The same bound statement serves every run until finalize releases
      // it.
      return db.getInvalidationTracker().createLiveData(new String[]{"note_model"}, false, new Callable<List<NoteModel>>() {
         @Override
         public final void finalize() {
            _statement.release();
         }

         @Override
         public final List<NoteModel> call() {
            Cursor _cursor = db.query(_statement);
            try {
               // Positions are looked up by name on each run, so the table's column order does not
               // matter. A missing column throws.
               int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               List<NoteModel> _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // Each row becomes a NoteModel of its title and type. An empty table yields an
                  // empty list.
                  _result.add(new NoteModel(_cursor.getString(_title), _cursor.getInt(_type)));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   public static final class InsertAdapter extends EntityInsertionAdapter<NoteModel> {
      public InsertAdapter(RoomDatabase database) {
         super(database);
      }

      @Override
      public final String createQuery() {
         // OR REPLACE means a row that breaks a uniqueness constraint is replaced by this one
         // instead of failing the insert.
         return "INSERT OR REPLACE INTO `note_model` (`title`,`type`) VALUES (?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, NoteModel note) {
         // Placeholder 1 takes the title and placeholder 2 the type, matching the column order in
         // createQuery.
         statement.bindString(1, note.getTitle());
         statement.bindLong(2, note.getType());
      }
   }

   public static final class DeleteAdapter extends SharedSQLiteStatement {
      public DeleteAdapter(RoomDatabase database) {
         super(database);
      }

      @Override
      public final String createQuery() {
         // Compiled once and reused by deleteByText through acquire and release.
         return "DELETE FROM note_model WHERE title = ?";
      }
   }
}
