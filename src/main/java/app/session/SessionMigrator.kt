/*
 * Builds a UserSessionStore over PrefsStore and fills it from AccountManager2 when the account is
 * logged in; the store is returned in every case, including after a printed exception.
 */
package app.session

import android.accounts.AccountManager
import android.content.Context
import app.account.AccountManager2
import app.prefs.PrefsStore
import com.quaretia.app.tv.R

class SessionMigrator {

    /**
     * Copies the user and the user mode of the logged-in account
     * into a PrefsStore-based [UserSessionStore].
     */
    fun migrateSession(
        context: Context,
        preferencesManager: PrefsStore,
        accountManager: AccountManager,
        myAccountManager: AccountManager2
    ): UserSessionStore {
        val operator = UserSessionStore(context, preferencesManager)
        try {
            if (AccountManager2.isLoggedIn(context)) {
                val user = myAccountManager.getUser()
                // A null user skips saveUser, but the user mode is still written and the avatar
                // key is set to null.
                if (user != null) {
                    operator.saveUser(user)
                }
                operator.setPreference(context.getString(R.string.userMode), myAccountManager.get(context.getString(R.string.userMode)))
                operator.setAvatar(user?.avatarUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return operator
    }
}
