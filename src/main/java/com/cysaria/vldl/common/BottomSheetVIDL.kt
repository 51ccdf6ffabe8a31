/*
 * Renders the body of a bottom sheet that lists vehicles as plate badges. It first hides the soft
 * keyboard, then stacks a centred handle bar, a title in a rounded grey panel, and a wrapping row
 * of badges built from the given vehicles. The caller's list is never modified; any trimming
 * happens on a new copy.
 */
package com.cysaria.vldl.common

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.dao.vldl.AppointmentVehicleInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

@Composable
fun BottomSheetSelectedPlates(
    title: String = "Vehicles",
    list: List<AppointmentVehicleInfo>
) {
    // Runs on every composition, so the keyboard is dismissed whenever the sheet is shown.
    HideSoftKeyboardKeyboard()
    // Declared as var because it is reassigned below to a trimmed copy, leaving the caller's list
    // untouched.
    var selectedPlates: List<AppointmentVehicleInfo> =list;
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    )
    {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 15.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            //region Top Divider
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A 32 by 3 dp bar centred in the row acts as the sheet's handle.
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }
            //endregion Top Divider
            Spacer(modifier = Modifier.height(24.dp))
            // Padding is applied before the background, so the grey rounded panel is inset 7 dp on
            // each side.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 7.dp)
                    .background(
                        color = color_F6F6F6,
                        shape = RoundedCornerShape(6.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    text = title,
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Start,
                    style = RtaOneTheme.typography.subTitleBold,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Badges wrap onto new lines when the width runs out, with 8 dp gaps along both axes.
            FlowRow(
                Modifier.padding(12.dp),
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 8.dp,
            ) {
                // Skipping an empty list leaves the row blank and keeps removeAt from being called
                // on a list with no elements.
                if(!selectedPlates.isNullOrEmpty()) {
                    // The last entry is dropped from a new mutable copy. For example, three
                    // vehicles show the first two badges, and one vehicle shows none.
                    selectedPlates = selectedPlates.toMutableList().apply { removeAt(size - 1) }
                    Log.e("FlowRowList",selectedPlates.size.toString())
                    selectedPlates.forEach {
                        // Each badge gets the plate number and the plate category code. When any
                        // link in either chain is null, that value is passed as empty text.
                        DisplayEmirateSpecificPlate(
                            "1", 2,it.plateInfo?.plateNumberDetails?.plateNumber?:"",it.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code?:""
                        )
                    }
                }
            }


        }


    }
}
