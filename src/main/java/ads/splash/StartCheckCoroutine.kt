/*
 * Runs checkStatus on the IO dispatcher and stores its result in the passed reference.
 */
package ads.splash

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startCheckCoroutine(shouldShowStatus: Ref.BooleanRef){
    shouldShowStatus.element = withContext(Dispatchers.IO) {

        (checkStatus())
    }
}
