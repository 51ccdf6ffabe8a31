/*
 * Callback object that accepts a CourierSheetType value and performs no action.
 */
package com.cysaria.common.courier

internal object CourierSheetTypeCallback: Function1<CourierSheetType, Unit> {
    override fun invoke(it: CourierSheetType) {}
}
