/*
 * Saves a user profile into user_model. Room calls bind for each entity, which writes the id as a
 * number and the six profile fields as text, in column order.
 */
package app.data.dao;

import com.zallalia.bpapp.data.model.UserModel;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertAdapter extends EntityInsertionAdapter<Object> {
   public UserInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Unlike the tracker insert, there is no nullif here, so the given userId is stored as it
      // is, including 0, and OR REPLACE lets a later save overwrite any row it conflicts with.
      return "INSERT OR REPLACE INTO `user_model` (`userId`,`gender`,`age`,`height`,`heightUnit`,`weight`,`weightUnit`) VALUES (?,?,?,?,?,?,?)";
   }

   // binds the user's columns to the insert statement, null where a value is missing
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      UserModel user = (UserModel) entity;
      statement.bindLong(1, user.getUserId());
      if (user.getGender() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, user.getGender());
      }

      if (user.getAge() == null) {
         statement.bindNull(3);
      } else {
         // Age, height and weight go through bindString, so the table receives them as text, with
         // their units kept in the separate heightUnit and weightUnit columns.
         statement.bindString(3, user.getAge());
      }

      if (user.getHeight() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, user.getHeight());
      }

      if (user.getHeightUnit() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, user.getHeightUnit());
      }

      if (user.getWeight() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, user.getWeight());
      }

      if (user.getWeightUnit() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, user.getWeightUnit());
      }
   }
}
