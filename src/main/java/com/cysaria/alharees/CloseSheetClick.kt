/*
 * Function object that runs the captured closeSheet callback when invoked.
 */
package com.cysaria.alharees

class CloseSheetClick(
    val closeSheet: () -> Unit
) : () -> Unit {

    override fun invoke() {
        closeSheet()
    }
}
