package core

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The executor list diffing runs on. */
class AppExecutors {
    private val background = Executors.newSingleThreadExecutor()

    fun backgroundExecutor(): Executor = background
}
