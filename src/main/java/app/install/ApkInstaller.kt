/*
 * Starts installation of an APK file, choosing the launch method by the SDK level the caller
 * passes in. Levels up to 23 send a plain file URI in a view intent. Levels 24 to 27 send a
 * FileProvider content URI to the package installer. Level 28 and above first check whether the
 * app may install packages, and otherwise send the user to settings. That path does not retry the
 * install afterwards.
 */
package app.install

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * The authority is the package name plus a fixed suffix, and FileProvider rejects files outside
 * the paths that provider exposes.
 */
fun getApkUri(context: Context, file: File): Uri {
    return FileProvider.getUriForFile(context, "${context.packageName}.fileProvider.GenericFileProvider", file)
}

@SuppressLint("WrongConstant")
fun installApk(context: Context, apk: File, sdk: Int) {
    // For example, sdk 25 takes the package-installer branch, while a negative value matches no
    // range and starts nothing.
    when (sdk) {
        in 0..23 -> installViaViewIntent(context, apk)
        in 24..27 -> installViaPackageInstallerIntent(context, apk)
        in 28..Int.MAX_VALUE -> installWithPermissionCheck(context, apk)
    }
}

fun installViaViewIntent(context: Context, file: File) {
    // Raw file URIs are used only for the oldest levels, since sharing them from API 24 raises
    // FileUriExposedException.
    val uri = Uri.fromFile(file)
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun installViaPackageInstallerIntent(context: Context, file: File) {
    val uri = getApkUri(context, file)
    // The read grant lets the installer open the content URI, which it could not read otherwise.
    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE, uri)
        .addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    context.startActivity(intent)
}

@SuppressLint("WrongConstant")
fun installWithPermissionCheck(context: Context, file: File) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Without the install permission, the user is sent to settings and must trigger
        // installation again.
        if (!context.packageManager.canRequestPackageInstalls()) {
            context.openUnknownSourcesSettings()
        } else {
            // Permission is granted, proceed with installing the APK
            try {
                val uri = getApkUri(context, file)
                Intent(Intent.ACTION_VIEW, uri)
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                    ).also {
                        context.startActivity(it)
                    }
            } catch (e: ActivityNotFoundException) {
                e.message
            }
        }
    }
}
