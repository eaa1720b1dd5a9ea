package app.data.dao;

import android.database.Cursor;

import com.zallalia.bpapp.data.model.TrackerModel;

import app.util.SdkUtils;

import app.initializers.f0_2;
import app.initializers.h0_2;

import p1.g_2;

import core.i_2;

import xb.d_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Tracker table access. Each write runs its statement between db.c() and db.k(), with db.o()
 * reached only after the statement returns.
 */
public final class TrackerDao2 implements TrackerDao {
   public final f0_2 db;
   public final TrackerInsertAdapter insertAdapter;
   public final TrackerUpdateAdapter updateAdapter;
   public final TrackerDeleteAdapter deleteAdapter;

   public TrackerDao2(f0_2 appDatabase) {
      this.db = appDatabase;
      this.insertAdapter = new TrackerInsertAdapter(appDatabase);
      this.updateAdapter = new TrackerUpdateAdapter(appDatabase);
      this.deleteAdapter = new TrackerDeleteAdapter(appDatabase);
   }

   /**
    * The whole list goes to one adapter call inside one bracket. If any row throws, o() is
    * skipped, k() still runs in the finally and the exception reaches the caller.
    */
   @Override
   public final Object insertAll(final List<TrackerModel> trackers, final d_2<? super i_2> continuation) {
      return y4.c_2.g(
         this.db,
         new Callable<Object>() {
            @Override
            public final Object call() {
               // inserts all rows inside one transaction
               TrackerDao2.this.db.c();

               Object result;
               try {
                  TrackerDao2.this.insertAdapter.g(trackers);
                  TrackerDao2.this.db.o();
                  // result is assigned only after o() returns, so no value is returned after a
                  // failure.
                  result = i_2.a;
               } finally {
                  TrackerDao2.this.db.k();
               }

               return result;
            }
         },
         continuation
      );
   }

   /**
    * Same bracket as insertAll for a single tracker. The adapter's statement matches the row on
    * the tracker's own trackerId.
    */
   @Override
   public final Object insert(final TrackerModel tracker, final d_2<? super i_2> continuation) {
      return y4.c_2.g(
         this.db,
         new Callable<Object>() {
            @Override
            public final Object call() {
               // updates the row inside one transaction
               TrackerDao2.this.db.c();

               Object result;
               try {
                  TrackerDao2.this.updateAdapter.f(tracker);
                  TrackerDao2.this.db.o();
                  result = i_2.a;
               } finally {
                  TrackerDao2.this.db.k();
               }

               return result;
            }
         },
         continuation
      );
   }

   @Override
   public final Object deleteById(final int trackerId, final d_2<? super i_2> continuation) {
      return y4.c_2.g(
         this.db,
         new Callable<Object>() {
            @Override
            public final Object call() {
               // The statement is obtained before the bracket and handed back by d() in the
               // finally, after k(), so it is returned even when execution throws.
               g_2 _stmt = TrackerDao2.this.deleteAdapter.a();
               // Index 1 is the only placeholder in the DELETE. An id with no row deletes nothing
               // and still completes normally.
               _stmt.H(1, trackerId);
               TrackerDao2.this.db.c();

               Object result;
               try {
                  _stmt.o();
                  TrackerDao2.this.db.o();
                  result = i_2.a;
               } finally {
                  TrackerDao2.this.db.k();
                  TrackerDao2.this.deleteAdapter.d(_stmt);
               }

               return result;
            }
         },
         continuation
      );
   }

   @Override
   public final pc.c_2<List<TrackerModel>> getAll() {
      // Zero bind arguments, because the query has no placeholders.
      final h0_2 _statement = h0_2.a("SELECT * FROM tracker_model", 0);
      return y4.c_2.f(
         this.db,
         new String[]{"tracker_model"},
         new Callable<List<TrackerModel>>() {
            // finalize runs only when the callable is garbage-collected, so the statement serves
            // every repeated call until then.
            @Override
            public final void finalize() {
               _statement.m();
            }

            @Override
            public final List<TrackerModel> call() {
               Cursor _cursor = TrackerDao2.this.db.n(_statement);

               List<TrackerModel> items;
               try {
                  // Column positions are resolved by name once per query and reused for every row,
                  // so the schema's column order does not matter here.
                  int _cursorIndexOfTrackerId = n1.c_2.a(_cursor, "trackerId");
                  int _cursorIndexOfSys = n1.c_2.a(_cursor, "sys");
                  int _cursorIndexOfDia = n1.c_2.a(_cursor, "dia");
                  int _cursorIndexOfPul = n1.c_2.a(_cursor, "pul");
                  int _cursorIndexOfDate = n1.c_2.a(_cursor, "date");
                  int _cursorIndexOfNotes = n1.c_2.a(_cursor, "notes");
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
   public final pc.c_2<TrackerModel> getLatest() {
      // Latest means highest trackerId, not newest date. On an empty table MAX gives NULL, the
      // WHERE matches nothing, and null is returned.
      final h0_2 _statement = h0_2.a("SELECT * FROM tracker_model WHERE trackerId = (SELECT MAX(trackerId) FROM tracker_model)", 0);
      return y4.c_2.f(
         this.db,
         new String[]{"tracker_model"},
         new Callable<TrackerModel>() {
            @Override
            public final void finalize() {
               _statement.m();
            }

            @Override
            public final TrackerModel call() {
               Cursor _cursor = TrackerDao2.this.db.n(_statement);

               TrackerModel latest;
               try {
                  int _cursorIndexOfTrackerId = n1.c_2.a(_cursor, "trackerId");
                  int _cursorIndexOfSys = n1.c_2.a(_cursor, "sys");
                  int _cursorIndexOfDia = n1.c_2.a(_cursor, "dia");
                  int _cursorIndexOfPul = n1.c_2.a(_cursor, "pul");
                  int _cursorIndexOfDate = n1.c_2.a(_cursor, "date");
                  int _cursorIndexOfNotes = n1.c_2.a(_cursor, "notes");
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
                     _result = null;
                  }

                  latest = _result;
               } finally {
                  _cursor.close();
               }

               return latest;
            }
         }
      );
   }
}
