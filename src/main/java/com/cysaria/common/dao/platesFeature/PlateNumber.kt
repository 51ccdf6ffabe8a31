/*
 * Holds one plate's listing, pricing, view and request data, with statuses kept as nested
 * code-and-name objects.
 */
package com.cysaria.common.dao.platesFeature

/**
 * Every property has a default, so PlateNumber() needs no arguments; the two non-null flags start
 * false.
 */
data class PlateNumber(

    val addAllocateSpecialPlateFee: Boolean = false,
    val addedToBasket: Boolean = false,
    val addedToWishlist: Boolean? = null,
    val plateCategory: PlateCategory? = null,
    val plateNumber: String? = null,
    val plateNumberStatus: PlateNumberStatus? = null,
    val plateRefNo: Int? = null,
    val postedDate: String? = null,
    val price: Int? = null,
    val totalPrice: Int? = null,
    val vatAmount: Int? = null,
    val views: Int? = null,

    val requestedDate: String? = null,
    val plateRequestedStatus: PlateRequestedStatus? = null,
    val plateOwnershipCertificateNo:String? = null,
    val notAvailablePlateReason:AvailabilityReason? = null,





)
