package com.cysaria.common.parkingpermit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.dao.SeasonalCardVehicle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_7C9DE1
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.utils.base64ToBitmap

/**
 * The front of a special (people of determination / senior) permit card: the permit type in
 * Arabic and English on the tinted band, then the holder's photo beside the names, the permit
 * number and its dates. A permit still in progress carries the "SAMPLE" overlay.
 */
@Composable
internal fun PodPermitCardContent(
    status: String,
    permitTypeNameAr: String,
    permitTypeNameEn: String,
    customerNameAr: String,
    customerNameEn: String,
    permitNumber: String,
    expiryDate: String,
    issueDate: String,
    customerImage: String,
    isPod: Boolean
) {
    val context = LocalContext.current
    // The photo comes as base64; the default card passes the text "null" when there is none.
    val photo = remember(customerImage) {
        if (customerImage.isEmpty() || customerImage == "null") null
        else base64ToBitmap(customerImage, context).asImageBitmap()
    }
    Box(contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color_7C9DE1)
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(text = permitTypeNameAr, color = color_171C8F, style = RtaOneTheme.typography.body1Bold.copy(fontSize = 10.sp))
                Text(text = permitTypeNameEn, color = color_171C8F, style = RtaOneTheme.typography.body1Bold.copy(fontSize = 10.sp))
            }
            Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier
                        .size(width = 60.dp, height = 72.dp)
                        .background(if (isPod) color_7C9DE1 else color_gray)
                ) {
                    photo?.let { Image(bitmap = it, contentDescription = "permit holder", modifier = Modifier.size(width = 60.dp, height = 72.dp)) }
                }
                Spacer(modifier = Modifier.width(10.dp))
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    PermitCardLine(customerNameAr)
                    PermitCardLine(customerNameEn)
                    PermitCardLine("${stringResource(R.string.spr_permit_no)} $permitNumber")
                    PermitCardLine("$issueDate - $expiryDate")
                }
            }
        }
        AnimatedVisibility(visible = status == PODStatus.IN_PROGESS.desription, content = lambda1)
    }
}

/**
 * The seasonal parking card: its number, type (zones) and dates, and the plates of the vehicles
 * that may switch onto it, the active one first.
 */
@Composable
fun SeasonalParkingPermitCardForSwitchVehicle(
    seasonalNumber: String,
    issueDate: String,
    expiryData: String,
    permitType: String,
    vehicles: List<SeasonalCardVehicle>,
    modifier: Modifier = Modifier
) {
    // Like the permit card, the seasonal card is laid out left to right in every language.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, color_gray)
        ) {
            Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = permitType, color = color_171C8F, style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp))
                PermitCardLine(seasonalNumber)
                PermitCardLine("$issueDate - $expiryData")
                Spacer(modifier = Modifier.height(4.dp))
                vehicles.sortedByDescending { it.switchActivated == 1 }.forEach { vehicle ->
                    PermitCardLine(listOfNotNull(vehicle.plateColorDesc, vehicle.plateNumber).joinToString(" "))
                }
            }
        }
    }
}

@Composable
private fun PermitCardLine(text: String) {
    Text(text = text, color = color_171C8F, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp))
}
