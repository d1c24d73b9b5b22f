package calendar

import java.util.Calendar
import java.util.Locale

/** The Solar Hijri (Jalali) date of an instant, in the device's time zone. */
class PersianCalendar {
    var year = 0
        private set
    var month = 0
        private set
    var day = 0
        private set

    fun setTimeInMillis(millis: Long) {
        val gregorian = Calendar.getInstance().apply { timeInMillis = millis }
        val gy = gregorian.get(Calendar.YEAR)
        val gm = gregorian.get(Calendar.MONTH) + 1
        val gd = gregorian.get(Calendar.DAY_OF_MONTH)
        // day count on the Gregorian side, then the Jalali 33-year cycles (1461-day 4-year groups)
        val gDaysInMonth = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gDaysInMonth[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        year = jy
        if (days < 186) {
            month = 1 + days / 31
            day = 1 + days % 31
        } else {
            month = 7 + (days - 186) / 30
            day = 1 + (days - 186) % 30
        }
    }

    /** year/month/day, e.g. 1402/01/01 */
    fun formatDate(): String = String.format(Locale.US, "%04d/%02d/%02d", year, month, day)
}
