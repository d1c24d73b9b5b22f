/*
 * Orders Quality values by ascending height, giving the same result as QualityHeightComparator.
 */
package org.sollador.android.util.exo.ui

import org.sollador.android.util.exo.model.Quality

internal class QualityHeightOrder : Comparator<Quality> {
    override fun compare(o1: Quality, o2: Quality): Int = compareValues(o1.height, o2.height)
}
