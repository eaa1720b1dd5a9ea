/*
 * Rewrites an existing tracker row from a TrackerModel. bind fills the six column values the same
 * way as the insert, then binds the id again, so the row is found by its id and that id is set
 * back to the same value.
 */
package app.data.dao;

import com.zallalia.bpapp.data.model.TrackerModel;

import app.util.SdkUtils;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackerUpdateAdapter extends EntityInsertionAdapter<Object> {
   public TrackerUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR ABORT makes a constraint violation cancel just this statement and undo its changes, and
      // an id that matches no row updates nothing.
      return "UPDATE OR ABORT `tracker_model` SET `trackerId` = ?,`sys` = ?,`dia` = ?,`pul` = ?,`date` = ?,`notes` = ? WHERE `trackerId` = ?";
   }

   // binds the tracker's columns, then its id for the WHERE clause
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      TrackerModel tracker = (TrackerModel) entity;
      statement.bindLong(1, tracker.getTrackerId());
      statement.bindLong(2, tracker.getSys());
      statement.bindLong(3, tracker.getDia());
      statement.bindLong(4, tracker.getPul());
      statement.bindLong(5, SdkUtils.getTimeMillis(tracker.getDate()));

      String notesJson = SdkUtils.toJson(tracker.getNotes());
      if (notesJson == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, notesJson);
      }

      statement.bindLong(7, tracker.getTrackerId());
   }
}
