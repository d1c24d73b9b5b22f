package utils

import calendar.PersianCalendar
import java.util.Locale

object DateUtils {
    /** A unix time in milliseconds as a Persian date with the time of day, or "" when there is none. */
    fun getDate(millis: Long?): String {
        millis ?: return ""
        val calendar = PersianCalendar()
        calendar.setTimeInMillis(millis)
        val day = java.util.Calendar.getInstance().apply { timeInMillis = millis }
        return calendar.formatDate() + String.format(Locale.US, " %02d:%02d",
            day.get(java.util.Calendar.HOUR_OF_DAY), day.get(java.util.Calendar.MINUTE))
    }
}
