/*
 * ViewModelProvider.Factory that builds view models from per-class initializers and passes the
 * creation extras to the matching ones. Pair it with ViewModelInitializer entries.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    val initializers = initializers

    public override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // The last initializer registered for the class wins
        var viewModel: ViewModel? = null
        // Every initializer whose class matches is invoked, not just the last one. For example,
        // with two initializers for the same class, both run and the second one's result is
        // returned.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras)
            }
        }
        // If no initializer matches, requireNotNull throws IllegalArgumentException naming the
        // class.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
