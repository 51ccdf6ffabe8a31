/*
 * Reports whether the soft keyboard looks open by checking view heights on each global layout
 * callback and storing the answer in Compose state, so callers recompose when it changes.
 */
package com.cysaria.vldl.plates.components

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun keyboardVisibilityObserver(
    thresholdDp: Dp = 100.dp,
): Boolean {
    val view = LocalView.current
    val density = LocalDensity.current
    // View heights are in pixels, so the dp threshold is converted; 100.dp at density 2.0 gives
    // 200px.
    val threshold = with(density) { thresholdDp.toPx() }
    // Stays false until the first layout callback runs.
    val isKeyboardOpen = remember { mutableStateOf(false) }

    // Keyed on the view, so a new view gets its own listener and the old one is removed.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // The keyboard counts as open when the root view exceeds this view's height by more than the threshold
            isKeyboardOpen.value = view.rootView.height - view.height > threshold
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing the listener stops layout passes from writing state after this leaves
        // composition.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Reading the value here makes the caller recompose when the listener updates it.
    return isKeyboardOpen.value
}
