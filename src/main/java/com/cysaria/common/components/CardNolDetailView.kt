/*
 * Renders a stateless, read-only card with two label/value rows: the labels come from string
 * resources and the values from the two nullable arguments. Layout and colours come from the
 * theme, with the text colour fixed at black. The function keeps no state and calls nothing else,
 * so it recomposes only when its arguments change.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

// NOL card detail view: a white card with the card type and the NOL ID as two rows.
@Composable
fun CardNolDetailView(
    cardType: String? = "",
    nolID: String? = ""
) {
    // The outer column fills the width and wraps its height, so the card is as tall as its two
    // rows and inset 16dp on each side.
    Column(
        Modifier
            .fillMaxWidth().wrapContentHeight(),
    ) {


        // The content colour matches the white background, so each Text sets its colour to black
        // rather than inheriting it.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = RtaOneTheme.colors.pureWhiteColor,
            contentColor = RtaOneTheme.colors.pureWhiteColor
        ) {

            Column(
                Modifier
            ) {
                // This row has top padding of 16dp and the next has 24dp top and 16dp bottom,
                // giving a 16dp inner margin and a 24dp gap between rows.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.card_type_title),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // The weighted spacer takes all leftover width and pushes the value to the
                    // right edge; in a 300dp row with 120dp of text, it takes 180dp.
                    Spacer(modifier = Modifier.weight(1f))
                    // A null or default card type shows as an empty string, so only the label
                    // appears.
                    Text(
                        text = cardType ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600
                        )
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.nol_tag_id_title),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // As with the card type, a null ID shows as empty text beside its label.
                    Text(
                        text = nolID ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600
                        )
                    )
                }

            }
        }
    }
}
