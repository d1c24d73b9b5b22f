package app.settings

import android.content.Context
import app.session.UserSessionStore
import com.quaretia.app.tv.R
import org.sollador.android.model.response.CheckCustomerStatusResponse

/**
 * The user's subscription state, read from the customer status: the customer's package expiry
 * (epoch seconds), or else the packages' remaining days, gives "hasSubscription" ("true"/"false")
 * and the remaining whole days.
 */
object SubscriptionStatus {

    fun updateSubscriptionInfo(userManager: UserSessionStore, context: Context, status: CheckCustomerStatusResponse?) {
        // Without an expiry (the user of a sign-in), the packages' remaining days (RemainingTime) count.
        val remaining = status?.customer?.packageExpiresDateTime?.minus(System.currentTimeMillis() / 1000)
            ?: (status?.packages?.maxOfOrNull { it.remainingTime ?: 0 } ?: 0) * 86400L
        val days = if (remaining > 0) (remaining + 86399) / 86400 else 0L
        userManager.setPreference(context.getString(R.string.hasSubscription), (remaining > 0).toString())
        userManager.setPreference(context.getString(R.string.subscriptionDuration), days.toString())
    }
}
