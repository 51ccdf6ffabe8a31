/*
 * Draws one lazy-list item: a light-background row with a full-width outlined text button along
 * its bottom edge. The class holds the view model only to build the button's click action from it,
 * and the button's label comes from a separate composable. Because Content is an extension on
 * LazyItemScope, it can only be called inside a lazy list's item block.
 */
package com.cysaria.dashboard.more

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc

internal class MoreScreenItemContent(private val viewModel: MoreScreenViewModel) {
    @Composable
    fun LazyItemScope.Content() {
        // The row fills its available size and aligns children to the bottom, so the button sits
        // at the row's lower edge.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(color = color_F6F6F6),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // A transparent background lets the row color show through, leaving the 1 dp border
            // and 6 dp corners to outline a 46 dp tall button that is held 24 dp above the bottom.
            TextButton(
                onClick = MoreScreenItemClickAction(viewModel = viewModel),
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = color_E71425
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ){
                EditProfileButtonText()
            }
        }
    }
}
