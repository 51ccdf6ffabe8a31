/*
 * Lists the plate-issuing emirates and Gulf states. Each entry has a large image, a display label,
 * a numeric id and a small icon drawable.
 */
package com.cysaria.common.components

import com.cysaria.common.R

/**
 * id runs from 1 to 12 in declaration order, so it equals ordinal plus one. It is a separate
 * numbering: Dubai is 2 here but 1 in TollEmirateId.
 */
enum class VehiclePlateTypes(
    val imageResourceId: Int,
    val label: String,
    val id: Int,
    val smallImageResourceId: Int,
) {
    AbuDhabi(R.drawable.uae_ad, "Abu Dhabi", 1, R.drawable.abudhabi_plate_icon),
    Dubai(R.drawable.dubai_plate_image, "Dubai", 2, R.drawable.dubai_plate_icon),
    Sharjah(R.drawable.sharjah, "Sharjah", 3, R.drawable.sharjah_plate_icon),
    Ajman(R.drawable.ajman, "Ajman", 4, R.drawable.ajman_plate_icon),
    UmAlQuwain(R.drawable.um_al_quwain, "Umm Al Quwain", 5, R.drawable.uae_um_al_plate_icon),
    UaeRak(R.drawable.uae_rak, "UAE Rak", 6, R.drawable.rak_plate_icon),
    Fujairah(R.drawable.fujairah, "Fujairah", 7, R.drawable.fujairah_plate_icon),
    Saudia(R.drawable.saudia, "Saudia", 8, R.drawable.ksa_plate_icon),
    Qatar(R.drawable.qatar_plate_icon, "Qatar", 9, R.drawable.qatar_plate_icon),
    Bahrain(R.drawable.bahrain, "Bahrain", 10, R.drawable.bahrain_plate_icon),
    Kuwait(R.drawable.kuwait, "Kuwait", 11, R.drawable.kuwait_plate_icon),
    Oman(R.drawable.oman, "Oman", 12, R.drawable.oman_plate_icon)
}
