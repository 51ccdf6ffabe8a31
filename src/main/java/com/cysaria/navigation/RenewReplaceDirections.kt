package com.cysaria.navigation

import android.net.Uri

/**
 * Routes of the vehicle and driving licence renew/replace screens that rtadubai/MainActivityKt
 * registers ("licenseDL/{step}", "licenseVL/{step}", "courierDestination/{totalSteps}/{currentStep}",
 * the payment options, receipt, web view and failure screens); the step arguments are read back as
 * strings and turned into numbers.
 */
object RenewReplaceDirections {

    const val routePaymentWebView = "paymentWebView/{url}"
    const val routePaymentFailed = "paymentFailed/{transactionRef}"
    const val routeReplaceVLReceipt = "replaceVLReceipt/{type}"
    const val routeRenewVLReceipt = "renewVLReceipt/{type}"

    val paymentOptions = object : NavigationCommand {
        override val destination = "renewReplacePaymentOptions"
    }

    val paymentReceipt = object : NavigationCommand {
        override val destination = "renewReplacePaymentReceipt"
    }

    fun licenseDL(step: Int?) = object : NavigationCommand {
        override val destination = "licenseDL/$step"
    }

    fun licenseDLRoute(step: Int?) = licenseDL(step)

    fun licenseVL(step: Int?) = object : NavigationCommand {
        override val destination = "licenseVL/$step"
    }

    fun courierDestination(totalSteps: Int, currentStep: Int) = object : NavigationCommand {
        override val destination = "courierDestination/$totalSteps/$currentStep"
    }

    // The url is encoded so that its slashes stay inside the one {url} segment.
    fun paymentWebViewRoute(url: String?) = object : NavigationCommand {
        override val destination = "paymentWebView/${Uri.encode(url.orEmpty())}"
    }

    // The failure screen shows the reference it is given (the payment reference, or the nol card
    // number of a top-up).
    fun paymentFailedRoute(cardNumber: String?) = object : NavigationCommand {
        override val destination = "paymentFailed/${Uri.encode(cardNumber.orEmpty())}"
    }

    fun replaceVLReceiptRoute(type: String?) = object : NavigationCommand {
        override val destination = "replaceVLReceipt/$type"
    }

    fun renewVLReceiptRoute(type: String?) = object : NavigationCommand {
        override val destination = "renewVLReceipt/$type"
    }
}
