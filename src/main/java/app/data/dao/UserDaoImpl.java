/*
 * Data access for the user_model table. insertAll writes a list of users in one transaction
 * through CoroutinesRoom.execute and suspends on the given Continuation. getAll returns a Flow
 * that re-reads the whole table whenever user_model is invalidated. The insert adapter is built
 * once in the constructor against the same database the query uses. Rows map to UserModel in
 * column order userId, gender, age, height, heightUnit, weight, weightUnit.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import com.zallalia.bpapp.data.model.UserModel;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * User table access: a bulk insert and a read of all rows.
 */
public final class UserDaoImpl implements UserDao {
   /**
    * Every read and write of this class uses this database.
    */
   public final RoomDatabase db;
   public final UserInsertAdapter insertAdapter;

   public UserDaoImpl(RoomDatabase appDatabase) {
      this.db = appDatabase;
      this.insertAdapter = new UserInsertAdapter(appDatabase);
   }

   /**
    * The whole list goes through one adapter call inside one transaction. A throw skips
    * setTransactionSuccessful(), still runs endTransaction(), and propagates.
    */
   @Override
   public final Object insertAll(final List<UserModel> users, final Continuation<? super Unit> continuation) {
      // The true argument runs the callable as a transactional write. The caller stays suspended
      // until endTransaction has returned.
      return CoroutinesRoom.execute(
         this.db,
         true,
         new Callable<Unit>() {
            @Override
            public final Unit call() {
               // inserts all rows inside one transaction
               UserDaoImpl.this.db.beginTransaction();

               Unit result;
               try {
                  // With two users and a throw on the second, the first is rolled back too,
                  // because setTransactionSuccessful is never reached.
                  UserDaoImpl.this.insertAdapter.insert(users);
                  UserDaoImpl.this.db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  UserDaoImpl.this.db.endTransaction();
               }

               return result;
            }
         },
         continuation
      );
   }

   @Override
   public final Flow<List<UserModel>> getAll() {
      // Zero bind arguments, because the query has no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_model", 0);
      // The false argument runs each re-query outside a transaction. The user_model name ties the
      // Flow's re-emission to writes such as insertAll.
      return CoroutinesRoom.createFlow(
         this.db,
         false,
         new String[]{"user_model"},
         new Callable<List<UserModel>>() {
            // Runs only on garbage collection, so the statement serves every repeated call until
            // then.
            @Override
            public final void finalize() {
               _statement.release();
            }

            @Override
            public final List<UserModel> call() {
               // Every emission re-runs the same bound statement against the table's current
               // contents.
               Cursor _cursor = UserDaoImpl.this.db.query(_statement);

               List<UserModel> items;
               try {
                  // Positions are looked up by name once per query and reused for each row.
                  int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                  int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                  int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                  int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                  int _cursorIndexOfHeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "heightUnit");
                  int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                  int _cursorIndexOfWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weightUnit");
                  // An empty table gives an empty list, never null.
                  List<UserModel> _result = new ArrayList<>(_cursor.getCount());

                  while (_cursor.moveToNext()) {
                     int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                     // Every column except userId may be NULL and stays null in the model. Age,
                     // height and weight are read as text, not numbers.
                     String _tmpGender;
                     if (_cursor.isNull(_cursorIndexOfGender)) {
                        _tmpGender = null;
                     } else {
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                     }

                     String _tmpAge;
                     if (_cursor.isNull(_cursorIndexOfAge)) {
                        _tmpAge = null;
                     } else {
                        _tmpAge = _cursor.getString(_cursorIndexOfAge);
                     }

                     String _tmpHeight;
                     if (_cursor.isNull(_cursorIndexOfHeight)) {
                        _tmpHeight = null;
                     } else {
                        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                     }

                     String _tmpHeightUnit;
                     if (_cursor.isNull(_cursorIndexOfHeightUnit)) {
                        _tmpHeightUnit = null;
                     } else {
                        _tmpHeightUnit = _cursor.getString(_cursorIndexOfHeightUnit);
                     }

                     String _tmpWeight;
                     if (_cursor.isNull(_cursorIndexOfWeight)) {
                        _tmpWeight = null;
                     } else {
                        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                     }

                     String _tmpWeightUnit;
                     if (_cursor.isNull(_cursorIndexOfWeightUnit)) {
                        _tmpWeightUnit = null;
                     } else {
                        _tmpWeightUnit = _cursor.getString(_cursorIndexOfWeightUnit);
                     }

                     // Argument order must follow the UserModel constructor. The six text values
                     // all share one type, so swapping two of them would still compile.
                     _result.add(new UserModel(_tmpUserId, _tmpGender, _tmpAge, _tmpHeight, _tmpHeightUnit, _tmpWeight, _tmpWeightUnit));
                  }

                  items = _result;
               } finally {
                  // Closed in finally so a failing row still releases the cursor.
                  _cursor.close();
               }

               return items;
            }
         }
      );
   }
}
