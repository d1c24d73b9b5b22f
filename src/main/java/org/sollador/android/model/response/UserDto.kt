package org.sollador.android.model.response

import org.sollador.android.core.model.User

/** The customer profile (GetCustomerWithProfile): the user's fields. */
class UserDto : User() {
    val avatar: String? get() = avatarUrl
}
