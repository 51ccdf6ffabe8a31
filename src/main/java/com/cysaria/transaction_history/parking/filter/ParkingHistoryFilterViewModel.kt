/*
 * Backs a filter screen for parking and Salik transaction history, holding the user's choices in
 * an immutable state flow that each handler replaces with a rebuilt copy. setController must run
 * first: it stores the NavController and arguments, seeds the vehicle list, restores saved filter
 * state from the repository and then sets the date range. The toggle and date handlers edit the
 * state. applyFilterOnClicked turns the state into a FiltersBackStackEntry, hands it to the
 * previous screen through its saved state handle, persists it through the repository and pops
 * back.
 */
package com.cysaria.transaction_history.parking.filter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.arguments.ParkingFilterData
import com.cysaria.common.dao.arguments.ParkingHistoryType
import com.cysaria.common.dao.arguments.SalikFilterData
import com.cysaria.common.dao.arguments.SaveFilterState
import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.common.utils.findDaysBetween2Dates
import com.cysaria.common.utils.getDate
import com.cysaria.common.utils.getDaysAgo
import com.cysaria.common.utils.getFormattedDate
import com.cysaria.common.utils.getLastMonthDateFromCurrentDay
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.dao.ParkingActivityChannels
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ParkingHistoryFilterViewModel @Inject constructor(private val repository: TransactionHistoryRepository) :
    ViewModel() {

    companion object {
        /**
         * Date pattern passed to getDaysAgo and getLastMonthDateFromCurrentDay when building the
         * preset ranges.
         */
        private const val dateFormat = "dd/MM/yyyy"
    }

    /**
     * Set only by setController, so applyFilterOnClicked throws
     * UninitializedPropertyAccessException if it runs before setup.
     */
    private lateinit var navController: NavController

    private val _uiState = MutableStateFlow(ParkingHistoryFilterState())
    val uiState: StateFlow<ParkingHistoryFilterState> = _uiState

    private var argument: TransactionHistoryFilterArguments? = null
    /**
     * Chooses which payment list getPaymentTypeList returns and which rule checkResetEnableOrNot
     * uses for parking filters.
     */
    var isParkingActivityFilter: Boolean = false
    var filterTypes: FilterTypes = FilterTypes.Parking
    var parkingHistoryType = ParkingHistoryType.Activity
    /**
     * Nickname of the vehicle preselected at setup, or empty if none; checkResetEnableOrNot
     * compares the current selection against it.
     */
    private var defaultVehicle: String = ""
    fun setController(
        controller: NavController,
        argument: TransactionHistoryFilterArguments,
        detailArgument: FiltersBackStackEntry
    ) {
        navController = controller
        this.argument = argument
        _uiState.value = uiState.value.build {
            userVehicleList = detailArgument.parkingFilterData?.userVehicleList ?: emptyList()
            // Takes the first vehicle flagged isSelected, giving null when none is flagged or no
            // parking data was passed.
            selectedVehicle = detailArgument.parkingFilterData?.userVehicleList?.firstOrNull {
                it.isSelected
            }
            defaultVehicle = selectedVehicle?.nickName ?: ""

        }
        isParkingActivityFilter =
            detailArgument.parkingFilterData?.parkingHistoryType == ParkingHistoryType.Activity
        parkingHistoryType = detailArgument.parkingFilterData?.parkingHistoryType
            ?: ParkingHistoryType.Activity
        filterTypes = detailArgument.filterType
        checkFilterState()
        onChangedDate(false)

    }

    fun getStatusList(context: Context) = listOf(
        context.getString(R.string.his_status_paid),
        context.getString(R.string.his_status_failed),
        context.getString(R.string.his_status_pending)
    )

    private val paymentMethodList =
        listOf<String>("ePay", "Apple Pay")

    /**
     * Parking activity lists localized channel names, other parking history lists the fixed
     * paymentMethodList, and Salik lists two localized options. These display strings are what
     * onPaymentMethodUpdated stores and what applyFilterOnClicked later maps back.
     */
    fun getPaymentTypeList(context: Context) = when (filterTypes) {
        FilterTypes.Parking -> {
            (if (isParkingActivityFilter) ParkingActivityChannels.getListOfStringIds().map {
                context.getString(
                    it
                )
            }
            else paymentMethodList)
        }
        FilterTypes.None -> emptyList()
        FilterTypes.Salik -> {
            listOf(
                context.getString(R.string.his_credit_card_ePay),
                context.getString(R.string.his_recharge_number),
            )

        }
    }


    /**
     * Adding a value that is already present stores a duplicate, and remove drops only its first
     * occurrence.
     */
    fun onStatusUpdated(it: String, value: Boolean) {
        _uiState.value = uiState.value.build {
            val list = selectedStatus.toMutableList()
            if (value) {
                list.add(it)
            } else {
                list.remove(it)
            }
            selectedStatus = list
        }
    }

    fun onPaymentMethodUpdated(it: String, value: Boolean) {
        _uiState.value = uiState.value.build {
            val list = selectedPaymentType.toMutableList()
            if (value) {
                list.add(it)
            } else {
                list.remove(it)
            }
            selectedPaymentType = list
        }
    }


    /**
     * Null means a custom range: the dates are cleared and the picker dialog is flagged to open.
     * True gives the range from 14 days ago to today, and false gives the range from one month ago
     * to today.
     */
    fun onChangedDate(selectedValue: Boolean?) {
        if (selectedValue != null) {
            _uiState.value = uiState.value.build {
                isLast2WeeksSelected = selectedValue
                if (selectedValue) {
                    dateFrom = getDaysAgo(dateFormat, 14).toString()
                    dateTo = getDate().toString()
                } else {
                    dateFrom = getLastMonthDateFromCurrentDay(dateFormat, 1).toString()
                    dateTo = getDate().toString()
                }
            }
        } else {
            _uiState.value = uiState.value.build {
                isLast2WeeksSelected = null
                dateTo = ""
                dateFrom = ""
                openDateRangePickerDialog = true
            }
        }
    }

    /**
     * A null timestamp becomes an empty string before the 30-day check.
     */
    fun onSelectedCustomDate(startDate: Long?, endDate: Long?) {
        val start = startDate?.let { getFormattedDate(it) } ?: ""
        val end = endDate?.let { getFormattedDate(it) } ?: ""
        // When the check fails, Parking keeps the previous dates and shows an error, while Salik
        // and None accept the chosen range anyway.
        if (findDaysBetween2Dates(start, end, 30)) {
            _uiState.value = uiState.value.build {
                dateFrom = start
                dateTo = end
            }
        } else {
            if (filterTypes == FilterTypes.Parking) {
                _uiState.value = uiState.value.build {
                    invalidDateMessage = "Cannot select start date more than 30 days in the past"
                }
            } else {
                _uiState.value = uiState.value.build {
                    dateFrom = start
                    dateTo = end
                }
            }
        }
    }

    /**
     * Clears the error so that it is shown only once.
     */
    fun resetInvalidDateMessageState() {
        _uiState.value = uiState.value.build {
            invalidDateMessage = null
        }
    }

    fun onDismissDatePicker() {
        _uiState.value = uiState.value.build {
            dateFrom = ""
            dateTo = ""
        }
    }


    fun onSelectedVehicle(it: GetUserVehicleResponse) {
        _uiState.value = uiState.value.build {
            selectedVehicle = it
        }
    }

    fun onApplyClicked() {
        _uiState.value = uiState.value.build {
            // Each vehicle is compared with selectedVehicle?.nickName.toString(), so with no
            // vehicle selected the compared text is "null" and only a vehicle with that nickname
            // would be marked.
            userVehicleList =
                userVehicleList.map { it.copy(isSelected = it.nickName == selectedVehicle?.nickName.toString()) }
                    .map {
                        if (!it.isSelected) {
                            it.copy(isSelected = false)
                        } else {
                            it
                        }
                    }

        }
    }

    /**
     * Reads one snapshot of the state, so later edits do not affect the entry being sent.
     */
    fun applyFilterOnClicked(context: Context) {

        val userVehicleList = uiState.value.userVehicleList
        val dateFrom = uiState.value.dateFrom
        val dateTo = uiState.value.dateTo
        val filterData = when (filterTypes) {
            FilterTypes.None -> null
            FilterTypes.Parking -> {
                // Displayed channel names are turned back into channel ids, and names with no
                // matching channel are dropped by mapNotNull.
                val channelsList =
                    uiState.value.selectedPaymentType.mapNotNull {
                        ParkingActivityChannels.getChannelIdFromString(context, it)
                    }
                val statusList = uiState.value.selectedStatus
                val paymentTypeList = uiState.value.selectedPaymentType.toList()
                val parkingData = ParkingFilterData(
                    userVehicleList = userVehicleList,
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    parkingHistoryType = parkingHistoryType,
                    filterChannelId = channelsList,
                    filteredPaymentStatusList = statusList,
                    transactionTypeList = paymentTypeList
                )
                FiltersBackStackEntry(filterTypes, parkingData)
            }

            FilterTypes.Salik -> {

                // The localized credit card label is sent as "ePay", and any other label, such as
                // the recharge option, is sent as displayed.
                val paymentTypeList = uiState.value.selectedPaymentType.map {
                    if (it == context.getString(R.string.his_credit_card_ePay)) {
                        "ePay"
                    } else {
                        it
                    }
                }
                val salikFilterData = SalikFilterData(
                dateFrom = dateFrom,
                dateTo = dateTo,
                filteredPaymentStatusList = uiState.value.selectedStatus,
                transactionTypeList = paymentTypeList
            )
                FiltersBackStackEntry(filterTypes, salikFilterData = salikFilterData)

            }
        }

        // If there is no previous entry, nothing is written, but the state is still saved and the
        // screen still pops.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "filterBackStackKey", filterData
        )
        // The repository is written before popBackStack, so a later setController can restore this
        // state through checkFilterState.
        onSaveFilterState()
        navController.popBackStack()

    }

    /**
     * Restores the one-month default range and clears the payment and status selections; the
     * selected vehicle is left unchanged.
     */
    fun onCancelFilter() {
        _uiState.value = uiState.value.build {
            isLast2WeeksSelected = false
            dateFrom = getLastMonthDateFromCurrentDay(dateFormat, 1).toString()
            dateTo = getDate().toString()
            selectedPaymentType = listOf()
            selectedStatus = listOf()
        }
    }

    private fun onSaveFilterState() {
        repository.saveFilterState(
            SaveFilterState(
                filterType = filterTypes,
                last2WeeksSelected = uiState.value.isLast2WeeksSelected,
                dateFrom = uiState.value.dateFrom,
                dateTo = uiState.value.dateTo,
                selectedPaymentType = uiState.value.selectedPaymentType,
                selectedStatus = uiState.value.selectedStatus,
                parkingHistoryType = parkingHistoryType
            )
        )
    }

    private fun checkFilterState() {
        // Stored state is used only when its filter type matches the current one, so Parking and
        // Salik do not restore each other's choices.
        repository.getFilterDataStore()?.let { data ->
            if (filterTypes == data.filterType) {
                _uiState.value = uiState.value.build {
                    val isParkingActivity =
                        data.parkingHistoryType == ParkingHistoryType.Activity
                    isLast2WeeksSelected = data.last2WeeksSelected
                    dateFrom = data.dateFrom
                    dateTo = data.dateTo
                    // Payment selections are restored only when the stored history type agrees
                    // with the current one. Activity lists channel names while other parking
                    // history lists payment methods, so mixing them would preselect options that
                    // are not offered.
                    selectedPaymentType =
                        if (isParkingActivityFilter == isParkingActivity) data.selectedPaymentType else listOf()
                    selectedStatus = data.selectedStatus
                }
            }
        }
    }

    // Reset is enabled as soon as any filter differs from its default value
    fun checkResetEnableOrNot(): Boolean {

        // A custom range (null) or the two-week preset counts as changed, and only the one-month
        // preset counts as the default. Parking activity ignores status but counts a vehicle that
        // differs from defaultVehicle. Other parking history counts status instead of the vehicle,
        // and Salik checks only dates and payment type. For example, an activity filter with no
        // selections and the one-month preset still enables reset once a different vehicle is
        // picked.
        return when (filterTypes) {
            FilterTypes.None -> false
            FilterTypes.Parking -> {
                if (isParkingActivityFilter)
                    uiState.value.isLast2WeeksSelected == true || uiState.value.isLast2WeeksSelected == null || uiState.value.selectedPaymentType.isNotEmpty() || defaultVehicle != uiState.value.selectedVehicle?.nickName ?: ""
                else
                    uiState.value.isLast2WeeksSelected == true || uiState.value.isLast2WeeksSelected == null || uiState.value.selectedPaymentType.isNotEmpty() || uiState.value.selectedStatus.isNotEmpty()
            }
            FilterTypes.Salik -> {
                uiState.value.isLast2WeeksSelected == true || uiState.value.isLast2WeeksSelected == null || uiState.value.selectedPaymentType.isNotEmpty()
            }
        }
    }

}
