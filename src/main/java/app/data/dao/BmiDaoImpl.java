/*
 * Implements BmiDao over Room for bmi_model. Inserts and deletes suspend inside transactions run
 * by CoroutinesRoom.execute, and getAll is a Flow that reruns its query whenever the table
 * changes. One insert adapter and one delete statement, made in the constructor, serve every call.
 * read() maps rows to BMIModel, keeping height and weight as text.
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

import com.zallalia.bpapp.data.model.BMIModel;

import app.util.SdkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * BMI table access, written like TrackerDaoImpl against the bmi_model table.
 */
public final class BmiDaoImpl implements BmiDao {
   public final RoomDatabase db;
   public final InsertAdapter insertAdapter;
   public final DeleteAdapter deleteAdapter;

   public BmiDaoImpl(RoomDatabase appDatabase) {
      this.db = appDatabase;
      this.insertAdapter = new InsertAdapter(appDatabase);
      this.deleteAdapter = new DeleteAdapter(appDatabase);
   }

   @Override
   public final Object insert(final BMIModel bmi, final Continuation<? super Unit> continuation) {
      // Wrapping the single entry in a list lets insertAll's transaction handle it.
      return insertAll(java.util.Collections.singletonList(bmi), continuation);
   }

   /**
    * An id of 0 inserts a new row; any other id replaces the row with that id.
    */
   @Override
   public final Object insertAll(final List<BMIModel> bmis, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
         @Override
         public final Unit call() {
            db.beginTransaction();
            try {
               insertAdapter.insert(bmis);
               // Skipped when any insert throws, so endTransaction undoes the partial batch: of 3
               // entries where the 2nd fails, none is kept.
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
            // The shared delete statement is taken before the transaction and given back in
            // finally, even when the delete throws.
            SupportSQLiteStatement _stmt = deleteAdapter.acquire();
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
   public final Flow<List<BMIModel>> getAll() {
      // Rows come newest first; the statement has no arguments, hence 0.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bmi_model ORDER BY date DESC", 0);
      // Room watches bmi_model and runs call() again after each change to it, emitting the whole
      // list each time; false means no transaction surrounds the read.
      return CoroutinesRoom.createFlow(db, false, new String[]{"bmi_model"}, new Callable<List<BMIModel>>() {
         @Override
         public final void finalize() {
            // Gives the query back to Room's pool when the callable object is collected.
            _statement.release();
         }

         @Override
         public final List<BMIModel> call() {
            return read(_statement);
         }
      });
   }

   private List<BMIModel> read(RoomSQLiteQuery _statement) {
      Cursor _cursor = db.query(_statement);
      try {
         // Lookups by name throw if a column is missing, before any row is read.
         int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "bmiId");
         int _height = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
         int _weight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
         int _date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
         int _notes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
         List<BMIModel> _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            // Height and weight are read as strings, as stored; the date long is milliseconds
            // since the epoch.
            _result.add(new BMIModel(_cursor.getInt(_id), _cursor.getString(_height), _cursor.getString(_weight),
                    new Date(_cursor.getLong(_date)), SdkUtils.parseNoteModels(_cursor.getString(_notes))));
         }
         return _result;
      } finally {
         // Closing in finally releases the cursor even when a row fails to map.
         _cursor.close();
      }
   }

   public static final class InsertAdapter extends EntityInsertionAdapter<BMIModel> {
      public InsertAdapter(RoomDatabase database) {
         super(database);
      }

      @Override
      public final String createQuery() {
         // nullif maps id 0 to NULL, so SQLite picks a new id. A nonzero id that already exists is
         // replaced by OR REPLACE; for example, id 5 overwrites row 5.
         return "INSERT OR REPLACE INTO `bmi_model` (`bmiId`,`height`,`weight`,`date`,`notes`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, BMIModel bmi) {
         // Positions 1 to 5 match the column order in createQuery. bindString throws on null, so
         // height, weight and the notes text must be present.
         statement.bindLong(1, bmi.getBmiId());
         statement.bindString(2, bmi.getHeight());
         statement.bindString(3, bmi.getWeight());
         statement.bindLong(4, SdkUtils.getTimeMillis(bmi.getDate()));
         statement.bindString(5, SdkUtils.toJson(bmi.getNotes()));
      }
   }

   public static final class DeleteAdapter extends SharedSQLiteStatement {
      public DeleteAdapter(RoomDatabase database) {
         super(database);
      }

      @Override
      public final String createQuery() {
         return "DELETE FROM bmi_model WHERE bmiId = ?";
      }
   }
}
