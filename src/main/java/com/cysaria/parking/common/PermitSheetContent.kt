/*
 * Builds three bottom-sheet bodies in Compose, each a padded column that starts with a small
 * centered handle bar and a heading, followed by rows of a label and a forward arrow separated by
 * thin dividers. SelectPermitTypeSheetContent passes row taps to caller-supplied lambdas and shows
 * its third row only while isLinked is true. PermitCardActionSheet lays out fixed English action
 * labels with no tap handling. PermitListFromServerSheet renders one row per permit type in the
 * list it is given. The functions share no state, and everything they show comes from their
 * parameters, string resources and theme values.
 */
package com.cysaria.parking.common

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.parking.R
import com.cysaria.parking.dao.parking.GetPermitTypeResponse

@OptIn(ExperimentalAnimationApi::class)
@Composable
@Preview
fun SelectPermitTypeSheetContent(
    onClickPod: () -> Unit = {},
    onClickSeniorEmirati: () -> Unit = {},
    onClickSeasonal: () -> Unit = {},
    isLinked: Boolean = false
) {
    // This sits directly in the composable body, so it runs on every composition and logs the
    // current isLinked value at error level each time the sheet recomposes.
    Log.e("isLinkedTFN",isLinked.toString())
    // The 42dp bottom padding keeps the last row clear of the sheet's lower edge, and the 16dp
    // side padding lines up the heading, rows and dividers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // The full-width Row with Arrangement.Center is what centers the handle bar horizontally.
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // Divider's height and width modifiers make this a 32dp by 3dp bar rather than a
            // full-width line, and it serves as the handle.
            Divider(
                color = RtaOneTheme.colors.grayColor70,
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // PlatformTextStyle(false) sets includeFontPadding to false, so the text height follows
        // the font metrics without extra padding. The same style override is repeated on every
        // label so that all of them line up the same way.
        Text(
            modifier = Modifier.padding(start = 0.dp),
            text = stringResource(id = R.string.pk_add_permit_sheet_title),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize=14.sp,
                platformStyle = PlatformTextStyle(false)
            )
        )
        // Modifier order matters here. height(40.dp) fixes the total row height, padding(top =
        // 16.dp) then takes 16dp of that, leaving a 24dp content area, and because
        // noRippleClickable comes after the padding, the tappable area is that inner 24dp band
        // rather than the full 40dp.
        Row(
            horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(top = 16.dp)
                .noRippleClickable { onClickPod() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 0.dp),
                text = stringResource(id = R.string.pk_pod_label),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize=12.sp,
                    platformStyle = PlatformTextStyle(false)
                )
            )
            // The weighted Spacer takes all the leftover width, which pushes the arrow icon to the
            // row's end edge whatever the label length.
            Spacer(modifier = Modifier.weight(1f))
            // Color.Unspecified leaves the drawable's own colors untinted. Because
            // contentDescription is null, accessibility services skip the icon and rely on the
            // label text.
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp)
            )
        }
        // The padding comes before height(1.dp), so this adds a 12dp gap above a 1dp line, about
        // 13dp in total.
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(1.dp)
                .fillMaxWidth(),
            color = color_EEEEEE,
            startIndent = 0.dp
        )
        Row(
            horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(top = 16.dp)
                .noRippleClickable { onClickSeniorEmirati() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 0.dp),
                text = stringResource(id = R.string.pk_senior_emirati_label),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize=12.sp,
                    platformStyle = PlatformTextStyle(false)
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp)
            )
        }
        // When isLinked changes, the divider and third row animate in or out with
        // AnimatedVisibility's default transitions instead of appearing or disappearing instantly.
        // Nothing is composed for them while isLinked is false.
        AnimatedVisibility(
            visible = isLinked
        ) {
            // The inner Column stacks the divider above the row so that both enter and leave as
            // one animated unit.
            Column {
            Divider(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(1.dp)
                    .fillMaxWidth(),
                color = color_EEEEEE,
                startIndent = 0.dp
            )
            Row(
                horizontalArrangement = Arrangement.Start, modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(top = 16.dp)
                    .noRippleClickable { onClickSeasonal() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This label comes from pk_other_emirati_tab_title, while a tap on the row calls
                // onClickSeasonal.
                Text(
                    modifier = Modifier.padding(start = 0.dp),
                    text = stringResource(id = R.string.pk_other_emirati_tab_title),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize=12.sp,
                        platformStyle = PlatformTextStyle(false)
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 0.dp)
                )
            }
            }
        }


    }
}

/**
 * This takes no parameters and sets no click modifiers on its rows, so tapping a row does nothing
 * inside this function. The heading and row labels are literal English strings rather than string
 * resources.
 */
@Composable
@Preview
fun PermitCardActionSheet() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                color = RtaOneTheme.colors.grayColor70,
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(start = 0.dp),
            text = "Actions",
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize=14.sp,
                platformStyle = PlatformTextStyle(false))
        )
        // Rows appear in a fixed order: Renew, Modify, View Permit, then View History. Each uses
        // the same 40dp height with a 16dp top inset as the rows in SelectPermitTypeSheetContent.
        Row(
            horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 0.dp),
                text = "Renew",
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize=12.sp,
                    platformStyle = PlatformTextStyle(false))
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp)
            )
        }
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(1.dp)
                .fillMaxWidth(),
            color = color_EEEEEE,
            startIndent = 0.dp
        )
        Row(
            horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 0.dp),
                text = "Modify",
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize=12.sp,
                    platformStyle = PlatformTextStyle(false))
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp)
            )
        }
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(1.dp)
                .fillMaxWidth(),
            color = color_EEEEEE,
            startIndent = 0.dp
        )
        Row(
            horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 0.dp),
                text = "View Permit",
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize=12.sp,
                    platformStyle = PlatformTextStyle(false))
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp)
            )
        }
        // A divider sits between each pair of rows, and none follows the last row, View History.
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(1.dp)
                .fillMaxWidth(),
            color = color_EEEEEE,
            startIndent = 0.dp
        )
        Row(
            horizontalArrangement = Arrangement.Start, modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 0.dp),
                text = "View History",
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize=12.sp,
                    platformStyle = PlatformTextStyle(false))
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp)
            )
        }
    }
}

/**
 * Each entry of listType becomes one row labelled with its customerTypeDesc. No callback is taken
 * and no click modifier is set, so the rows react to no taps. An empty list leaves only the handle
 * and the heading.
 */
@Composable
fun PermitListFromServerSheet(listType: MutableList<GetPermitTypeResponse>) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                color = RtaOneTheme.colors.grayColor70,
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The title comes from a string resource, while the permit names below come from each
        // item's customerTypeDesc.
        Text(
            modifier = Modifier.padding(start = 0.dp),
            text = stringResource(id = R.string.apply_pod_permit_type_dropdown),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize=14.sp,
                platformStyle = PlatformTextStyle(false)
            )
        )

        // LazyColumn composes only the rows that fit in view, so a long server list is not laid
        // out all at once.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Each item emits its row followed by a divider, so unlike the fixed sheets the last
            // item also gets a divider under it. Items are keyed by their position because no key
            // is supplied.
            itemsIndexed(items = listType, itemContent = { index, item ->

                Row(
                    horizontalArrangement = Arrangement.Start, modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(top = 16.dp),

                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // toString() converts whatever customerTypeDesc holds into the displayed
                    // label, and the named includeFontPadding = false is the same setting the
                    // other labels pass positionally.
                    Text(
                        modifier = Modifier.padding(start = 0.dp),
                        text = item.customerTypeDesc.toString(),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize=12.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_forward),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 0.dp)
                    )
                }
                Divider(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = color_EEEEEE,
                    thickness = 0.dp,
                    startIndent = 0.dp
                )


            })
        }


    }
}
