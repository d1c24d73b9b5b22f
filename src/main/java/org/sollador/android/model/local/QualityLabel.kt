/*
 * Pairs a display title with a numeric id for one quality option.
 */
package org.sollador.android.model.local

data class QualityLabel(
    val title: String? = null,
    val id:Int? = null
)
