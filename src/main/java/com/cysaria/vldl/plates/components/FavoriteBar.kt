/*
 * Draws a row with a title at the start and a favorites icon at the end. The icon sits in a fixed
 * 50dp box that stacks three layers in order: the icon, a red count badge, and a transparent tap
 * area. The badge and the tap action both depend on the same wish-list count, so the badge is
 * shown only when tapping can do something.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.vldl.plates.FavoriteIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_red
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.vldl.R

/**
 * Row with a section title and a favorites icon showing the wish-list count badge.
 * Clicking the icon only triggers [onFavoriteClick] when the wish list is not empty.
 */
@Composable
fun FavoriteSection(
    wishListCount: Int = 3,
    title: String = stringResource(R.string.purchase_special_plate_favorites),
    onFavoriteClick: () -> Unit = {},
) {
    // imePadding lifts the row above the on-screen keyboard while it is open. SpaceBetween pushes
    // the title and the icon box to opposite ends.
    Row(
        modifier = Modifier
            .imePadding()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = RtaOneTheme.typography.bodyBold,
        )

        // Children of this Box are drawn in declaration order. The tap layer is declared last, so
        // it lies on top of the icon and the badge and receives their taps.
        Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.Center) {
            // The icon gets a null and a no-op lambda, so the overlay box below is what handles
            // taps here.
            FavoriteIcon(
                null,
                { _, _ -> },
                wishListCount,
            )
            // With the default count of 3 the badge reads "3". A count of 0 or below draws no
            // badge.
            if (wishListCount > 0) {
                // The start and bottom padding shift the badge up and to the right of the icon's
                // centre.
                Box(
                    modifier = Modifier
                        .padding(start = 30.dp, bottom = 30.dp)
                        .wrapContentWidth()
                        .size(30.dp)
                        .background(color_red, CircleShape)
                        .border(2.dp, color_white, CircleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = wishListCount.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        style = RtaOneTheme.typography.caption2Regular.copy(
                            color = color_white,
                        ),
                    )
                }
            }

            // Transparent click target laid over the icon
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .noRippleClickable {
                        if (wishListCount > 0) onFavoriteClick() else Unit
                    },
            )
        }
    }
}

/**
 * Preview composable for the FavoriteBar.
 */
@Preview
@Composable
private fun FavoriteSectionPreview() {
    // Only the title is overridden, so the preview shows the default count of 3 with its badge.
    FavoriteSection(
        title = generateLoremIpsum(1),
    )
}
