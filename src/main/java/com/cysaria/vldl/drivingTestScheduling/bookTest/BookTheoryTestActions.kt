/*
 * Holds the callbacks and current selections for a theory test booking screen in one immutable
 * value, so the screen receives its state and event handlers together.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse

/**
 * Only onNavigationUp has a default, a no-op. The translator callback and the three selections are
 * nullable, so callers may leave them unset.
 */
data class BookTheoryTestActions(
    val onNavigationUp: () -> Unit = {},
    val onSelectLanguage: () -> Unit,
    val onSelectDate: () -> Unit,
    val onSelectTime: () -> Unit,
    val onActionContinue: () -> Unit,
    val onCheckedChangeTranslator: ((Boolean) -> Unit)?,
    val selectedLanguage: GetAppointmentLanguageResponse?,
    val selectedDate: GetKnowledgeAvailableDaysResponse?,
    val selectedTimeSlot: GetAvailableTimeSlotResponse?,
    val drivingInstitute: String?,
    val isEnabledContinue: Boolean,
    val isNewAppointment: Boolean,
    val withTranslator: Boolean
)
