/*
 * Orders Quality values by ascending height, so sorting puts the lowest height first.
 */
package org.sollador.android.util.exo.ui

import org.sollador.android.util.exo.model.Quality

internal class QualityHeightComparator : Comparator<Quality> {
    override fun compare(o1: Quality, o2: Quality): Int = compareValues(o1.height, o2.height)
}
