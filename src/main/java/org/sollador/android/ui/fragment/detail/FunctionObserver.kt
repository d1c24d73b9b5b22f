/*
 * Passes each value an Observer receives straight to the wrapped lambda.
 */
package org.sollador.android.ui.fragment.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapter for a [Function1] to a [Observer].  */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

	override fun onChanged(value: Any?) {
		function(value)
	}

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Equality and hashCode both rest on the wrapped function, so two wrappers of the same lambda
	 * compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		return other is Observer<*>
			&& other is FunctionAdapter
			&& getFunctionDelegate() == other.getFunctionDelegate()
	}

	override fun hashCode() = getFunctionDelegate().hashCode()

}
