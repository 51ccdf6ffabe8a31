/*
 * Builds the request for generating a transit order, which goes out as headers plus a JSON body.
 * The constructor passes the result of isDigitalOrderType for the order type to
 * GenerateWithOEMRequest. Callers set the optional nested sections as needed. checkParams then
 * validates the account and the sections that are set, getHeader supplies the account and CPLC
 * headers, and getBody serializes the whole object with the supplied Gson.
 */
package com.elterix.transit.rta.api

import com.google.gson.Gson
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitProductZoneType
import com.elterix.transit.rta.configuration.TransitConfiguration
import com.elterix.transit.rta.module.transit.TransitRequest
import unnamed.isDigitalOrderType

/*
 * Generate Order Request.
 */
class GenerateOrderRequest(val account: String,
                                    val orderType: TransitOrderType,
                                    var paymentChannel: Int?) : GenerateWithOEMRequest(orderType.isDigitalOrderType()) {
    /**
     * Defaults to 0 until a caller sets it; it is serialized alongside the nested sections.
     */
    var amount: Int = 0

    var orderInfo: OrderInfo? = null
    var cardInfo: CardInfo? = null
    var topupInfo: TopupInfo? = null
    var refundInfo: RefundInfo? = null

    var productInfo: ProductInfo? = null
    var personProfile: PersonProfile? = null

    override fun getHeader(): Map<String, String> {
        // A null CPLC from TransitConfiguration becomes an empty value, so both header keys are
        // always present in the map.
        return mapOf("x-snbps-account-id" to account, "x-snbps-cplc" to (TransitConfiguration.getCplc() ?: ""))
    }

    override fun getBody(gson: Gson): String {
        // The request object itself is serialized, so the account, order type, payment channel and
        // nested sections all go into the body through Gson.
        return gson.toJson(this)
    }

    override fun checkParams(): Boolean {
        // A blank account, meaning empty or whitespace only, throws ERROR_PARAMS with a localized
        // message rather than returning false.
        if (account.isBlank()) throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_param_account_blank))

        // Safe calls skip sections that are null; their Boolean results are discarded, so only an
        // exception can halt validation.
        cardInfo?.checkParams()
        topupInfo?.checkParams()
        productInfo?.checkParams()
        personProfile?.checkParams()

        return true
    }

    data class OrderInfo(
        val orderNumber: String
    ) : TransitRequest() {
        override fun checkParams(): Boolean {
            return true
        }

    }

    /**
     * Every field has a default, so a CardInfo can be built with only the values the order needs.
     */
    data class CardInfo(
        val cardNumber: String = "",
        val cardFee: Int = 0,
        val serverFee: Int = 0,
        val surcharge: Int = 0,
        val imageInfo: ImageInfo? = null,
        val pin: String? = null,
    ) : TransitRequest() {
        override fun checkParams(): Boolean {
            return true
        }
    }

    data class PersonProfile(
        val fullName: String? = "",
        val mobile: String? = "",
        val email: String? = "",
        val referenceId: String? = null
    ) : TransitRequest() {
        override fun checkParams(): Boolean {
            return true
        }
    }

    data class ImageInfo(
        val designId: String? = null,
        val designFee: Int = 0,
    ) : TransitRequest() {
        override fun checkParams(): Boolean {
            return true
        }

    }

    data class TopupInfo(
        val amount: Int = 0,
    ) : TransitRequest() {
        override fun checkParams(): Boolean {
            return true
        }
    }

    /**
     * Code, zone type and zone validity must be given; the dates may be null, and price and
     * surcharge default to 0.
     */
    data class ProductInfo(
        val code: Int,
        val zoneType: TransitProductZoneType,
        val zoneValidity: String,
        val effectiveDate: String?,
        val expiryDate: String?,
        val price: Int = 0,
        val surcharge: Int = 0,
    ) : TransitRequest() {
        override fun checkParams(): Boolean {
            return true
        }
    }

    data class RefundInfo(
        val transferCardNumber: String? = null,
        val reason: String? = null
    ) : TransitRequest() {
        override fun checkParams(): Boolean {
            return true
        }
    }
}
