/*
 * A no-argument action that has no effect when invoked and holds no state.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

internal object PreviewNoOpAction2 : (() -> Unit) {

    override fun invoke() {}
}
