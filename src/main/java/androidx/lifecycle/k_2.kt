/*
 * Abstract base that makes each subclass a CoroutineScope, leaving coroutineContext for subclasses
 * to implement.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

abstract class k_2 : CoroutineScope
