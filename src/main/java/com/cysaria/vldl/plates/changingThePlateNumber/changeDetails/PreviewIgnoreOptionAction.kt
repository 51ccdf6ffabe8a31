/*
 * Accepts an option string and discards it, so invoking it has no effect.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

internal object PreviewIgnoreOptionAction : ((String) -> Unit) {

    override fun invoke(option: String) {}
}
