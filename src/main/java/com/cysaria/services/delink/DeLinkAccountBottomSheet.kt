/*
 * Draws the content of a bottom sheet with Jetpack Compose: a short centered bar, a title on a
 * light gray rounded band, and a tappable icon-and-text row. The composable keeps no state of its
 * own. A tap on the row calls the two callbacks, so the caller decides what closing this sheet and
 * opening the confirmation sheet mean.
 */
package com.cysaria.services.delink

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.services.R

/*
 * Bottom sheet that lays out the de-link account prompt: a divider, a title row,
 * and a tappable row with an icon and a description.
 */
@Composable
fun DeLinkAccountBottomSheet(
    viewModel: DeLinkAccountViewModel,
    onDismiss: () -> Unit,
    confirmationOpenSheet: () -> Unit
) {

    // The outer column fills the width with 16dp side insets; the 42dp bottom padding adds to the
    // 60dp spacer at the end.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider has a fixed width, so this full-width row's Center arrangement is what
        // centers it horizontally.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Sized to a 32dp by 3dp bar rather than a full-width line.
            Divider(
                color = RtaOneTheme.colors.grayColor70,
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The background is applied after fillMaxWidth, so the rounded gray band spans the whole
        // row; the text's 15dp top and 17dp bottom padding set the band's height.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(color_F6F6F6, shape = RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 15.dp,
                    end = 0.dp,
                    bottom = 17.dp
                ),
                text = stringResource(id = R.string.delink_salik_account_title),
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp,
                ),
                color = RtaOneTheme.colors.pureBlackColor
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The padding comes before noRippleClickable, so the 16dp start inset sits outside the
        // tappable area.
        Row(modifier = Modifier
            .padding(start = 16.dp)
            .noRippleClickable {
                // onDismiss runs before confirmationOpenSheet, so the caller's dismiss handling
                // finishes before the confirmation sheet is requested.
                onDismiss()
                confirmationOpenSheet()
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // With a null contentDescription, accessibility services skip the icon and rely on the
            // text beside it.
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.delink_icon),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = stringResource(id = R.string.delink_title),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
        }
        // Together with the 42dp bottom padding, this leaves 102dp of empty space below the
        // tappable row.
        Spacer(modifier = Modifier.height(60.dp))

    }
}
