/*
 * Creates the PrefsStore over the private preferences file named after the app's package.
 */
package config

import android.content.Context
import app.prefs.PrefsStore

class NetworkProvidersModule {
    fun providePrefsStore(context: Context) =
        PrefsStore(context, context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
}
