/*
 * Pointer-input body that listens for pinch, pan and rotate gestures and passes each transform to
 * ImageDialogTransformHandler, which updates the three shared states.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

@Suppress("unused")
internal suspend fun PointerInputScope.imageDialogPointerBlock(
    scale: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
) {
    // This call suspends inside the pointer scope; one handler is built per call and runs on every
    // gesture event.
    detectTransformGestures(
        onGesture = ImageDialogTransformHandler(
            scale = scale,
            offsetX = offsetX,
            offsetY = offsetY,
        ),
    )
}
