/*
 * Provides the "what's next" body for the driver-licence-to-other-emirate success result, as
 * composable content scoped to a column.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.BulletList
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Shows a description caption followed by a black bullet list of three notes. The list has 4dp of
 * top padding so it sits just below the text. Both use RtaOneTheme's caption1Regular style and
 * strings from the common module's resources. Because the lambda has a ColumnScope receiver, it
 * can only be invoked inside a column scope.
 */
internal val transferringDriverLicenseToOtherEmirateWhatsNextContent: @Composable ColumnScope.() -> Unit = {
    Text(
        stringResource(R.string.label_transferring_driver_license_whats_next_description),
        style = RtaOneTheme.typography.caption1Regular
    )

    BulletList(
        Modifier.padding(top = 4.dp),
        Color.Black,
        style = RtaOneTheme.typography.caption1Regular,
        items = listOf(
            stringResource(R.string.label_transferring_driver_license_whats_next_description_note1),
            stringResource(R.string.label_transferring_driver_license_whats_next_description_note2),
            stringResource(R.string.label_transferring_driver_license_whats_next_description_note3),
        )
    )
}
