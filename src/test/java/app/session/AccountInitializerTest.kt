/*
 * Seeds prefs the way a signed-in user's data used to be kept: a token, JSON user data and a
 * device id. It then builds the account and runs the session migration in that order, and checks
 * where each value ends up: the user in the account and the session store, the token gone from
 * prefs, and the device id left in place.
 */
package app.session

import android.app.Application
import app.account.AccountManager2
import com.google.gson.Gson
import com.quaretia.app.tv.R
import config.NetworkProvidersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.sollador.android.core.model.User

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountInitializerTest {

    @Test
    fun aUserKeptInPrefsMovesIntoTheAccountAndTheSessionStore() {
        val ctx = RuntimeEnvironment.getApplication()
        val prefs = NetworkProvidersModule().providePrefsStore(ctx)
        prefs.putString(ctx.getString(R.string.userToken), "t1")
        prefs.putString(ctx.getString(R.string.userData), Gson().toJson(User(phoneNo = "9121234567", token = "t1")))
        prefs.putStringRes(R.string.userDeviceId, "device-1")

        val accounts = AccountInitializer().getAccountManager(ctx)
        // buildAccount must run before migrateSession, which takes the account it returns.
        val account = AccountInitializer().buildAccount(ctx, accounts, prefs)
        val session = SessionMigrator().migrateSession(ctx, prefs, accounts, account)

        assertTrue(AccountManager2.isLoggedIn(ctx))
        // After the move, the account is marked with the USER mode value.
        assertEquals("USER", account.get(ctx.getString(R.string.userMode)))
        assertEquals("9121234567", session.getUser()!!.phoneNo)
        assertEquals(null, prefs.getString(ctx.getString(R.string.userToken), null))
        assertEquals("device-1", prefs.getStringRes(R.string.userDeviceId, ""))
    }
}
