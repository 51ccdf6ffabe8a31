/*
 * A singleton update that sets errorApi to a fixed "Exception" message.
 */
package com.cysaria.alharees

object  ExceptionErrorMessage : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.errorApi = "Exception"
    }
}
