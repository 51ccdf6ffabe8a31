/*
 * Callback object that accepts AddressDetailsData and ignores it, doing nothing.
 */
package com.cysaria.common.courier

internal object AddressDetailsCallback: Function1<AddressDetailsData, Unit> {
    override fun invoke(it: AddressDetailsData) {}
}
