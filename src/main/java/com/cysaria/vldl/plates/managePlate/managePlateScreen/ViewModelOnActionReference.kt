/*
 * An adapter that passes every key and value it receives straight to the view model's onAction,
 * unchanged.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys

private class ViewModelOnActionReference(private val receiver: ManagePlateViewModel) :
    Function2<ManagePlateKeys, Any?, Unit> {
    override fun invoke(keys: ManagePlateKeys, value: Any?) {
        receiver.onAction(keys, value)
    }
}
