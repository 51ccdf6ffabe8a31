/*
 * Forwards each key and value unchanged to the given view model's onAction handler and adds no
 * logic of its own.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys

private class ViewModelOnActionReference2(private val receiver: ManagePlateViewModel) :
    Function2<ManagePlateKeys, Any?, Unit> {
    override fun invoke(keys: ManagePlateKeys, value: Any?) {
        receiver.onAction(keys, value)
    }
}
