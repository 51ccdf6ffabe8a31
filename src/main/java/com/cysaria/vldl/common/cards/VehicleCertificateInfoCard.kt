package com.cysaria.vldl.common.cards

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * One certificate of the certificate list: its title, and a view-details link under it. A tap on
 * the card reports the title with false (choose this certificate), a tap on the link with true
 * (show its details). With no callback both taps do nothing.
 */
@Composable
fun VehicleCertificateInfoCard(
    title: String,
    onClick: ((String, Boolean) -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, color = color_D3D4D4, shape = RoundedCornerShape(6.dp))
            .noRippleClickable(onClick = VehicleCertificateFalseClickAction(onClick, title)),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = title, style = RtaOneTheme.typography.subheadBold)
            Text(
                text = stringResource(R.string.common_view_details),
                modifier = Modifier.noRippleClickable(onClick = VehicleCertificateTrueClickAction(onClick, title)),
                style = RtaOneTheme.typography.subheadBoldPrimary
            )
        }
    }
}
