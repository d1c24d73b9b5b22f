/*
 * Mutable holder for language, quality, subtitle style and chosen subtitle, all null until set.
 */
package org.sollador.android.model.response

data class PlayerSettingModel(
    var language: Int? = null,
    var quality: Int? = null,
    var subtitleStyle: Int? = null,
    var subtitle: SubtitleSelectModel? = null,
)
