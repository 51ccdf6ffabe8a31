/*
 * Draws a white icon inside composition according to a fixed IconState: a search glyph, a small
 * progress spinner, or an edit glyph. The state is captured at construction and read on every
 * recomposition, so showing a different icon requires building a new instance with another state
 * rather than mutating this one.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_white

internal class IconButtonWithBackgroundIcon(
    private val iconState: IconState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Exactly one composable is emitted per call; the branch chosen depends only on iconState,
        // so recomposing with the same instance always produces the same icon.
        when (iconState) {
            IconState.SEARCH -> Icon(
                painter = painterResource(R.drawable.search_icon_dashboard),
                contentDescription = "Search",
                tint = color_white
            )
            // The spinner gets an explicit 24 dp size and a thin 2 dp stroke, and is tinted white
            // to match the two icon branches.
            IconState.LOADING -> CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = color_white,
                strokeWidth = 2.dp
            )
            IconState.EDIT -> Icon(
                painter = painterResource(R.drawable.ic_edit_white),
                contentDescription = "Edit",
                tint = color_white
            )
            else -> {} // Other states show no icon
        }
    }
}
