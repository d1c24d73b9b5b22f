/*
 * View model component that also exposes Hilt's view model factories entry point.
 */
package app.di;

public abstract class AbstractServiceComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
