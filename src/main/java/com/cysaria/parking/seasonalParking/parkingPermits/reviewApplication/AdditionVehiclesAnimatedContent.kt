/*
 * Shows a heading and a horizontally scrolling row of plates, one for each vehicle in the list
 * passed to the constructor. When invoke is called it reads only that list. For each vehicle it
 * turns the optional plateInfo into an integer plate type plus a number string and a code string,
 * then hands them to PlateByType to draw.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.PlateByType
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.parking.R

internal class AdditionVehiclesAnimatedContent(private val list: List<GetSeasonalVehiclesResponse>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.add_vehicle),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 12.sp
                )
            )
            LazyRow(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp
                )
            ) {
                // Items are laid out lazily in list order. No key is passed, so each slot is
                // tracked by its position.
                itemsIndexed(list) { _, item ->
                    var otherEmirates = 1
                    // The plate type stays 1 unless plateEmirateId is present, non-empty and
                    // parses as an Int. For example, "3" gives 3, while null, "" or "x" keeps 1,
                    // because the parse failure is caught.
                    try {
                        item.plateInfo?.plateEmirateId?.takeIf { it.isNotEmpty() }
                            ?.let { otherEmirates = it.toInt() }
                    } catch (e: NumberFormatException) {
                        // A non-numeric emirate id keeps the default plate type
                    }
                    // Both text arguments go through toString, so PlateByType gets a String even
                    // when plateInfo or its fields are null.
                    PlateByType(
                        otherEmirates,
                        item.plateInfo?.plateNumber.toString(),
                        item.plateInfo?.plateCodeDesc.toString(),
                        false
                    )
                    // The spacer is emitted inside each item, so the 10dp gap also follows the
                    // last plate.
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }

    }
}
