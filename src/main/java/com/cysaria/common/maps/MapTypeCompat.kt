package com.cysaria.common.maps

import com.google.maps.android.compose.MapType
import com.huawei.hms.maps.HuaweiMap

/** A map type both map kits know, with its value in each. */
enum class MapTypeCompat(private val googleValue: MapType, private val huaweiValue: Int) {
    NONE(MapType.NONE, HuaweiMap.MAP_TYPE_NONE),
    NORMAL(MapType.NORMAL, HuaweiMap.MAP_TYPE_NORMAL),
    SATELLITE(MapType.SATELLITE, HuaweiMap.MAP_TYPE_SATELLITE),
    TERRAIN(MapType.TERRAIN, HuaweiMap.MAP_TYPE_TERRAIN);

    fun getGoogleValue(): MapType = googleValue

    fun getHuaweiValue(): Int = huaweiValue
}
