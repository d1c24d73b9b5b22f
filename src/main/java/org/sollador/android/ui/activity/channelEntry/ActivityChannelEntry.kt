/*
 * Forwards the incoming intent's data URI to the splash screen and then closes itself. A URI with
 * no path segments opens the splash screen with no extra data. Otherwise the URI is passed on only
 * when its text contains "QuareTia".
 */
package org.sollador.android.ui.activity.channelEntry

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.quaretia.app.tv.R
import javax.inject.Inject
import org.sollador.android.ui.activity.splash.ActivitySplash
import factory.ViewModelFactory
import app.request.BaseActivity
import channelentry.ChannelEntryViewModel

class ActivityChannelEntry : BaseActivity<ViewDataBinding, ChannelEntryViewModel>() {

    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<ChannelEntryViewModel>
    companion object {}
    override fun getLayoutId() = R.layout.activity_channel_entry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = mViewModelFactoryActivity(this, ChannelEntryViewModel::class)
        val uri: android.net.Uri? = intent.data
        uri.toString()
        // A null URI makes this check false and goes to the else branch. There its text is "null",
        // so the splash screen starts without a URI.
        if (uri?.pathSegments?.isEmpty() == true) {
            ActivitySplash.start(this)
            finish()
            return
        } else {
            if (uri.toString().contains("QuareTia")){
                ActivitySplash.start(this, uri)
            }else{
                ActivitySplash.start(this)
            }
        }
        finish()
    }

}
