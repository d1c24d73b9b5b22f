/*
 * Turns a numeric type into one of four fixed promotional notifications and rotates through them
 * using a stored counter.
 */
package app.settings

import app.prefs.PrefsStore
import org.sollador.android.model.response.Notification

/**
 * Types 1 and 2 also set an action, types 3 and 4 set only a message, and any other type returns
 * null.
 */
fun createNotification(type: Int): Notification? {
    val notification = Notification()
    when (type) {
        1 -> {
            notification.message =" در نمابین برترین سریال های دنیا را ببینید"
            notification.action = "series"
        }
        2 -> {
            notification.message = "برترین فیلم های روز دنیا را در نمابین ببینید"
            notification.action = "film"
        }
        3 -> {
            notification.message = " بهترین فیلم ها وسریال ها را به صورت دوبله مشاهده کنید"
        }
        4 -> {
            notification.message = "تا دیر نشده فیلم خوب ببین"
        }
        else -> return null
    }
    return notification
}

// Picks the notification by a counter stored in the preferences and advances it
fun nextNotification(shared: PrefsStore): Notification? {
    // The counter starts at 1 and the incremented value is saved before use, so successive calls
    // give types 1, 2, 3 and 4, then null from the fifth call on as the counter keeps growing.
    val time = shared.getInt("time", 1)
    shared.putInt("time", time + 1)
    return createNotification(time)
}
