/*
 * Builds a full-width column for the "what next" card: an illustration on top, then a heading and
 * two lines of secondary text. The column only centres its children horizontally. Each text fills
 * the width and sets TextAlign.Start, so the text reads left-aligned while the 140 dp image stays
 * centred. All vertical spacing comes from each child's own padding, not from a column
 * arrangement.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.gray_color_80
import com.cysaria.vldl.R

internal val TutorialGettingStartViewLambda4: @Composable () -> Unit = {
    Column(
        modifier = Modifier
                .fillMaxWidth()
                .padding(all = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Padding is applied before size, so the 24 dp top gap sits outside the 140 dp box, and the
      // image takes 164 dp of height in total.
      Image(
          painter = painterResource(id = R.drawable.what_next_image),
          modifier = Modifier
              .padding(top = (24).dp)
              .size(140.dp),
          contentDescription = "", alignment = Alignment.Center,
      )
      // The heading uses the brand colour and gets its 16 sp by copying the theme style. Its 24 dp
      // side padding matches the two lines below, so all three texts share one left edge.
      Text(
          text = stringResource(id = com.cysaria.common.R.string.spr_what_next),
          modifier = Modifier
                .fillMaxWidth().padding(
                    start = (24).dp,
                    end = (24).dp,
                    top = (24).dp
                ),
          color = color_171C8F,
          textAlign = TextAlign.Start,
          style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 16.sp)
          )
      // The secondary lines step down to 15 sp here and 13 sp below, both in gray. Each sits 8 dp
      // under the text above it.
      Text(
          text = stringResource(id = com.cysaria.common.R.string.spr_online_theory_lec),
          modifier = Modifier.fillMaxWidth()
                .padding(start = (24).dp, end = (24).dp, top = (8).dp),
          color = gray_color_80,
          textAlign = TextAlign.Start,
          style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
      )
      // Only this last line adds 24 dp of bottom padding, which closes the card off from whatever
      // follows it.
      Text(
          text = stringResource(id = com.cysaria.common.R.string.spr_minutes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = (24).dp, end = (24).dp, bottom = (24).dp, top = (8).dp),
            color = gray_color_80,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
        )
    }
}
