/*
 * Exception carrying an HTTP status code and message, plus an optional error body and request URL.
 */
package org.sollador.android.core.di.modules.data.network.utils

class HttpException(
    val code: Int,
    override val message: String?,
    val errorBody: String? = null,
    val requestUrl: String? = null
) : Exception()
