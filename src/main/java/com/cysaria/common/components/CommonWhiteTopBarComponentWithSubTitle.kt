/*
 * Lays out one white row. The caller's two click lambdas go straight to the icon buttons. The
 * title is resolved here from its string resource, and the subtitle is drawn as given, so its
 * spans keep their own styles.
 */
package com.cysaria.common.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * White top bar of the licence services: back icon, the service title over a styled subtitle (for
 * example the fee line), and an info icon that opens the delivery information.
 */
@Composable
fun CommonWhiteTopBarComponentWithSubTitle(
    @StringRes title: Int,
    subTitle: AnnotatedString,
    onDeliveryInfoClick: () -> Unit,
    onBackButtonClick: () -> Unit
) {
    // statusBarsPadding comes before background, so the white fill starts below the status bar
    // inset instead of behind it. The 8dp vertical padding comes after the fill, so it lies inside
    // the white area.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackButtonClick) {
            Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
        }
        // weight(1f) gives the text column all the width left after the two icon buttons. That
        // keeps the info icon at the end edge, however long the title or subtitle is.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(title), style = RtaOneTheme.typography.subTitleBold)
            Text(text = subTitle)
        }
        IconButton(onClick = onDeliveryInfoClick) {
            Icon(painter = painterResource(R.drawable.ic_info), contentDescription = null)
        }
    }
}
