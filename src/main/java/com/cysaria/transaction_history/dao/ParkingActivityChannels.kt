/*
 * Maps parking payment channels to numeric channel ids and string resources, and converts a
 * displayed localized label back into its channel id.
 */
package com.cysaria.transaction_history.dao

import android.content.Context
import com.cysaria.transaction_history.R

enum class ParkingActivityChannels(val channelId: Int, val stringId: Int = R.string.his_channel_chatbot) {
    ChatBot(0, R.string.his_channel_chatbot),
    RtaAPP(1, R.string.his_channel_rta_app),
    AppClips(7, R.string.his_channel_app_clip),
    Whatsapp(9, R.string.his_channel_whatsapp),
    Sms(50, R.string.his_channel_sms),
    SmartParkingReservation(51, R.string.his_channel_samrt_reserv),
    SmartParkingMeter(52, R.string.his_channel_smart_meter),
    DubaiNow(10, R.string.his_channel_dubai_now),
    DubaiDriveApp(2, R.string.his_channel_dubai_drive),
    ApplePay(12, R.string.his_channel_apple_pay);

    companion object {

        /**
         * Holds the entries in declaration order, not channelId order; for example, DubaiNow (10)
         * comes before DubaiDriveApp (2).
         */
        private val parkingActivityChannelsList: List<ParkingActivityChannels> = values().toList()

        /**
         * The resource ids are returned in the same declaration order as the entries.
         */
        fun getListOfStringIds(): List<Int> {
            return values().map { it.stringId }
        }

        fun getParkingActivityChannelsList(): List<ParkingActivityChannels> = parkingActivityChannelsList

        /**
         * Resolves each entry's label through the given context, so the match depends on its
         * current locale. Returns the first matching entry's channelId, or null when no label
         * equals value exactly.
         */
        fun getChannelIdFromString(context: Context, value: String): Int? {
            values().forEach {
                if (context.getString(it.stringId) == value) {
                    return it.channelId
                }
            }
            return null
        }
    }
}
