/*
 * Holds the state of one licence service flow in a single shared object: login flag, chosen
 * service and role, payment choice, address, current step, payment and shipping summaries, plus
 * the plate delivery fields. Screens write these fields and later screens read them, so a value
 * stays until something sets it again.
 */
package com.cysaria.vldl.manager

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.data.AddressDetailsData
import com.cysaria.vldl.data.PaymentOptions
import com.cysaria.vldl.data.SuccessPaymentData

class DeliveryManager private constructor() {
    companion object {
        /**
         * Created on first access through the lazy delegate, so every caller gets the same object
         * and sees the same mutable fields.
         */
        val instance: DeliveryManager by lazy { DeliveryManager() }

        /**
         * Writes both values onto the shared instance, so later reads of licenseService and role
         * return these until they are set again.
         */
        fun setCurrentService(licenseService: LicenceServiceType, role: LicenceServiceRole) {
            instance.licenseService = licenseService
            instance.role = role
        }
    }

    var isUserLoggedIn: Boolean = false
    var licenseServiceTabMethodType: LicenseServiceTabMethodType? = null
    var applicationReferenceNo: String? = null
    var fullAddress: String = ""
    var invoiceNumber: String? = null
    /**
     * Starts at 0.0 rather than null, so readers get zero until a fine is assigned.
     */
    var fineAmount: Double? = 0.0
    var role: LicenceServiceRole = LicenceServiceRole.Driver
    var licenseService: LicenceServiceType = LicenceServiceType.Renew
    var paymentOptions: PaymentOptions = PaymentOptions.CreditOrDebitPay
    var addressType: String = "Apartment"
    var addressDetailsData: AddressDetailsData = AddressDetailsData()
    /**
     * Stores the step number taken from LicenseServiceStep, not the enum entry, starting at
     * identity verification.
     */
    var currentServiceStep:Int = LicenseServiceStep.IdentityVerification.step
    var rtaPaymentReference:String? = ""
    var paymentSummaryData:List<PaymentSummaryData>? = emptyList()
    var deliveryDate:String? = null
    var shippingSummaryData: List<SuccessPaymentData> = emptyList()

        /*Delivery Plate variables*/
    var shippingType:String? = ""
    var chassisNumber:String?=""
    /*Delivery Plate variables*/
}
