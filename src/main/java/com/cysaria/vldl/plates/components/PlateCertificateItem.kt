package com.cysaria.vldl.plates.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.vldl.plates.PlateNumberSection
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * One row of the bought plates' certificate list: the plate on the left and its ownership
 * certificate number on the right (empty while the plate has none).
 */
@Composable
fun PlateCertificateItem(platenumber: PlateNumber) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        PlateNumberSection(cardDetail = platenumber)
        Text(
            text = platenumber.plateOwnershipCertificateNo.orEmpty(),
            style = RtaOneTheme.typography.bodyBold,
        )
    }
}
