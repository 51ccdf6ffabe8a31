/*
 * Shows a white bottom sheet with a short grey bar, a title and a scrolling list of strings, and
 * reports which string the user taps. StringListBottomSheet lays out the list and hands each
 * string and its index to SelectItem. SelectItem chooses how to report a tap: with an empty
 * eventName it calls the plain callback, which StringListBottomSheet wires to onSelectedItem.
 * Otherwise it sends a CommonEvent.BottomSheetListSelected, and for "SELECT_VI_DAY" it first
 * reformats the string through convertDate. After reporting, every tap hides the soft keyboard and
 * then calls closeSheet.
 */
package com.cysaria.common.bottomsheet

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun StringListBottomSheet(
    title: String = "",
    list: List<String> = emptyList(),
    event: (CommonEvent) -> Unit = {},
    eventName: String = "",
    closeSheet:() -> Unit = {},
    onSelectedItem: (String) -> Unit = {},
) {
    HideSoftKeyboardKeyboard()
    // The padding comes before the background, so the 30dp strip under the sheet is left
    // unpainted.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 30.dp)
            .background(color = Color.White)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 15.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Centres a 32dp wide, 3dp tall grey bar at the top of the sheet.
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.Center,
                Alignment.Top
            ) {
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Bottom sheet Title
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.subTitleBold
                )
            Spacer(modifier = Modifier.height(8.dp))
            // Each string becomes one SelectItem row, and its list index is passed on as itemId.
            // An empty list shows only the title.
            LazyColumn(Modifier.fillMaxSize()) {
                itemsIndexed(list) { index, item ->
                    Box(
                        Modifier
                    ) {
                        // The onSelected lambda captures item, so onSelectedItem receives the
                        // string even though SelectItem's callback takes no argument. It runs only
                        // when eventName is empty.
                        SelectItem(
                            item = item,
                            closeSheet = closeSheet,
                            event = event,
                            eventName = eventName,
                            itemId = index,
                            onSelected = { onSelectedItem(item) }
                        )
                    }
                }
            }
        }
    }
}


/**
 * Rewrites a date such as "05 Mar 2024" as "05-03-2024". Month names are parsed in the device's
 * default locale, so an English abbreviation may not parse on a device set to another language.
 */
fun convertDate(inputDate: String): String {
    return try {
        val inputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val inputDateToParse = inputFormat.parse(inputDate)
        val outputDate = outputFormat.format(inputDateToParse)
        outputDate
    } catch (e: Exception) {
        // Any parse failure prints the stack trace and returns an empty string. A "SELECT_VI_DAY"
        // event then carries "" as its value rather than failing.
        e.printStackTrace()
        ""
    }
}


/**
 * Draws one tappable row with a thin divider beneath it. itemId defaults to null when no index is
 * given.
 */
@Composable
fun SelectItem(
    item: String,
    closeSheet:() -> Unit,
    event: (CommonEvent) -> Unit = {},
    eventName: String,
    itemId:Int?=null,
    onSelected:() -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    Log.e("BottomSheetEventKeys", item)
                    Log.e("BottomSheetEventKeys", eventName)
                    // Three cases. An empty eventName calls only onSelected and sends no event.
                    // "SELECT_VI_DAY" sends the reformatted date. Any other name sends the raw
                    // string with the event name and itemId.
                    if (eventName.isEmpty()) {
                        onSelected()
                    } else
                    if (eventName == "SELECT_VI_DAY") {
                        val viDay = convertDate(item)
                        event(CommonEvent.BottomSheetListSelected(eventName, viDay, itemId))
                    } else {
                        event(CommonEvent.BottomSheetListSelected(eventName, item, itemId))
                    }
                    // The selection is reported before the keyboard is hidden and the sheet is
                    // closed. The keyboard controller can be null, which is why the call is
                    // safe-called.
                    keyboardController?.hide()
                    closeSheet()
                }
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .noRippleClickable {
                        // Repeats the row's handler, so a tap on the text has the same effect as a
                        // tap elsewhere on the row. The two handlers must be changed together.
                        if (eventName.isEmpty()) {
                            onSelected()
                        } else
                        if (eventName == "SELECT_VI_DAY") {
                            val viDay = convertDate(item)
                            event(CommonEvent.BottomSheetListSelected(eventName, viDay, itemId))
                        } else {
                            event(CommonEvent.BottomSheetListSelected(eventName, item, itemId))
                        }
                        keyboardController?.hide()
                        closeSheet()
                    },
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}
