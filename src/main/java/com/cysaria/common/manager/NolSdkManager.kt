/*
 * Drives a physical transit card top-up through the Transit SDK singleton, and reports back only
 * through the events callback as CommonEvent values. The flow runs in order. GetPhysicalCard reads
 * the card and stores it in TopUpManager. generateOrder creates an order and stores the account
 * and the order response. The intent-taking getOrderDetails fetches the order, records a success
 * summary and then calls TopupPhysicalCard to write the top-up to the card. Most SDK calls are
 * bracketed by "LISTENERTAG" focused events: true when the call starts and false when a callback
 * arrives.
 */
package com.cysaria.common.manager

import android.content.Intent
import android.util.Log
import com.cysaria.common.dao.nol.NolTopupModelSuccess
import com.cysaria.common.events.CommonEvent
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.module.transit.TransitGetPhysicalCardRequest
import com.elterix.transit.rta.module.transit.TransitOrderDetail
import com.elterix.transit.rta.module.transit.TransitOrderDetailRequest
import com.elterix.transit.rta.module.transit.TransitPhysicalCard
import com.elterix.transit.rta.module.transit.TransitTopupOrderRequest
import com.elterix.transit.rta.module.transit.TransitTopupOrderResponse
import com.elterix.transit.rta.module.transit.TransitTopupPhysicalRequest

/**
 * Each character is drawn on its own from ASCII letters and digits. A length of 0 or less gives an
 * empty string, because 1..length is then an empty range.
 */
fun getRandomString(length: Int): String {
    val allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    return (1..length)
        .map { allowedChars.random() }
        .joinToString("")
}

/**
 * Results are only logged; nothing is passed on to callers.
 */
fun addReaderListener() {
    Transit.getTransitInstance().registerTagDiscoverListener(object : TransitCallback<Boolean> {
        override fun onSuccess(result: Boolean) {
            Log.e("addReaderListener", "onSuccess $result")
        }

        override fun onFail(e: TransitException) {
            Log.e("addReaderListener", e.message, e)
        }

    })
}

/**
 * When the intent yields no tag, the function returns without any event. The route is matched by
 * substring, so a route containing both "topup" and "check" fires both branches' events.
 */
fun GetPhysicalCard(intent: Intent?, events: (CommonEvent) -> Unit = {}, route: String) {
    val tag = Transit.getTransitInstance().getAvailableTag(intent)
    tag?.let {
        events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", true))
        val req = TransitGetPhysicalCardRequest.Builder().setTag(tag).build()
        Transit.getTransitInstance()
            .getPhysicalCard(req, object : TransitCallback<TransitPhysicalCard> {
                override fun onSuccess(result: TransitPhysicalCard) {
                    events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                    // The card is stored before the eligibility check because the intent overload
                    // of getOrderDetails later reads its cardMediaType.
                    TopUpManager.instance.transitPhysicalCard = result
                    Log.e("Success", result.toString())
                    // A null eligibility counts as not eligible, since null == true is false.
                    if (result.topupCardEligibility?.isEligible == true) {
                        if (route.contains("topup"))
                            events(CommonEvent.ComponentClickedEvent("ENTER_AMOUNT"))
                        if (route.contains("check")) {
                            events(CommonEvent.ComponentClickedEvent("ShowCardInfo"))
                        }
                    } else {
                        // The check route shows card info whatever the eligibility. Only the topup
                        // route differs: it shows the amount entry, or SHOW_ERROR_CARD_BLOCKED
                        // with the SDK description, which is empty when the description is null.
                        if (route.contains("check")) {
                            events(CommonEvent.ComponentClickedEvent("ShowCardInfo"))
                        }
                        if (route.contains("topup")) {
                            val data = result.topupCardEligibility?.description ?: ""
                            events(
                                CommonEvent.ComponentChangedEvent(
                                    "SHOW_ERROR_CARD_BLOCKED",
                                    data
                                )
                            )
                        }

                    }
                }

                override fun onFail(e: TransitException) {
                    events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                    // A null message becomes the text "null" through toString, both here and in
                    // the error event.
                    Log.e("onFail", e.message.toString())
                    events(
                        CommonEvent.ComponentChangedEvent(
                            "ErrorNolSDK",
                            e.message.toString()
                        )
                    )
                }
            })
    }
}

/**
 * Takes the account and order number that generateOrder left in TopUpManager; with no stored order
 * response, it passes a null order number. It sends no focused true itself, yet clears focus on
 * both outcomes.
 */
fun getOrderDetails(events: (CommonEvent) -> Unit) {
    val transitDetailReq = TransitOrderDetailRequest.Builder()
        .setAccount(TopUpManager.instance.accountId)
        .setOrderNumber(TopUpManager.instance.transitTopupOrderResponse?.orderNumber)
        .build()
    Transit.getTransitInstance().getOrderDetail(
        transitDetailReq,
        object : TransitCallback<TransitOrderDetail> {
            override fun onSuccess(result: TransitOrderDetail) {
                events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                TopUpManager.instance.transitOrderDetail = result
            }

            override fun onFail(e: TransitException) {
                events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                events(
                    CommonEvent.ComponentChangedEvent(
                        "ErrorNolSDK",
                        e.message.toString()
                    )
                )
            }
        }
    )
}

/**
 * Unlike the other overload, this one chains straight into the card write, so TopupPhysicalCard
 * starts only after the detail call succeeds. On failure it sends only the error event, with no
 * focus-false event.
 */
fun getOrderDetails(intent: Intent?, events: (CommonEvent) -> Unit) {
    val transitDetailReq = TransitOrderDetailRequest.Builder()
        .setAccount(TopUpManager.instance.accountId)
        .setOrderNumber(TopUpManager.instance.transitTopupOrderResponse?.orderNumber)
        .build()
    Transit.getTransitInstance().getOrderDetail(
        transitDetailReq,
        object : TransitCallback<TransitOrderDetail> {
            override fun onSuccess(result: TransitOrderDetail) {
                TopUpManager.instance.transitOrderDetail = result
                // The media type comes from the card stored by GetPhysicalCard and is null if no
                // card was stored.
                TopUpManager.instance.noTopUpModelsuccess = NolTopupModelSuccess(
                    result.paymentRefNumber,
                    result.orderTypeDesc,
                    result.cardNumber,
                    TopUpManager.instance.transitPhysicalCard?.cardMediaType?.name,
                    result.orderNumber,
                    result.orderStatusDesc,
                    result.createTime,
                    result.amount
                )
                // An empty order number is passed when no order response is stored.
                TopupPhysicalCard(
                    intent,
                    events,
                    TopUpManager.instance.accountId,
                    TopUpManager.instance.transitTopupOrderResponse?.orderNumber ?: ""
                )
            }

            override fun onFail(e: TransitException) {
                events(
                    CommonEvent.ComponentChangedEvent(
                        "ErrorNolSDK",
                        e.message.toString()
                    )
                )
            }
        }
    )
}

/**
 * With no tag in the intent, nothing happens and no event is sent. Every onSuccess sends
 * TopUpSuccess; the Boolean result is only logged.
 */
fun TopupPhysicalCard(
    intent: Intent?, events: (CommonEvent) -> Unit = {},
    accountId: String,
    orderNumber: String
) {
    val physicalTopUp = Transit.getTransitInstance().getAvailableTag(intent)

    physicalTopUp?.let {
        events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", true))
        val topUp = TransitTopupPhysicalRequest.Builder()
            .setAccount(accountId)
            .setOrderNumber(orderNumber)
            .setTag(physicalTopUp)
            .build()
        Transit.getTransitInstance().topupPhysicalCard(topUp, object : TransitCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                Log.e("SUCCESS", result.toString())
                events(CommonEvent.ComponentClickedEvent("TopUpSuccess"))
            }

            override fun onFail(e: TransitException) {
                events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                Log.e("FAIL", e.localizedMessage.toString())
                events(
                    CommonEvent.ComponentChangedEvent(
                        "ErrorNolSDK",
                        e.message.toString()
                    )
                )
            }
        })
    }
}

fun generateOrder(
    events: (CommonEvent) -> Unit = {},
    accountId: String,
    cardNumber: String,
    amount: String
) {
    // Focus is raised before any check, since a request is always sent, even when amount does not
    // parse.
    events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", true))
    // The account is saved before the order succeeds, so it stays set even if generateOrder fails.
    TopUpManager.instance.accountId = accountId
    // amount is sent in minor units
    val transitTopupOrderRequest = TransitTopupOrderRequest.Builder()
        .setAccount(accountId)
        .setCardNumber(cardNumber)
        .setOrderType(TransitOrderType.TOPUP_PHYSICAL)
        .setAmount(amount.toIntOrNull()?.times(100))
        .build()
    Transit.getTransitInstance().generateOrder(
        transitTopupOrderRequest,
        object : TransitCallback<TransitTopupOrderResponse> {
            override fun onSuccess(result: TransitTopupOrderResponse) {
                events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                TopUpManager.instance.transitTopupOrderResponse = result
                // The original string is kept, e.g. "25", not the converted 2500.
                TopUpManager.instance.amount = amount
                Log.e("result order", result.paymentUrl.toString())
                // The paymentUrl is only logged here; this event moves the UI on to payment
                // confirmation.
                events(CommonEvent.ComponentClickedEvent("TopupConfirmationPay"))
            }

            override fun onFail(e: TransitException) {
                Log.e("TAG", e.message, e)
                events(CommonEvent.ComponentFocusedEvent("LISTENERTAG", false))
                events(
                    CommonEvent.ComponentChangedEvent(
                        "ErrorNolSDK",
                        e.message.toString()
                    )
                )
            }
        }
    )
}
