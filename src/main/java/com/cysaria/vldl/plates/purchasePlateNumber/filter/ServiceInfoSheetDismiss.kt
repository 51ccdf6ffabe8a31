/*
 * Sets the shared showServiceInfoBottomSheet state to false; it never sets the flag back to true.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal class ServiceInfoSheetDismiss(private val showServiceInfoBottomSheet: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showServiceInfoBottomSheet.value = false
        Unit
    }

}
