/*
 * Holds client version data read from JSON: stable, last and force-update minimum version numbers,
 * a download URL, and lists of settings and app permissions. All fields are optional.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

class ClientInfoResponse (

	@field:SerializedName("StableVersion")
	val stableVersion: Int = 0,

	@field:SerializedName("LastVersion")
	val lastVersion: Int = 0,

	@field:SerializedName("ForceUpdateMinVersion")
	val forceUpdateMinVersion: Int = 0,

	@field:SerializedName("DownloadUrl")
	val downloadUrl: String? = null,

	@field:SerializedName("Settings")
	val settings: List<SettingsItem>? = null,

	@field:SerializedName("AppPermissions")
	val appPermissions: List<AppPermissionsItem>? = null)
