/*
 * Holds one image string and its position, both optional, for JSON and parcels.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Image(
    val image: String? = null,
    val imageOrder: Int? = null
) : Parcelable
