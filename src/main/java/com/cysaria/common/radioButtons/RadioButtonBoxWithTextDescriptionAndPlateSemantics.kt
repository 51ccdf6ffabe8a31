/*
 * Semantics block that gives a node the radio button role for accessibility services and assigns
 * its content description, shared as one singleton function object.
 */
package com.cysaria.common.radioButtons

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

object RadioButtonBoxWithTextDescriptionAndPlateSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.RadioButton
        semantics.contentDescription = ""
    }
}
