/*
 * Map-ready callback that receives a HuaweiMap instance and does nothing with it.
 */
package com.cysaria.vldl.common.centerdetails

import com.huawei.hms.maps.HuaweiMap

private object CenterDetailsHuaweiMapReadyNoOp : (HuaweiMap) -> Unit {
    override fun invoke(it: HuaweiMap) {
        // No operation
    }
}
