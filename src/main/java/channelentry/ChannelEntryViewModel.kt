package channelentry

import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable

/** The deep-link entry's view model: ActivityChannelEntry only hands the link to the splash. */
class ChannelEntryViewModel(dataManager: AppComponent, compositeDisposable: CompositeDisposable, networkDiscovery: NetworkDiscovery) :
    RequestViewModel(dataManager, compositeDisposable, networkDiscovery)
