package app.data.dao;

import com.zallalia.bpapp.data.model.TrackerModel;

import app.util.SdkUtils;

import app.initializers.f0_2;
import app.initializers.o_2;

import p1.g_2;

public final class TrackerInsertAdapter extends o_2 {
   public TrackerInsertAdapter(f0_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // nullif writes a trackerId of 0 as NULL. Other ids are written as given. OR REPLACE removes
      // a conflicting row instead of failing.
      return "INSERT OR REPLACE INTO `tracker_model` (`trackerId`,`sys`,`dia`,`pul`,`date`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?)";
   }

   // binds the tracker's columns to the insert statement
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
   }
}
