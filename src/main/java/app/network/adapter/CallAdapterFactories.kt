package app.network.adapter

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

object CallAdapterFactories {
    /** Declines every type: all api methods are served by the RxJava 2 factory before it. */
    class CallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null

        companion object {
            fun create() = CallAdapterFactory()
        }
    }
}
