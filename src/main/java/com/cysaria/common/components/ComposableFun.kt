/*
 * Shows a toast once for each distinct message. The effect is keyed on the message, so recomposing
 * with the same text shows nothing new, while a changed message disposes the old effect and shows
 * another toast. A lifecycle observer cancels the toast if the owner is destroyed while the effect
 * is active.
 */
package com.cysaria.common.components

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun ShowToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(message) {
        val toast = Toast.makeText(context, message, duration)
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                toast.cancel()
            }
        }
        // The observer is removed when this message's effect leaves composition.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        toast.show()
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
