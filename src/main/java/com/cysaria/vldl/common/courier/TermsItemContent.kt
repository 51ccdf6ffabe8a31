/*
 * Draws one row of a lazily listed terms sheet: a bullet image next to the term text, with an
 * accept button under the row whose index equals the last index of value. The class takes the term
 * strings, the value list and two callbacks once, and a lazy list then calls invoke with each item
 * index. The button's click runs a TermsAcceptedAction built from the event sink and the sheet
 * reset callback.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_6F7588

/**
 * One instance can draw every row, because it holds the whole term list and both callbacks rather
 * than a single item.
 */
internal class TermsItemContent(
    private val items: List<String>,
    private val value: List<Any>?,
    private val events: (CommonEvent) -> Unit,
    private val resetTermsSheet: () -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription marks the 6 dp dot as decorative, so accessibility
                // services read only the term text.
                Image(
                    painter = painterResource(id = R.drawable.ic_terms_dot),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(6.dp)
                )
                // A period is appended to each term, so "Keep left" is shown as "Keep left.".
                Text(
                    "$item.",
                    modifier = Modifier.padding(start = 9.dp, end = 16.dp, bottom = 7.dp),
                    color = color_6F7588,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            // The accept button is shown only below the last term
            if (value.isNullOrEmpty().not() && value?.lastIndex == index) {
                // A null or empty value shows no button at all. If value has size 3, only index 2
                // gets the button, whatever the size of items.
                TextButton(
                    onClick = remember(events, resetTermsSheet) {
                        TermsAcceptedAction(
                            events = events, resetTermsSheet
                        )
                    },
                    modifier = Modifier
                        .padding(vertical = 24.dp, horizontal = 12.dp)
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    border = BorderStroke(1.dp, color_171C8F),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color_171C8F
                    )
                ) {
                    // The label comes from a string resource, so it follows the device locale.
                    Text(
                        text = stringResource(id = R.string.demo_accept_terms),
                        style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
        }
    }
}
