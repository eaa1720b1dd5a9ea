/*
 * Wraps a LocaleListDelegate so that equality, hashing and text all come from the delegate, and
 * offers static helpers that build or fetch platform LocaleList values.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
   public LocaleListDelegate delegate;

   static {
      // Runs once when the class is initialized and builds an empty LocaleList.
      LocaleListFactory.create();
   }

   @Override
   public final boolean equals(Object o) {
      // Throws NullPointerException if this delegate is null and o is a wrapper.
      return o instanceof LocaleListWrapper && delegate.equals(((LocaleListWrapper) o).delegate);
   }

   @Override
   public final int hashCode() {
      return delegate.hashCode();
   }

   @Override
   public final String toString() {
      return delegate.toString();
   }

   public static final class LocaleListFactory {
      public static LocaleList create(Locale ... locales) {
         return new LocaleList(locales);
      }

      public static LocaleList getAdjustedDefaultList() {
         return LocaleList.getAdjustedDefault();
      }

      public static LocaleList getDefaultList() {
         return LocaleList.getDefault();
      }

   }
}
