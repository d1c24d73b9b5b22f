/*
 * Holds the chosen search filters in mutable fields; a null field means that filter is unset, and
 * both lists start empty.
 */
package org.sollador.android.model.request

import java.util.ArrayList

data class FilterSearch(
	var selectedAge: Int? = null,
	var fromImdb: Int? = null,
	var toImdb: Int? = null,
	val selectedCountries: ArrayList<String> = arrayListOf(),
	var fromYear: String? = null,
	var toYear: String? = null,
	var isDubbed: Boolean? = null,
	var isSubtitle: Boolean? = null,
	var selectedZone: Int? = null,
	var selectedGenres: ArrayList<Int> = arrayListOf()
)
