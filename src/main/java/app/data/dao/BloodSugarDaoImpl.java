/*
 * Implements BloodSugarDao over Room. Writes are suspend calls that run through
 * CoroutinesRoom.execute in a transaction, and reads are Flows that rerun their query whenever
 * blood_sugar_model changes. The insert and delete statements are built once in the constructor
 * and reused by every call. Both reads share read() to turn rows into BloodSugarModel, with date
 * stored as epoch milliseconds and notes as one text column.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zallalia.bpapp.data.model.BloodSugarModel;

import app.util.SdkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Blood sugar table access, written like TrackerDaoImpl against the blood_sugar_model table.
 */
public final class BloodSugarDaoImpl implements BloodSugarDao {
   public final RoomDatabase db;
   public final InsertAdapter insertAdapter;
   public final DeleteAdapter deleteAdapter;

   public BloodSugarDaoImpl(RoomDatabase appDatabase) {
      this.db = appDatabase;
      this.insertAdapter = new InsertAdapter(appDatabase);
      this.deleteAdapter = new DeleteAdapter(appDatabase);
   }

   @Override
   public final Object insert(final BloodSugarModel bloodSugar, final Continuation<? super Unit> continuation) {
      // A single reading goes through insertAll as a one-element list, so it uses the same
      // transaction.
      return insertAll(java.util.Collections.singletonList(bloodSugar), continuation);
   }

   /**
    * An id of 0 inserts a new row; any other id replaces the row with that id.
    */
   @Override
   public final Object insertAll(final List<BloodSugarModel> bloodSugars, final Continuation<? super Unit> continuation) {
      // With true, Room runs the callable on its transaction executor; the suspend call returns
      // after the callable finishes, or rethrows its exception.
      return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
         @Override
         public final Unit call() {
            db.beginTransaction();
            try {
               insertAdapter.insert(bloodSugars);
               // Reached only if every row was written. An exception skips this line, so
               // endTransaction rolls back the whole batch and none of the rows remain.
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public final Object deleteById(final int id, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
         @Override
         public final Unit call() {
            // acquire hands out one compiled statement that is shared between calls; releasing it
            // in finally lets the next delete reuse it.
            SupportSQLiteStatement _stmt = deleteAdapter.acquire();
            // An id with no row deletes nothing and raises no error.
            _stmt.bindLong(1, id);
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
   public final Flow<List<BloodSugarModel>> getAll() {
      // The query has no placeholders, hence 0 arguments; the query object lives as long as the
      // Flow's callable.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blood_sugar_model ORDER BY date DESC", 0);
      // false skips a transaction for the read. The table list tells Room which changes rerun the
      // query, and each run emits a new full list.
      return CoroutinesRoom.createFlow(db, false, new String[]{"blood_sugar_model"}, new Callable<List<BloodSugarModel>>() {
         @Override
         public final void finalize() {
            // Returns the query object to Room's pool once the callable is garbage-collected.
            _statement.release();
         }

         @Override
         public final List<BloodSugarModel> call() {
            return read(_statement);
         }
      });
   }

   /**
    * Emits null while the table is empty.
    */
   @Override
   public final Flow<BloodSugarModel> getLatest() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blood_sugar_model ORDER BY date DESC LIMIT 1", 0);
      return CoroutinesRoom.createFlow(db, false, new String[]{"blood_sugar_model"}, new Callable<BloodSugarModel>() {
         @Override
         public final void finalize() {
            _statement.release();
         }

         @Override
         public final BloodSugarModel call() {
            List<BloodSugarModel> rows = read(_statement);
            // With DESC order, index 0 holds the newest date; rows with equal dates come in no
            // fixed order.
            return rows.isEmpty() ? null : rows.get(0);
         }
      });
   }

   private List<BloodSugarModel> read(RoomSQLiteQuery _statement) {
      Cursor _cursor = db.query(_statement);
      try {
         // Columns are found by name and a missing one throws, so a renamed column fails here
         // rather than reading the wrong data.
         int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodSugarId");
         int _value = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
         int _unit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
         int _state = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
         int _date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
         int _notes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
         List<BloodSugarModel> _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            // The date column holds milliseconds since the epoch, which are turned back into a
            // Date.
            _result.add(new BloodSugarModel(_cursor.getInt(_id), _cursor.getString(_value), _cursor.getString(_unit),
                    _cursor.getInt(_state), new Date(_cursor.getLong(_date)), SdkUtils.parseNoteModels(_cursor.getString(_notes))));
         }
         return _result;
      } finally {
         // The cursor is closed even when mapping throws.
         _cursor.close();
      }
   }

   public static final class InsertAdapter extends EntityInsertionAdapter<BloodSugarModel> {
      public InsertAdapter(RoomDatabase database) {
         super(database);
      }

      @Override
      public final String createQuery() {
         // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the id. With id 12, OR
         // REPLACE removes any existing row 12 and writes the new one.
         return "INSERT OR REPLACE INTO `blood_sugar_model` (`bloodSugarId`,`value`,`unit`,`state`,`date`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, BloodSugarModel bloodSugar) {
         // Indexes 1 to 6 follow the column list in createQuery, so both must change together.
         // bindString rejects null, so value, unit and the notes text must be non-null.
         statement.bindLong(1, bloodSugar.getBloodSugarId());
         statement.bindString(2, bloodSugar.getValue());
         statement.bindString(3, bloodSugar.getUnit());
         statement.bindLong(4, bloodSugar.getState());
         statement.bindLong(5, SdkUtils.getTimeMillis(bloodSugar.getDate()));
         statement.bindString(6, SdkUtils.toJson(bloodSugar.getNotes()));
      }
   }

   public static final class DeleteAdapter extends SharedSQLiteStatement {
      public DeleteAdapter(RoomDatabase database) {
         super(database);
      }

      @Override
      public final String createQuery() {
         return "DELETE FROM blood_sugar_model WHERE bloodSugarId = ?";
      }
   }
}
