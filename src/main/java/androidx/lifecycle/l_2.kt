/*
 * Attaches a lifecycle-bound scope to its lifecycle as an observer, or cancels the caller's
 * coroutine context when that lifecycle is already destroyed.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class l_2(private val scope: LifecycleCoroutineScopeImpl) {

    suspend fun invoke(coroutineScope: CoroutineScope) {

        // DESTROYED is the only state ranked below INITIALIZED, so this passes for any lifecycle
        // that is still alive.
        if (scope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {

            scope.lifecycle.addObserver(scope)

        }

        else {

            coroutineScope.coroutineContext.cancel(null)

        }

    }

}
