/*
 * Orders seasons by ascending seasonId, so sorting a list puts the lowest id first.
 */
package org.sollador.android.ui.fragment.detail

import org.sollador.android.model.response.content.Season

class SeasonComparator : Comparator<Season> {
    override fun compare(first: Season, second: Season) = compareValues(first.seasonId, second.seasonId)

}
