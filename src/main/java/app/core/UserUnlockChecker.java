/*
 * Asks the system UserManager whether the current user is unlocked and returns its answer.
 */
package app.core;

import android.content.Context;
import android.os.UserManager;

public final class UserUnlockChecker {
   public static boolean isUserUnlocked(Context context) {
      return context.getSystemService(UserManager.class).isUserUnlocked();
   }
}
