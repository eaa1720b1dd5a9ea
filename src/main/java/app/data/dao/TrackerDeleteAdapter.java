/*
 * Holds a reusable statement deleting one tracker row; the caller binds the tracker id to its
 * single placeholder.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TrackerDeleteAdapter extends SharedSQLiteStatement {
   public TrackerDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM tracker_model WHERE trackerId = ?";
   }
}
