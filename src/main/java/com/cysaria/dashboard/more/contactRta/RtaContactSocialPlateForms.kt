package com.cysaria.dashboard.more.contactRta

import com.cysaria.dashboard.R

/**
 * Enum class representing social media platforms and their corresponding image resource IDs.
 *
 * @property imageResourceId Resource ID of the drawable image associated with the social media platform.
 */
enum class RtaContactSocialPlateForms(val imageResourceId: Int) {
    /**
     * Each constant carries only its icon; the platform's link or target is not held here.
     */
    FaceBook(R.drawable.facebook_icon),
    Twitter(R.drawable.x_icon),
    Instagram(R.drawable.instagram_icon),
    LinkedIn(R.drawable.linked_in_icon),
    Youtube(R.drawable.youtube_icon),
    WhatsApp(R.drawable.whatsapp_icon)
}
