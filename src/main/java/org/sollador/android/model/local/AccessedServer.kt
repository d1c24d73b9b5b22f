/*
 * Pairs a server URL with whether it was reachable, and either may be null.
 */
package org.sollador.android.model.local

data class AccessedServer(
    val isReachable: Boolean? = null,
    val url: String? = null
)
