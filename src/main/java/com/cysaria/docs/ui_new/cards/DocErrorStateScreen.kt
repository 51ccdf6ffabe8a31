/*
 * Shows a one-line white error bar: a gray message, a blue retry icon and a "try again" label that
 * calls the caller's onRetryClicked.
 */
package com.cysaria.docs.ui_new.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.docs.R
import com.cysaria.common.R as common_R

@Composable
fun DocErrorStateScreen(errorMsg: String? = null, onRetryClicked: () -> Unit) {
   // The background comes before both paddings, so the padded area is white too; the two paddings
   // add up to 24dp on top and 16dp on the other sides.
   Row(
          modifier = Modifier
             .background(color_white)
             .fillMaxWidth()
             .padding(top = 8.dp)
             .padding(16.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
   ) {
      // A null or empty errorMsg falls back to the module's default error string, and "..." is
      // always appended, so "Timeout" shows as "Timeout...".
      Text(
             text = "${
                if (errorMsg.isNullOrEmpty()) stringResource(id = R.string.my_docs_error_message)
                else errorMsg
             }...",
             style = RtaOneTheme.typography.caption1Regular.copy(
                color = color_gray
             )
      )

      // The icon has no click handler; the fourth positional argument is its blue tint.
      Icon(
             painterResource(id = R.drawable.ic_arrow_circle_try_again),
             contentDescription = "TryAgainIcon",
             modifier = Modifier.padding(horizontal = 4.dp),
             pure_blue_color
      )

      // Only this label responds to taps, and without a ripple.
      Text(
             text = stringResource(id = common_R.string.common_try_again),
             modifier = Modifier.noRippleClickable(onClick = {
                onRetryClicked()
             }),
             color = RtaOneTheme.colors.primary,
             style = RtaOneTheme.typography.caption1Bold
      )
   }
}

@Composable
@Preview
private fun ErrorStateScreenPreview() {
   // Leaves errorMsg null, so the preview shows the default message.
   DocErrorStateScreen(onRetryClicked = {})
}
