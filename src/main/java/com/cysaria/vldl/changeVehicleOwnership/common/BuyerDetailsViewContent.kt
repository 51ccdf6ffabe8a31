/*
 * Renders a buyer-details card: a grey heading strip with top-rounded corners, then label/value
 * rows built with RowText for English name, optional Arabic name, optional traffic file number and
 * mobile number, in that order. When isTextMask is true, the name rows show reformatted text and
 * the traffic file row shows the hideDigits result. The mobile number is always shown as given.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.cysaria.common.components.hideDigits
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * The Arabic and traffic file rows are skipped when their inputs are empty, but the name and
 * mobile rows render even for empty strings.
 */
@Composable
fun BuyerDetailsViewContentNew(
    name : String,
    trafficFileNumber: String,
    isTextMask: Boolean,
    arabicName : String,
    mobileNumber : String
){
    Column (verticalArrangement = Arrangement.Top){
        // The clip comes before the background so that the grey fill takes the rounded shape.
        Box(modifier = Modifier
            .padding(top = 4.dp, bottom = 0.dp,start = 4.dp,end = 4.dp)
            .height(48.dp)
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
            .background(color = color_F6F6F6),
            contentAlignment = Alignment.CenterStart) {
            Text(text = stringResource(R.string.spr_buyer_details),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                modifier = Modifier.padding(start = 12.dp))
        }
    // A name with several words keeps its first word as given, and each later word is lowercased
    // and then title-cased, e.g. "JOHN PAUL SMITH" becomes "JOHN Paul Smith". A one-word name is
    // used unchanged.
    val list = name.split(" ")
    val buyerNameInEnglish = if (list.size > 1)
        "${list[0]} ${list.subList(1, list.size).joinToString(" ") { it.lowercase().replaceFirstChar(Char::titlecase) }}"
    else
        name

    // This value is computed on every composition but shown only when isTextMask is true.
    val trafficFileNumberMasked = hideDigits(trafficFileNumber, 0, 0)
    RowText(modifier = Modifier
        .padding(start = 16.dp, top = 26.dp, end = 16.dp)
        .fillMaxWidth(),
        value = if(isTextMask) buyerNameInEnglish else name, title = stringResource(
            R.string.spr_name_in_english
        ), rowArrangement = Arrangement.SpaceBetween)

        if(arabicName.isNotEmpty()){
            // With several words, the order is reversed, double quotes are removed from each word,
            // and the result is wrapped in curly quotes, e.g. "A B C" becomes “C B A”. Words are
            // matched by equality before the quotes are removed, so a repeated word is marked each
            // time it occurs.
            val list = arabicName.split(" ")
            val buyerNameInArabic = if (list.size > 1) {
                list.reversed().joinToString(" ") { word ->
                    val quote = if (word == list.reversed().first()) "“" else ""
                    val endQuote = if (word == list.first()) "”" else ""

                    quote + word.replace("\"", "") + endQuote
                }
            } else
                arabicName
            RowText(modifier = Modifier
                .padding(start = 16.dp, top = 26.dp, end = 16.dp)
                .fillMaxWidth(),
                value = if(isTextMask) buyerNameInArabic else arabicName, title = stringResource(
                    R.string.spr_name_in_arabic
                ), rowArrangement = Arrangement.SpaceBetween)
        }

        if(trafficFileNumber != ""){
            RowText(modifier = Modifier
                .padding(start = 16.dp, top = 26.dp, end = 16.dp)
                .fillMaxWidth(),
                value = if(isTextMask) trafficFileNumberMasked else trafficFileNumber, title = stringResource(
                    R.string.spr_traffic_file_number
                ), rowArrangement = Arrangement.SpaceBetween)
        }

        // Unlike the rows above, this one has bottom padding, which leaves space under the last
        // row.
        RowText(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 26.dp)
            .fillMaxWidth(),
            value = mobileNumber, title = stringResource(
                R.string.label_mobile_number
            ), rowArrangement = Arrangement.SpaceBetween)
    }
}
