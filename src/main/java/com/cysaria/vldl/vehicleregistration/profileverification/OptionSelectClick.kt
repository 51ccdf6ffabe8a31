/*
 * Click handler bound to one fixed ReasonOption; each invocation passes that same option to
 * onOptionSelected.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import com.cysaria.vldl.vehicleregistration.utils.ReasonOption

private class OptionSelectClick(
    private val onOptionSelected: (ReasonOption) -> Unit,
    private val verifyOption: ReasonOption
) : () -> Unit {
    override fun invoke() {
        onOptionSelected(verifyOption)
    }
}
