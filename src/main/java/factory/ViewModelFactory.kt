/*
 * Wraps one view model instance that any request for a view model returns. ViewModelProvider keeps
 * that instance in the owner's store, so later requests from the same owner get it from the store.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/** Hands the graph's view model to a screen, kept in the screen's ViewModelStore. */
class ViewModelFactory<VM : ViewModel>(private val viewModel: VM) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: the held instance is returned whatever is asked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T

    /**
     * Once the owner's store holds a model for this class, that one is returned and this factory
     * is not asked again.
     */
    fun create(owner: ViewModelStoreOwner, type: KClass<VM>): VM = ViewModelProvider(owner, this).get(type.java)

    /**
     * Same as create(owner, type).
     */
    fun get(owner: ViewModelStoreOwner, type: KClass<VM>) = create(owner, type)

    /**
     * Lets callers write factory(owner, type), same as create.
     */
    operator fun invoke(owner: ViewModelStoreOwner, type: KClass<VM>) = create(owner, type)
}
