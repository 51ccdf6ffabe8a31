/*
 * Adapts an (index, item) key function to a single-index Function1 by looking up items[index]
 * before calling it.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.dao.vldl.VehicleLicenseResponse

import kotlin.jvm.functions.Function1

class IndexedKeyLambda(private val key: (Int, VehicleLicenseResponse) -> Any, private val items: List<VehicleLicenseResponse>): Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
