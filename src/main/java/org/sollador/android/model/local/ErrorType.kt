/*
 * Error categories that split network and timeout failures from everything else.
 */
package org.sollador.android.model.local

enum class ErrorType {
    NETWORK,
    TIMEOUT,
    UNKNOWN
}
