/*
 * Submits a courier delivery transaction for an international licence. Each time invoke() runs,
 * the stored guest LicensingAuth is converted to headers and sent with the stored request through
 * the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.dao.internationalDriver.courier.ResponseCreateDeliveryCourier
import retrofit2.Response

class CreateInternationalLicenseDeliveryTransactionCourierCall(private val repository: DriverLicenseRepository,
                                                            private val guestLicensingAuth: LicensingAuth,
                                                               private val createDeliveryRequest: RequestCreateDeliveryTransactionCourier  ) {
    suspend operator fun invoke(): Response<ResponseCreateDeliveryCourier> {
        // Named arguments keep the header map and the request bound to the right service
        // parameters even if the parameter order differs.
        return repository.service.createInternationalLicenseDeliveryTransactionCourier(
            licenseAuthHeaders = guestLicensingAuth.toHeadersMap(),
            createDeliveryRequestCourier = createDeliveryRequest
        )
    }
}
