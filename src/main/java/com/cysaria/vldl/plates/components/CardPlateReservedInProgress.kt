package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R

/**
 * The reserved plates of one transfer basket: the basket's reference number, then a card for
 * each plate in listToCheck. color is the background as a colour string ("#RRGGBB"); a blank one
 * leaves it white.
 */
@Composable
fun CardPlateReservedInProgress(
    listToCheck: List<PlatesInfo>,
    modifier: Modifier = Modifier,
    baseRefNumber: String,
    color: String,
) {
    val background = color.takeIf { it.isNotBlank() }
        ?.let { Color(android.graphics.Color.parseColor(it)) } ?: color_white
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(background),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "${stringResource(R.string.reference_number)}: $baseRefNumber",
            style = RtaOneTheme.typography.caption1Bold,
            modifier = Modifier.padding(top = 8.dp)
        )
        listToCheck.forEach { plate ->
            CardPlateInProgress(plateInfo = plate, enableBorder = true)
        }
    }
}
