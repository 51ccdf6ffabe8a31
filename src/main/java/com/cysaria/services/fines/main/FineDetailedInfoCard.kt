/*
 * Renders one fine as a rounded light-grey card: a plate header, six labelled key/value rows, then
 * a dispute row and a photo row, stacked top to bottom with 16dp gaps. Null fallbacks are applied
 * here only for the reference number and black points, and the declaration's title is read through
 * a safe call.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.services.R
import com.cysaria.services.dao.salik.Fine

// Card that presents the details of a single fine.
@Composable
internal fun FineDetailedInfoCard(fine: Fine) {
    // Outer padding comes before background so the margin stays outside the grey fill, while the
    // second padding insets the content inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
            .background(
                color = color_F6F6F6,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        VehiclePlateItemView(finesModel = fine)

        // A null reference number becomes an empty value.
        KeyValueRow(
            title = R.string.fines_number,
            value = fine.trafficFineReferenceNo.orEmpty()
        )
        KeyValueRow(
            title = R.string.fines_details,
            value = fine.finesDescription
        )
        KeyValueRow(
            title = R.string.fines_location,
            value = fine.ticketLocation
        )
        KeyValueRow(
            title = R.string.source,
            value = fine.sourceDetails
        )
        // Missing black points show as "0", and the impounded text appears only when impounded is
        // exactly true.
        KeyValueRow(
            title = R.string.fines_black_points,
            value = (fine.blackPoints ?: 0).toString(),
            showImpoundedText = fine.impounded == true
        )
        KeyValueRow(
            title = R.string.fines_online_declaration,
            value = fine.onlineDeclaration?.title
        )

        DisputeRow(fine.disputeUrl, fine.disputeMessage)
        CarPhotoRow(fine.ticketPhoto)
    }
}
