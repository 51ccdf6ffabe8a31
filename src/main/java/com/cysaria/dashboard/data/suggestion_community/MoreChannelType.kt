package com.cysaria.dashboard.data.suggestion_community

// sealed class to define different types of actions (like WhatsApp, Shail, etc.)
sealed class MoreChannelType {
    /**
     * The number defaults to a fixed value; pass one to override it.
     */
    data class WhatsApp(val number : String = "+971500000000") : MoreChannelType()

    /**
     * packageName is the app to launch; fallBackURL is opened when that app is absent.
     */
    data class Shail(
        val packageName: String = "de.hafas.android.dimp",
        val fallBackURL: String = "https://play.google.com/store/apps/details?id=com.cysaria.suhail"
    ) : MoreChannelType()
}
