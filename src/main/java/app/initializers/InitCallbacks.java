/*
 * Groups stateless callbacks for several SDK interfaces in one class. The five shared instances
 * have no fields and behave the same, so the interface method the caller invokes decides what
 * runs. The callbacks read Database details, parse one JSON entry, list a registrar's components,
 * and start automatic event tracking once a feature check reports enabled.
 */
package app.initializers;

import android.util.JsonReader;

import app.appevents.AutoEventTracker;
import app.components.RegistrarProcessor;
import app.crash.CrashReporter;
import app.functions.Mapper;
import app.jsonparse.JsonParser;
import app.metricsencoding.EncoderConstants;
import app.sqlite.Database;
import app.tasks.PendingTask;
import app.tasks.TaskContinuation;

import com.facebook.internal.FeatureManager;
import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.List;

public final class InitCallbacks implements Mapper, FeatureManager.Callback, RegistrarProcessor, JsonParser.ObjectReader, TaskContinuation {
   public static final InitCallbacks CRASH_INIT;
   public static final InitCallbacks PLATFORM_INIT;
   public static final InitCallbacks SERVICE_INIT;
   public static final InitCallbacks EXPERIMENT_INIT;
   public static final InitCallbacks JSON_INIT;

   static {
      CRASH_INIT = new InitCallbacks();
      PLATFORM_INIT = new InitCallbacks();
      SERVICE_INIT = new InitCallbacks();
      EXPERIMENT_INIT = new InitCallbacks();
      JSON_INIT = new InitCallbacks();
   }

   @Override
   public final Object apply(Object input) {
      return ((Database) input).getDetails();
   }

   @Override
   public final Object then(PendingTask task) {
      Object value = EncoderConstants.DEFAULT;
      // Returns the boxed integer 403 whatever the task holds.
      return 403;
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      return JsonParser.parseEntry(reader);
   }

   @Override
   public final void onCompleted(boolean enabled) {
      if (enabled) {
         AutoEventTracker tracker = AutoEventTracker.INSTANCE;
         // Starts the tracker only when CrashReporter.isTracked is false for its class; a
         // Throwable from start goes to CrashReporter.reportCrash instead of propagating.
         if (!CrashReporter.isTracked(AutoEventTracker.class)) {
            try {
               // The flag is set before start, so it stays true even when start throws.
               AutoEventTracker.enabled = true;
               tracker.start();
            } catch (Throwable e) {
               CrashReporter.reportCrash(e, AutoEventTracker.class);
            }
         }
      }
   }

   @Override
   public final List processRegistrar(ComponentRegistrar registrar) {
      return registrar.getComponents();
   }
}
