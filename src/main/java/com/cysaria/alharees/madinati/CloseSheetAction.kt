/*
 * Function object that forwards each invocation to the supplied sheet-closing callback.
 */
package com.cysaria.alharees.madinati

class CloseSheetAction(private val closeSheet:() -> Unit) :() -> Unit{
    override fun invoke() {
        closeSheet()
    }
}
