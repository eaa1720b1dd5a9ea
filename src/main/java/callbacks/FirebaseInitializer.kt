/*
 * Hands the Application to FirebaseApp.initializeApp so the default Firebase app exists for later
 * Firebase calls.
 */
package callbacks

import android.app.Application
import com.google.firebase.FirebaseApp

/** Sets up the Firebase app before the analytics and crash clients are created. */
object FirebaseInitializer {
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
