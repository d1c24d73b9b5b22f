/*
 * Annotation whose companion holds int codes 0, 1 and 2 for pre-, mid- and post-roll.
 */
package org.sollador.android.model.local

annotation class RollType{
    companion object{
        const val PreRoll=0
        const val MidRoll=1
        const val PostRoll=2
    }

}
