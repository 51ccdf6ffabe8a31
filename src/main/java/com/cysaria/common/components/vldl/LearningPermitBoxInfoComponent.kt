/*
 * Renders a full-width, rounded, bordered card for a learning permit, with the driver photo on the
 * left and a column of details beside it. Each detail line appears only when its field is neither
 * null nor empty, so a null data object leaves just the photo slot, which is given a null URL. The
 * driver's name goes through LearningPermitStatusComponent, and the other fields go through
 * RowText as label and value pairs pushed to opposite edges. The expiry value turns red when
 * data.isExpired() is true.
 */
package com.cysaria.common.components.vldl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.RoundedImage
import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * data may be null, and backgroundColor fills the card inside its 4.dp rounded border, defaulting
 * to transparent.
 */
@Composable
fun LearningPermitBoxInfoComponent(data: LearningPermitData?, backgroundColor: Color = Color.Transparent) {
    Box(modifier = roundedCornerBackgroundWithBorder(
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = backgroundColor,
        color = color_DDDDDE,
        colorCorner = 4.dp,
    ),
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            RoundedImage(imageUrl = data?.driverPhoto)
            Column(modifier = Modifier
                .padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Each field uses the same guard: isNullOrEmpty on the safe-call result is true
                // for a null data or a null or empty field, so the row is skipped; the elvis
                // fallback inside only satisfies the nullable type.
                if(!data?.driverFullName.isNullOrEmpty()){
                    LearningPermitStatusComponent(data?.driverFullName?:"")
                }
                if(!data?.trafficFileNumber.isNullOrEmpty()){
                    // The label has every "*" removed from the string resource before display.
                    RowText(
                        text = data?.trafficFileNumber?:"",
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                        textLabel = stringResource(id = R.string.tfn_number_label).replace("*",""),
                        arrangement = Arrangement.SpaceBetween
                    )
                }
                // This row and the ones below it take 5.dp top padding, while the file number row
                // takes 12.dp, so the gap under the name depends on which field is the first one
                // present.
                if(!data?.learningPermitNumber.isNullOrEmpty()){
                    RowText(
                        text = data?.learningPermitNumber?:"",
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxWidth(),
                        textLabel = stringResource(id = R.string.dta_learing_permit_number),
                        arrangement = Arrangement.SpaceBetween
                    )
                }
                if(!data?.drivingInstitute.isNullOrEmpty()){
                    RowText(
                        text = data?.drivingInstitute?:"",
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxWidth(),
                        textLabel = stringResource(id = R.string.dta_driving_institute_name),
                        arrangement = Arrangement.SpaceBetween
                    )
                }
                if(!data?.expiryDate.isNullOrEmpty()){
                    // The colour is remembered with isExpired() as the key, so it is only
                    // recomputed when that result changes: true gives pure_red_color and false
                    // gives color_black, at 12.sp with a 16.sp line height.
                    RowText(
                        text = data?.expiryDate?:"",
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxWidth(),
                        textLabel = stringResource(id = R.string.dta_permit_expiry),
                        arrangement = Arrangement.SpaceBetween,
                        textStyle = RtaOneTypography().subTitleBold.copy(
                            color = remember(data.isExpired()) { if(data.isExpired()) pure_red_color else color_black },
                            fontSize = 12.sp, lineHeight = 16.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * weight(1f) gives the name all of the row's remaining width, and text that runs past two lines is
 * cut off with an ellipsis.
 */
@Composable
private fun LearningPermitStatusComponent(name: String) {
    Row(modifier = Modifier
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = RtaOneTypography().caption1Bold
        )
    }
}
