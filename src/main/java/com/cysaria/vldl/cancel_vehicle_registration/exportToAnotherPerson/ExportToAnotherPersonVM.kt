/*
 * Keeps the form for exporting under another person in one state flow and sends it as the receiver
 * of the cancel-registration application. Field edits come in through the single-field setters or
 * through a PersonDetails event that replaces all the person's fields at once. Date pickers write
 * back later through updatePassport and updateDOB. The nationality list is requested when the view
 * model is created, and a picked nationality keeps its code in a private field while its name goes
 * into the state. selectDestinationReceiver builds the request from a snapshot of the state and
 * either runs the caller's callback or opens the error sheet.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.NationalityReq
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForAnotherDriver
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/** Screen events of the form (the list item's text fields and date pickers). */
sealed class ExportToAnotherPersonVI {
    /** Every field of the person at once: the edited one with its new value, the others as shown. */
    data class PersonDetails(
        val fullName: String,
        val fullNameArabic: String,
        val nationality: String,
        val passportNumber: String,
        val passportExpiryDate: String,
        val mobileNumber: String,
        val email: String,
        val address: String,
        val birthDate: String,
    ) : ExportToAnotherPersonVI()

    /** Opens the date picker that fills the field of [type]. */
    data class OpenDatePicker(val type: DateType, val context: Context) : ExportToAnotherPersonVI()
}

/** The two date fields of the form. */
enum class DateType { PASSPORT_EXPIRY_DATE, BIRTH_DATE }

/** Events of the nationality sheet. */
sealed class ExportToAnotherPersonEventListener {
    /**
     * Carries the picked country to selectNationality. This is the same path the CommonEvent
     * selection takes.
     */
    data class OnSelectNationality(val country: CountryCodeResponse) : ExportToAnotherPersonEventListener()
}

/**
 * Export outside the UAE for another person: the person's details are entered and sent as the
 * receiver of the cancel-registration application (selectDestinationReceiverForOtherDriver).
 */
class ExportToAnotherPersonVM @Inject constructor(
    private val vldlCommonRepository: VLDLCommonRepository,
    private val vehileLicenseRepository: VehicleLicenseRepository,
) : ViewModel() {

    /**
     * Every change reads the current value and writes a copy with only the named fields changed,
     * so all other fields keep their values.
     */
    internal val _uiState = MutableStateFlow(ExportToAnotherPersonState())
    /**
     * Read-only view for the screen; only this class and its package write through _uiState.
     */
    val uiState: StateFlow<ExportToAnotherPersonState> = _uiState

    /**
     * Backed by the state rather than a field, so setting it emits a new state that the screen
     * observes.
     */
    var selectedCountry: NationalityCountryCode?
        get() = uiState.value.selectedCountry
        set(value) {
            _uiState.value = uiState.value.copy(selectedCountry = value)
        }

    /** The nationality code sent with the request; set when a nationality is picked. */
    private var nationalityCode: String? = null

    /**
     * The nationality list is fetched once here, so the sheet can show it without a request of its
     * own.
     */
    init {
        getNationalitiesCountryCode()
    }

    fun updateFullName(it: String) { _uiState.value = uiState.value.copy(fullName = it) }
    fun updateFullNameArabic(it: String) { _uiState.value = uiState.value.copy(fullNameArabic = it) }
    fun updatePassportNumber(it: String) { _uiState.value = uiState.value.copy(passportNumber = it) }
    fun updateMobileNumber(it: String) { _uiState.value = uiState.value.copy(mobileNumber = it) }
    fun updateEmail(it: String) { _uiState.value = uiState.value.copy(email = it) }
    fun updateResidentialAddress(it: String) { _uiState.value = uiState.value.copy(residentialAddress = it) }
    /**
     * Writes the passport expiry date; openDatePicker calls it for the "passport" type with a
     * yyyy-MM-dd string.
     */
    fun updatePassport(date: String) { _uiState.value = uiState.value.copy(passportExpiryDate = date) }
    fun updateDOB(date: String) { _uiState.value = uiState.value.copy(birthDate = date) }

    /** [label] is shown in the field, [code] (MALE / FEMALE) is sent. */
    fun setGender(label: String, code: String) {
        // The label is only for display; only selectedGender goes into the request.
        _uiState.value = uiState.value.copy(gender = label, selectedGender = code)
    }

    /**
     * PersonDetails leaves gender, selected country and the nationality code as they are. Typing a
     * nationality name changes only what is shown, not the code that is sent.
     */
    fun setEvent(event: ExportToAnotherPersonVI) {
        // OpenDatePicker is turned into the "passport" or "dob" string that openDatePicker
        // matches; BIRTH_DATE becomes "dob". The chosen date arrives later through updatePassport
        // or updateDOB.
        when (event) {
            is ExportToAnotherPersonVI.PersonDetails -> _uiState.value = uiState.value.copy(
                fullName = event.fullName,
                fullNameArabic = event.fullNameArabic,
                nationality = event.nationality,
                passportNumber = event.passportNumber,
                passportExpiryDate = event.passportExpiryDate,
                mobileNumber = event.mobileNumber,
                email = event.email,
                residentialAddress = event.address,
                birthDate = event.birthDate,
            )

            is ExportToAnotherPersonVI.OpenDatePicker -> openDatePicker(
                this,
                if (event.type == DateType.PASSPORT_EXPIRY_DATE) "passport" else "dob",
                event.context
            )
        }
    }

    /**
     * Overload for this screen's own nationality sheet event.
     */
    fun handleCommonEventListener(event: ExportToAnotherPersonEventListener) {
        when (event) {
            is ExportToAnotherPersonEventListener.OnSelectNationality -> selectNationality(event.country)
        }
    }

    /**
     * Search text counts under either of two keys, and a selection only under
     * SELECT_CODED_NATIONALITY; any other event or key is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent ->
                if (event.key == CreateAccountEvent.SearchNationality.name || event.key == BottomSheetEventKeys.NATIONALITY_SEARCH.name) {
                    _uiState.value = uiState.value.copy(searchNationality = event.value)
                }

            is CommonEvent.NationalityBottomSheetListSelectedEScooter ->
                if (event.key == BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name) selectNationality(event.value)

            else -> Unit
        }
    }

    /**
     * The code is held outside the state because only the request needs it. A null country name
     * shows as an empty field, and the search text is cleared.
     */
    private fun selectNationality(country: CountryCodeResponse) {
        nationalityCode = country.code
        _uiState.value = uiState.value.copy(nationality = country.name ?: "", searchNationality = "")
    }

    /**
     * Only a Success result changes the state; other results leave the list as it was. Null data
     * gives an empty list.
     */
    private fun getNationalitiesCountryCode() {
        viewModelScope.launch {
            vehileLicenseRepository.getNationalitiesCountryCode().collect { result ->
                if (result is NetworkResult.Success) {
                    _uiState.value = uiState.value.copy(nationalitiesCodeList = ArrayList(result.data ?: emptyList()))
                }
            }
        }
    }

    /**
     * Sends the person as the receiver of the application of [extras]; [onSuccess] runs when the
     * journey goes on to a phase other than insurance or inspection.
     */
    fun selectDestinationReceiver(extras: CancelVehicleRegistrationScreenExtra, onSuccess: () -> Unit) {
        // The loader goes on before the snapshot is taken. The request uses the values as they are
        // at this moment, and later edits do not change it.
        _uiState.value = uiState.value.copy(loader = true)
        val state = uiState.value
        val request = SelectReceiverForAnotherDriver(
            applicationRefNo = extras.loadJourneyResponse?.applicationRefNo,
            exportToPersonType = extras.selectedExportType,
            englishName = state.fullName,
            arabicName = state.fullNameArabic,
            nationality = NationalityReq(code = nationalityCode),
            passportNo = state.passportNumber,
            passportExpiryDate = state.passportExpiryDate,
            mobileNo = state.mobileNumber,
            email = state.email,
            address = state.residentialAddress,
            gender = state.selectedGender,
            birthDate = state.birthDate,
        )
        // Every emitted result turns the loader off. A Success with null data does nothing more:
        // no callback runs and no error sheet opens. Any other result goes to parseErrorMessage.
        viewModelScope.launch {
            vldlCommonRepository.selectDestinationReceiverForOtherDriver(request).collect {
                _uiState.value = uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {
                    if (it.data != null) onSuccess()
                } else {
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    /** Shows the error sheet with the server's errorDescription (empty when it has none). */
    internal fun parseErrorMessage(networkResponse: String?) {
        // A null message returns early, so the loader ends with no sheet. A body that is not JSON
        // still opens the sheet, but with an empty message. For example,
        // {"errorDescription":"Expired"} gives "Expired".
        networkResponse ?: return
        val message = try {
            JSONObject(networkResponse).optString("errorDescription", "")
        } catch (e: JSONException) {
            ""
        }
        _uiState.value = uiState.value.copy(errorMsg = message, isRemoteErrorSheetVisible = true)
    }

    /** Null: no error pending. */
    fun resetRemoteErrorState() {
        // The sheet opens again only when parseErrorMessage sets the flag to true.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
