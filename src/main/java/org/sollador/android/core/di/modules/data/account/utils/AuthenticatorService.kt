/*
 * Bound service that gives the system the binder of a new Authenticator on each bind.
 */
package org.sollador.android.core.di.modules.data.account.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import auth.Authenticator

class AuthenticatorService : Service() {
    override fun onBind(intent: Intent): IBinder {
        return Authenticator(this).iBinder
    }
}
