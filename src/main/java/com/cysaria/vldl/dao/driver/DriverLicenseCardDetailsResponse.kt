/*
 * Pairs the driver details with a photo, and neither may be null.
 */
package com.cysaria.vldl.dao.driver

import com.cysaria.common.dao.vldl.driverinfo.Photo

data class DriverLicenseCardDetailsResponse(
    var driverInfo: DetailsDriverInfo,
    var photo: Photo
)
