/*
 * Builds bottom sheet content in two layers. InfoModalSheet supplies a white full-width column
 * with a small centered handle bar and fixed spacing above and below whatever content it is given.
 * EmiratesModalSheet fills that frame with a heading and a body text, both taken from string
 * resources.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun EmiratesModalSheet(){
    InfoModalSheet {
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            style = RtaOneTheme.typography.headingTwoRegular,
            text = stringResource(id = R.string.emirates_id)
        )
        Spacer(modifier = Modifier.height(8.9.dp))
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            style = RtaOneTheme.typography.bodyRegular,
            text = stringResource(R.string.emirates_id_sub_title)
        )
    }
}

@Composable
fun InfoModalSheet(
    content : @Composable () -> Unit
){
    // This runs on every composition, not once, so the keyboard is hidden again whenever the sheet
    // recomposes; the ?. skips the call when no controller is available.
    LocalSoftwareKeyboardController.current?.hide()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
    ) {
        // A rounded 32 by 3 dp gray bar serves as the handle; it is centered explicitly because
        // the column aligns its other children to the start.
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(2.dp))
                .height(3.dp)
                .width(32.dp)
                .align(Alignment.CenterHorizontally), color = RtaOneTheme.colors.grayColor70
        )
        Spacer(modifier = Modifier.height(21.4.dp))
        // Caller content sits between 21.4 dp of space below the handle and 35 dp of bottom
        // padding.
        content()
        Spacer(modifier = Modifier.height(35.dp))
    }

}
