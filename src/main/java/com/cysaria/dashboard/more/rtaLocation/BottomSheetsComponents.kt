/*
 * Builds Compose bottom-sheet content for office locations: one sheet for a single head office
 * with fixed text, a directions button and a call button, and one sheet that lists branches from a
 * supplied list. Both sheets begin with the same centred drag-handle bar and a 24dp gap. The
 * head-office sheet and DirectionItem share the private ContactItem row, which pairs an icon with
 * either a plain string or styled text, plus an optional distance label. RtaSubOfficeBottomSheet
 * hands each list index, with the whole list, the selected type and the event callback, to
 * rtaSubOfficeItem. No state is remembered here; each call draws from its parameters and
 * resources.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.cards.openGoogleMapsNavigation
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.openDialer
import com.cysaria.dashboard.R
import com.cysaria.dashboard.more.contactRta.RtaImages

/**
 * The distance label appears only when distance is non-empty. For example, "3.2" shows "3.2 Km"
 * beside the address, while "" shows nothing. The header, address, hours and button labels come
 * from resources and literals in the body, not from parameters.
 */
@Composable
fun RtaHeadOfficeBottomSheet(distance:String= "") {
    // The context is read during composition because the click lambdas below run outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Main Content
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Drag handle
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.more_contact_rta_header),
            modifier = Modifier.padding(start = 0.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 16.sp,
                lineHeight = 17.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )

        // Timing information
        val timings = buildAnnotatedString {
            // The hours line is one AnnotatedString made of three parts: the closes-soon label in
            // red, a plain space, and the hours in gray. ContactItem can then show it as a single
            // Text through its str argument.
            withStyle(style = SpanStyle(color = color_E71425)) {
                append(stringResource(id = R.string.more_closes_soon))
            }
            append(" ")
            withStyle(style = SpanStyle(color = color_53565A)) {
                // The two times are literal text around the localized open word, so only that word
                // changes with the locale.
                append("4pm ${stringResource(id = R.string.loc_open)} 8 am")
            }
        }

        Spacer(modifier = Modifier.height(19.dp))
        // Contact information
        ContactItem(
            resIcon = R.drawable.contact_location_icon,
            str = null,
            text= stringResource(R.string.more_rta_address), distance = distance.ifEmpty { null }
        )

        Spacer(modifier = Modifier.height(14.dp))
        // Passing text = null sends ContactItem to its styled str branch. A non-empty text here
        // would cause timings to be ignored.
        ContactItem(
            resIcon = R.drawable.time_icon,
            str = timings,
            text= null
        )

        // Action buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp, start = 0.dp)
        ) {
            // Opens navigation to the fixed latitude and longitude written in this lambda, using
            // the context captured at the top of the sheet.
            TextButton(
                onClick = {
                    openGoogleMapsNavigation(
                        context,
                        latitude = 25.234017199999982,
                        longitude = 55.35646120000001
                    )
                },
                enabled =   true,
                modifier = Modifier
                    .wrapContentWidth()
                    .heightIn(max = 38.dp)
                    .padding(start = 8.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color = color_171C8F),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                Text(text = stringResource(R.string.more_get_direction))
            }

            // The number is a literal built inside the click handler and passed to the openDialer
            // extension on the captured context.
            TextButton(
                onClick = {
                    val phoneNumber = "5550100"
                    context.openDialer(phoneNumber)

                },
                enabled =   true,
                modifier = Modifier
                    .wrapContentWidth( )
                    .heightIn( max = 38.dp)
                    .padding(start = 8.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color = color_171C8F),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                Text(text = stringResource(R.string.orz_ask_out))
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        RtaImages(0, 0)
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * text takes priority over str. If text is non-null and non-empty, str is ignored. If text is null
 * or "", str is shown when non-null. If both are missing, only the icon and any distance appear.
 * The shown text takes weight(1f), filling the remaining width and pushing the distance label to
 * the row's end. With no text child, the label sits right after the icon.
 */
@Composable
private fun ContactItem(
    resIcon: Int,
    text: String? = null,
    str: AnnotatedString? = null,
    distance : String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(resIcon),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        // When isNullOrEmpty is false, text cannot be null, so the !! below cannot throw.
        if (text.isNullOrEmpty().not()) {
            androidx.compose.material.Text(
                text = text!!,
                modifier = Modifier.weight(1f),
                color = color_53565A,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }  else str?.let {
            androidx.compose.material.Text(
                text = it ,
                modifier = Modifier.weight(1f),
                color = color_53565A,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        // Only a null distance hides this label. RtaHeadOfficeBottomSheet turns its default of ""
        // into null, so callers that omit a distance get no label.
        distance?.let {
            // The distance string is printed exactly as given, with " Km" appended. No number
            // formatting or unit conversion happens here.
            Text(
                text = "$distance Km",
                style = RtaOneTheme.typography.bodyRegular.copy(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
                fontSize = 12.sp,
                color = pure_blue_color
            )
        }
    }
}

/**
 * selectedType is required and passed unchanged to every row. events lets rows send CommonEvent
 * values to the caller and does nothing by default. With an empty branches list, only the drag
 * handle and the spacer render.
 */
@Composable
fun RtaSubOfficeBottomSheet(
    branches:List<RtaBranches> = emptyList(),
    selectedType:String,
    events: (CommonEvent) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Main Content
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Drag handle
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        // The lazy list composes only the rows that are visible, driven by index rather than by a
        // list of items.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
        ){
            // No key is given, so rows are identified by their position in branches.
            items(branches.size){
                // Each row receives the full list plus its own index, not a single RtaBranches
                // value.
                rtaSubOfficeItem(
                    items = branches,
                    selectedType = selectedType,
                    events = events,
                    index = it
                )
            }
        }
    }
}
/**
 * Renders one branch from its title, description and timeList fields only: the title, an address
 * row with the location icon, one hours row per timeList entry, then an inset divider.
 */
@Composable
internal fun DirectionItem(
    branches: RtaBranches,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp),
    ) {
        Text(
            text = branches.title,
            modifier = Modifier.padding(start = 0.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Contact information
        ContactItem(
            resIcon = R.drawable.contact_location_icon,
            text= branches.description
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each timeList string becomes its own ContactItem with the time icon and goes through the
        // plain-text branch. An empty list produces no hours rows.
        branches.timeList.forEach {
            Column {
                ContactItem(
                    resIcon = R.drawable.time_icon,
                    str = null,
                    text = it
                )
                // When there are two or more entries, the 4dp gap follows every entry, including
                // the last. For example, three entries give three gaps. A single entry gets no
                // gap.
                if(branches.timeList.size>1)Spacer(modifier = Modifier.height(4.dp))
            }

        }
        // The padding is applied before the height, so the divider sits 16dp below the last row,
        // is inset 16dp on each side, and keeps a 1dp line.
        Divider(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(1.dp),
            color = color_DDDDDE)
    }
}
