/*
 * Apply flow types, each bound to the string resource shown as its screen title.
 */
package com.cysaria.parking.utils

import com.cysaria.parking.R

enum class ApplyType(val title: Int) {
    POD(R.string.apply_pod_screen_title),
    SE(R.string.apply_senior_emirati_screen_title),
}
