/*
 * Lazily obtains a ViewModel of the given class from a ViewModelProvider built from three producer
 * lambdas, then caches it so later reads of value return that same instance.
 */
package androidx.lifecycle

import app.viewmodel.a_2
import kotlin.reflect.KClass

class j0_2< VM : ViewModel > (
    val viewModelClass: KClass<VM> ,
    val storeProducer: () -> ViewModelStore ,
    val factoryProducer: () -> ViewModelProvider.Factory ,
    val extrasProducer: () -> a_2
) {

    private var viewModel: VM? = null

    val value : VM
        get() {
            // The producers run only while nothing is cached yet.
            return viewModel ?: ViewModelProvider(
                store = storeProducer.invoke() ,
                factory = factoryProducer.invoke() ,
                defaultCreationExtras = extrasProducer.invoke()
            ).get( viewModelClass.java ).also {
                viewModel = it

            }

        }

}
