/*
 * Empty callback taking no arguments; invoking it does nothing.
 */
package com.cysaria.parking.searchParking

internal object PermissionNotGrantedBottomSheetLambda3 : Function0<Unit> {

    override fun invoke() {
    }

}
