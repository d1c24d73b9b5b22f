package app.settings

import android.content.Context
import app.session.UserSessionStore
import com.quaretia.app.tv.R
import org.sollador.android.model.response.CheckCustomerStatusResponse

/**
 * The user's subscription state, read from the customer status: the customer's package expiry
 * (epoch seconds) gives "hasSubscription" ("true"/"false") and the remaining whole days.
 */
object SubscriptionStatus {

    fun updateSubscriptionInfo(userManager: UserSessionStore, context: Context, status: CheckCustomerStatusResponse?) {
        val remaining = (status?.customer?.packageExpiresDateTime ?: 0L) - System.currentTimeMillis() / 1000
        val days = if (remaining > 0) (remaining + 86399) / 86400 else 0L
        userManager.setPreference(context.getString(R.string.hasSubscription), (remaining > 0).toString())
        userManager.setPreference(context.getString(R.string.subscriptionDuration), days.toString())
    }
}
