/*
 * Renders the optional additional-information card of the community need request form. The card
 * has a gray header strip holding a label, an optional marker and a counter, followed by a
 * location field and a document upload area. Data comes in through the state, whose selected
 * address fills the field, and leaves by two routes: taps on the location field go to onClick, and
 * document changes go straight to the view model. The composable keeps no state of its own, so the
 * address text changes only when the caller passes a new state.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.TextFieldWithTitle
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_80
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.dashboard.R

/**
 * onClick defaults to a no-op, so a caller that omits it gets a location field that ignores taps.
 */
@Composable
internal fun AdditionalInformationView(
    state: CommunityNeedRequestViewState,
    onClick: () -> Unit = {},
    model: CommunityNeedRequestViewModel
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(6.dp),
    ) {
        Column {
            // Padding comes before clip and background, so the gray strip is inset 4dp from the
            // card's top and sides. Only its top corners are rounded to 6dp, matching the card's
            // corner radius.
            Row(
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 4.dp,
                    )
                    .height(44.dp)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 6.dp, topEnd = 6.dp
                        )
                    )
                    .background(color = color_F6F6F6),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.padding(start = 12.dp),
                    text = stringResource(R.string.spr_additional_data),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                    )
                )

                Text(
                    modifier = Modifier.padding(start = 2.dp),
                    text = stringResource(id = R.string.spr_optional),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = gray_color_80, fontSize = 14.sp,
                    )
                )

                // The weighted spacer takes all free width in the row, which pushes the counter to
                // the end edge while both labels stay at the start.
                Spacer(modifier = Modifier.weight(1f))
                // The counter is always the literal text "2/2". The first digit is pure black, the
                // slash uses the text style's default color and the second digit is gray_color_80.
                val annotatedString = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = pure_black_color)) {
                        append("2")
                    }
                    append("/")
                    withStyle(style = SpanStyle(color = gray_color_80)) {
                        append("2")
                    }
                }
                Text(
                    text = annotatedString,
                    modifier = Modifier.padding(end = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                    )
                )
            }
            // This no-ripple wrapper is what makes taps on the location field call onClick.
            Column(modifier = Modifier.noRippleClickable { onClick() }) {
                // The field shows state.selectedAddress.address, and the title is the localized
                // label with "*" appended. The placeholder string comes from another module's
                // resource class.
                TextFieldWithTitle(
                    text = state.selectedAddress.address,
                    onValueChange = { println(it) },
                    title = stringResource(R.string.spr_location) + "*",
                    placeHolderTitle = stringResource(id = com.cysaria.alharees.R.string.map_select_location),
                    isShowIcon = true,
                    rightIconId = R.drawable.contact_location_icon,
                )
            }
            Column {
                Box(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Each change reported by the upload section is passed to
                    // model.setAttachments, so attachments live in the view model rather than in
                    // this view's state.
                    UploadDocumentSection(onDocumentsChanged = {
                        model.setAttachments(it)
                    })
                }
            }
        }

    }
}
