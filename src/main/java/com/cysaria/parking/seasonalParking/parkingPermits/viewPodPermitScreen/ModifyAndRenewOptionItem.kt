/*
 * Renders one detail item for the selected permit: its card, a colour-coded status badge, an
 * optional label, the main vehicle's plate, the additional vehicles with dividers between them,
 * and an animated switch section at the end. Every value is read from
 * viewState.value.selectedPodCard while composing, so a null card gives empty strings, the
 * fallback badge colour and no vehicle rows. Content emits its pieces as siblings and leaves the
 * outer layout to the caller. The stored ColumnScope and the openSecondaryBottomSheet flag are
 * only passed on to ModifyAndRenewSecondaryBottomSheetContent in the last step.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.PlateByType
import com.cysaria.common.parkingpermit.PODStatus
import com.cysaria.common.parkingpermit.PodPermitCard
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_FFF7EB
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R

/**
 * The ColumnScope is kept because the AnimatedVisibility used at the end is the ColumnScope
 * extension, reached through scope.apply. openSecondaryBottomSheet is never read or written here
 * and is only forwarded.
 */
internal class ModifyAndRenewOptionItem(
    private val scope: ColumnScope,
    private val viewState : State<ViewPodPermitScreenViewState>,
    private val openSecondaryBottomSheet : MutableState<Boolean>
) {
    @Composable
    internal fun LazyItemScope.Content() {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp ,bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If selectedPodCard or its applicationdetails is null, each argument becomes an empty
            // string, and the card still renders. The status is passed as the English description,
            // not as a PODStatus value.
            PodPermitCard(
                permitNumber = viewState.value.selectedPodCard?.applicationdetails?.applicationid ?: "",
                issueDate = viewState.value.selectedPodCard?.applicationdetails?.startdate ?: "",
                expiryDate = viewState.value.selectedPodCard?.applicationdetails?.expirydate ?: "",
                permitTypeNameEn = viewState.value.selectedPodCard?.applicationdetails?.customertypeeng ?: "",
                permitTypeNameAr = viewState.value.selectedPodCard?.applicationdetails?.customertypear ?: "",
                customerNameEn = viewState.value.selectedPodCard?.applicationdetails?.customerNameEng?:"",
                customerNameAr = viewState.value.selectedPodCard?.applicationdetails?.customerNameAr?:"",
                customerImage = viewState.value.selectedPodCard?.applicationdetails?.customerPhoto?:"",
                status = viewState.value.selectedPodCard?.applicationdetails?.statusdescriptioneng ?: ""
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 23.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Card(
                modifier = Modifier.padding(end = 8.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = when(viewState.value.selectedPodCard?.applicationdetails?.statusdescriptioneng){
                    PODStatus.ACTIVE.desription -> color_EDF7EF
                    PODStatus.IN_PROGESS.desription -> color_FFF7EB
                    else -> color_F38992
                },
                border = BorderStroke(1.dp,when(viewState.value.selectedPodCard?.applicationdetails?.statusdescriptioneng){
                    PODStatus.ACTIVE.desription -> color_4FAE5E
                    PODStatus.IN_PROGESS.desription -> color_FFF7EB
                    else -> color_F38992
                })
            ) {
                // Builds the status text helper from the same state and invokes it at once, so it
                // composes inside the badge card.
                ModifyAndRenewStatusText(viewState)()
            }
            // The weighted spacer takes up the leftover width, which pushes the label to the far
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // isadmin is compared as a string: only exactly "0" shows the label, and null or any
            // other value hides it.
            if (viewState.value.selectedPodCard?.isadmin == "0"){
                Text(
                    text = stringResource(id = R.string.pk_for_someone_else_label),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular
                        .copy(
                            color = color_A9AAAC,
                            fontSize = 12.sp
                        )
                )
            }
        }
        Text(
            text = stringResource(id = R.string.main_vehicle),
            modifier = Modifier.padding(top = 32.dp,start = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyBold
                .copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                )

        )
        // The row appears only when getPrimaryVehicle returns a vehicle. Inside it, the plate is
        // drawn only if sourceId parses as an Int, so a null or non-numeric id leaves an empty
        // padded row. A null plateNumber or coldescEng turns into the text "null" through
        // toString.
        viewState.value.selectedPodCard?.getPrimaryVehicle()?.let {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                it.sourceId?.toIntOrNull()?.let { safeSourceId ->
                    PlateByType(plateEmirateId=safeSourceId, plateNumber = it.plateNumber.toString(), plateCode = it.coldescEng.toString())
                }

            }
        }

        // This heading is always shown, even when the list of additional vehicles is null or
        // empty.
        Text(
            text = stringResource(id = R.string.add_vehicle),
            modifier = Modifier.padding(top = 32.dp,start = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyBold
                .copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                )

        )
        val vehicleList = viewState.value.selectedPodCard?.getSecondaryVehicles()
        // Logs the list at error level on every composition.
        Log.e("vehicleList",""+vehicleList)
        // A null or non-numeric sourceId falls back to 2. A null switchToTime becomes an empty string, and
        // a switch counts as on only when switchActivated is 1.
        vehicleList?.forEachIndexed { index, it ->
            AdditionalVehiclesPod(type = it.sourceId?.toIntOrNull() ?: 2, plateNumber = it.plateNumber.toString(), plateCode = it.coldescEng.toString(), showCountdown = it.switchActivated==1, targetTime = it.switchToTime ?: "")
            // Dividers go only between entries. With three vehicles, indices 0 and 1 get a divider
            // and index 2 does not.
            if (index != vehicleList.lastIndex) {
                Divider(
                    modifier = Modifier.padding(start = 16.dp,top=10.dp,end=16.dp,bottom=0.dp),
                    color = Color.Gray.copy(alpha = 0.1f),
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
            }

        }
        // apply makes the stored ColumnScope the receiver, so the ColumnScope overload of
        // AnimatedVisibility is the one chosen.
        scope.apply {
            // Shown only when showSwitchButton returns true. A null card gives null, which fails
            // the == true check and hides the section. Changes fade and expand in and out instead
            // of popping.
            AnimatedVisibility(visible = viewState.value.selectedPodCard?.showSwitchButton() == true) {
                // this is the AnimatedVisibilityScope supplied by the content lambda. It is passed
                // into the helper's invocation together with the stored scope and the sheet flag.
                ModifyAndRenewSecondaryBottomSheetContent(scope, openSecondaryBottomSheet)(this)
            }
        }
    }

}
