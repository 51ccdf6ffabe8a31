/*
 * Builds a fixed sample ShippingDetails from placeholder driver contact data and the sample
 * address from getSelectedAddressTestData.
 */
@file:JvmName("ShippingDetailsKt")

package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model

import com.cysaria.common.dao.courier.getSelectedAddressTestData
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferDriverLicenseDeliveryMethod

/**
 * Defaults to COLLECT_FROM_KIOSKS. Passing another method changes only shippingMethod, while the
 * driver and address stay the same.
 */
fun getShippingDetailsTestData(shippingMethod: TransferDriverLicenseDeliveryMethod = TransferDriverLicenseDeliveryMethod.COLLECT_FROM_KIOSKS): ShippingDetails {
    return ShippingDetails(
        driverInfo = ShortDriverInfoDetails(
            name = "John Doe",
            email = "happy.test@example.com",
            mobileNumber = "+971877654321"
        ),
        shippingMethod = shippingMethod,
        selectedAddress = getSelectedAddressTestData()
    )
}
