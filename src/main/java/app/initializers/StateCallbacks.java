/*
 * Two shared stateless callbacks: one reads info from a Database, and the other sets an SDK flag
 * when a feature check reports enabled.
 */
package app.initializers;

import app.functions.Mapper;
import app.sdk.SdkSettings;
import app.sqlite.Database;

import com.facebook.internal.FeatureManager;

public final class StateCallbacks implements Mapper, FeatureManager.Callback {
   public static final StateCallbacks infoGetter = new StateCallbacks();
   public static final StateCallbacks flagSetter = new StateCallbacks();

   @Override
   public final Object apply(Object input) {
      return ((Database) input).getInfo();
   }

   @Override
   public final void onCompleted(boolean enabled) {
      if (enabled) {
         // This code only ever sets the flag to true, so a false result changes nothing.
         SdkSettings.extraFeatureEnabled = true;
      }
   }
}
