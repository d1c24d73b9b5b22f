package repository

import app.component.AppComponent
import app.component.AppComponentImpl
import io.reactivex.disposables.CompositeDisposable

class DataModule {
    fun provideDataManager(appComponentImpl: AppComponentImpl): AppComponent = appComponentImpl

    /** Each view model gets its own disposables. */
    fun provideSchedulerProvider() = CompositeDisposable()
}
