package com.cysaria.navigation

import android.net.Uri
import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.navigation.dao.OrderConfirmationNol

/**
 * Routes of the nol card top-up screens that rtadubai/MainActivityKt registers; an argument that
 * is an object travels as the URI-encoded JSON its toString gives.
 */
object NolDirection {

    val topUpNol = object : NavigationCommand {
        override val destination = "topUpNol"
    }

    val topupNolCard = object : NavigationCommand {
        override val destination = "topupNolCard"
    }

    val enterAmount = object : NavigationCommand {
        override val destination = "enterAmount"
    }

    val checkCardInfo = object : NavigationCommand {
        override val destination = "checkCardInfo"
    }

    /** Top-up of a known card; the card id travels in braces, which TopupMainWithCardRoute strips. */
    const val routetopUpNolWithCardID = "topUpNolWithCardID/{cardID}"

    fun topUpNolWithCardID(cardID: String) = object : NavigationCommand {
        override val destination = "topUpNolWithCardID/{${Uri.encode(cardID)}}"
    }

    /** Order confirmation; orderType is the order (amount and screen type) as JSON. */
    const val routeOrderConfirmation = "orderConfirmation/{orderType}"

    fun confirmationPay(orderType: OrderConfirmationNol) = object : NavigationCommand {
        override val destination = "orderConfirmation/$orderType"
    }

    /** The ePay web page of a top-up. */
    const val routeEPayNol = "ePayNol/{url}"

    fun ePay(url: String) = object : NavigationCommand {
        override val destination = "ePayNol/${Uri.encode(url)}"
    }

    /** The top-up success page; type is an OrderConfirmationScreenType name. */
    const val routeSuccesNolTopup = "successNolTopup/{type}"

    fun successTopup(type: String) = object : NavigationCommand {
        override val destination = "successNolTopup/${Uri.encode(type)}"
    }

    /** A card's details; cardetails is the CardInfoResponse as JSON. */
    const val routeCardInfo = "cardInfo/{cardetails}"

    fun cardInfo(cardinfo: CardInfoResponse) = object : NavigationCommand {
        override val destination = "cardInfo/$cardinfo"
    }
}
