/*
 * A two-argument action that does nothing with either the key or the value it receives.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys

private object ManagePlateScreenPreviewAction :
    Function2<ManagePlateKeys, Any?, Unit> {
    override fun invoke(keys: ManagePlateKeys, value: Any?) = Unit
}
