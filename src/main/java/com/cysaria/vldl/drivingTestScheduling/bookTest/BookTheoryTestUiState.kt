/*
 * Holds the Compose state for the theory test booking screen and decides whether its booking
 * button is enabled. Each field is a MutableState, so composables that read it recompose when it
 * changes. Only selectedDate and selectedTimeSlot feed isEnabled, which combines them with the
 * appointment's phase, its status and the already scheduled date and time.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse

/**
 * Lists default to an empty list rather than null, while selections default to null, which means
 * nothing has been picked yet.
 */
data class BookTheoryTestUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val isRequireTranslator: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val availableDaysList: MutableState<List<GetKnowledgeAvailableDaysResponse>?> = mutableStateOf(
        listOf()
    ),
    val selectedDate: MutableState<GetKnowledgeAvailableDaysResponse?> = mutableStateOf(null),

    val appointmentLanguagesList: MutableState<List<GetAppointmentLanguageResponse>?> = mutableStateOf(
        listOf()
    ),

    val appointmentLanguagesListWithoutTranslator: MutableState<List<GetAppointmentLanguageResponse>?> = mutableStateOf(
        listOf()
    ),

    val selectedLanguage: MutableState<GetAppointmentLanguageResponse?> = mutableStateOf(null),

    val availableSlotsList: MutableState<List<GetAvailableTimeSlotResponse>?> = mutableStateOf(
        listOf()
    ),
    val selectedTimeSlot: MutableState<GetAvailableTimeSlotResponse?> = mutableStateOf(null),

    val showTranslatorDisclaimer : MutableState<Boolean> = mutableStateOf(false),
    val languageSearch: MutableState<String> = mutableStateOf(""),
) {

    /**
     * Returns true only when the phase is a knowledge, yard or road test, the status is ACTIVE or
     * FAILED, a date and a slot are picked, and the selection differs from dateTime. A null phase,
     * which is the default, always gives false.
     */
    fun isEnabled(
        currentPhase: DrivingTestAppointmentPhase? = null,
        currentPhaseStatus: DrivingTestAppointmentStatus? = null,
        dateTime: String?,
    ): Boolean {

        // Joins the day and trip time with a T, so day "X" and tripTime "Y" give "XTY", and a
        // missing part is written as "null". The derived state is created anew on each call and
        // read once, so it works as a plain computation here.
        val combinedSelectedDateTime = derivedStateOf {
            "${selectedDate.value?.day}T${selectedTimeSlot.value?.tripTime}"
        }

        // The button stays disabled when the selection equals the already scheduled date and time
        val isSameAlreadyScheduledDateTime =
            dateTime == combinedSelectedDateTime.value

        // The knowledge test only needs both selections to be non-null, so blank day or trip time
        // text still passes.
        val isKnowledgeTestButtonEnabled = derivedStateOf {
            selectedDate.value != null && selectedTimeSlot.value != null
        }

        // The yard test is stricter: a day or trip time that is null, empty or only whitespace
        // keeps the button disabled.
        val isYardTestButtonEnabled = derivedStateOf {
            selectedDate.value?.day?.isNotBlank() == true
                    && selectedTimeSlot.value?.tripTime?.isNotBlank() == true
        }

        // The road test uses the same non-blank rule as the yard test.
        val isRoadTestButtonEnabled = derivedStateOf {
            selectedDate.value?.day?.isNotBlank() == true
                    && selectedTimeSlot.value?.tripTime?.isNotBlank() == true
        }

        // Each phase branch also requires an ACTIVE or FAILED status, so any other status, or a
        // null status, disables the button.
        val isButtonEnabled = when (currentPhase) {
            DrivingTestAppointmentPhase.KNOWLEDGE_TEST -> {
                (currentPhaseStatus in listOf(
                    DrivingTestAppointmentStatus.ACTIVE,
                    DrivingTestAppointmentStatus.FAILED
                )) &&
                        isKnowledgeTestButtonEnabled.value && !isSameAlreadyScheduledDateTime
            }

            DrivingTestAppointmentPhase.YARD_TEST -> {
                (currentPhaseStatus in listOf(
                    DrivingTestAppointmentStatus.ACTIVE,
                    DrivingTestAppointmentStatus.FAILED
                )) &&
                        isYardTestButtonEnabled.value && !isSameAlreadyScheduledDateTime
            }

            DrivingTestAppointmentPhase.ROAD_TEST -> {
                (currentPhaseStatus in listOf(
                    DrivingTestAppointmentStatus.ACTIVE,
                    DrivingTestAppointmentStatus.FAILED
                )) &&
                        isRoadTestButtonEnabled.value && !isSameAlreadyScheduledDateTime
            }


            else -> false
        }
        return isButtonEnabled
    }
}
