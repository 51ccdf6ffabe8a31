/*
 * Bundles the chosen licence delivery method with the driver's contact details and optional
 * courier results, as a Parcelable so it can be passed between Android components. The companion
 * builds a fixed sample instance whose courier part is filled in only when the method is courier
 * delivery.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model

import android.os.Parcelable

import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.courier.getSelectedAddressTestData
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewReplaceAmendDriverLicenseShippingDetails(
    val selectedShippingMethod: CommonDrivingLicenseDeliveryMethodsEnum,
    val driverInfo : ShortDriverInfoDetails,
    val courierDataResult : SetCourierComponentResult?
) : Parcelable {

    companion object {

        /**
         * The default is COLLECT_FROM_KIOSKS, so a call with no argument returns null courier
         * data, while passing DELIVERY_BY_COURIER returns the full courier record.
         */
        internal fun getShippingDetailsTestData(
            shippingMethod: CommonDrivingLicenseDeliveryMethodsEnum =  CommonDrivingLicenseDeliveryMethodsEnum.COLLECT_FROM_KIOSKS
        ): RenewReplaceAmendDriverLicenseShippingDetails {

            val driverInfo = ShortDriverInfoDetails(
                name = "John Doe",
                email = "happy.test@example.com",
                mobileNumber = "+971877654321"
            )

            // Always built, but dropped unless the chosen method is courier delivery.
            val courierDataResult =  SetCourierComponentResult(
                selectedAddress = getSelectedAddressTestData(),
                shippingType = "PREMIUM",
                expectedDeliveryDate = "2025/5/1",
                userEmail =  "happy.courier@example.com",
                userMobileNumber = "+971877654111",
                userFullName = "John Doe Courier"
            )

            // Courier data is only relevant when the license is delivered by courier
            return RenewReplaceAmendDriverLicenseShippingDetails(
                selectedShippingMethod = shippingMethod,
                driverInfo = driverInfo,
                courierDataResult = if(shippingMethod == CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER) courierDataResult else null
            )
        }
    }
}
