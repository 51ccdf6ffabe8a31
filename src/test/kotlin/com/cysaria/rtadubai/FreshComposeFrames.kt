package com.cysaria.rtadubai

import androidx.compose.ui.platform.AndroidUiDispatcher

/**
 * Compose keeps one frame dispatcher per thread (AndroidUiDispatcher.CurrentThread), made with the thread's
 * Choreographer when first used. Robolectric gives each test a new Choreographer and drops the old one's pending
 * frame, so a dispatcher kept from an earlier test of this JVM waits for that frame for ever and the activity never
 * composes. The start tests drop the kept dispatcher first; the next use makes one on this test's Choreographer.
 */
internal fun freshComposeFrames() {
    val field = AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }
    (field.get(null) as ThreadLocal<*>).remove()
}
