/*
 * Wraps a drawable resource id in a composable lambda that draws that resource as one image.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal class AddPhotoViewsSecondIcon(
    private val resIcon: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content description is always the fixed text "upload", whatever resource id is
        // given.
        Image(
            painter = painterResource(id = resIcon),
            contentDescription = "upload"
        )
    }

}
