/*
 * Builds the confirmation bottom sheet shown before an account is de-linked. A single column
 * stacks a short centered bar, a tinted title strip, two warning lines and a row holding two
 * buttons. Both buttons get their data from toCancelButton and toDeLinkButton. Each is passed the
 * view model's handleStateEvents reference, a localized label and onDismiss, so taps reach the
 * view model and the caller's dismiss callback.
 */
package com.cysaria.services.delink

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.services.R

// Lays out the confirmation sheet's divider, titles, warnings and its cancel and de-link buttons.
@Composable
internal fun ConfirmationBottomSheet(viewModel: DeLinkAccountViewModel,onDismiss: () -> Unit,successOpenSheet:() -> Unit,successFailureOpenSheet:() -> Unit) {
    // The 42dp bottom padding and the trailing 60dp spacer together leave about 102dp below the
    // buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 42.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar is 32dp wide and 3dp high, and Arrangement.Center keeps it horizontally centered
        // however wide the sheet is.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The grey background and 6dp rounded corners span the full width. The title text inside
        // it is padded only on the start, top and bottom, so long text can run up to the strip's
        // end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = color_F6F6F6,
                    shape = RoundedCornerShape(6.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // The 14sp override keeps the semi-bold heading style but sizes it to match the
            // warning text below.
            Text(
                stringResource(
                    id = R.string.delink_salik_account_confirmation_title

                ),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 15.dp,
                    bottom = 17.dp,
                ),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The 16dp start padding matches the title's inset inside its strip, so all three text
        // blocks line up at the same left edge.
        Text(
            stringResource(
                id = R.string.delink_warning_msg
            ),
            modifier = Modifier.padding(
                start = 16.dp
            ),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp
            )
        )
        // At 12sp and grey, the subtitle reads as secondary to the 14sp black warning above it; no
        // spacer separates the two lines.
        Text(
            stringResource(
                id = R.string.delink_warning_subtitle
            ),
            modifier = Modifier.padding(
                start = 16.dp
            ),
            color = color_87898B,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp
            )
        )

        Spacer(modifier = Modifier.height(24.dp))
        // Each Box has weight(1f), so the two buttons split the row evenly. Their 3dp horizontal
        // padding puts a 6dp gap between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = 3.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The cancel button receives only the event handler, its label and onDismiss.
                RtaOneTextButton(
                    data = toCancelButton(
                       viewModel::handleStateEvents,
                        stringResource(id = com.cysaria.common.R.string.common_cancel),onDismiss
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Unlike cancel, the de-link button is also handed the view model itself as a
                // named argument.
                RtaOneTextButton(
                    data = toDeLinkButton(
                       viewModel::handleStateEvents,
                        stringResource(id = com.cysaria.common.R.string.common_delink),onDismiss = onDismiss,viewModel = viewModel,
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(60.dp))
    }
}
