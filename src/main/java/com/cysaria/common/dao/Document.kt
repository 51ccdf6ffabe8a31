/*
 * Parcelable record of a document's EDMS ID, number, type, file name, and start and expiry dates.
 * The dates stay unparsed strings, and every field defaults to null.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Document(
    val documentEDMSID: String? = null,
    val documentExpiryDate: String? = null,
    val documentNumber: String? = null,
    val documentStartDate: String? = null,
    val fileName: String? = null,
    val documentType: String? = null
) : Parcelable
