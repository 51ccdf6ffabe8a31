/*
 * Two composables turn a nullable flag into an action: when the flag is true during composition,
 * they run their callback, then call reset.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.runtime.Composable

@Composable
fun OpenSheetThroughState(
    openSheet: () -> Unit = {},
    isVisible: Boolean? = null,
    reset: () -> Unit = {},
) {
    if (isVisible == true) {
        openSheet()
        // If the flag stays true, each recomposition repeats both calls.
        reset()
    }
}


@Composable
fun DismissSheetThroughState(
    onDismiss: () -> Unit = {},
    dismiss: Boolean? = null,
    reset: () -> Unit = {},
) {
    if (dismiss == true) {
        onDismiss()
        reset()
    }
}
