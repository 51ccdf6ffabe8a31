/*
 * Pairs a matched substring with the bounding box of its line.
 */
package com.cysaria.common.camera

import android.graphics.Rect

data class RecognizedText(
    val text: String,
    val boundingBox: Rect?
)
