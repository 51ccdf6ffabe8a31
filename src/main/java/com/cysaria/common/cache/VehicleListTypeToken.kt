/*
 * Captures the full List<VehicleLicenseResponse> type so Gson can rebuild the list despite generic
 * type erasure.
 */
package com.cysaria.common.cache

import com.google.gson.reflect.TypeToken
import com.cysaria.common.dao.vldl.VehicleLicenseResponse

internal class VehicleListTypeToken : TypeToken<List<VehicleLicenseResponse>>()
