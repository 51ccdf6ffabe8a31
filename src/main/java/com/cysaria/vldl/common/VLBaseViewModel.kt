/*
 * Shared base view model for the renew/replace licence flows, holding navigation, context, event
 * and timer handles that callers inject through setters before use. Most decisions read or write
 * the singleton DeliveryManager.instance, so its role, service type, chosen tab and login flag
 * steer which tabs, dropdown entries and routes are offered. initDeliveryManager resets that
 * singleton to start values. When an invoice response arrives, setInvoiceDriverData or
 * setInvoiceVehicleData copy totals and references into it and build the payment and shipping
 * summaries stored there.
 */
package com.cysaria.vldl.common

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.common.utils.vldl.PaymentSummaryItem
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.vldl.R
import com.cysaria.vldl.data.AddressDetailsData
import com.cysaria.vldl.data.PaymentOptions
import com.cysaria.vldl.data.SuccessPaymentData
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.utils.InvoiceSystemCode
import javax.inject.Inject

open class VLBaseViewModel @Inject constructor(): ViewModel() {
    /**
     * Navigation calls throw UninitializedPropertyAccessException unless initNavController or
     * setInitialElements ran first.
     */
    lateinit var navController: NavController
    /**
     * Assigned only by setInitialElements.
     */
    lateinit var localContext: Context
    /**
     * Event callback supplied through setMainScreenEvents; reading it before that throws.
     */
    lateinit var mainEvents: (VLDLEvents) -> Unit
    lateinit var countDownTimerViewModel: CountDownTimerViewModel

    fun navigateToCourier(totalSteps: Int, currentStep: Int) {
        navController.navigate(RenewReplaceDirections.courierDestination(totalSteps,currentStep).destination)
    }
    fun setMainScreenEvents(events: (VLDLEvents) -> Unit) {
        mainEvents = events
    }
    fun initNavController(navController: NavController) {
        this.navController = navController
    }

    /**
     * A tab already stored on the manager wins; otherwise the service type picks it. After
     * initDeliveryManager, which nulls the tab and sets Renew, this yields DigitalCard; with
     * Replace it yields Kiosk, and any other service type falls to DigitalCard passed through
     * debugNotAllowedAccess.
     */
    fun getDefaultSelectedMethod(): LicenseServiceTabMethodType {
        return DeliveryManager.instance.licenseServiceTabMethodType ?: when(DeliveryManager.instance.licenseService){
            LicenceServiceType.Renew -> LicenseServiceTabMethodType.DigitalCard
            LicenceServiceType.Replace -> LicenseServiceTabMethodType.Kiosk
            else-> LicenseServiceTabMethodType.DigitalCard.debugNotAllowedAccess()
        }
    }

    /**
     * Gives the three driver identity tabs only when the user is not logged in, an empty list
     * otherwise.
     */
    private fun getLoggedOutDriverTabs(): List<LicenseServiceTabMethodType>{
        return if(!DeliveryManager.instance.isUserLoggedIn){
            listOf(LicenseServiceTabMethodType.EMIRATES_ID,LicenseServiceTabMethodType.DRIVER_LICENCE,LicenseServiceTabMethodType.TRAFFIC_FILE)
        }else {
            emptyList()
        }
    }

    private fun getLoggedOutVehicleTabs(): List<LicenseServiceTabMethodType>{
        return if(!DeliveryManager.instance.isUserLoggedIn){
            listOf(LicenseServiceTabMethodType.PLATE)
        }else {
            emptyList()
        }
    }
    /**
     * A logged-in user gets an empty list for either role, and a role other than Driver or Vehicle
     * also gets none.
     */
    fun getGuestTabItems(): List<LicenseServiceTabMethodType> {
        return when(DeliveryManager.instance.role){
            LicenceServiceRole.Driver -> {
                getLoggedOutDriverTabs()
            }

            LicenceServiceRole.Vehicle -> {
                getLoggedOutVehicleTabs()
            }

            else -> emptyList()
        }
    }
    /**
     * Returns string resource ids of tab titles, not tab values; Renew offers DigitalCard and
     * Courier, Replace offers Kiosk and Courier.
     */
    fun getLoggedInDropdownList(): List<Int>{
        return when(DeliveryManager.instance.licenseService){
            LicenceServiceType.Renew ->{
                listOf(LicenseServiceTabMethodType.DigitalCard.title,LicenseServiceTabMethodType.Courier.title)
            }

            LicenceServiceType.Replace -> {
                listOf(LicenseServiceTabMethodType.Kiosk.title,LicenseServiceTabMethodType.Courier.title)
            }

            else ->{
                emptyList<Int>().debugNotAllowedAccess()
            }
        }
    }

    /**
     * Any role other than Driver, not just Vehicle, takes the VL route.
     */
    fun navigateToPaymentSummary(step: Int) {
        if(DeliveryManager.instance.role == LicenceServiceRole.Driver){
            navController.navigate(RenewReplaceDirections.licenseDLRoute(step).destination)
        }else {
            navController.navigate(RenewReplaceDirections.licenseVL(step).destination)
        }
    }

    /**
     * Resets every field of the shared manager so values from a previous flow are not carried into
     * the next; the role becomes Driver and the service Renew.
     */
    fun initDeliveryManager(){
        DeliveryManager.instance.run {
            fullAddress = ""
            addressDetailsData = AddressDetailsData()
            addressType = "Apartment"
            licenseServiceTabMethodType = null
            fineAmount = 0.0
            isUserLoggedIn = false
            role = LicenceServiceRole.Driver
            licenseService = LicenceServiceType.Renew
            paymentOptions = PaymentOptions.CreditOrDebitPay
            applicationReferenceNo = null
            rtaPaymentReference = ""
            invoiceNumber = null
            paymentSummaryData = emptyList()
            shippingSummaryData = emptyList()
            deliveryDate = ""
            shippingType =""
        }
    }

    /**
     * Clears only the structured address; fullAddress and addressType keep their values.
     */
    fun initSavedAddress(){
        DeliveryManager.instance.run {
            addressDetailsData = AddressDetailsData()
        }
    }

    /**
     * Sets both context and navController, so it covers what initNavController does.
     */
    fun setInitialElements(context: Context, navController: NavController){
        this.localContext = context
        this.navController = navController
    }
    fun setCountdownVM(countDownTimerViewModel: CountDownTimerViewModel) {
        this.countDownTimerViewModel = countDownTimerViewModel
    }

    /**
     * Copies the invoice total, invoice number and payment reference to the manager; a missing
     * data part leaves those fields null.
     */
    fun setInvoiceDriverData(networkResponse: NetworkResult.Success<InvoiceSummaryResponse>) {
        val fees = mutableListOf<PaymentSummaryItem>()
        val renew = mutableListOf<PaymentSummaryItem>()
        val shippingData = mutableListOf<SuccessPaymentData>()
        DeliveryManager.instance.fineAmount = networkResponse.data?.invoiceSummary?.totalAmountDue
        DeliveryManager.instance.invoiceNumber = networkResponse.data?.invoiceSummary?.invoiceNumber
        DeliveryManager.instance.rtaPaymentReference = networkResponse.data?.paymentDetails?.rtaPaymentReference
        // Shipping rows are built only for Courier; for other tabs shippingSummaryData keeps
        // whatever it held before.
        if(
            DeliveryManager.instance.licenseServiceTabMethodType == LicenseServiceTabMethodType.Courier
        ){
            (DeliveryManager.instance.licenseServiceTabMethodType?.name +"(${DeliveryManager.instance.shippingType})").let {
                SuccessPaymentData(
                    R.string.delivery_method_text,
                    it
                )
            }.let {
                shippingData.add(
                    it
                )
            }
            shippingData.add(SuccessPaymentData(R.string.expected_delivery_text,DeliveryManager.instance.deliveryDate))
            shippingData.add(SuccessPaymentData(R.string.shipping_address_text,DeliveryManager.instance.fullAddress))
            DeliveryManager.instance.shippingSummaryData = shippingData
        }
        var totalFees = 0.0
        var totalRenew = 0.0
        // Items whose code equals the FINES name go to the fines section, every other code to the
        // renew section. Example: a FINES item of 100 plus two other items of 50 and 30 give
        // totalFees 100 and totalRenew 80; a null amountDue keeps the item but adds 0.
        networkResponse.data?.paymentItemDetails?.forEach {
            if(it.sourceSystemCode == InvoiceSystemCode.FINES.name){
                fees.add(PaymentSummaryItem(it.description,it.amountDue))
                totalFees += it.amountDue ?: 0.0
            }else {
                renew.add(PaymentSummaryItem(it.description,it.amountDue))
                totalRenew += it.amountDue ?: 0.0
            }

            // The summary is refreshed after every item, so an empty item list leaves it untouched
            DeliveryManager.instance.apply {
                // Renew section comes first with a title chosen by service type, fines second.
                paymentSummaryData = listOf(
                    PaymentSummaryData(
                        if (this.licenseService == LicenceServiceType.Replace) R.string.replace_dls_text else
                            R.string.payment_summary_dl_renew_fees, renew,totalRenew),
                    PaymentSummaryData(
                        R.string.fines_text, fees,totalFees)
                )
            }
        }
    }

    /**
     * Same flow as the driver version, but no invoice number is stored.
     */
    fun setInvoiceVehicleData(networkResponse: NetworkResult.Success<InvoiceSummaryResponse>) {
        val fees = mutableListOf<PaymentSummaryItem>()
        val renew = mutableListOf<PaymentSummaryItem>()
        val shippingData = mutableListOf<SuccessPaymentData>()
        DeliveryManager.instance.fineAmount = networkResponse.data?.invoiceSummary?.totalAmountDue
        DeliveryManager.instance.rtaPaymentReference = networkResponse.data?.paymentDetails?.rtaPaymentReference
        if(
            DeliveryManager.instance.licenseServiceTabMethodType == LicenseServiceTabMethodType.Courier
        ){
            // Unlike the driver label, the shipping type is not appended here.
            shippingData.add(SuccessPaymentData(R.string.delivery_method_text,DeliveryManager.instance.licenseServiceTabMethodType?.name))
            shippingData.add(SuccessPaymentData(R.string.expected_delivery_text,DeliveryManager.instance.deliveryDate))
            shippingData.add(SuccessPaymentData(R.string.shipping_address_text,DeliveryManager.instance.fullAddress))
            DeliveryManager.instance.shippingSummaryData = shippingData
        }
        var totalFees = 0.0
        var totalFines = 0.0
        networkResponse.data?.paymentItemDetails?.forEach {
            // Only FINES, the literal "TRAFFIC" and VLS codes are kept; items with any other code
            // enter neither section, yet the summary below is still rebuilt. totalFines sums the
            // second group, e.g. TRAFFIC 40 and VLS 60 give 100.
            when (it.sourceSystemCode) {
                InvoiceSystemCode.FINES.name -> {
                    fees.add(PaymentSummaryItem(it.description,it.amountDue))
                    totalFees += it.amountDue ?: 0.0
                }
                "TRAFFIC",InvoiceSystemCode.VLS.name -> {
                    renew.add(PaymentSummaryItem(it.description,it.amountDue))
                    totalFines += it.amountDue ?: 0.0
                }
            }

            // The summary is refreshed after every item, so an empty item list leaves it untouched
            DeliveryManager.instance.apply {
                // The order is reversed here: fines first, then the vehicle section with a title
                // chosen by service type and no total passed.
                paymentSummaryData = listOf(
                    PaymentSummaryData(
                        R.string.fines_text, fees,totalFees),
                    PaymentSummaryData(
                        if (this.licenseService == LicenceServiceType.Replace) R.string.vl_replace_fees_section_title else
                            R.string.vl_screen_header_title, renew)

                )
            }
        }
    }
}
