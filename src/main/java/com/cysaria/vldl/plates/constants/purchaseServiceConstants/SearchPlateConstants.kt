package com.cysaria.vldl.plates.constants.purchaseServiceConstants

import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest

/** The plate search that the purchase screens start from and narrow with copy(). */
object SearchPlateConstants {
    /** Page size of a plate search; SingleCategoryViewModel takes a shorter page as the last one. */
    const val PAGE_SIZE = 7

    val baseSearchRequest = SearchPlatesRequest(
        matchType = PlateCategories.EXACT_MATCH,
        categoryCodes = listOf(
            PlateCategories.PRIVATE,
            PlateCategories.CLASSICAL,
            PlateCategories.MOTORCYCLE,
            PlateCategories.ENTERTAINMENT_MOTORCYCLE,
            PlateCategories.BIRTHDATE,
            PlateCategories.MOBILENO
        ),
        pageSize = PAGE_SIZE,
        pageNumber = 0,
        loadBasketCount = true,
        loadWishlistCount = true,
        mobileNo = ""
    )
}
