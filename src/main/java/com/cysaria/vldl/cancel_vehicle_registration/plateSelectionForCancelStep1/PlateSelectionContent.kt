package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R

/**
 * The plate questions of the first step. A vehicle whose plate is not owned asks whether the plate
 * goes back to RTA or is reserved (and for how long, when reserved); every vehicle asks whether a
 * plate is missing. The answers are what the state's validate and validateOwned check.
 */
@Composable
internal fun PlateSelectionContent(
    extra: CancelVehicleRegistrationScreenExtra,
    state: PlateSelectionForCancellationState,
    vm: PlateSelectionForCancellationVM,
    context: Context
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.ownedPlate == false) {
            SectionTitle(R.string.spr_would_you_like_to_return_your_plate_to_rta_or_reserve_it_for_future_use)
            Options(PlateSelectionListContent(vm, context, state))
            if (state.selectedPlateReturnType?.id == "RESERVE") {
                SectionTitle(R.string.spr_how_long_would_you_like_to_have_this_plate_number_reserved_for)
                Options(plateReserveItems(vm, context, state))
            }
        }
        SectionTitle(R.string.spr_is_any_of_the_vehicle_plate_desp)
        Options(plateMissingItems(vm, context, state))
    }
}

@Composable
private fun SectionTitle(title: Int) {
    Text(
        text = stringResource(id = title),
        modifier = Modifier.padding(top = 16.dp),
        color = pure_black_color,
        fontSize = 14.sp,
        style = RtaOneTheme.typography.bodyBold
    )
}

/** A short, bounded list of radio rows inside the screen's scrolling list; it does not scroll itself. */
@Composable
private fun Options(rows: LazyListScope.() -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp), userScrollEnabled = false, content = rows)
}
