/*
 * Converts license-service tab values: a localized title back to its tab, and a tab to its
 * identity-verification tab.
 */
package com.cysaria.vldl.common

import android.content.Context
import com.cysaria.vldl.utils.IdentityVerificationDateTab

/**
 * Resolves each entry's title through the context and returns the first whose text equals the
 * receiver, else null.
 */
fun String.getEnumFromTitleString(context:Context): LicenseServiceTabMethodType?{
    LicenseServiceTabMethodType.entries.map {
        if (context.getString(it.title) == this) return it
    }
    return null
}

/**
 * Tabs without an identity counterpart, such as Courier, give null.
 */
fun LicenseServiceTabMethodType.getIdentityVerificationMethodType(): IdentityVerificationDateTab?{
    return when (this) {
        LicenseServiceTabMethodType.EMIRATES_ID -> IdentityVerificationDateTab.EMIRATES_ID
        LicenseServiceTabMethodType.TRAFFIC_FILE -> IdentityVerificationDateTab.TRAFFIC_FILE
        LicenseServiceTabMethodType.PLATE -> IdentityVerificationDateTab.PLATE
        LicenseServiceTabMethodType.DRIVER_LICENCE -> IdentityVerificationDateTab.DRIVER_LICENCE
        LicenseServiceTabMethodType.PASSPORT ->IdentityVerificationDateTab.PASSPORT
        else -> null
    }
}
