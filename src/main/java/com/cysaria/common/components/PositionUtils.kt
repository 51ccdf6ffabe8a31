/*
 * Lets a dialog fill the largest allowed area and pins its content to the top or bottom edge,
 * depending on the position given.
 */
package com.cysaria.common.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

fun Modifier.customDialogModifier(pos: CustomDialogPosition): Modifier =
    layout { measurable, constraints ->
        val queue = measurable.measure(constraints)
        layout(constraints.maxWidth, constraints.maxHeight) {
            // The layout always takes maxWidth and maxHeight; any position other than TOP or
            // BOTTOM leaves the child unplaced.
            when (pos) {
                CustomDialogPosition.BOTTOM -> {
                    queue.place(
                        0,
                        constraints.maxHeight - queue.height,
                        10f
                    )
                }

                CustomDialogPosition.TOP -> {
                    queue.place(
                        0,
                        0,
                        10f
                    )
                }

                else -> {}
            }
        }
    }
