/*
 * Draws the secondary bottom-sheet footer: a row holding a single outlined text button inside the
 * caller's column. Its only effect on state is the shared openSecondaryBottomSheet flag, which a
 * click sets to true. Nothing in this file sets the flag back to false.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R

/**
 * Takes the AnimatedVisibilityScope of the AnimatedVisibility content that calls it; the scope
 * itself is never used.
 */
internal class ModifyAndRenewSecondaryBottomSheetContent(
    private val scope: ColumnScope,
    private val openSecondaryBottomSheet: MutableState<Boolean>
) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // with(scope) brings the ColumnScope into reach so that
        // .align(Alignment.CenterHorizontally) resolves, because that modifier is defined only on
        // ColumnScope.
        with(scope){
            // background comes before padding in the chain, so the white fill also covers the
            // 16/32/16 dp padded area rather than only the button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(pure_white_color)
                    .padding(
                        start = 16.dp,
                        top = 32.dp,
                        end = 16.dp
                    )
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // enabled is fixed to true, so the button accepts clicks whenever it is shown. A
                // repeat click writes true again and has no further effect.
                RtaOneTextButton(
                    PrimaryOutlineButton(
                        onClick = { openSecondaryBottomSheet.value = true },
                        enabled = true,
                        text = stringResource(R.string.parking_active_another_veh),
                    ),
                )
            }
        }

    }
}
