/*
 * Builds the body and top bar of the parking-history filter screen. FilterContent reads what is
 * currently selected from ParkingHistoryFilterState. It asks ParkingHistoryFilterViewModel which
 * sections apply, through filterTypes and isParkingActivityFilter, and for the status and
 * payment-type options. Taps go back to the view model through handler objects remembered per view
 * model, and bottom sheets open through the caller's openSheet. The date-range picker state is
 * created here and handed to the action that reopens the picker, so a reopened picker starts from
 * the same state object.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.PastOrPresentSelectableDates
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.transaction_history.R
import java.util.Calendar

/** The filter screen's top bar: back and cancel both leave without applying. */
@Composable
internal fun FilterTopBar(navController: NavController) {
    // The trailing () invokes the value that TopAppBarContent builds for this controller.
    TopAppBarContent(navController)()
}

/**
 * The filter screen's body: date options (and the range field for a custom range), the vehicle
 * for parking activity, statuses for the other histories (parking top-up and multi-storey, Salik),
 * payment types when the history has any, then Reset and Apply.
 */
@Composable
internal fun FilterContent(
    openSheet: (CommonBottomSheetScreen) -> Unit,
    viewModel: ParkingHistoryFilterViewModel,
    viewState: ParkingHistoryFilterState,
) {
    // Both option lists further down are built from this context.
    val context = LocalContext.current
    // The picker offers years from 1920 through the year the device calendar reports when this
    // runs.
    val dateState = rememberDateRangePickerState(
        yearRange = 1920..Calendar.getInstance().get(Calendar.YEAR),
        selectableDates = PastOrPresentSelectableDates,
    )
    // The scrolling section takes all height left over, so the Reset and Apply buttons stay below
    // it and never scroll out of view.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight comes before verticalScroll, so the section is first bounded to the remaining
        // height and then scrolls inside that height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            SectionHeading(stringResource(id = R.string.by_date_selection_heading))
            // remember keyed on viewModel keeps one handler instance across recompositions and
            // makes a new one only if the view model changes.
            DateFilterOptions(
                viewState = viewState,
                onOptionSelected = remember(viewModel) { DateChangeHandler(viewModel) },
                openSheet = openSheet,
            )
            // null is the custom range: its field opens the picker again.
            if (viewState.isLast2WeeksSelected == null) {
                // The remembered action is rebuilt whenever viewModel, openSheet or dateState
                // changes identity, so it never holds a stale sheet opener.
                DateRangeComponent(
                    viewState,
                    remember(viewModel, openSheet, dateState) { OpenDateRangePickerAction(viewModel, openSheet, dateState) },
                )
            }
            // The vehicle section appears only for the Parking filter type with
            // isParkingActivityFilter set. Parking without that flag falls to the status branch,
            // like every type other than None.
            if (viewModel.filterTypes == FilterTypes.Parking && viewModel.isParkingActivityFilter) {
                // An empty vehicle list shows neither the heading nor the row.
                if (viewState.userVehicleList.isNotEmpty()) {
                    SectionHeading(stringResource(id = com.cysaria.common.R.string.common_select_vehicle_plate))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .background(pure_white_color)
                            .clickable {
                                // No sheet while the vehicles are still loading.
                                if (!viewState.loader) openSheet(CommonBottomSheetScreen.VehicleCategory)
                            }
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With no selected vehicle the row shows an empty label next to the arrow.
                        Text(
                            text = viewState.selectedVehicle?.nickName ?: "",
                            modifier = Modifier.weight(1f),
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        )
                        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                    }
                }
            } else if (viewModel.filterTypes != FilterTypes.None) {
                // The status options are rebuilt from the context on every recomposition, and the
                // current selection comes from the view state.
                PaymentStatusRow(
                    statusList = viewModel.getStatusList(context),
                    selectedValues = viewState.selectedStatus,
                    onOptionSelected = remember(viewModel) { StatusUpdateHandler(viewModel) },
                )
            }
            // An empty payment-type list hides both its heading and its options.
            val paymentTypes = viewModel.getPaymentTypeList(context)
            if (paymentTypes.isNotEmpty()) {
                SectionHeading(stringResource(id = R.string.transaction_filter_by_payment_type_heading))
                CustomSelectionView(
                    options = paymentTypes,
                    selectedOption = viewState.selectedPaymentType,
                    onOptionSelected = remember(viewModel) { PaymentMethodUpdateHandler(viewModel) },
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Outside the weighted column, so these controls keep their place whatever the scroll
        // position.
        ApplyResetViews(viewModel)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * A full-width 36.dp grey band preceded by 16.dp of space. Its one-line title is cut with an
 * ellipsis, and font padding is turned off so the text centres in the band.
 */
@Composable
private fun SectionHeading(text: String) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(36.dp)
            .background(color_E8E8F4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
