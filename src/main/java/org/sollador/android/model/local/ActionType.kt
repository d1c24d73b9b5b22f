/*
 * Int constants 0 to 3 for action kinds. @IntDef lets lint flag annotated ints outside this set,
 * and runtime retention keeps it reflectable.
 */
package org.sollador.android.model.local

import androidx.annotation.IntDef

@IntDef(
    ActionType.CUSTOM,
    ActionType.DEEP_LINK,
    ActionType.EXTERNAL_LINK,
    ActionType.CONTENT_ADD_TO_LIST
)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActionType {
    companion object {
        const val CUSTOM: Int = 0
        const val DEEP_LINK: Int = 1
        const val EXTERNAL_LINK: Int = 2
        const val CONTENT_ADD_TO_LIST: Int = 3
    }
}
