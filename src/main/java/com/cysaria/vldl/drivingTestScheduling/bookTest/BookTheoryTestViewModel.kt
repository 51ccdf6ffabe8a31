/*
 * Runs a test-booking screen in which the user picks an exam language, then a day, then a time
 * slot, and then moves on to a booking summary. `setController` must be called before anything
 * else, because it sets the `lateinit` navController and the screen extra that every repository
 * call and `onContinue` read. Each selection clears the choices that depend on it and starts a
 * repository fetch in `viewModelScope`. That fetch writes its results, the loader flag and any
 * error into the shared `uiState`. Language lists are also kept in `tempAppointmentLanguage`, so
 * that the search filter always works from the full fetched list rather than from an already
 * filtered one.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.drivingTestScheduling.common.AppointmentHelperUtils
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentRequest
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingSummaryScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingSummaryScreenRouteExtra
import com.cysaria.vldl.repository.DriverLicenseRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject

class BookTheoryTestViewModel @Inject constructor(
    private val driverLicenseRepository: DriverLicenseRepository,
    @ApplicationContext val context: Context
) : ViewModel() {

    lateinit var navController: NavController
    val uiState = BookTheoryTestUiState()
    var extra: BookTheoryTestScreenExtra? = null
        private set

    private var tempAppointmentLanguage: List<GetAppointmentLanguageResponse>? = null

    /**
     * Chooses the first fetch from the extra. In the knowledge phase it loads languages, because
     * dates depend on the language choice. In any other phase it loads dates straight away. The
     * second branch covers a translator flag that is already true in `uiState` while the extra
     * does not ask for one.
     */
    fun setController(navController: NavController, extra: BookTheoryTestScreenExtra) {
        this.navController = navController
        this.extra = extra
        autoPopulate(extra.dateTime)
        if (this.extra?.currentPhase == DrivingTestAppointmentPhase.KNOWLEDGE_TEST) {
            when {
                this.extra?.withTranslator == true -> {
                    uiState.isRequireTranslator.value = true
                    getDrivingTestAvailableExamLanguages()
                }

                uiState.isRequireTranslator.value -> {
                    getDrivingTestAvailableExamLanguages()
                }

                else -> {
                    getTheoryTestLanguagesWithoutTranslator()
                }
            }
        } else {
            getAvailableDrivingTestDates()
        }
    }

    /**
     * Runs only for a non-blank dateTime. Each (date, time) pair from the flow pre-selects a day
     * and a time slot, then loads the slots for that day. The fetch clears neither selection, so
     * the preset slot survives.
     */
    private fun autoPopulate(dateTime: String?) {
        dateTime?.takeIf {
            it.isNotBlank()
        }?.let {
            viewModelScope.launch {
                AppointmentHelperUtils.run { it.getPairFormattedDateAndTimeFlow() }.collect {
                    val (date, time) = it
                    // Only the day field is filled in, because `onContinue` and
                    // `updateSelectedDate` read only `day` from the selected date.
                    uiState.selectedDate.value = GetKnowledgeAvailableDaysResponse(date, "", null, null, null)
                    uiState.selectedTimeSlot.value =
                        GetAvailableTimeSlotResponse(seats = null, status = null, tripTime = time)
                    getAvailableDrivingTestTimeSlots(date)
                }
            }
        }
    }

    /**
     * Turning the translator flag either way invalidates every selection, because each flag value
     * uses a different language list.
     */
    fun onChangeTranslatorStatus(status: Boolean) {
        uiState.isRequireTranslator.value = status
        resetData()
        if (status) {
            getDrivingTestAvailableExamLanguages()
        } else {
            getTheoryTestLanguagesWithoutTranslator()
        }
    }

    /**
     * With false, the language, its lists and the chosen day are kept, and only the slot choice
     * and slot list are cleared.
     */
    private fun resetData(isResetAllData: Boolean = true) {
        if (isResetAllData) {
            uiState.selectedLanguage.value = null
            uiState.selectedDate.value = null
            uiState.appointmentLanguagesListWithoutTranslator.value = emptyList()
            uiState.appointmentLanguagesList.value = emptyList()
            uiState.availableDaysList.value = emptyList()
            uiState.languageSearch.value = ""
            tempAppointmentLanguage = null
            // Called after clearing the lists and the cached source so the visible list stays
            // empty until the matching language list loads.
            onChangeLanguageSearch("")
        }
        uiState.selectedTimeSlot.value = null
        uiState.availableSlotsList.value = emptyList()
    }

    /**
     * With a translator, dates and slots depend on the chosen language, so the old day and slot
     * are cleared first. Without one, requests always use "en", so the day is kept. In both cases
     * the date list is refetched, and the search is cleared so the full cached list comes back.
     */
    fun updateSelectedLanguage(value: GetAppointmentLanguageResponse) {
        uiState.selectedLanguage.value = value
        if (uiState.isRequireTranslator.value) {
            uiState.selectedDate.value = null
            resetData(false)
        }
        getAvailableDrivingTestDates()
        uiState.languageSearch.value = ""
        onChangeLanguageSearch("")
    }

    /**
     * Picking the day that is already selected does nothing, which keeps the chosen slot and
     * avoids a refetch. A null day is sent as an empty string.
     */
    fun updateSelectedDate(value: GetKnowledgeAvailableDaysResponse) {
        if (uiState.selectedDate.value != value) {
            uiState.selectedDate.value = value
            resetData(false)
            getAvailableDrivingTestTimeSlots(value.day.orEmpty())
        }
    }

    fun updateSelectedTime(value: GetAvailableTimeSlotResponse) {
        uiState.selectedTimeSlot.value = value
    }

    /**
     * Builds scheduledDate as "<day>T<tripTime>". With a translator, the exam language is forced
     * to "en" and the chosen code is sent only as the language. Without one, both carry the chosen
     * code, or "en" if none is chosen. `SubmitAppointmentRequest` takes positional arguments, so
     * keep their order.
     */
    fun onContinue(toolbarTitle: String) {
        val scheduledDate =
            "${uiState.selectedDate.value?.day}T${uiState.selectedTimeSlot.value?.tripTime}"
        val language = uiState.selectedLanguage.value?.code ?: "en"
        val examLanguage = language.takeIf { !uiState.isRequireTranslator.value } ?: "en"
        val auth = extra?.licenseAuth
        BookingSummaryScreenRoute.navigateTo(
            navController,
            BookingSummaryScreenRouteExtra(
                licenseAuth = auth,
                request = SubmitAppointmentRequest(
                    extra?.referenceNumber,
                    scheduledDate,
                    examLanguage,
                    language,
                    uiState.isRequireTranslator.value
                ),
                currentPhase = extra?.currentPhase,
                toolbarTitle = toolbarTitle,
                currentPhaseStatus = extra?.currentPhaseStatus,
                isAmend = extra?.isAmend ?: false
            )
        )
    }

    fun resetTranslatorDisclaimer() {
        uiState.showTranslatorDisclaimer.value = false
    }

    /**
     * Without a translator the language sent is always "en". With one, it is the selected code, or
     * an empty string before a choice is made. The loader is shown before the request and hidden
     * once any result arrives. Every non-success result raises the error bottom sheet.
     */
    private fun getAvailableDrivingTestDates() {
        updateLoaderState(true)
        val isRequireTranslator = uiState.isRequireTranslator.value
        val request = GetKnowledgeAvailableDaysRequest(
            extra?.referenceNumber.toString(),
            if (!isRequireTranslator) "en" else uiState.selectedLanguage.value?.code.orEmpty(),
            isRequireTranslator
        )
        viewModelScope.launch {
            val result = driverLicenseRepository.getAvailableDrivingTestDates(
                extra?.licenseAuth, request
            )
            updateLoaderState(false)
            when (result) {
                is NetworkResult.Success -> {
                    uiState.availableDaysList.value = result.data
                }

                else -> {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Uses the same language rule and the same loader and error handling as the date fetch, with
     * the requested day added.
     */
    private fun getAvailableDrivingTestTimeSlots(day: String) {
        updateLoaderState(true)
        val isRequireTranslator = uiState.isRequireTranslator.value
        val request = GetAvailableTimeSlotRequest(
            extra?.referenceNumber.toString(),
            day,
            if (!isRequireTranslator) "en" else uiState.selectedLanguage.value?.code.orEmpty(),
            isRequireTranslator
        )
        viewModelScope.launch {
            val result = driverLicenseRepository.getAvailableDrivingTestTimeSlots(
                extra?.licenseAuth, request
            )
            updateLoaderState(false)
            when (result) {
                is NetworkResult.Success -> {
                    uiState.availableSlotsList.value = result.data
                }

                else -> {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * The result fills the visible list and also becomes the cached source that
     * `onChangeLanguageSearch` filters.
     */
    private fun getDrivingTestAvailableExamLanguages() {
        updateLoaderState(true)
        viewModelScope.launch {
            val result = driverLicenseRepository.getDrivingTestAvailableExamLanguages(extra?.licenseAuth)
            updateLoaderState(false)
            when (result) {
                is NetworkResult.Success -> {
                    uiState.appointmentLanguagesList.value = result.data
                    tempAppointmentLanguage = result.data
                }

                else -> {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Fills the list used when no translator is required and replaces the cached search source
     * with it.
     */
    private fun getTheoryTestLanguagesWithoutTranslator() {
        updateLoaderState(true)
        viewModelScope.launch {
            val result =
                driverLicenseRepository.getTheoryTestLanguagesWithoutTranslator(extra?.licenseAuth)
            updateLoaderState(false)
            when (result) {
                is NetworkResult.Success -> {
                    uiState.appointmentLanguagesListWithoutTranslator.value = result.data
                    tempAppointmentLanguage = result.data
                }

                else -> {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    /**
     * A null entity is replaced by a default `ErrorEntity`, so `uiState` never holds a null error,
     * even after the sheet is dismissed.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    fun resetIsShowErrorBottomSheet() {
        updateErrorState(null, false)
    }

    /**
     * The field keeps the raw text, but matching uses it trimmed and lowercased. Which list gets
     * updated depends on the current translator flag. With no cached source, that list is emptied.
     */
    fun onChangeLanguageSearch(value: String) {
        val searchQuery = value.trim().lowercase()

        uiState.languageSearch.value = value

        if (tempAppointmentLanguage == null) {
            if (uiState.isRequireTranslator.value) {
                uiState.appointmentLanguagesList.value = emptyList()
            } else {
                uiState.appointmentLanguagesListWithoutTranslator.value = emptyList()
            }
            return
        }

        val appointmentLanguageList = if (uiState.isRequireTranslator.value) {
            uiState.appointmentLanguagesList
        } else {
            uiState.appointmentLanguagesListWithoutTranslator
        }

        // Match the query against the description first, then the language code
        appointmentLanguageList.value = if (searchQuery.isNotBlank()) {
            // A code is checked only when the description does not match. For example, the query "
            // EN " becomes "en". It matches a description "French" through "french", and a code
            // "en" whose description lacks "en". Matches are sorted by description, with null
            // descriptions first. A blank query restores the cache in its fetched order.
            tempAppointmentLanguage?.asSequence()?.filter { lan ->
                when {
                    !lan.description.isNullOrBlank() &&
                    lan.description.lowercase().contains(searchQuery) -> true

                    !lan.code.isNullOrBlank() ->lan.code.lowercase().contains(searchQuery)

                    else -> false
                }
            }?.sortedBy { it.description }?.toList()
        } else {
            tempAppointmentLanguage
        }
    }

    companion object {
        private const val DEFAULT_ENGLISH_CODE = "en"
    }
}
