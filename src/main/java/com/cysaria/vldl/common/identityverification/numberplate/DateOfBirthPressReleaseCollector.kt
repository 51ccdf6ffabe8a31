/*
 * Collects the Compose interaction flow of the date of birth field and shows the date picker
 * dialog when the field is tapped.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import android.app.DatePickerDialog
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

class DateOfBirthPressReleaseCollector(private val datePickerDialog: DatePickerDialog) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Only a release opens the picker, so press, cancel and other interactions are ignored and
        // one tap shows it once.
        if (value is PressInteraction.Release) {
            datePickerDialog.show()
        }
    }
}
