/*
 * Three optional strings for a source platform, its agent type and its version, which Gson writes
 * under capitalized keys.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class GuestUser(
	@SerializedName("SourcePlatform")
	val sourcePlatform: String? = null,

	@SerializedName("SourcePlatformAgentType")
	val sourcePlatformAgentType: String? = null,

	@SerializedName("SourcePlatformVersion")
	val sourcePlatformVersion: String? = null
)
