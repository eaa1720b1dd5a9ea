package app.data.dao;

import android.database.Cursor;

import com.zallalia.bpapp.data.model.UserModel;

import app.initializers.f0_2;
import app.initializers.h0_2;

import core.i_2;

import xb.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * User table access: a bulk insert and a read of all rows.
 */
public final class UserDao2 implements UserDao {
   public final f0_2 db;
   public final UserInsertAdapter insertAdapter;

   public UserDao2(f0_2 appDatabase) {
      this.db = appDatabase;
      this.insertAdapter = new UserInsertAdapter(appDatabase);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   /**
    * The whole list goes through one adapter call inside the c()/o()/k() bracket. A throw skips
    * o(), still runs k(), and propagates.
    */
   @Override
   public final Object insertAll(final List<UserModel> users, final d_2<? super i_2> continuation) {
      return y4.c_2.g(
         this.db,
         new Callable<Object>() {
            @Override
            public final Object call() {
               // inserts all rows inside one transaction
               UserDao2.this.db.c();

               Object result;
               try {
                  UserDao2.this.insertAdapter.g(users);
                  UserDao2.this.db.o();
                  result = i_2.a;
               } finally {
                  UserDao2.this.db.k();
               }

               return result;
            }
         },
         continuation
      );
   }

   @Override
   public final pc.c_2<List<UserModel>> getAll() {
      // Zero bind arguments, because the query has no placeholders.
      final h0_2 _statement = h0_2.a("SELECT * FROM user_model", 0);
      return y4.c_2.f(
         this.db,
         new String[]{"user_model"},
         new Callable<List<UserModel>>() {
            // Runs only on garbage collection, so the statement serves every repeated call until
            // then.
            @Override
            public final void finalize() {
               _statement.m();
            }

            @Override
            public final List<UserModel> call() {
               Cursor _cursor = UserDao2.this.db.n(_statement);

               List<UserModel> items;
               try {
                  // Positions are looked up by name once per query and reused for each row.
                  int _cursorIndexOfUserId = n1.c_2.a(_cursor, "userId");
                  int _cursorIndexOfGender = n1.c_2.a(_cursor, "gender");
                  int _cursorIndexOfAge = n1.c_2.a(_cursor, "age");
                  int _cursorIndexOfHeight = n1.c_2.a(_cursor, "height");
                  int _cursorIndexOfHeightUnit = n1.c_2.a(_cursor, "heightUnit");
                  int _cursorIndexOfWeight = n1.c_2.a(_cursor, "weight");
                  int _cursorIndexOfWeightUnit = n1.c_2.a(_cursor, "weightUnit");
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
