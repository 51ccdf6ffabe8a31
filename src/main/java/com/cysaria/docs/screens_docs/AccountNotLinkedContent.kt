/*
 * Produces animated-visibility content: a full-width blue button that, when tapped, asks
 * MyDocsViewModel to navigate to linking a traffic file. The button's label is not built here but
 * taken from the shared lambda in ComposableSingletons.LicenceScreenKt.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.docs.MyDocsViewModel

/**
 * Returns the UI as a lambda with AnimatedVisibilityScope as its receiver, so a caller can pass it
 * straight to AnimatedVisibility as content; the view model is captured when this function runs.
 */
fun accountNotLinkedContent(viewModel: MyDocsViewModel): @Composable AnimatedVisibilityScope.() -> Unit {
    return {
        TextButton(
            onClick = {
                viewModel.navigateToLinkTrafficFile()
            },
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, top = 14.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(pure_blue_color, disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc),
            content = ComposableSingletons.LicenceScreenKt.lambda1
        )
    }
}
