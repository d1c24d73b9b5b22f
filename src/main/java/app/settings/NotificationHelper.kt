/*
 * Posts a system notification built from a Notification response object. On Android O and later it
 * first registers a high-importance channel, and every notification here goes to that channel. It
 * then fetches the optional image and fills in the title, texts and extras. Finally it posts under
 * the caller's id, so reusing an id replaces the earlier notification.
 */
package app.settings

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.quaretia.app.tv.R
import org.sollador.android.model.response.Notification

/**
 * A null notification posts nothing. The caller must be off the main thread, because Glide's
 * blocking get() below cannot run on it.
 */
fun showNotification(context: Context, id: Int, notification: Notification?) {
    notification?.let {
        val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant")
            val channel = NotificationChannel("ChannelID", "Notification", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "new content modifier"
            channel.setShowBadge(true)
            channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        // The channel id must match the one registered above; versions before O ignore it.
        val notificationBuilder = NotificationCompat.Builder(context, "ChannelID")

        // Loads the image synchronously and shows it as large icon and big picture
        val notificationSmallImage = { imageUrl: String?, builder: NotificationCompat.Builder ->
            try {
                // A null url leaves out the picture, and any load failure is printed while the
                // notification is still posted without one.
                imageUrl?.let {
                    val target = Glide.with(context)
                            .load(imageUrl)
                            .into(800, 500)
                            .get()
                    // The drawable is drawn into an 800 by 500 bitmap, the same size requested
                    // from Glide, and is used for both the large icon and the big picture.
                    val image = target.toBitmap(800, 500)
                    builder.setLargeIcon(image)
                    builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()

            }
        }

        notificationSmallImage(it.image, notificationBuilder)

        notificationBuilder
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setSmallIcon(R.drawable.banner)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentTitle(it.title)
                .setCategory("recommendation")
                .setSubText(it.subText)
                .setContentText(it.message)
                .addExtras(Notification.createArguments(it.action))

        notificationManager.notify(id, notificationBuilder.build())
    }
}
