package app.data.dao;

import com.zallalia.bpapp.data.model.UserModel;

import app.initializers.f0_2;
import app.initializers.o_2;

import p1.g_2;

public final class UserInsertAdapter extends o_2 {
   public UserInsertAdapter(f0_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // Unlike the tracker insert, userId has no nullif, so 0 is stored as id 0. OR REPLACE
      // removes a conflicting row rather than failing.
      return "INSERT OR REPLACE INTO `user_model` (`userId`,`gender`,`age`,`height`,`heightUnit`,`weight`,`weightUnit`) VALUES (?,?,?,?,?,?,?)";
   }

   // binds the user's columns to the insert statement, null where a value is missing
   @Override
   public final void e(g_2 statement, Object entity) {
      UserModel user = (UserModel) entity;
      // Binding indexes follow the column list order. Each null field is bound as SQL NULL.
      statement.H(1, user.userId);
      if (user.gender == null) {
         statement.s(2);
      } else {
         statement.l(2, user.gender);
      }

      if (user.age == null) {
         statement.s(3);
      } else {
         statement.l(3, user.age);
      }

      if (user.height == null) {
         statement.s(4);
      } else {
         statement.l(4, user.height);
      }

      if (user.heightUnit == null) {
         statement.s(5);
      } else {
         statement.l(5, user.heightUnit);
      }

      if (user.weight == null) {
         statement.s(6);
      } else {
         statement.l(6, user.weight);
      }

      if (user.weightUnit == null) {
         statement.s(7);
      } else {
         statement.l(7, user.weightUnit);
      }
   }
}
