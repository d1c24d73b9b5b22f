/*
 * Maps operator ids to display names. Null, None and unknown ids all resolve to an empty name.
 */
package org.sollador.android.model.enumeration

enum class OperatorType(val id: String, val opName: String) {

    Null("-1", ""),
    None("0", ""),
    Mci("1", "همراه اول"),
    Mtn("3", "ایرانسل"),
    Taliya("4", "تالیا"),
    Rightel("5", "رایتل")
    ;

    companion object {
        /**
         * Linear scan that returns the first entry whose id matches.
         */
        fun getOperatorName(id: String): String {
            for (operator in values()) {
                if (operator.id == id)
                    return operator.opName
            }
            return ""
        }
    }

    /**
     * Looks this entry's id up again among values, so it returns this entry's own opName while ids
     * stay unique.
     */
    fun getValue(): String {
        for (operator in values()) {
            if (operator.id == this.id)
                return operator.opName
        }
        return ""
    }
}
