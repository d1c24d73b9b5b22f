/*
 * Helpers for installing a downloaded APK: one builds the package's fixed path in the app's
 * external downloads folder, the other opens the system screen where this app may be allowed to
 * install packages.
 */
package app.install

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import java.io.File
import java.util.Locale

fun Context.getDownloadedApkFile(): File {
    return File(
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/" + "NewAPK.apk"
    )
}

fun Context.openUnknownSourcesSettings() {
    // The unknown-sources settings action exists only from API 26, so on older versions this does
    // nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startActivity(
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            .setData(Uri.parse(String.format(Locale.ENGLISH, "package:%s", packageName))))
    }
}
