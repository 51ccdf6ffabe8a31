/*
 * Shows the selected permit card's status as a single line of 10 sp black text. It picks the eng
 * or ar description according to the view state's language.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color

internal class ModifyAndRenewStatusText(
    private val viewState: State<ViewPodPermitScreenViewState>,
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        val statusText = viewState.value.selectedPodCard
        // Only the exact value "en" selects statusdescriptioneng; any other value, even "EN",
        // selects statusdescriptionar. A null card, null details or null description gives "", so
        // the Text still renders, but empty.
        val status = if (viewState.value.applicationLanguage == "en") statusText?.applicationdetails?.statusdescriptioneng ?: "" else statusText?.applicationdetails?.statusdescriptionar ?: ""

        Text(
            text = status,
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 6.dp
            ),
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 10.sp
            ),
        )
    }
}
