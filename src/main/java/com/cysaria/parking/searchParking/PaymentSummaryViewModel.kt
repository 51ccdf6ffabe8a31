/*
 * Holds the state for a payment summary screen. It takes a purchase description, turns it into
 * labelled detail rows for either public or multi-storey parking, and for multi-storey parking
 * fetches the fee from the repository and rebuilds the rows once the fee arrives. All state sits
 * in one MutableStateFlow whose value is replaced through build copies, so each update starts from
 * the latest value. setController must run before a pay click, because navigation goes through the
 * lateinit navController. A multi-storey pay click copies the first fee entry into the bundle and
 * navigates to payment options.
 */
package com.cysaria.parking.searchParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentSummaryKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.R
import com.cysaria.parking.data.KeyValueItem
import com.cysaria.parking.utils.formattedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class PaymentSummaryViewModel @Inject constructor(
    val parkingRepositoryCommon: ParkingRepositoryCommon
) : ViewModel() {
    /**
     * Reading this before setController has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Every build starts from the current value, so fields that an update does not touch carry
     * over unchanged.
     */
    private val _uiState = MutableStateFlow(PaymentSummaryState())

    val uiState: StateFlow<PaymentSummaryState> = _uiState

    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * The purchase is stored first because both row builders read initiatePurchase back from
     * uiState; building rows before this update would use the previous purchase.
     */
    fun saveInitiatePurchase(argument: InitiatePurchase) {
        _uiState.value = uiState.value.build {
            this.initiatePurchase = argument
        }
        when (argument.parkingFilter) {
            ParkingFilter.Public -> {
                _uiState.value = uiState.value.build {
                    listOfDetails = publicParkingDetailList()
                }
            }

            // Rows are built here before any fee exists, so they show placeholders;
            // getPaymentFeeMSCP rebuilds them after the fee response arrives.
            ParkingFilter.MultiStory -> {
                _uiState.value = uiState.value.build {
                    multiStoryDetailList = multiStoryParkingDetailList()
                }
                getPaymentFeeMSCP(argument.mscpBundle.mscpVpid)
            }

            else -> TODO()
        }
    }

    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(
                event.key, event.value
            )

            is CommonEvent.ComponentFocusedEvent -> handleComponentFocusedEvent(
                event.key, event.focused
            )

            is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(
                event.key
            )

            else -> {
                TODO("Invalid State")
            }
        }
    }

    private fun handleComponentClickedEvent(key: String) {
        var mscpBundle = this.uiState.value.initiatePurchase.mscpBundle

        // Navigation happens only for the pay key with the MultiStory filter; any other key, or
        // the Public filter, leaves state and navigation untouched.
        if (key == PaymentSummaryKeys.PayClicked.name) {
            if (uiState.value.initiatePurchase.parkingFilter == ParkingFilter.MultiStory) {

                // When the fee list is empty, firstOrNull() yields null and the template turns it
                // into the text "null", so ticketNo and amount become "null" rather than
                // empty.
                mscpBundle = mscpBundle.copy(
                    ticketNo = "${uiState.value.paymentFeeListMSCP.firstOrNull()?.mscpTicketNumber}",
                    amount = "${uiState.value.paymentFeeListMSCP.firstOrNull()?.amount}",
                    gracePeriod = uiState.value.initiatePurchase.mscpBundle.gracePeriod
                )

                val paymentArguments = PaymentArguments(
                    "",
                    "",
                    "",
                    ticketFlow = uiState.value.initiatePurchase.ticketFlow,
                    null,
                    parkingFilter = uiState.value.initiatePurchase.parkingFilter,
                    mscpBundle = mscpBundle
                )

                navController.navigate(
                    ParkingDirection.paymentOption(paymentArguments).destination
                )
            }
        }
    }

    private fun handleComponentChangedEvent(
        key: String, value: String
    ) {
    }

    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {

    }

    /**
     * Builds three rows. The plate row joins code, the emirate text up to its first comma, and the
     * number with spaces, e.g. code "A", emirate "North,N", number "123" gives "A North 123".
     */
    private fun publicParkingDetailList(): List<KeyValueItem> {
        return listOf(
            KeyValueItem(
                R.string.parking_expire_time,
                formattedDateTime(uiState.value.initiatePurchase.expiryTime)
            ),
            KeyValueItem(R.string.parking_zone_text, uiState.value.initiatePurchase.zoneNo),
            KeyValueItem(
                R.string.parking_plate_num,
                "${uiState.value.initiatePurchase.plateCode} ${
                    uiState.value.initiatePurchase.plateEmirate.substringBefore(
                        ","
                    )
                } ${uiState.value.initiatePurchase.plateNumber}"
            ),
        )
    }

    /**
     * Every row reads the first fee entry. With an empty fee list the text rows show "null", but
     * the fee row is empty, because formatAmount cannot parse "null" as a number.
     */
    fun multiStoryParkingDetailList(): List<KeyValueItem> {
        return listOf(
            KeyValueItem(
                R.string.summary_fee_lbl_mscp, formatAmount("${
                    uiState.value.paymentFeeListMSCP.firstOrNull()?.amount
                }")
            ),
            KeyValueItem(
                com.cysaria.common.R.string.spr_check_in_time,
                "${uiState.value.paymentFeeListMSCP.firstOrNull()?.formatCaptureTime}"
            ),
            KeyValueItem(
                com.cysaria.common.R.string.spr_check_out_time,
                "${uiState.value.paymentFeeListMSCP.firstOrNull()?.currentDateTime}"
            ),
            KeyValueItem(
                R.string.mscp_name,
                "${uiState.value.paymentFeeListMSCP.firstOrNull()?.buildingName}"
            ),
            KeyValueItem(
                R.string.mscp_chargeable_hours,
                "${
                    uiState.value.paymentFeeListMSCP.firstOrNull()?.chargeAbleHour
                }"
            ),
        )
    }

    // Divides the amount by 100 and formats it with two decimals; empty if not numeric.
    private fun formatAmount(amount: String?): String {
        // Treats the amount as hundredths, e.g. "1250" becomes 12.5 and is shown as "12.50".
        // String.format without a locale uses the device default, so the decimal separator can
        // differ by locale.
        return try {
            val amountLong = amount?.toDoubleOrNull()
            amountLong?.let { String.format("%.2f", it / 100) } ?: ""
        } catch (e: NumberFormatException) {
            ""
        }
    }

    /**
     * Sets the loading flag before the coroutine starts and clears it on success, on failure and
     * on exception alike. Only the first emission of the repository flow is used.
     */
    fun getPaymentFeeMSCP(mscpVpid: String) {
        _uiState.value = uiState.value.build {
            this.isLoading = true
        }
        viewModelScope.launch {
            try {
                parkingRepositoryCommon.getPaymentFeeMSCP(mscpVpid).first()
                    .let { result ->
                        _uiState.value = uiState.value.build {
                            this.isLoading = false
                        }

                        // A success with null data leaves both the fee list and the rows
                        // unchanged; any non-success result hands its message to
                        // parseErrorMessage.
                        if (result is NetworkResult.Success) {
                            result.data?.let { paymentFeeMSCPResponse ->
                                _uiState.value =
                                    uiState.value.build {
                                        this.paymentFeeListMSCP = paymentFeeMSCPResponse
                                    }

                                // This must follow the fee list update, because
                                // multiStoryParkingDetailList reads paymentFeeListMSCP from
                                // uiState.
                                _uiState.value =
                                    uiState.value.build {
                                        this.multiStoryDetailList = multiStoryParkingDetailList()
                                    }
                            }
                        } else {
                            parseErrorMessage(result.message)
                        }
                    }
            } catch (e: Exception) {
                // An exception only clears the loading flag; no error flag or sheet is set on this
                // path.
                _uiState.value = uiState.value.build {
                    this.isLoading = false
                }
            }
        }
    }

    /**
     * A null message changes nothing. A JSON body with errorDescription shows that text, a JSON
     * body without it shows "Internal server error", and a body that is not JSON leaves errorApi
     * empty. Every non-null case sets isError and shows the remote error sheet.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let { error ->
            try {
                val jsonObj = JSONObject(error)
                _uiState.value = uiState.value.build {
                    errorApi = if (jsonObj.has("errorDescription")) {
                        jsonObj.getString("errorDescription") ?: ""
                    } else {
                        "Internal server error"
                    }
                    this.isError = true
                    this.isRemoteErrorSheetVisible = true
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    errorApi = ""
                    this.isError = true
                    this.isRemoteErrorSheetVisible = true
                }
            }
        }
    }
}
