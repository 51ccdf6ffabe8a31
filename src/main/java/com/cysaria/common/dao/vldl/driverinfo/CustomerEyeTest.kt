/*
 * Holds an eye test record whose fields are all nullable. @Parcelize generates the code that
 * writes it to a Parcel and reads it back.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerEyeTest(
    val rightEyeResult: Int? = null,
    val leftEyeResult: Int? = null,
    val withLenses: Int? = null,
    val testDate: String? = null,
    val arabicOpticianDescription: String? = null,
    val englishOpticianDescription: String? = null,
    val emiratesId: String? = null
) : Parcelable
