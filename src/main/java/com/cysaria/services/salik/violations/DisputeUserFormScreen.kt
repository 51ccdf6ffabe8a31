/*
 * Renders the dispute screens from data passed in by the caller, and sends user actions back out
 * through callbacks. Signed-in users see a filter header over a list of Violation cards. When that
 * list is empty, they see an empty-state panel instead. Guests get a single numeric field for a
 * dispute number. DisputeItem builds each card and keeps only one remembered value, the status
 * colour, which is derived from the violation's status text.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.animation.SuccessIconAnimation
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.services.R
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.dao.violation.dummyViolation
import com.cysaria.services.salik.trips.TripsFilterComponent
import com.cysaria.common.components.PreviewRTA

@Composable
fun LoggedInUserDisputeForm(
    onClickDisputeFilter: () -> Unit = {},
    disputeList: List<Violation> = listOf(),
    onClickDisputeItem: ((Violation) -> Unit)? = null,
    isLoading: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is drawn whether or not there are disputes, so the filter stays reachable
        // from the empty state too.
        TripsFilterComponent(
            onClick = onClickDisputeFilter,
            text = stringResource(id = R.string.sv_dispute_list_title),
            boldText1 = stringResource(id = R.string.sv_dispute_list_title),
            "",
        )
        // The three cases follow from the list and the loading flag. A non-empty list shows cards.
        // An empty list while loading shows only the header. An empty list after loading shows the
        // empty-state panel.
        if (disputeList.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp
                ),
            ) {

                // No key is supplied, so items are identified by their position. Every card
                // receives the same nullable click callback.
                itemsIndexed(disputeList) { index, dispute ->
                    DisputeItem(violation = dispute, onClickDisputeItem = onClickDisputeItem)
                }
            }
        } else {
            // This guard keeps the empty-state panel from flashing up before the first results
            // arrive.
            if (!isLoading)
                NoRecordFoundSection(
                    message = stringResource(R.string.sv_no_dispute)
                )
        }

    }

}

@Composable
fun GuestUserDisputeForm(
    disputeNumber: String = "",
    onDisputeChange: (String) -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field shows whatever disputeNumber the caller passes in, and each edit goes only to
        // onDisputeChange. The caller must hold the text and pass back the new value. The number
        // keyboard and Done action only set what the soft keyboard offers.
        GenericTextInputLayout(
            text = disputeNumber,
            labelText = stringResource(R.string.sv_dispute_number),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onChange = onDisputeChange,
            trailingIcon = {

            }
        )

    }
}

@Composable
fun DisputeItem(
    violation: Violation = dummyViolation,
    onClickDisputeItem: ((Violation) -> Unit)? = null
) {

    // Both styles turn off font padding, so the 12sp lines sit tightly against the row padding.
    val textStylee = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false))
    val bodyRegular12 = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false))

    // Modifier order matters here. The first bottom padding lies outside the white background,
    // which leaves an 8dp gap between stacked cards. The second lies inside it, adding white space
    // under the content. The click area comes after both paddings, so it covers only the content
    // area and excludes both bottom strips.
    Column(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .background(pure_white_color)
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .noRippleClickable {
                // With a null callback the card still takes the tap but does nothing.
                onClickDisputeItem?.invoke(violation)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //For Dispute No
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value takes the sv_number text, turns every '#' into ':', then appends a space
            // and the fixed digit 1. For example, a resource reading "No #" becomes "No : 1".
            InfoRow(
                title = stringResource(R.string.sv_dispute_no) + " " + violation.disputeAppNumber,
                value = stringResource(R.string.sv_number).replace("#", ":") + " " + "1",
                valueColor = pure_blue_color,
                trailingIcon = null,
                labelStyle = textStylee,
                valueStyle = textStylee.copy(color= pure_blue_color)
            )
        }
        //For Dispute Status Info
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Forcing left-to-right keeps the date in reading order under a right-to-left locale.
            // The weight pushes the status text to the far end of the row.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                // Dashes become spaces, so a value like "a-b-c" shows as "a b c".
                Text(
                    text = violation.violationDate.replace("-", " "),
                    style = bodyRegular12.copy(color = color_53565A),
                    modifier = Modifier.weight(1f)
                )
            }

            val context = LocalContext.current
            // Status colour: paid is green, not paid or failed is red, anything else black
            val statusColor: State<Color> = remember(violation.violationStatus) {
                derivedStateOf {
                    when {
                        violation.violationStatus.equals(
                            other = context.getString(R.string.sv_paid),
                            ignoreCase = true
                        ) -> {
                            color_4FAE5E
                        }

                        violation.violationStatus.equals(
                            other = context.getString(R.string.sv_not_paid),
                            ignoreCase = true
                        ) -> {
                            color_E71425
                        }

                        violation.violationStatus.contains(other = "Failed", ignoreCase = true) -> {
                            color_E71425
                        }

                        else -> {
                            color_black
                        }
                    }
                }
            }

            // The full line is passed along with the status substring to restyle. Only that
            // substring takes the status colour, and the rest stays grey.
            Text(
                text = textMultiStyle(
                    originalText = stringResource(R.string.sv_status_list) + ": " + violation.violationStatus,

                    listOf(
                        TextWithStyle(
                            customText = violation.violationStatus,
                            style = bodyRegular12.copy(color = statusColor.value)
                        )
                    )
                ),
                style = bodyRegular12.copy(color = color_53565A),
            )
        }


    }
}

@Composable
fun NoRecordFoundSection(
    message: String = "",
    title: String = stringResource(R.string.congratulation)
) {
    // The column fills the box and centres its content both ways. The animation, title and message
    // therefore sit in the middle of whatever space the parent gives.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SuccessIconAnimation(
                modifier = Modifier.size(size = 180.dp)
            )

            // The explicit fontSize overrides the size inside the style, so the title is 16sp and
            // the message below is 14sp.
            Text(
                text = title,
                modifier = Modifier.padding(top = 12.dp),
                fontSize = 16.sp, style = RtaOneTheme.typography.semiBoldHeading
                    .copy(color = color_53565A, platformStyle = PlatformTextStyle(includeFontPadding = false))

            )
            Text(
                text = message,
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 14.sp, style = RtaOneTheme.typography.bodyRegular
                    .copy(color = color_53565A, platformStyle = PlatformTextStyle(includeFontPadding = false))
            )

        }
    }
}

@PreviewRTA
@Composable
fun PreviewLoggedInUserDisputeForm() {
    // A single dummy item with loading off exercises the list branch rather than the empty state.
    LoggedInUserDisputeForm(disputeList = listOf(dummyViolation), isLoading = false)
}

@PreviewRTA
@Composable
fun PreviewGuestUserDisputeForm() {
    // The field is pre-filled so the preview shows a populated input, and edits are discarded.
    GuestUserDisputeForm("1290292", onDisputeChange = {})
}

@PreviewRTA
@Composable
fun PreviewDisputeItem() {
    // This uses the default dummyViolation and no click callback.
    DisputeItem()
}

@PreviewRTA
@Composable
fun PreviewNoRecordFound() {
    // Both texts are passed explicitly, so the preview does not depend on the congratulation
    // resource.
    NoRecordFoundSection(message = "You don't have any record", title = "Title ")
}
