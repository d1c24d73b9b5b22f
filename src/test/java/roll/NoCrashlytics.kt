package roll

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Test stand-in for Crashlytics, whose components need the merged manifest this build lacks: the player's error
 * path (logPlaybackError) records its exception here. Use with @Config(shadows = [NoCrashlytics::class],
 * instrumentedPackages = ["com.google.firebase.crashlytics"]).
 */
@Implements(FirebaseCrashlytics::class)
class NoCrashlytics {
    companion object {
        val recorded = mutableListOf<Throwable>()

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics =
            Shadow.newInstance(FirebaseCrashlytics::class.java, arrayOf(CrashlyticsCore::class.java), arrayOf(null))
    }

    @Implementation
    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
    }

    @Implementation
    fun setCustomKey(key: String, value: Int) {
    }
}
