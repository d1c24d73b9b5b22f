/*
 * Keeps the signed-in user in an Android account whose type is the app's package name, with each
 * value stored as account user data under a string key. The account getter takes the first account
 * of that type, so put writes nothing and get returns null while no such account exists. The
 * companion's logout removes every such account and then clears the session held in the
 * preferences store.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import app.session.UserSessionStore
import com.google.gson.Gson
import com.quaretia.app.tv.R
import config.NetworkProvidersModule
import org.sollador.android.core.model.User

/** The signed-in user kept in an Android account of the app's type, its values as user data. */
class AccountManager2(private val context: Context, private val accountManager: AccountManager) {

    private val account: Account?
        get() = accountManager.getAccountsByType(accountType(context)).firstOrNull()

    /** Replaces any account by one named [id] that holds [user]. */
    fun save(user: User, id: String) {
        // Clearing every account of the type first leaves the new one as the first the getter
        // finds.
        accountManager.getAccountsByType(accountType(context)).forEach { accountManager.removeAccountExplicitly(it) }
        accountManager.addAccountExplicitly(Account(id, accountType(context)), null, null)
        // Runs after the add because put needs an existing account; if the add failed, the user
        // JSON and the token are not stored.
        put(context.getString(R.string.userData), Gson().toJson(user))
        setToken(user.token)
    }

    fun put(key: String, value: String?) {
        account?.let { accountManager.setUserData(it, key, value) }
    }

    fun get(key: String): String? = account?.let { accountManager.getUserData(it, key) }

    fun getValue(key: String): String? = get(key)

    /**
     * Gson rebuilds the User from the JSON that save wrote; returns null when nothing was stored
     * or no account exists.
     */
    fun getUser(): User? = get(context.getString(R.string.userData))?.let { Gson().fromJson(it, User::class.java) }

    fun setToken(token: String?) = put(context.getString(R.string.userToken), token)
    fun setUserId(id: String) = put("userId", id)
    fun setPhone(phone: String) = put("phone", phone)
    fun setFirstName(name: String) = put("firstName", name)
    fun setUserName(name: String) = put("userName", name)
    fun setAvatar(avatar: String) = put("avatar", avatar)

    fun clearSession() = logout(context)

    companion object {
        fun accountType(context: Context): String = context.packageName

        fun isLoggedIn(context: Context) =
            AccountManager.get(context).getAccountsByType(accountType(context)).isNotEmpty()

        /** Removes the account and the user stored in the session store. */
        fun logout(context: Context) {
            val manager = AccountManager.get(context)
            manager.getAccountsByType(accountType(context)).forEach { manager.removeAccountExplicitly(it) }
            onAccountsRemoved(context)
        }

        fun reset(context: Context) = logout(context)

        fun onAccountsRemoved(context: Context) =
            UserSessionStore.logout(context, NetworkProvidersModule().providePrefsStore(context))
    }
}
