/*
 * Drives a parking history screen with three modes: parking activity, parking account top-ups and
 * multi-storey tickets. setController is the entry point. With filter data coming back from the
 * filter screen, it copies the vehicles and dates into state and fetches the chosen mode;
 * otherwise it applies default dates and loads the user's vehicles, which then triggers the
 * activity fetch. Each fetch runs in viewModelScope, takes the first emission of a repository
 * flow, clears loading, and writes either the data or a parsed error into _uiState. Row selection
 * callbacks mark items, and createAndSharePDF exports only the marked rows of the current mode,
 * with column order set by the cached language.
 */
package com.cysaria.transaction_history.parking

import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.GetMultiStoryHistoryResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.MultiStoryTransactionHistoryRequest
import com.cysaria.common.dao.getFormattedEntryTime
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.arguments.ParkingFilterData
import com.cysaria.common.dao.arguments.ParkingHistoryType
import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.HistoryModuleEventKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.utils.formatDate
import com.cysaria.common.utils.getCalculatedMonths
import com.cysaria.common.utils.getCurrentDateFormattedYMD
import com.cysaria.common.utils.getParkingHistoryFormatDateString
import com.cysaria.common.utils.pdfUtils.ParkingActivityPdf
import com.cysaria.common.utils.pdfUtils.ParkingActivityTransactionPdf
import com.cysaria.common.utils.pdfUtils.ParkingActivityTransactionRecord
import com.cysaria.common.utils.pdfUtils.ParkingTopUpHistoryPdf
import com.cysaria.common.utils.pdfUtils.TopUpParkingTransactionPdf
import com.cysaria.common.utils.pdfUtils.TopUpParkingTransactionRecord
import com.cysaria.navigation.ui.TransactionHistoryDirection
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.daysUntilNextMonth
import com.cysaria.transaction_history.getCurrentDateFormattedMSCP
import com.cysaria.transaction_history.dao.ParkingActivity
import com.cysaria.transaction_history.dao.ParkingActivityRequest
import com.cysaria.transaction_history.dao.ParkingTopup
import com.cysaria.transaction_history.dao.PlateInfo
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the data store, used for the language, plus the history repository and the common
 * parking repository used for vehicles.
 */
@HiltViewModel
class ParkingHistoryViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: TransactionHistoryRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon
) :
    ViewModel() {
    /**
     * Every update replaces the whole state with build applied to the current value, so a later
     * build sees all fields set by earlier ones.
     */
    private val _uiState = MutableStateFlow(
        ParkingHistoryState.initialise(),
    )
    val uiState: StateFlow<ParkingHistoryState> = _uiState
    private val _mainuiState = MutableStateFlow(
        ParkingHistoryState.initialise(),
    )
    val mainuiState: StateFlow<ParkingHistoryState> = _mainuiState
    /**
     * Empty until the first emission of the collector started in setController, so a PDF made
     * before then keeps the left-to-right header order.
     */
    private var language = ""
    private var languageJob: Job? = null

    /**
     * Set from outside this class and copied unchanged into the mobile number column of every
     * exported ticket row; it stays empty if never assigned.
     */
    var parkingActivityUserMobileNumber: String = ""
    /**
     * Used the same way for every exported top-up row.
     */
    var parkingTopUpHistoryUserMobileNumber: String = ""

    /**
     * setController must run before handleClickEvent reaches the filter branch, or reading this
     * lateinit property throws.
     */
    private lateinit var navController: NavController
    /**
     * Assigned only by setController, and read by the activity and top-up fetches, which therefore
     * also need setController to run first.
     */
    private lateinit var backStackEntry: FiltersBackStackEntry

    /**
     * Called each time the screen attaches. It picks between the filtered and the default flow,
     * then restarts the language collector.
     */
    fun setController(controller: NavController, backStackEntryData: FiltersBackStackEntry?) {
        this.navController = controller
        // Filter data is present only when returning from the filter screen; an entry whose
        // parkingFilterData is null takes the default path.
        if (backStackEntryData?.parkingFilterData != null) {
            backStackEntry = backStackEntryData
            // These four calls only write the received filter values to the log.
            Log.e(
                "parkingHistoryType",
                backStackEntryData.parkingFilterData?.parkingHistoryType.toString()
            )
            Log.e(
                "filteredPaymentStatusList",
                backStackEntryData.parkingFilterData?.filteredPaymentStatusList.toString()
            )
            Log.e(
                "dateTo",
                backStackEntryData.parkingFilterData?.dateTo.toString()
            )
            Log.e(
                "transactionTypeList",
                backStackEntryData.parkingFilterData?.transactionTypeList.toString()
            )
            // Copies vehicles and the date range into state so later fetches use them; the top-up
            // fetch reads topUpDateFrom and topUpDateTo from here. A null list becomes empty and
            // null dates become empty strings.
            _uiState.value = uiState.value.build {
                userVehiclesList = backStackEntryData.parkingFilterData?.userVehicleList ?: emptyList()
                topUpDateFrom = backStackEntryData.parkingFilterData?.dateFrom.orEmpty()
                topUpDateTo = backStackEntryData.parkingFilterData?.dateTo.orEmpty()
            }
            // A null history type matches the empty else branch, so nothing is fetched and the
            // previous lists stay.
            when (backStackEntryData.parkingFilterData?.parkingHistoryType) {
                ParkingHistoryType.Activity -> {
                    getParkingTicketActivity()
                }

                ParkingHistoryType.AccountTopUp -> {
                    getTopupParkingHistory()
                }

                ParkingHistoryType.MultiStory -> {
                    // Both tab flags are cleared so createAndSharePDF takes the ticket layout
                    // through the MultiStory check and not the activity flag.
                    _uiState.value = uiState.value.build {
                        parkingActivity = false
                        parkingAccountTopup = false
                        parkingHistoryType = ParkingHistoryTypes.MultiStory
                    }
                    // Looks in the list just copied into state; if no vehicle is marked, each
                    // plate argument below becomes the literal text "null" through string
                    // templating.
                    val selectedVehicle = _uiState.value.userVehiclesList.find { it.isSelected }
                    // Turns Arabic status labels into the English words the request expects;
                    // labels already in English pass through unchanged.
                    val statusMapping =
                        mapOf("فشل" to "Failed", "مدفوع" to "Paid", "قيد الانتظار" to "Pending")

                    // An alternation of the three keys, so any of them is replaced wherever it
                    // appears in the joined text.
                    val regex = Regex(statusMapping.keys.joinToString("|"))

                    // A null status list yields "", which later splits into one empty token and
                    // rejoins as "".
                    val sample =
                        backStackEntryData.parkingFilterData?.filteredPaymentStatusList?.joinToString(
                            ","
                        ) ?: ""
                    // Example: a list of the Arabic paid label and "Failed" joins and maps to
                    // "Paid,Failed".
                    val replacedText =
                        regex.replace(sample) { matchResult ->
                            statusMapping[matchResult.value] ?: matchResult.value
                        }


                    // Statuses are de-duplicated through toSet and uppercased with the English
                    // locale, so "Paid,Failed,Paid" becomes "PAID,FAILED". Dates are passed as
                    // received, so a null date is sent as "null".
                    getMultiStoryActiveTickets(
                        "${selectedVehicle?.plateCategoryId}",
                        "${selectedVehicle?.plateNumber}",
                        "${selectedVehicle?.plateEmirateId}",
                        "${selectedVehicle?.plateCodeId}",
                        replacedText.split(",")
                            .toSet()
                            .joinToString(",")
                            .uppercase(Locale.ENGLISH),
                        "${backStackEntryData.parkingFilterData?.dateFrom}",
                        "${backStackEntryData.parkingFilterData?.dateTo}"
                    )
                }

                else -> {

                }
            }
        } else {
            // With no filter data the screen opens on the activity mode.
            _uiState.value = uiState.value.build {
                parkingActivity = true
                parkingHistoryType = ParkingHistoryTypes.Activity
            }
            // Runs as a separate build after the mode change and keeps the fields set just above,
            // because build starts from the current value.
            _uiState.value = uiState.value.build(SetControllerDefaultDates)
            // An entry without parkingFilterData makes getParkingTicketActivity take its default
            // branch, which uses the favourite vehicle.
            this.backStackEntry = FiltersBackStackEntry()
            // The activity fetch starts only after the vehicles load, because it needs
            // favouriteVehicle.
            getUserVehicles()
        }

        // The language is cached here for PDF generation. It is collected for the lifetime of
        // viewModelScope, and a later call to setController replaces the earlier collector.
        languageJob?.cancel()
        // Each emitted language code overwrites the cached value; createAndSharePDF compares it
        // with "ar".
        languageJob = rtaDataStore.getLanguage().onEach {
            language = it
        }.launchIn(viewModelScope)
    }


    /**
     * Loads the vehicles, puts the favourite first, selects the head of the list and then fetches
     * parking activity.
     */
    private fun getUserVehicles() {
        // Filled only on success and assigned as the whole vehicle list, so a failed call leaves
        // the earlier list in state.
        val listOfUserVehicles: MutableList<GetUserVehicleResponse> = mutableListOf()
        _uiState.value = uiState.value.build {
            loading = true
        }

        viewModelScope.launch {
            try {
                // first() suspends for a single emission and ignores any later ones.
                val networkResult = parkingRepositoryCommon.getUserVehicles().first()
                _uiState.value = uiState.value.build {
                    loading = false
                }

                when (networkResult) {

                    is NetworkResult.Success -> {
                        val getUserVehiclesResponseList = networkResult.data
                        if (getUserVehiclesResponseList != null) {
                            // favouriteVehicle is the first vehicle flagged as favourite, or null
                            // when none is.
                            _uiState.value = uiState.value.build {
                                favouriteVehicle =
                                    getUserVehiclesResponseList.firstOrNull { it.isFavourite }
                            }

                            // The favourite vehicle goes first, followed by the rest
                            val sortedVehicleList =
                                if (getUserVehiclesResponseList.any { it.isFavourite }) {
                                    // Example: vehicles A, B (favourite) and C are reordered to B,
                                    // A, C; if several are flagged, only the first is moved
                                    // forward and the others are dropped by the filter.
                                    val favourite =
                                        getUserVehiclesResponseList.first { it.isFavourite }
                                    val others =
                                        getUserVehiclesResponseList.filter { !it.isFavourite }
                                    listOf(favourite) + others

                                } else {
                                    getUserVehiclesResponseList
                                }

                            // Only index 0 is marked selected, so the favourite, or the first
                            // vehicle when there is none, starts as the filter screen's choice.
                            val vehiclesWithFirstSelected = sortedVehicleList.mapIndexed { index, vehicle ->
                                val isSelected = index == 0
                                vehicle.copy(isSelected = isSelected)
                            }
                            listOfUserVehicles.addAll(vehiclesWithFirstSelected)
                            _uiState.value = uiState.value.build {
                                userVehiclesList = listOfUserVehicles
                            }

                            // Runs after favouriteVehicle is set; since backStackEntry has no
                            // filter data here, the request is built from that favourite.
                            getParkingTicketActivity()
                        }

                    }

                    else -> {
                        // A null data list on success does nothing more; any non-success result
                        // clears loading and reports the message.
                        _uiState.value = uiState.value.build {
                            loading = false
                        }
                        parseErrorMessage(networkResult.message)
                    }
                }

            } catch (e: Exception) {
                _uiState.value = uiState.value.build {
                    loading = false
                }
                // A missing exception message becomes "", which is not valid JSON, so the default
                // error state is shown.
                parseErrorMessage(e.message ?: "")
            }
        }
    }

    /**
     * Only component clicks are handled; every other event type is ignored.
     */
    fun handleEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvent(event.key)
            }

            else -> {

            }

        }
    }

    /**
     * The key is compared with enum names, so a key matching none of the three does nothing.
     */
    private fun handleClickEvent(event: String) {
        if (event == HistoryModuleEventKeys.PARKINGACTIVITYHISTORY.name) {
            // Selects the activity tab: its button is filled with color_171C8F and the top-up
            // button turns white with a colored border. It also starts a fresh fetch and clears
            // select-all.
            _uiState.value = uiState.value.build {
                parkingActivity = true
                parkingActivityBackgroundColor = color_171C8F
                parkingActivityBorderColor = color_171C8F
                parkingActivityTextColor = Color.White
                parkingAccountTopupBackgroundcolor = Color.White
                parkingAccountTopupBorderColor = color_171C8F
                parkingAccountTopupTextColor = color_171C8F
                parkingAccountTopup = false
                parkingHistoryType = ParkingHistoryTypes.Activity
                loading = true
                getParkingTicketActivity()
                isSelectAll = false
            }

        } else if (event == HistoryModuleEventKeys.TOPUPPARKINGHISTORYEVENT.name) {
            // The mirror of the activity branch: the top-up button is filled, the activity button
            // turns white, and the top-up fetch is started.
            _uiState.value = uiState.value.build {
                parkingActivity = false
                parkingAccountTopup = true
                parkingAccountTopupBackgroundcolor = color_171C8F
                parkingAccountTopupBorderColor = Color.White
                parkingAccountTopupTextColor = Color.White
                parkingActivityBackgroundColor = Color.White
                parkingActivityBorderColor = color_171C8F
                parkingActivityTextColor = color_171C8F
                parkingHistoryType = ParkingHistoryTypes.TopUp
                loading = true
                getTopupParkingHistory()
                isSelectAll = false
            }

        } else if (event == HistoryModuleEventKeys.OnClickFilter.name) {
            // The filter screen gets its input through the current entry's savedStateHandle under
            // "detailArgument", carrying the vehicle list with its selection and the current mode.
            val currentBackStackEntry = navController.currentBackStackEntry
            currentBackStackEntry?.savedStateHandle?.apply {
                set(
                    "detailArgument",
                    FiltersBackStackEntry(
                        filterType = FilterTypes.Parking,
                        parkingFilterData = ParkingFilterData(
                            userVehicleList = uiState.value.userVehiclesList,
                            parkingHistoryType = when (uiState.value.parkingHistoryType) {
                                // Maps this screen's mode enum onto the filter's enum; any other
                                // value defaults to Activity.
                                ParkingHistoryTypes.Activity -> ParkingHistoryType.Activity
                                ParkingHistoryTypes.MultiStory -> ParkingHistoryType.MultiStory
                                ParkingHistoryTypes.TopUp -> ParkingHistoryType.AccountTopUp
                                else -> ParkingHistoryType.Activity
                            }
                        )

                    )
                )

                set("setString", "Sending a string")
            }


            // Navigates with default arguments, because the real filter input is already in the
            // saved state.
            navController.navigate(
                TransactionHistoryDirection.navigateTransactionHistoryFilterScreen(
                    TransactionHistoryFilterArguments()
                ).destination
            )
        }
    }

    fun showParkingDetails(parkingDetails: ParkingTopup) {
        _uiState.value = uiState.value.build(ShowTopupDetails(parkingDetails))
    }

    fun showParkingActivityDetails(parkingDetails: ParkingActivity) {
        _uiState.value = uiState.value.build(ShowActivityDetails(parkingDetails))
    }

    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build(ResetRemoteErrorState)
    }


    /**
     * Fetches top-up history using the dates kept in state and the status and transaction type
     * filters from backStackEntry.
     */
    private fun getTopupParkingHistory(
    ) {
        _uiState.value = uiState.value.build {
            loading = true
        }
        // Same Arabic-to-English mapping as the multi-storey path, but the result is not
        // uppercased: the Arabic paid label plus "Paid" becomes just "Paid".
        val statusMapping = mapOf("فشل" to "Failed", "مدفوع" to "Paid", "قيد الانتظار" to "Pending")
        val regex = Regex(statusMapping.keys.joinToString("|"))
        val joinedStatusList =
            backStackEntry.parkingFilterData?.filteredPaymentStatusList?.joinToString(",") ?: ""

        val replacedStatusList =
            regex.replace(joinedStatusList) { matchResult ->
                statusMapping[matchResult.value] ?: matchResult.value
            }.split(",").toSet().joinToString(",")
        viewModelScope.launch {
            try {
                // Both dates come from the filter entry that setController copied into state. When
                // no filter entry was passed, they are the default month that setController set.
                val networkResult = _uiState.value.topUpDateFrom.trim().toString().let {
                    repository.getTopupParkingHistory(
                        it,
                        _uiState.value.topUpDateTo.trim().toString(),
                        replacedStatusList,
                        backStackEntry.parkingFilterData?.transactionTypeList?.joinToString(",")
                            ?: ""
                    )
                }.first()
                _uiState.value = uiState.value.build {
                    loading = false
                }

                when (networkResult) {

                    is NetworkResult.Success -> {
                        // On success the repository data replaces the whole top-up list, null
                        // included.
                        _uiState.value = uiState.value.build {
                            historyTopupParkingList = networkResult.data
                        }
                    }

                    else -> {
                        _uiState.value = uiState.value.build {
                            loading = false
                        }
                        parseErrorMessage(networkResult.message)
                    }
                }

            } catch (e: Exception) {
                // An exception here only clears loading and shows no error.
                _uiState.value = uiState.value.build {
                    loading = false
                }
            }
        }
    }

    /**
     * Builds a request in one of three ways, by the filter data and the selected vehicle, then
     * fetches the activity list. Dates move from dd/MM/yyyy to yyyy-MM-dd through formatDate.
     */
    private fun getParkingTicketActivity() {
        val parkingActivityRequest: ParkingActivityRequest
        // Filter data exists only after returning from the filter screen.
        if (backStackEntry.parkingFilterData != null) {

            val selectedVehicle =
                backStackEntry.parkingFilterData?.userVehicleList?.find { it.isSelected }
            // With no vehicle selected in the filter, the favourite is used; a null favourite
            // sends "null" for each id and a null plate number.
            if (selectedVehicle == null) {
                val getFavouriteVehiclesResponse = _uiState.value.favouriteVehicle
                val plateInfoList = arrayListOf(
                    PlateInfo(
                        "${getFavouriteVehiclesResponse?.plateCodeId}",
                        "${getFavouriteVehiclesResponse?.plateCategoryId}",
                        "${getFavouriteVehiclesResponse?.plateEmirateId}",
                        getFavouriteVehiclesResponse?.plateNumber, "0"
                    )
                )

                // Unlike the branch below, this one formats the dates even when they are null or
                // empty.
                val dateTo =
                    formatDate("${backStackEntry.parkingFilterData?.dateTo}", inputDateFormat, outputDateFormat)
                val dateFrom =
                    formatDate("${backStackEntry.parkingFilterData?.dateFrom}", inputDateFormat, outputDateFormat)
                parkingActivityRequest = ParkingActivityRequest(
                    plateInfoList,
                    dateFrom,
                    dateTo,
                    channelPaymentIds = backStackEntry.parkingFilterData?.filterChannelId ?: emptyList()
                )
            } else {
                // The request uses the vehicle chosen in the filter screen and sends the filter's
                // payment channel ids, or an empty list.
                val plateInfoList = arrayListOf(
                    PlateInfo(
                        "${selectedVehicle.plateCodeId}",
                        "${selectedVehicle.plateCategoryId}",
                        "${selectedVehicle.plateEmirateId}",
                        selectedVehicle.plateNumber, "0"
                    )
                )

                // A null or empty date falls back to today.
                val dateTo =
                    if (!backStackEntry.parkingFilterData?.dateTo.isNullOrEmpty())
                        formatDate("${backStackEntry.parkingFilterData?.dateTo}", inputDateFormat, outputDateFormat)
                    else
                        getCurrentDateFormattedYMD()

                val dateFrom =
                    if (!backStackEntry.parkingFilterData?.dateFrom.isNullOrEmpty())
                        // An empty start date falls back to getCalculatedMonths(1).
                        formatDate("${backStackEntry.parkingFilterData?.dateFrom}", inputDateFormat, outputDateFormat)
                    else
                        getCalculatedMonths(1)

                parkingActivityRequest = ParkingActivityRequest(
                    plateInfoList,
                    dateFrom,
                    dateTo,
                    channelPaymentIds = backStackEntry.parkingFilterData?.filterChannelId ?: emptyList()
                )
            }
        } else {
            // Without filter data: favourite vehicle, dates from getCurrentDateFormattedYMD and
            // getCalculatedMonths(1), and no channel ids.
            val getFavouriteVehiclesResponse = _uiState.value.favouriteVehicle
            val plateInfoList = arrayListOf(
                PlateInfo(
                    "${getFavouriteVehiclesResponse?.plateCodeId}",
                    "${getFavouriteVehiclesResponse?.plateCategoryId}",
                    "${getFavouriteVehiclesResponse?.plateEmirateId}",
                    getFavouriteVehiclesResponse?.plateNumber, "0"
                )
            )
            val dateTo = getCurrentDateFormattedYMD()
            val dateFrom = getCalculatedMonths(1)
            parkingActivityRequest = ParkingActivityRequest(
                plateInfoList,
                dateFrom,
                dateTo
            )
        }
        viewModelScope.launch {
            try {
                val networkResult = repository.getParkingTicketActivity(
                    parkingActivityRequest
                ).first()
                _uiState.value = uiState.value.build {
                    loading = false
                }

                when (networkResult) {

                    is NetworkResult.Success -> {
                        // The update receives this view model as well as the result.
                        _uiState.value = uiState.value.build(ParkingTicketActivityResultUpdate(networkResult, this@ParkingHistoryViewModel))
                    }

                    else -> {
                        _uiState.value = uiState.value.build {
                            loading = false
                        }
                        parseErrorMessage(networkResult.message)
                    }
                }

            } catch (e: Exception) {
                _uiState.value = uiState.value.build {
                    loading = false
                }
            }
        }

    }

    /**
     * A null message is ignored. Text that parses as a JSON object sets the remote error from it;
     * any other text, including "", sets the default error.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build(RemoteErrorMessageUpdate(jsonObject))
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build(DefaultRemoteErrorUpdate)
            }

        }
    }

    /**
     * Exports the marked rows of the current mode as a PDF, using the ticket layout for activity
     * and multi-storey and the top-up layout otherwise.
     */
    fun createAndSharePDF(
        context: Context
    ) {
        // The multi-storey check is needed because that mode clears the parkingActivity flag.
        if (_uiState.value.parkingActivity || _uiState.value.parkingHistoryType == ParkingHistoryTypes.MultiStory) {
            val headers = listOf(
                context.resources.getString(R.string.pdf_ticket_no),
                context.resources.getString(R.string.pdf_start_date),
                context.resources.getString(R.string.pdf_end_date),
                context.resources.getString(R.string.pdf_zone),
                context.resources.getString(R.string.pdf_mobile_no),
                context.resources.getString(R.string.pdf_plate_info),
                context.resources.getString(
                    R.string.parking_history_details_channel_title
                ),
                context.resources.getString(R.string.topup_amount_title)

            ).run {
                // For Arabic only the header order is reversed here; record fields keep their
                // order.
                if (language == "ar") {
                    this.reversed()
                } else {
                    this
                }
            }
            // Only rows the user ticked are exported, from the activity or the multi-storey tab. A
            // null history list yields an empty table rather than an error.
            val pdfData = if (_uiState.value.parkingHistoryType == ParkingHistoryTypes.MultiStory)
                // Multi-storey rows: an empty or null payment time leaves the end date null, and
                // the plate joins code and number while skipping nulls, so a null code with number
                // 123 gives "123".
                _uiState.value.multiStoryHistoryList.filter { it.isSelected }.map {
                    ParkingActivityTransactionRecord(
                        it.mscpTicketNumber,
                        it.getFormattedEntryTime(it.entryCaptureTime),
                        it.paymentDatetTime?.takeIf { time -> time.isNotEmpty() }?.let { time -> it.getFormattedEntryTime(time) },
                        it.buildingName,
                        parkingActivityUserMobileNumber,
                        listOfNotNull(it.plateCode, it.plateNumber).joinToString("-"),
                        it.paymentChannel,
                        it.amount
                    )
                }
            else
                _uiState.value.historyActivityParkingList?.filter { it.isSelected }
                    ?.map {
                        // Activity rows join emirate, category, color and number with hyphens, and
                        // print the charged amount through a string template.
                        ParkingActivityTransactionRecord(
                            it.virtualPermitNumber,
                            getParkingHistoryFormatDateString(it.createdDate ?: ""),
                            getParkingHistoryFormatDateString(it.startTime ?: ""),
                            it.zone,
                            parkingActivityUserMobileNumber,
                            "${it.plateEmirateDescription}-${it.plateCategoryDescription}-${it.plateColorDescription}-${it.plateNumber}",
                            it.channelDescription,
                            "${it.amountCharged}"
                        )
                    }
            // A null activity list becomes an empty table.
            val pdfReport = ParkingActivityTransactionPdf(
                headers, pdfData ?: emptyList()
            )
            // The same headers go to both the report and createPdf, together with the
            // Arabic-script and English titles and the cached language.
            ParkingActivityPdf.createPdf(
                context,
                "معاملة التذاكر",
                pdfReport,
                headers,
                "Tickets Transaction",
                language
            )
        } else {
            // Top-up layout with five columns, reversed for Arabic like the ticket headers.
            val headers = listOf(
                context.resources.getString(R.string.pdf_mobile_no),
                context.resources.getString(R.string.pdf_date),
                context.resources.getString(R.string.fines_trans_id),
                context.resources.getString(R.string.topup_amount_title),
                context.resources.getString(R.string.parking_history_details_status_title),
            ).run {
                if (language == "ar") {
                    this.reversed()
                } else {
                    this
                }
            }
            // The parkingActivity guard is false on this branch, since the ticket branch has
            // already taken that case.
            val pdfData =
                if (_uiState.value.parkingActivity)
                    emptyList()
                else
                    _uiState.value.historyTopupParkingList?.topupHistoryList?.filter { it.isSelected }
                        ?.map {
                            TopUpParkingTransactionRecord(
                                parkingTopUpHistoryUserMobileNumber,
                                getParkingHistoryFormatDateString(it.transactionDate ?: ""),
                                it.transactionId,
                                (it.amount?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).movePointLeft(2).toPlainString(),
                                it.status,
                            )
                        }

            val pdfReport = TopUpParkingTransactionPdf(
                headers, pdfData ?: emptyList()
            )
            // Top-up titles and the language go to their own PDF builder.
            ParkingTopUpHistoryPdf.createPdf(
                context,
                "معاملات حساب مواقف",
                pdfReport,
                headers,
                "Topup Parking Account Transactions",
                language
            )
        }
    }

    /**
     * Marks or unmarks one top-up row; only marked rows reach the PDF.
     */
    fun onOptionSelected(item: ParkingTopup, selected: Boolean) {
        _uiState.value = uiState.value.build(TopupSelectionUpdate(item, selected))
    }

    /**
     * Rows match by ==, which for this copyable data class compares field values, so every row
     * equal to item changes, not only the one tapped.
     */
    fun onSelectedParkingActivity(item: ParkingActivity, selected: Boolean) {
        _uiState.value = uiState.value.build {
            historyActivityParkingList = historyActivityParkingList?.map { activity ->
                if (activity == item) activity.copy(isSelected = selected) else activity
            }
        }
    }

    /**
     * Only stores the flag; row selection flags are not changed here.
     */
    fun onSelectAllStatus(selectAll: Boolean) {
        _uiState.value = uiState.value.build {
            this.isSelectAll = selectAll
        }
    }

    companion object {
        internal const val topUpHistoryDatePattern = "yyyy-MM-dd'T'HH:mm:ss"
        internal const val topUpOutputDateFormat = "yyyy-MM-dd"
        /**
         * The input pattern for filter dates passed to formatDate; outputDateFormat is the pattern
         * sent in activity requests.
         */
        internal const val inputDateFormat = "dd/MM/yyyy"
        internal const val outputDateFormat = "yyyy-MM-dd"
    }

    /**
     * Switches to the multi-storey mode and fetches tickets for the favourite vehicle with no
     * status filter, from daysUntilNextMonth(1) to the current date.
     */
    fun onClickMultiStory() {
        _uiState.value = uiState.value.build {
            parkingActivity = false
            parkingAccountTopup = false
            parkingHistoryType = ParkingHistoryTypes.MultiStory
        }
        val getFavouriteVehiclesResponse = _uiState.value.favouriteVehicle
        val currentDate = getCurrentDateFormattedMSCP()
        getMultiStoryActiveTickets(
            "${getFavouriteVehiclesResponse?.plateCategoryId}",
            "${getFavouriteVehiclesResponse?.plateNumber}",
            "${getFavouriteVehiclesResponse?.plateEmirateId}",
            "${getFavouriteVehiclesResponse?.plateCodeId}",
            "",
            daysUntilNextMonth(1),
            currentDate
        )
    }

    /**
     * The request takes category, code, emirate and number in a different order from these
     * parameters, so callers pass values by parameter position, not by request order.
     */
    private fun getMultiStoryActiveTickets(
        plateCategoryId: String = "",
        plateNumber: String = "",
        plateEmirateId: String = "",
        plateCodeId: String = "",
        paymentStatus: String = "",
        fromDate: String = "",
        toDate: String = ""
    ) {
        _uiState.value = uiState.value.build {
            loading = true
        }
        val request = MultiStoryTransactionHistoryRequest(
            plateCategoryId,
            plateCodeId,
            plateEmirateId,
            plateNumber,
            paymentStatus,
            fromDate,
            toDate
        )
        viewModelScope.launch {
            try {
                val networkResult = repository.getMultiStoryHistory(request).first()
                _uiState.value = uiState.value.build {
                    loading = false
                }
                Log.e("Call", networkResult.toString())
                when (networkResult) {

                    is NetworkResult.Success -> {
                        // Null data on success leaves the previous list in place.
                        if (networkResult.data != null) {
                            _uiState.value = uiState.value.build {
                                multiStoryHistoryList = networkResult.data
                            }
                        }
                    }

                    else -> {
                        // The failure message is logged and then passed to the shared error
                        // handler.
                        Log.e("Call", networkResult.message.toString())
                        parseErrorMessage(networkResult.message)
                    }
                }

            } catch (e: Exception) {
                // The exception is logged with its trace, and an error is shown.
                Log.e("Call", e.toString(), e)
                _uiState.value = uiState.value.build {
                    loading = false
                }
                parseErrorMessage(e.message ?: "")
            }
        }
    }

    /**
     * Marks one multi-storey row, and only marked rows are exported to the PDF.
     */
    fun onCheckedMultiStoryItem(
        selected: Boolean,
        item: GetMultiStoryHistoryResponse
    ) {
        _uiState.value = uiState.value.build(MultiStorySelectionUpdate(item, selected))
    }

    /**
     * Stores the tapped row as the detail to show.
     */
    fun onClickedMultiStoryRow(item: GetMultiStoryHistoryResponse) {
        _uiState.value = uiState.value.build(MultiStoryDetailUpdate(item))
    }
}
