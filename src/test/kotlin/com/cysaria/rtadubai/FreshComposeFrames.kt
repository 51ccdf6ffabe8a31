package com.cysaria.rtadubai

import android.app.Application
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) is made once per JVM. Between tests Robolectric empties
 * the main looper and the Choreographer's callback queues, but the dispatcher still holds the flags that say its looper
 * message and frame callback, posted during an earlier test, are pending, so it never posts them again: nothing that
 * Compose dispatches on the main thread runs, no frame reaches the Recomposer and a later activity never composes.
 * Before each test that runs on the plain Application (robolectric.properties), both are posted again when the flags
 * are left set.
 */
class ComposeFramesTestApplication : Application(), TestLifecycleApplication {
    override fun beforeTest(method: Method) = freshComposeFrames()
    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) {}
}

internal fun freshComposeFrames() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val callback = field(main, "dispatchCallback")
    if (field(main, "scheduledFrameDispatch") == true) {
        main.choreographer.removeFrameCallback(callback as Choreographer.FrameCallback)
        main.choreographer.postFrameCallback(callback)
    }
    if (field(main, "scheduledTrampolineDispatch") == true) {
        val handler = field(main, "handler") as Handler
        handler.removeCallbacks(callback as Runnable)
        handler.post(callback)
    }
}

private fun field(owner: Any, name: String): Any? =
    AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(owner)
