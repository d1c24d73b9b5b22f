/*
 * Keeps the session in PrefsStore under fixed keys: the whole User as JSON under "user", plus
 * separate copies of the phone, names, avatar and token. Login status depends only on the JSON
 * entry. The companion helpers build a throwaway store to check or clear it.
 */
package app.session

import android.content.Context
import app.prefs.PrefsStore
import com.quaretia.app.tv.R
import com.google.gson.Gson
import org.sollador.android.core.model.User

class UserSessionStore(
    private val context: Context,
    private val preferencesManager: PrefsStore
) {
    /**
     * getUser reads only the JSON, so the separate keys are copies for direct lookup; the token
     * comes from the User itself.
     */
    fun saveUser(user: User) {
        preferencesManager.putString("user", Gson().toJson(user))
        preferencesManager.putString("user_phone", user.phoneNo)
        preferencesManager.putString("user_name", user.userName)
        preferencesManager.putString("first_name", user.firstName)
        preferencesManager.putString("avatar", user.avatarUrl)
        preferencesManager.putString("token", user.token)
    }

    fun getToken(): String? =
        preferencesManager.getString("token", null)

    fun getUser(): User? {
        val json = preferencesManager.getString("user", "")
        // A missing or empty entry means there is no user.
        if (json.isNullOrEmpty()) return null
        return Gson().fromJson(json, User::class.java)
    }

    /**
     * An avatar that was never stored reads as an empty string.
     */
    fun getAvatar(): String =
        preferencesManager.getString("avatar", null) ?: ""

    fun getPreference(key: String): String? =
        preferencesManager.getString(key, null)

    fun setPreference(key: String, value: String?) =
        preferencesManager.putString(key, value)

    fun getUserPhone(): String? =
        preferencesManager.getString("user_phone", null)

    fun setAvatar(avatar: String?) =
        preferencesManager.putString("avatar", avatar)

    /**
     * Nulls every key that saveUser writes, plus the user mode key, whose name is resolved through
     * the preference store's own context.
     */
    fun clearUser() {
        preferencesManager.putString("user", null)
        preferencesManager.putString("user_phone", null)
        preferencesManager.putString("user_name", null)
        preferencesManager.putString("first_name", null)
        preferencesManager.putString("avatar", null)
        preferencesManager.putString("token", null)
        preferencesManager.putString(preferencesManager.context.getString(R.string.userMode), null)
    }

    companion object {
        fun isLoggedIn(context: Context, preferencesManager: PrefsStore?): Boolean {
            // A null store counts as logged out.
            return preferencesManager?.let {
                val sessionStore = UserSessionStore(context, it)
                sessionStore.getUser() != null
            } ?: false
        }

        fun logout(context: Context, preferencesManager: PrefsStore?) {
            preferencesManager?.let {
                val sessionStore = UserSessionStore(context, it)
                sessionStore.clearUser()
            }
        }
    }
}
