/*
 * Lists the four ways a guest can look up a fine.
 */
package com.cysaria.common.dao

enum class SearchFineForGuest {
    ByPlateNumber,
    ByDrivingLicense,
    ByTrafficFileNumber,
    ByFineNumber
}
