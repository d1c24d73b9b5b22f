/*
 * Reacts to an account broadcast by checking whether any accounts of this app's type are left. It
 * returns early without the GET_ACCOUNTS permission and reads the account type from the app's
 * manifest meta-data. When no matching account remains, it calls
 * AccountManager2.onAccountsRemoved.
 */
package org.sollador.android.core.di.modules.data.account.utils

import app.account.AccountManager2
import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.sql.SQLException

class AccountChangeReceiver : BroadcastReceiver() {

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val ai = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val accountType: String = ai.metaData.getString("account_type") ?: ""
        val am = AccountManager.get(context)
        val accounts = am.getAccountsByType(accountType)

        // No account of this app's type is left
        if (accounts.isEmpty()) {
            try {
                AccountManager2.onAccountsRemoved(context)
            } catch (e: SQLException) {
                e.printStackTrace()
            }

        }
    }
}
