/*
 * Writes one tracker reading into tracker_model. Room compiles the query once and then calls bind
 * for each entity, which fills the six placeholders in column order. The date is stored as epoch
 * milliseconds and the notes as JSON.
 */
package app.data.dao;

import com.zallalia.bpapp.data.model.TrackerModel;

import app.util.SdkUtils;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackerInsertAdapter extends EntityInsertionAdapter<Object> {
   public TrackerInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL, so a tracker whose id is still 0 is inserted with a
      // NULL id rather than 0, and OR REPLACE overwrites any row that conflicts on a nonzero id.
      return "INSERT OR REPLACE INTO `tracker_model` (`trackerId`,`sys`,`dia`,`pul`,`date`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?)";
   }

   // binds the tracker's columns to the insert statement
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
   }
}
