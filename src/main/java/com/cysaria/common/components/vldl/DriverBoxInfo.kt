package com.cysaria.common.components.vldl

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.RoundedImage
import com.cysaria.common.components.RowText
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.convertStringToDateDDMM

/**
 * The driver's counterpart of [VehicleBoxInfo]: the licence holder kept in [DriverManager] (photo,
 * name, licence expiry) in the same bordered card; with [showDriverDetailsCard] it also gives the
 * licence number, and [hasBottomSpaceLay] leaves room under the text.
 */
@Composable
fun DriverBoxInfo(
    hasBottomSpaceLay: Boolean = false,
    showDriverDetailsCard: Boolean = false,
) {
    val driver = DriverManager.getInstance()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = pure_white_color)
            .clip(shape = RoundedCornerShape(size = 4.dp))
            .border(width = 1.dp, color = color_DDDDDE, shape = RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        driver.driverPhoto?.takeIf { it.isNotEmpty() }?.let {
            RoundedImage(userImage = it, imageWidth = 48.dp, imageHeight = 48.dp)
        }
        Column(modifier = Modifier.padding(bottom = if (hasBottomSpaceLay) 16.dp else 10.dp)) {
            Text(
                text = driver.driverFullName.orEmpty(),
                textAlign = TextAlign.Start,
                style = RtaOneTypography().subTitleBold.copy(fontSize = 16.sp, lineHeight = 20.sp)
            )
            if (showDriverDetailsCard) {
                RowText(
                    value = driver.licenseNumber.orEmpty(),
                    title = stringResource(R.string.common_license_no),
                )
            }
            RowText(
                value = driver.expiryDate?.let { convertStringToDateDDMM(it) }.orEmpty(),
                title = stringResource(R.string.common_expiry_date),
            )
        }
    }
}
