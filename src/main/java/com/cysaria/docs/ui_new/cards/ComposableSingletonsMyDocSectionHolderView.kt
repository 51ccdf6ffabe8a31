package com.cysaria.docs.ui_new.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Empty, clipped box used as animated-visibility content for a section holder.
internal val sectionHolderPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .width(136.dp)
            .heightIn(min = 120.dp)
            .height(IntrinsicSize.Max)
            .clip(
                RoundedCornerShape(
                    6.dp
                )
            )
            .padding(horizontal = 8.dp)
    )
}
