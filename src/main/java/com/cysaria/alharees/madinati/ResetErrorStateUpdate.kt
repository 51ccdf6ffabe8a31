/*
 * Builder update that clears the error message by setting errorApi to an empty string.
 */
package com.cysaria.alharees.madinati

internal object ResetErrorStateUpdate : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(it: MadinatiMainScreenState.Builder) {

        it.errorApi = ""
    }
}
