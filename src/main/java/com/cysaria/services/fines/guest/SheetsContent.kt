/*
 * Builds the bodies of two bottom sheets for the guest fines screens as stateless composables.
 * Both start with the same column padding, a short centered gray bar and an 8dp gap. The
 * traffic-file-number sheet then shows a flat light-gray card and an illustration. The picker
 * sheet shows a title strip and hands the string list, the event callback and the close callback
 * to GenericStringListPicker, which handles item display and selection.
 */
package com.cysaria.services.fines.guest

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.GenericStringListPicker
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineGuestModeEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

@Composable
fun TrafficFileNumberInfoSheet() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        // heightIn sets only a minimum, so this empty Spacer measures at that minimum of 8dp,
        // unlike the fixed 15dp Spacer in PickerSheet.
        Spacer(modifier = Modifier.heightIn(8.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            backgroundColor = color_F6F6F6,
            elevation = 0.dp
        ) {
        }
        // A null contentDescription makes accessibility services skip the image, so it carries no
        // text for screen readers.
        Image(
            painter = painterResource(id = R.drawable.tfn_info_img),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 8.dp)
        )
    }
}

/**
 * Every parameter has a default: an empty list and no-op callbacks. So the sheet can be composed
 * without any arguments, and it then shows an empty title and an empty list.
 */
@Composable
fun PickerSheet(
    list: List<String> = emptyList(),
    type: String = "",
    event: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    sheetTitle: String = ""
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.heightIn(8.dp))

        // Modifier order matters here. Padding comes before height, so the 50dp applies inside the
        // 4dp top inset and the box takes 54dp vertically. Its width is the parent's minus 8dp.
        // Clip precedes background, so the gray fill is drawn with rounded top corners; swapping
        // them would paint square corners.
        Box(
            modifier = Modifier
                .padding(
                    start = 4.dp,
                    top = 4.dp,
                    end = 4.dp
                )
                .height(50.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 6.dp, topEnd = 6.dp
                    )
                )
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = sheetTitle,
                modifier = Modifier
                    .padding(
                        start = 12.dp
                    ),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
        }


        Spacer(modifier = Modifier.height(15.dp))

        // The event key is passed as the enum constant's name string, and type is forwarded
        // unchanged. Whoever handles event can then tell which picker a selection came from.
        GenericStringListPicker(
            list = list,
            closeSheet = closeSheet,
            event = event,
            onEventKey = FineGuestModeEventKeys.OnClickPickerItem.name,
            type = type
        )
    }
}
