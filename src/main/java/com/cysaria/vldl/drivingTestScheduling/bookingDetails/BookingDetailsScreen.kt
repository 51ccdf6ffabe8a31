/*
 * Shows the details of one driving test booking, with a button to change it, an error bottom sheet
 * and a loading overlay. BookingDetailsScreen gets a Hilt view model, passes it the nav controller
 * and extra inside an effect, and maps its uiState into BookingDetailsContentImp for the stateless
 * content composables. The extra's type becomes the appointment phase, and BookingDetailsSection
 * uses it to decide which rows appear. BottomAction shares the outer Column with the details area,
 * and their weights split the screen height.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RowTextItemWithWeights
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingDetailScreenExtra

@Composable
fun BookingDetailsScreen(
    navController: NavController,
    extra: BookingDetailScreenExtra
) {
    val viewModel: BookingDetailsViewModel = hiltViewModel()
    val uiState = viewModel.uiState
    // The controller and extra go to the view model from an effect, not during composition, so
    // setController does not run as a side effect of each recomposition.
    LaunchedEffectOneTime {
        viewModel.setController(navController, extra)
    }
    // extra.type is passed by position as currentPhase. Reading isLoading.value here makes the
    // screen recompose when loading starts or ends.
    BookingDetailsScreenContent(
        onActionChangeBooking = viewModel::navigateToBookAppointment,
        onActionBack = { navController.navigateUp() },
        bookingDetails = uiState.toBookingDetailsContent(),
        isLoading = uiState.isLoading.value,
        extra.type
    )
    // The sheet is composed after the content, so it sits over it. With no error entity, the
    // message falls back to an empty string and the code to null. Only resetIsShowErrorBottomSheet
    // clears the flag that shows it.
    if (viewModel.uiState.isShowErrorMessage.value) {
        GeneralErrorBottomSheet(
            errorMessage = viewModel.uiState.errorEntity.value?.errorMessage ?: "",
            onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
            code = viewModel.uiState.errorEntity.value?.errorHttpCode
        )
    }
}

/**
 * The defaults let the preview pass only the change action and an empty content object. There the
 * phase is null and loading is off.
 */
@Composable
private fun BookingDetailsScreenContent(
    onActionChangeBooking: () -> Unit,
    onActionBack: () -> Unit = {},
    bookingDetails: BookingDetailsContentImp?,
    isLoading: Boolean = false,
    currentPhase: DrivingTestAppointmentPhase? = null
) {
    Scaffold (
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.dta_booking_details),
                onNavigationUp = onActionBack
            )
        },
        containerColor = color_F6F6F6,
        content = { innerPadding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weights .85f here and .15f in BottomAction split the height left after
                // innerPadding. For example, 1000 dp becomes 850 dp for details and 150 dp for the
                // button area.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(.85f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // booking Details section
                    BookingDetailsSection(bookingDetails, currentPhase)
                }
                // bottom button
                BottomAction(this, onActionChangeBooking)
            }
            AppLoaderLayout(isLoading = isLoading)
        }
    )
}

@Composable
private fun BookingDetailsSection(
    imp: BookingDetailsContentImp?,
    phase: DrivingTestAppointmentPhase?,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 18.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            .wrapContentHeight(),
        shape =  RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(pure_white_color),
        elevation = CardDefaults.elevatedCardElevation(1.dp)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SubHeadRegularTitleWithTopRoundedBackgroundTextView(title = stringResource(id = R.string.dta_booking_details))
            Column(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                // Missing content falls back to empty strings, so the reference row is always
                // shown, even before data arrives.
                RowTextItemWithWeights(
                    stringResource(id = R.string.dta_application_ref_no),
                    imp?.applicationReferenceNo ?: ""
                )
                // The test row needs a known phase. A null phase hides it and also the knowledge
                // test rows below.
                if (phase != null) {
                    RowTextItemWithWeights(
                        stringResource(id = R.string.dta_details_test),
                        stringResource(id = phase.label)
                    )
                }
                // Translator and language rows appear only for KNOWLEDGE_TEST. The translator
                // shows yes only when the flag is exactly true, so null reads as no.
                if (phase == DrivingTestAppointmentPhase.KNOWLEDGE_TEST) {
                    val yes = stringResource(id = R.string.common_yes)
                    val no = stringResource(id = R.string.common_no)
                    RowTextItemWithWeights(stringResource(id = R.string.dta_translator), if(imp?.translator == true) yes else no)
                    // takeIf drops a null, empty or whitespace-only language, so no row is drawn
                    // with a blank value.
                    imp?.language?.takeIf { it.isNotBlank() }?.let {
                        RowTextItemWithWeights(stringResource(id = R.string.dta_details_language), it)
                    }
                }
                // Location follows the same rule: it is hidden when blank. Date and time below are
                // always drawn, even with empty text.
                imp?.location?.takeIf { it.isNotBlank() }?.let {
                    RowTextItemWithWeights(stringResource(id = R.string.dta_location), it)
                }
                RowTextItemWithWeights(stringResource(id = R.string.common_date_title), imp?.date ?: "")
                RowTextItemWithWeights(stringResource(id = R.string.common_time_title), imp?.time ?: "")
            }
        }
    }
}

/**
 * The ColumnScope is passed in because weight exists only inside a Column's scope. with(scope)
 * lets this Column take its .15f share of the parent.
 */
@Composable
private fun BottomAction(
    scope: ColumnScope,
    onActionChangeBooking: () -> Unit
) {
    with(scope) {
        Column(
            modifier = Modifier.fillMaxWidth().weight(.15f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Box (
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(data = PrimaryOutlineButton(onActionChangeBooking, true, text = stringResource(R.string.dta_changing_booking)))
            }
        }
    }
}

/**
 * With empty content and no phase, the preview shows only the reference, date and time rows, all
 * with empty values.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewBookingDetailsScreenContent() {
    BookingDetailsScreenContent(
        onActionChangeBooking = {},
        bookingDetails = BookingDetailsContentImp()
    )
}
