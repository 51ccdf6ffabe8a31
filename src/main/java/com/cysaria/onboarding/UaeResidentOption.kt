/*
 * Draws the resident choice tile: an icon above a centered caption. When the view state's
 * residence flag is exactly true, the background, icon and caption weight switch to their selected
 * forms, and any other value shows the plain forms. The tourist tile reads the same flag for
 * false, so at most one of the two looks selected.
 */
package com.cysaria.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4

@Composable
internal fun UaeResidentOption(viewState: OnBoardingState) {
    // Background is applied before padding, so the tint also covers the 13 dp top and bottom
    // insets.
    val modifier = Modifier
        .fillMaxSize()
        .background(color = if (viewState.uaeResidenceSelected == true) color_E8E8F4 else Color.White)
        .padding(top = 13.dp, bottom = 13.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val uaeResidenceSelected = viewState.uaeResidenceSelected
        // Unspecified tint draws the drawable in its own colors rather than tinting it.
        Icon(
            painter = painterResource(
                id = when (uaeResidenceSelected) {
                    // Drawables come from the common module's R, while the caption text below uses
                    // this module's R.
                    true -> com.cysaria.common.R.drawable.selected_uae_residence_icon
                    else -> com.cysaria.common.R.drawable.unselected_uae_residence_icon
                },
            ),
            contentDescription = "My Icon",
            modifier = Modifier.wrapContentSize(),
            tint = Color.Unspecified
        )
        Spacer(Modifier.height(10.dp))
        // Caption keeps a fixed 12 sp size, and only its weight follows the flag: Medium when
        // selected, Normal otherwise.
        Text(
            text = stringResource(id = R.string.onboarding_user_type_resident_text),
            modifier = Modifier.fillMaxWidth(),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp,
                fontWeight = if (uaeResidenceSelected == true) FontWeight.Medium else FontWeight.Normal,
            ),
            color = RtaOneTheme.colors.color_181F93,
            textAlign = TextAlign.Center
        )

    }
}
