package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/** Marks the element as a radio button with an empty content description. */
val RadioButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    role = Role.RadioButton
    contentDescription = ""
}
