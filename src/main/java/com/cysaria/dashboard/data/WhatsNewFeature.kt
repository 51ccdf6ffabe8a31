/*
 * Lists the feature images, with each entry pairing an English drawable with an Arabic one.
 */
package com.cysaria.dashboard.data

import com.cysaria.dashboard.R

enum class WhatsNewFeature(val imageEn: Int, val imageAr: Int) {
    INTERNATIONAL_LICENSE(
        R.drawable.what_new_image_international_license,
        R.drawable.what_new_image_international_license_arabic
    ),
    MANAGE_DRIVING_LICENSE(
        R.drawable.what_new_image_manage_license,
        R.drawable.what_new_image_manage_license_arabic
    ),
    RTA_SERVICES(
        R.drawable.join_whatsapp_channel_image,
        R.drawable.join_whatsapp_channel_image_arabic
    );

    companion object {
        /**
         * Returns entries in declaration order, so the list follows the order of the constants
         * above.
         */
        val getAll: List<WhatsNewFeature> get() = entries
    }
}
