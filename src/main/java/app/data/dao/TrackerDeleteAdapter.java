package app.data.dao;

import app.initializers.f0_2;
import app.initializers.l0_2;

public final class TrackerDeleteAdapter extends l0_2 {
   public TrackerDeleteAdapter(f0_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // The single placeholder is bound to the id by deleteById.
      return "DELETE FROM tracker_model WHERE trackerId = ?";
   }
}
