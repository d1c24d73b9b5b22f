package org.sollador.android.ui.activity.channelEntry

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.quaretia.app.tv.R
import javax.inject.Inject
import org.sollador.android.ui.activity.splash.ActivitySplash
import ra.ViewModelFactory
import ub.BaseActivity
import ub.ChannelEntryViewModel

class ActivityChannelEntry : BaseActivity<ViewBinding, ChannelEntryViewModel>() {

    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<ChannelEntryViewModel>
    val uu = "uuu"
    companion object
    override fun getLayoutResource() = R.layout.activity_channel_entry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(mViewModelFactoryActivity(this, ChannelEntryViewModel::class))
        val pathSegments = intent.data
        pathSegments.toString()
        // A link with no path segments starts the splash screen without forwarding the link.
        if (pathSegments?.pathSegments?.isEmpty() == true) {
            ActivitySplash.start(this)
            return
        } else {
            // Case-sensitive check. Null data also lands in this branch; it prints as "null", so
            // it starts the splash screen plainly.
            if (pathSegments.toString().contains("QuareTia")){
                ActivitySplash.start(this, pathSegments)
            }else{
                ActivitySplash.start(this)
            }
        }
        finish()
    }

}
