/*
 * Draws a full-width card with rounded corners, tinted color_E8E8F4, that holds a drawable stacked
 * above a centered string resource. Callers pass only resource IDs, and both have defaults, so a
 * bare call shows warning_linked_icon over the account_balance text.
 */
package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_black

/**
 * The annotations let lint flag IDs of the wrong resource kind. The IDs are resolved only in the
 * body, by painterResource and stringResource.
 */
@Composable
fun EmptyComponent(@DrawableRes icon: Int = R.drawable.warning_linked_icon, @StringRes titleId: Int = R.string.account_balance) {
    // There is no bottom padding, so cards placed one after another are separated only by each
    // card's 16dp top padding. wrapContentHeight lets the card grow when the caption wraps.
    Card(
            modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(
                    containerColor = color_E8E8F4
            ),
    ) {

        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has no fixed size, so it takes the painter's intrinsic size, and
            // FillBounds does not stretch it. The content description is always "icon", whichever
            // drawable is passed.
            Image(
                    painter = painterResource(id = icon),
                    contentDescription = "icon",
                    modifier = Modifier.padding(top = 24.dp),
                    contentScale = ContentScale.FillBounds,
            )

            // The explicit lineHeight of 19sp overrides the style's own line height. The 12dp
            // bottom padding is the only space below the content.
            Text(text = stringResource(id = titleId),
                    modifier = Modifier.padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 12.dp),
                    color = color_black, textAlign = TextAlign.Center, lineHeight = 19.sp, style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
            ))
        }
    }
}
