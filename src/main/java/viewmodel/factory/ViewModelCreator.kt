/*
 * Gets a view model of the requested class from a store, building it with a scoped factory given
 * the Koin scope and optional parameter supplier.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import factory.ScopedViewModelFactory
import scope.KoinScope
import scope.ParametersHolder
import kotlin.reflect.KClass

object ViewModelCreator {

    fun <T : ViewModel> createViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        scope: KoinScope,
        parameters: (() -> ParametersHolder)?
    ): ViewModel {
        val provider = ViewModelProvider.create(
            viewModelStore,
            ScopedViewModelFactory(vmClass, scope, parameters), extras
        )
        // the class name is read, but no key is built from it here
        vmClass.qualifiedName
        // Returns the instance already held in the store for this class, otherwise has the factory
        // create and store one.
        return provider.get(vmClass)
    }
}
