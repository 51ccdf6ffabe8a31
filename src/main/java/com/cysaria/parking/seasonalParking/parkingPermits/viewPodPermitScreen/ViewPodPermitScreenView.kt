/*
 * Shows a permit detail screen in Jetpack Compose. The screen composable gets a Hilt view model,
 * collects its UI state, and passes it the NavController and extra once. It then draws a permit
 * card and, when allowed, a Modify button. A local boolean state object controls a modal bottom
 * sheet for switching vehicles, and that state object is also passed into the card content.
 * AdditionalVehiclesPod draws one plate row and, on API 26 and above, a CountdownText that parses
 * a timestamp string and updates the remaining time every second until it reaches zero.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PlateByType
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.common.SwitchVehicleForPodBottomSheetContent
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainState
import com.cysaria.parking.navigations.pod_permits_navigations.ViewPermitScreenExtra
import kotlinx.coroutines.delay
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.cysaria.common.R as LanguageStrings

@Composable
fun ModifyAndRenewOptionScreenView(
    navController: NavController,
    extra: ViewPermitScreenExtra
) {
    val viewModel: ViewPodPermitScreenViewModel = hiltViewModel()
    // The State object is kept, not just its value, so the card content can read the latest view
    // state itself; the next line only adds a delegate for local reads.
    val viewStateState = viewModel.uiState.collectAsState()
    val viewState by viewStateState

    // The MutableState holder is kept so the same instance can go to the card content; a write
    // through either path recomposes this screen and the sheet.
    val isOpenSecondaryBottomSheetState = remember { mutableStateOf(false) }
    var isOpenSecondaryBottomSheet by isOpenSecondaryBottomSheetState
    // Both the dismiss request and the sheet's own close callback use this helper, so every way of
    // closing resets the same flag.
    fun closeSecondaryBottomSheet() {
        isOpenSecondaryBottomSheet = false
    }

    // Keyed on Unit, so setController runs once when the screen enters composition, not on every
    // recomposition caused by state updates.
    LaunchedEffect(Unit) {
        viewModel.setController(navController, extra)
    }
    // Sheet content is composed only while selectedPodCard is non-null, and the non-null assertion
    // below depends on that check.
    CommonModalBottomSheet(
        skipPartiallyExpanded = false,
        isSheetVisible = isOpenSecondaryBottomSheet,
        onDismissRequest = {
            closeSecondaryBottomSheet()
        },
        sheetContent = {
            if (viewState.selectedPodCard != null)
                SwitchVehicleForPodBottomSheetContent(
                    viewState.selectedVehiclePoD,
                    onOptionSelected = { viewModel.setSelectedVehiclePod(it) },
                    events = CommonEventHandler(viewModel),
                    closeSheet = {
                        closeSecondaryBottomSheet()
                    },
                    state = SwitchPlatesMainState(),
                    permtCardData = viewState.selectedPodCard!!
                )
        }
    )
    // Until a card is loaded, the title is formatted with an empty application id. The error sheet
    // and loader follow commonUiState, and resetErrorState is how the view model clears the error
    // flag.
    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        screenTitle = stringResource(R.string.spr_permit_pod,
            viewState.selectedPodCard?.applicationdetails?.applicationid?:""),
        containerColor = pure_white_color,
        onClickBackButton = {
            navController.popBackStack()
        },
        isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = {
            viewModel.resetErrorState()
        },
        errorEntity = viewState.commonUiState.errorEntity,
        showLoader = viewState.commonUiState.isLoading
    ) {
        // While loading, the body is not drawn, so no content is built from incomplete state;
        // CommonScreen shows its loader instead.
        if (!viewState.commonUiState.isLoading){
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When both children are present, the weights split the space 9:1 between the card
                // area and the button row; when the row is absent, this column takes all the
                // remaining space.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(0.9f)
                        .padding(bottom = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = Color.White
                    ) {
                        // The card content draws each additional vehicle with its own countdown
                        // (AdditionalVehiclesPod) and opens the switch sheet through the shared state.
                        Column { ModifyAndRenewOptionContent(this, viewStateState, isOpenSecondaryBottomSheetState)() }
                    }
                }
                // The Modify row appears only when allowUpdatePlates equals 1; null or any other
                // value hides it.
                if (viewState.selectedPodCard?.applicationdetails?.allowUpdatePlates!=null
                    && viewState.selectedPodCard?.applicationdetails?.allowUpdatePlates==1) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(pure_white_color)
                            .padding(16.dp)
                            .wrapContentHeight()
                            .weight(0.1f)
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        RtaOneTextButton(
                            PrimaryOutlineButton(
                                onClick = { viewModel.navigateToConsentOrModify() },
                                enabled = true,

                                text = stringResource(id = LanguageStrings.string.common_modify)
                            )
                        )
                    }
                }
            }
        }
    }

}

/**
 * The defaults are sample values; callers are expected to pass the real ones. Null plate parts are
 * drawn as empty strings, and type is passed on as the plate emirate id.
 */
@Composable
internal fun AdditionalVehiclesPod(
    type: Int = 2,
    plateNumber: String? = "1234",
    plateCode: String? = "L",
    targetTime: String = "00:34",
    showCountdown: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(start = 16.dp, top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PlateByType(
            plateCode = plateCode.orEmpty(), plateEmirateId = type,plateNumber = plateNumber.orEmpty()
        )
        // The countdown depends on java.time, which the platform provides from API 26, so older
        // devices show only the plate.
        if (showCountdown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CountdownText(targetTime)
        }
    }
}

@Composable
fun CountdownText(targetTime: String) {
    // The pattern requires a date, a 24-hour time and exactly one fractional-second digit; any
    // other shape makes parse throw during composition.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")

    // The parsed local time is read in the device's default zone and converted to epoch
    // milliseconds.
    val futureTime = LocalDateTime.parse(targetTime, formatter)
        .atZone(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()

    // remember is keyed on targetTime, so a new target starts from its own remaining time.
    var remainingTime by remember(targetTime) { mutableStateOf(futureTime - System.currentTimeMillis()) }

    // Each tick recomputes the remaining time from the wall clock instead of subtracting 1000, so
    // delay drift does not build up. Keyed on targetTime, the loop restarts for a new target and
    // is cancelled when the composable leaves composition.
    LaunchedEffect(targetTime) {
        while (remainingTime > 0) {
            delay(1000)
            remainingTime = futureTime - System.currentTimeMillis()
        }
        // Once the deadline has passed, the value is clamped to zero so the text below goes blank.
        remainingTime = 0
    }
    // Worked example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
    // shown as "01:02:05". Hours do not wrap, so 26 hours shows as "26:…".
    val hours = (remainingTime / (1000 * 60 * 60)).toInt()
    val minutes = (remainingTime / (1000 * 60) % 60).toInt()
    val seconds = (remainingTime / 1000 % 60).toInt()

    // A zero or negative remainder displays an empty string instead of "00:00:00".
    val formattedTime = if (remainingTime > 0) "%02d:%02d:%02d".format(hours, minutes, seconds) else ""

    Text(
        text =formattedTime,
        modifier = Modifier
            .padding(end = 16.dp),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_4FAE5E,
            fontSize = 12.sp
        )
    )
}
