package app.callback

/** Progress hooks of a request: the first action runs when it starts, the second when it ends. */
interface ActionCallback {
    fun runFirst() {}
    fun runSecond() {}
    fun onRequestStart() = runFirst()
    fun onRequestEnd() = runSecond()
    fun onStart() = runFirst()
    fun onProgress() = runFirst()
    fun onComplete() = runSecond()
    fun cancel() = runSecond()
}
