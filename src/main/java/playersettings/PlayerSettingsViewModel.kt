package playersettings

import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable

/** The player settings panel's view model; the panel reads the preferences through its dataManager. */
class PlayerSettingsViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery)
