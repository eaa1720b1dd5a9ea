package app.data.dao;

import com.zallalia.bpapp.data.model.TrackerModel;

import app.util.SdkUtils;

import app.initializers.f0_2;
import app.initializers.o_2;

import p1.g_2;

public final class TrackerUpdateAdapter extends o_2 {
   public TrackerUpdateAdapter(f0_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // OR ABORT makes a constraint violation undo this statement and throw. A trackerId with no
      // matching row updates nothing.
      return "UPDATE OR ABORT `tracker_model` SET `trackerId` = ?,`sys` = ?,`dia` = ?,`pul` = ?,`date` = ?,`notes` = ? WHERE `trackerId` = ?";
   }

   // binds the tracker's columns, then its id for the WHERE clause
   @Override
   public final void e(g_2 statement, Object entity) {
      TrackerModel tracker = (TrackerModel) entity;
      statement.H(1, tracker.trackerId);
      statement.H(2, tracker.sys);
      statement.H(3, tracker.dia);
      statement.H(4, tracker.pul);
      statement.H(5, SdkUtils.getTimeMillis(tracker.date));

      String notesJson = SdkUtils.toJson(tracker.notes);
      if (notesJson == null) {
         statement.s(6);
      } else {
         statement.l(6, notesJson);
      }

      // The WHERE id is the same trackerId as index 1, so the id column is rewritten with its own
      // value.
      statement.H(7, tracker.trackerId);
   }
}
