/*
 * Shows a seller's details as a rounded card: a grey header strip with a title, then label/value
 * rows for English name, Arabic name, Emirates ID, contact number and traffic file number, plus a
 * nationality row only when that value is non-empty.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * Every parameter is a non-null String. Only nationality is tested before it is shown; the other
 * five rows always render, even with empty text.
 */
@Composable
fun SellerInfoDetailsView(name:String, nameInArabic:String,emiratesId:String,contactNumber:String,trafficFileNumber:String,nationality:String){
    // The modifier padding insets the whole card 16dp from its parent, and wrapContentHeight lets
    // the card grow to fit however many rows are drawn.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The clip must come before background, or the grey fill would paint square
                // corners. Its 6dp top corners match the card's own shape, so the strip follows
                // the card's rounded top inside a 4dp inset.
                Box(
                    modifier = Modifier.padding(start =4.dp, top = 4.dp,end=4.dp)
                        .height(48.dp).fillMaxWidth().clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6), contentAlignment = Alignment.CenterStart
                ) {
                    // The copy keeps the semiBoldHeading style and changes only its font size, to
                    // 14sp.
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = stringResource(R.string.spr_seller_info),
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            fontSize = 14.sp,
                        )
                    )
                }

                // Each row takes its value as the second positional argument and its label by
                // name. All rows share 16dp side padding and a 26dp top gap.
                RowText(modifier = Modifier.padding(start=16.dp, top =26.dp, end = 16.dp).fillMaxWidth(),
                    name,
                    title = stringResource(id = R.string.vl_english_name_certificate_detail),
                    rowArrangement = Arrangement.SpaceBetween)

                RowText(modifier = Modifier.padding(start=16.dp, top =26.dp, end = 16.dp).fillMaxWidth(),
                    nameInArabic,
                    title = stringResource(id = R.string.vl_arabic_name_certificate_detail),
                    rowArrangement = Arrangement.SpaceBetween)

                RowText(modifier = Modifier.padding(start=16.dp, top =26.dp, end = 16.dp).fillMaxWidth(),
                    emiratesId,
                    title = stringResource(id = R.string.spr_emirates_id),
                    rowArrangement = Arrangement.SpaceBetween)

                RowText(modifier = Modifier.padding(start=16.dp, top =26.dp, end = 16.dp).fillMaxWidth(),
                    contactNumber,
                    title = stringResource(id = R.string.spr_contact_number),
                    rowArrangement = Arrangement.SpaceBetween)

                // This row adds 20dp of bottom padding to close the card. When nationality is
                // shown, that 20dp plus the next row's 26dp top gives a 46dp gap between the two
                // rows.
                RowText(modifier = Modifier.padding(start=16.dp, top =26.dp, end = 16.dp, bottom = 20.dp).fillMaxWidth(),
                    trafficFileNumber,
                    title = stringResource(id = R.string.spr_traffic_file_number),
                    rowArrangement = Arrangement.SpaceBetween)

                // Nationality row is shown only when a value is present
                if(nationality != ""){
                    // Only an exact empty string hides this row. A whitespace-only value such as "
                    // " still shows it.
                    RowText(modifier = Modifier.padding(start=16.dp, top =26.dp, end = 16.dp, bottom = 20.dp).fillMaxWidth(),
                        nationality,
                        title = stringResource(id = R.string.spr_nationality),
                        rowArrangement = Arrangement.SpaceBetween)
                }

            }
        }
    )
}
