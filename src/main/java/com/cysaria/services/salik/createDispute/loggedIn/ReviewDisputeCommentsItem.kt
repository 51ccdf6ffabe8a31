/*
 * Renders the optional additional-comments input of the dispute review list: a two-part label, a
 * multi-line text field and a note beneath it. The field's text comes from the shared
 * ReviewDisputeDetailsState through the State handle. Each edit goes to a
 * ReviewDisputeCommentsChange wrapping the view model, so the field shows only what the view model
 * writes back into additionalCommentsTF. Because stateDelegate.value is read inside the
 * composable, each new state value recomposes both the text and the border colour.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Gray_color_100
import com.cysaria.common.ui.theme.Pure_black_color
import com.cysaria.common.ui.theme.Pure_blue_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.Color_A7A9A9
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.services.R

/**
 * Holds the State handle rather than a snapshot of the state, so each composition reads the
 * current value instead of the one present when the item was built.
 */
class ReviewDisputeCommentsItem(
    private val stateDelegate: State<ReviewDisputeDetailsState>,
    private val viewModel: ReviewDisputeDetailsVM
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(14.dp))

        // The "optional" string appears twice: once joined to the comments title after a space,
        // and again as a TextWithStyle with grey 12 sp styling. The outer style gives the label as
        // a whole 14 sp black text, and font padding is turned off in both styles.
        Text(
            text = textMultiStyle(
                stringResource(id = R.string.sv_additional_comments) + " " + stringResource(id = R.string.optional),
                listOf(
                    TextWithStyle(
                        stringResource(id = R.string.optional),
                        RtaOneTheme.typography.bodyRegular.copy(
                            color = Color_A7A9A9,
                            fontSize = 12.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                )
            ),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp,
                color = Pure_black_color,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 0.dp)
        )

        // The border doubles as a fill indicator. It is Color_D3D4D4 while the comment is empty
        // and Pure_blue_color once it holds any character, so typing "a" turns it blue and
        // clearing the text turns it grey again. The built-in indicator lines are transparent, so
        // only this border shows.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .border(
                    width = 1.dp, color =
                    if (stateDelegate.value.additionalCommentsTF.isEmpty()) {
                        Color_D3D4D4
                    } else {
                        Pure_blue_color
                    },
                    shape = RoundedCornerShape(6.dp)
                ),
            value = stateDelegate.value.additionalCommentsTF,
            onValueChange = ReviewDisputeCommentsChange(viewModel),
            enabled = true,
            singleLine = false,
            keyboardActions = hideKeyboard(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            shape = RoundedCornerShape(10),
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.White,
                cursorColor = Gray_color_100,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            placeholder = {
                Text(
                    stringResource(id = R.string.review_write_here)
                )
            }
        )

        // The allowed-characters note is static text. This composable neither counts characters
        // nor truncates input, so any enforcement rests with the onValueChange handler.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(R.string.sv_allowed_char),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 10.sp
                ),
                color = Color_A7A9A9,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .align(alignment = Alignment.Start)
                    .padding(start = 16.dp, top = 8.dp)
            )
        }
    }
}
