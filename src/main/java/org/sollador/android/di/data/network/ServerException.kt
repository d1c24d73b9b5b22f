/*
 * Exception with a settable message, since the constructor passes none.
 */
package org.sollador.android.di.data.network

class ServerException : Exception() {
    override var message: String? = null
}
