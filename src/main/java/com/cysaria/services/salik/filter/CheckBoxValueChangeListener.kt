/*
 * Function object that takes a checkbox's checked state and does nothing with it.
 */
package com.cysaria.services.salik.filter

private data object CheckBoxValueChangeListener : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // No Impl
    }
}
