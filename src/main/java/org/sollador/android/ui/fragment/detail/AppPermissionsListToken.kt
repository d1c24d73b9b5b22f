package org.sollador.android.ui.fragment.detail

import com.google.gson.reflect.TypeToken
import org.sollador.android.model.response.AppPermissionsItem

// Gson token class
class AppPermissionsListToken : TypeToken<List<AppPermissionsItem>>() {

}
