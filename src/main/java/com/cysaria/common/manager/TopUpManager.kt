/*
 * Holds the top-up flow state as a single lazily created instance, which the SDK wrapper functions
 * read and write between steps.
 */
package com.cysaria.common.manager

import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.dao.nol.NolTopupModelSuccess
import com.elterix.transit.rta.module.transit.TransitOrderDetail
import com.elterix.transit.rta.module.transit.TransitPhysicalCard
import com.elterix.transit.rta.module.transit.TransitTopupOrderResponse

class TopUpManager private constructor() {

    var transitPhysicalCard: TransitPhysicalCard? = null
    /**
     * An empty string stands for no account yet; generateOrder sets it.
     */
    var accountId: String = ""
    var transitTopupOrderResponse: TransitTopupOrderResponse? = null
    var transitOrderDetail: TransitOrderDetail? = null
    var amount: String = ""
    var cardInfo: CardInfoResponse? = null
    var cardId: String = ""
    var noTopUpModelsuccess: NolTopupModelSuccess? = null

    /**
     * noTopUpModelsuccess is not reset, so the last success summary outlives this call.
     */
    fun clearInstance() {
        amount = ""
        transitOrderDetail = null
        accountId = ""
        transitPhysicalCard = null
        transitTopupOrderResponse = null
        cardId = ""
        cardInfo = null
    }

    companion object {
        /**
         * The rename keeps this property's getter from clashing on the JVM with the explicit
         * getInstance(), since both would otherwise be named getInstance.
         */
        @get:JvmName("instanceValue")
        val instance: TopUpManager by lazy { Holder.INSTANCE }

        fun getInstance(): TopUpManager = instance
    }

    private object Holder {
        val INSTANCE = TopUpManager()
    }
}
