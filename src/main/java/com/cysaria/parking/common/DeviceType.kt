/*
 * Lists the two device types the code can tell apart: ANDROID_GMS and HUAWEI.
 */
package com.cysaria.parking.common

enum class DeviceType {
    ANDROID_GMS,
    HUAWEI
}
