/*
 * Gesture callback that builds up pinch zoom and drag pan into shared scale and offset states,
 * ignoring centroid and rotation.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ImageDialogTransformHandler(
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") centroid: Offset,
        pan: Offset,
        zoom: Float,
        @Suppress("UNUSED_PARAMETER") rotation: Float,
    ) {
        // Zoom is a per-event factor, so scale multiplies up: 1.0 times 1.2 then times 1.5 gives
        // 1.8.
        setImageScale(scale, getImageScale(scale) * zoom)
        // Pan is a per-event delta added onto the running offsets, each axis on its own.
        setImageOffsetX(offsetX, getImageOffsetX(offsetX) + pan.x)
        setImageOffsetY(offsetY, getImageOffsetY(offsetY) + pan.y)
    }
}
