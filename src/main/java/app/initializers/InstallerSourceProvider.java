/*
 * Provides three shared stateless callbacks: one reads a Database summary, one sets an SDK flag
 * when a feature check succeeds, and one extracts the installer package name from a Context.
 */
package app.initializers;

import android.content.Context;

import app.functions.Mapper;
import app.sdk.SdkSettings;
import app.sqlite.Database;
import app.version.VersionComponent;

import com.facebook.internal.FeatureManager;
import com.google.firebase.FirebaseCommonRegistrar;

public final class InstallerSourceProvider implements Mapper, FeatureManager.Callback, VersionComponent.Extractor {
   public static final InstallerSourceProvider SUMMARY_GETTER = new InstallerSourceProvider();
   public static final InstallerSourceProvider FLAG_SETTER = new InstallerSourceProvider();
   public static final InstallerSourceProvider INSTALLER_EXTRACTOR = new InstallerSourceProvider();

   @Override
   public final Object apply(Object input) {
      Database database = (Database) input;
      return database.getSummary();
   }

   @Override
   public final String extract(Object source) {
      Context context = (Context) source;
      String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      // A null installer name yields the empty string; any other name is passed through
      // FirebaseCommonRegistrar.a.
      return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
   }

   @Override
   public final void onCompleted(boolean enabled) {
      if (enabled) {
         // A false result leaves the flag as it was.
         SdkSettings.optionalFeatureEnabled = true;
      }

   }
}
