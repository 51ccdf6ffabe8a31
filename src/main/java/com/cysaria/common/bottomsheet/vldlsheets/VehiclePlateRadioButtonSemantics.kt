/*
 * Semantics block that gives the plate row the RadioButton role for accessibility services and
 * sets its content description from a fixed string.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal object VehiclePlateRadioButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver.role = Role.RadioButton
		receiver.contentDescription = ""
	}
}
