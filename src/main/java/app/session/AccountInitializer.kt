/*
 * Builds the AccountManager2 used at startup and brings older login data into line with it. A user
 * saved in preferences is copied into the account and the preferences are cleared. An account that
 * is logged in but has no user mode gets its profile fields filled from the User JSON it stores.
 * Any exception is printed, and the manager is returned in whatever state it reached.
 */
package app.session

import android.accounts.AccountManager
import android.content.Context
import app.account.AccountManager2
import app.prefs.PrefsStore
import com.quaretia.app.tv.R
import com.google.gson.Gson
import org.sollador.android.core.model.User

class AccountInitializer {

    fun getAccountManager(context: Context): AccountManager {
        return AccountManager.get(context)
    }

    /**
     * Builds the [AccountManager2] of the app:
     * - If NOT logged in (by AccountManager2): moves a user stored in PrefsStore into the account
     * - If logged in but without a user mode: fills AccountManager2 from the User stored in the account
     */
    fun buildAccount(
        context: Context,
        accountManager: AccountManager,
        preferencesManager: PrefsStore
    ): AccountManager2 {
        val myAccountManager = AccountManager2(context, accountManager)
        try {
            // Runs only when the account reports no login and preferences hold a non-empty token;
            // otherwise control goes on to the second check.
            if (!AccountManager2.isLoggedIn(context)) {
                // Move the token and user stored in preferences into the account
                val token = preferencesManager.getString(context.getString(R.string.userToken), "")
                if (!token.isNullOrEmpty()) {
                    val user = Gson().fromJson(
                        preferencesManager.getString(context.getString(R.string.userData), ""),
                        User::class.java
                    )
                    // The user id is "*#" followed by the phone number, the same form the second
                    // branch builds.
                    myAccountManager.save(user, "*#" + user.phoneNo)
                    myAccountManager.put(context.getString(R.string.userMode), "USER")
                    myAccountManager.put(
                        context.getString(R.string.inviteCode),
                        user.inviteCode ?: "Unknown"
                    )
                    myAccountManager.put(
                        context.getString(R.string.referrerId),
                        preferencesManager.getString(context.getString(R.string.referrer), "") ?: ""
                    )
                    myAccountManager.put(
                        context.getString(R.string.usedGiftPackage),
                        preferencesManager.getString(context.getString(R.string.usedGiftCode), "false") ?: "false"
                    )
                    // The device id is read before clear wipes every preference and is written
                    // back afterwards, so it is the only value kept; it falls back to "UNKNOWN".
                    val deviceId =
                        preferencesManager.getStringRes(R.string.userDeviceId, "UNKNOWN") ?: "UNKNOWN"
                    // cleanup old
                    preferencesManager.clear()
                    preferencesManager.putStringRes(R.string.userDeviceId, deviceId)
                    return myAccountManager
                }
            }

            // The user mode key marks an account whose fields are already filled; once it is
            // written here, later runs skip this block.
            if (AccountManager2.isLoggedIn(context) &&
                myAccountManager.get(context.getString(R.string.userMode)) == null
            ) {
                val user = Gson().fromJson(
                    myAccountManager.get(context.getString(R.string.userData)),
                    User::class.java
                )
                myAccountManager.setToken(myAccountManager.get(context.getString(R.string.userToken)))
                myAccountManager.setUserId("*#${user.phoneNo}")
                // toString turns a missing field into the text "null".
                myAccountManager.setPhone(user.phoneNo.toString())
                myAccountManager.setFirstName(user.firstName.toString())
                myAccountManager.setUserName(user.userName.toString())
                myAccountManager.setAvatar(user.avatarUrl.toString())
                myAccountManager.put(context.getString(R.string.userMode), "USER")
                myAccountManager.put(context.getString(R.string.inviteCode), user.inviteCode ?: "Unknown")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return myAccountManager
    }
}
