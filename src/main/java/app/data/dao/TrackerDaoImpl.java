/*
 * Data access for the tracker_model table. insertAll, insert and deleteById each run one write
 * transaction through CoroutinesRoom.execute and suspend on the given Continuation. getAll and
 * getLatest return Flows that query again whenever tracker_model is invalidated. The adapters are
 * built once in the constructor against the same database and reused by every call. Both read
 * paths map a row to a TrackerModel the same way: the date column becomes a Date, and the notes
 * text goes through SdkUtils.parseNoteModels.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import com.zallalia.bpapp.data.model.TrackerModel;

import app.util.SdkUtils;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Tracker table access. Each write runs its statement between beginTransaction() and
 * endTransaction(), with setTransactionSuccessful() reached only after the statement returns.
 */
public final class TrackerDaoImpl implements TrackerDao {
   /**
    * Shared by every method here, and every adapter is compiled against it.
    */
   public final RoomDatabase db;
   public final TrackerInsertAdapter insertAdapter;
   public final TrackerUpdateAdapter updateAdapter;
   public final TrackerDeleteAdapter deleteAdapter;

   public TrackerDaoImpl(RoomDatabase appDatabase) {
      this.db = appDatabase;
      this.insertAdapter = new TrackerInsertAdapter(appDatabase);
      this.updateAdapter = new TrackerUpdateAdapter(appDatabase);
      this.deleteAdapter = new TrackerDeleteAdapter(appDatabase);
   }

   /**
    * The whole list goes to one adapter call inside one bracket. If any row throws,
    * setTransactionSuccessful() is skipped, endTransaction() still runs in the finally and the exception reaches the caller.
    */
   @Override
   public final Object insertAll(final List<TrackerModel> trackers, final Continuation<? super Unit> continuation) {
      // The true argument makes this a transactional write. The suspending caller resumes with
      // Unit only after endTransaction has run.
      return CoroutinesRoom.execute(
         this.db,
         true,
         new Callable<Unit>() {
            @Override
            public final Unit call() {
               // inserts all rows inside one transaction
               TrackerDaoImpl.this.db.beginTransaction();

               Unit result;
               try {
                  // The single call writes every tracker in the list. With three trackers and a
                  // throw on the third, the first two are rolled back as well, because the success
                  // mark is never set.
                  TrackerDaoImpl.this.insertAdapter.insert(trackers);
                  TrackerDaoImpl.this.db.setTransactionSuccessful();
                  // result is assigned only after setTransactionSuccessful() returns, so no value is returned after a
                  // failure.
                  result = Unit.INSTANCE;
               } finally {
                  TrackerDaoImpl.this.db.endTransaction();
               }

               return result;
            }
         },
         continuation
      );
   }

   /**
    * Same bracket as insertAll for a single tracker. A trackerId of 0 inserts a new row; any other
    * id replaces the row with that id.
    */
   @Override
   public final Object insert(final TrackerModel tracker, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(
         this.db,
         true,
         new Callable<Unit>() {
            @Override
            public final Unit call() {
               // inserts or replaces the row inside one transaction
               TrackerDaoImpl.this.db.beginTransaction();

               Unit result;
               try {
                  // A throw here leaves the transaction unmarked, so endTransaction rolls the row
                  // back and the exception reaches the suspending caller.
                  TrackerDaoImpl.this.insertAdapter.insert(tracker);
                  TrackerDaoImpl.this.db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  TrackerDaoImpl.this.db.endTransaction();
               }

               return result;
            }
         },
         continuation
      );
   }

   @Override
   public final Object deleteById(final int trackerId, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(
         this.db,
         true,
         new Callable<Unit>() {
            @Override
            public final Unit call() {
               // The statement is obtained before the bracket and handed back by release() in the
               // finally, after endTransaction(), so it is returned even when execution throws.
               SupportSQLiteStatement _stmt = TrackerDaoImpl.this.deleteAdapter.acquire();
               // Index 1 is the only placeholder in the DELETE. An id with no row deletes nothing
               // and still completes normally.
               _stmt.bindLong(1, trackerId);
               // The transaction brackets only the execution. Acquiring and binding happen before
               // it opens.
               TrackerDaoImpl.this.db.beginTransaction();

               Unit result;
               try {
                  // The count of removed rows is dropped, so the caller cannot tell whether any
                  // row had that id.
                  _stmt.executeUpdateDelete();
                  TrackerDaoImpl.this.db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  TrackerDaoImpl.this.db.endTransaction();
                  TrackerDaoImpl.this.deleteAdapter.release(_stmt);
               }

               return result;
            }
         },
         continuation
      );
   }

   @Override
   public final Flow<List<TrackerModel>> getAll() {
      // Newest first, by date. Zero bind arguments, because the query has no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracker_model ORDER BY date DESC", 0);
      // The false argument runs each query outside a transaction. The table name makes the Flow
      // emit a fresh list after any write to tracker_model, including writes from insertAll,
      // insert and deleteById.
      return CoroutinesRoom.createFlow(
         this.db,
         false,
         new String[]{"tracker_model"},
         new Callable<List<TrackerModel>>() {
            // finalize runs only when the callable is garbage-collected, so the statement serves
            // every repeated call until then.
            @Override
            public final void finalize() {
               _statement.release();
            }

            @Override
            public final List<TrackerModel> call() {
               // Every emission re-runs the same bound statement against the table's current
               // contents.
               Cursor _cursor = TrackerDaoImpl.this.db.query(_statement);

               List<TrackerModel> items;
               try {
                  // Column positions are resolved by name once per query and reused for every row,
                  // so the schema's column order does not matter here.
                  int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerId");
                  int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
                  int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
                  int _cursorIndexOfPul = CursorUtil.getColumnIndexOrThrow(_cursor, "pul");
                  int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                  int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                  // Presized to the row count. An empty table yields an empty list, never null.
                  List<TrackerModel> _result = new ArrayList<>(_cursor.getCount());

                  while (_cursor.moveToNext()) {
                     int _tmpTrackerId = _cursor.getInt(_cursorIndexOfTrackerId);
                     int _tmpSys = _cursor.getInt(_cursorIndexOfSys);
                     int _tmpDia = _cursor.getInt(_cursorIndexOfDia);
                     int _tmpPul = _cursor.getInt(_cursorIndexOfPul);
                     // date is stored as epoch milliseconds, matching getTimeMillis on write. For
                     // example, 86400000 reads back as one day after the epoch.
                     long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                     Date _tmpDate1 = new Date(_tmpDate);
                     String _tmpNotes;
                     // notes may be NULL in the column. The null is passed on to parseNoteModels
                     // unchanged.
                     if (_cursor.isNull(_cursorIndexOfNotes)) {
                        _tmpNotes = null;
                     } else {
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                     }

                     ArrayList _tmpArrayList = SdkUtils.parseNoteModels(_tmpNotes);
                     // Constructor order is id, sys, dia, pul, date, notes. The first four are all
                     // ints, so swapping two of them here would compile and silently swap the
                     // values.
                     _result.add(new TrackerModel(_tmpTrackerId, _tmpSys, _tmpDia, _tmpPul, _tmpDate1, _tmpArrayList));
                  }

                  items = _result;
               } finally {
                  // Closed in finally so a row that fails to map still releases the cursor.
                  _cursor.close();
               }

               return items;
            }
         }
      );
   }

   @Override
   public final Flow<TrackerModel> getLatest() {
      // Latest means newest date. On an empty table no row comes back, and null is returned.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracker_model ORDER BY date DESC LIMIT 1", 0);
      // Uses the same invalidation rule as getAll. Any write to tracker_model re-runs the LIMIT 1
      // query, so the Flow follows whichever reading has the newest date.
      return CoroutinesRoom.createFlow(
         this.db,
         false,
         new String[]{"tracker_model"},
         new Callable<TrackerModel>() {
            @Override
            public final void finalize() {
               _statement.release();
            }

            @Override
            public final TrackerModel call() {
               Cursor _cursor = TrackerDaoImpl.this.db.query(_statement);

               TrackerModel latest;
               try {
                  // These lookups and the row mapping below repeat getAll's, so a column rename
                  // has to be made in both places.
                  int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerId");
                  int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
                  int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
                  int _cursorIndexOfPul = CursorUtil.getColumnIndexOrThrow(_cursor, "pul");
                  int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                  int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                  TrackerModel _result;
                  // Only the first row is mapped.
                  if (_cursor.moveToFirst()) {
                     int _tmpTrackerId = _cursor.getInt(_cursorIndexOfTrackerId);
                     int _tmpSys = _cursor.getInt(_cursorIndexOfSys);
                     int _tmpDia = _cursor.getInt(_cursorIndexOfDia);
                     int _tmpPul = _cursor.getInt(_cursorIndexOfPul);
                     long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                     Date _tmpDate1 = new Date(_tmpDate);
                     String _tmpNotes;
                     if (_cursor.isNull(_cursorIndexOfNotes)) {
                        _tmpNotes = null;
                     } else {
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                     }

                     ArrayList _tmpArrayList = SdkUtils.parseNoteModels(_tmpNotes);
                     _result = new TrackerModel(_tmpTrackerId, _tmpSys, _tmpDia, _tmpPul, _tmpDate1, _tmpArrayList);
                  } else {
                     // With no rows the Flow emits null, so collectors of getLatest must handle a
                     // null reading.
                     _result = null;
                  }

                  latest = _result;
               } finally {
                  // Closed in finally, so both an empty result and a row that fails to map release
                  // the cursor.
                  _cursor.close();
               }

               return latest;
            }
         }
      );
   }
}
