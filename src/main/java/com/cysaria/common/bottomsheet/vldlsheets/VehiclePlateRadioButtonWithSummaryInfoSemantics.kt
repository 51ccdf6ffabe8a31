/*
 * Reusable Compose semantics block: when invoked on a SemanticsPropertyReceiver, it sets the
 * node's accessibility role to radio button and assigns its contentDescription.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

object VehiclePlateRadioButtonWithSummaryInfoSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.apply {
            role = Role.RadioButton
            contentDescription = "" }
        }
}
