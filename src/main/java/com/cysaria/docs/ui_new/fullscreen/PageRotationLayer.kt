package com.cysaria.docs.ui_new.fullscreen

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

// Rotates a page around the Y axis for the flip effect
class PageRotationLayer(private val rotationY: Float) : (GraphicsLayerScope) -> Unit {
    /**
     * The rotation comes from the pager offset and is set fresh each time the layer is drawn.
     */
    override fun invoke(layerScope: GraphicsLayerScope) {
        layerScope.rotationY = rotationY
        // A short camera distance gives the turn a strong perspective.
        layerScope.cameraDistance = with(layerScope) { 8.dp.toPx() }
    }
}
