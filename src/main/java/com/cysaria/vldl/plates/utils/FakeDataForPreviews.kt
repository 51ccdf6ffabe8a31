/*
 * Supplies constant sample plate records and prebuilt UI state objects filled with them. Four
 * PlateNumber samples start from one private plate and differ only by a category that is built
 * from PlateCategory defaults with a new code. The state functions place these samples into lists
 * for the category, wishlist, basket and receipt states. Amounts in those state objects are
 * preformatted strings, independent of the plates' numeric prices. The PlatesInfo samples likewise
 * derive from one base record through copy, so any field a copy doesn't name keeps the base
 * record's value.
 */
package com.cysaria.vldl.plates.utils

import com.cysaria.vldl.plates.models.PlatesInfo
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateCategory
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateCode
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumber
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumberStatus
import com.cysaria.vldl.plates.purchasePlateNumber.allCategory.AllCategoryState
import com.cysaria.vldl.plates.purchasePlateNumber.basket.BasketState
import com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt.ReceiptStates
import com.cysaria.vldl.plates.purchasePlateNumber.singleCategory.SingleCategoryStates
import com.cysaria.vldl.plates.purchasePlateNumber.wishList.WishListStates
import com.cysaria.vldl.plates.subscribeToAuction.auctionSummary.AuctionSummaryStates
import com.cysaria.vldl.plates.subscribeToAuction.payment.receipt.ReceiptAuctionStates

/**
 * The fee is computed rather than written out: 120000 * 0.05 gives 6000.0, which toInt truncates
 * to 6000. The total is a separate literal and is not derived from the price and fee here.
 */
val fakePrivatePlate = PlateNumber(
    isSelected = false,
    category = PlateCategory(
        code = "PRIVATE",
        nameEn = "Private",
        location = PlateCode("J", "J")
    ),
    plateNumber = "5115",
    status = PlateNumberStatus("AVAILABLE_FOR_PURCHASE", "Available for Buying"),
    id = 27116,
    createdAt = "2021-05-31T12:05:32",
    price = 120000,
    total = 126120,
    fee = (120000 * 0.05).toInt()
)

/**
 * Replacing the whole category means nameEn and location fall back to PlateCategory's defaults
 * instead of "Private" and J. Every other field, including id 27116, stays the private plate's.
 */
val fakeMotorcyclePlate = fakePrivatePlate.copy(
    category = PlateCategory().copy(
        code = "MOTORCYCLE"
    )
)

val fakeClassicalPlate = fakePrivatePlate.copy(
    category = PlateCategory().copy(
        code = "CLASSICAL"
    )
)

/**
 * This is copied from the classical sample, but because its category is replaced too, it ends with
 * the same non-category fields as the private plate.
 */
val fakeEntertainmentMotorcyclePlate = fakeClassicalPlate.copy(
    category = PlateCategory().copy(
        code = "ENTERTAINMENT_MOTORCYCLE"
    )
)

fun previewAllCategoryState() : AllCategoryState {
    // Each category list repeats one shared instance six times, so all entries have equal fields
    // and the same id.
    return AllCategoryState(
        query = "",
        isLoading = true,
        recentSearch = null,
        topPrivatePlatesinDubai = listOf(),
        privatePlateNumbers = List(6) { fakePrivatePlate },
        motorcyclePlateNumbers = List(6) { fakeMotorcyclePlate },
        classicalPlateNumbers = List(6) { fakeClassicalPlate },
        entertainmentMotorcyclePlateNumbers = List(6) { fakeEntertainmentMotorcyclePlate },
        articles = listOf(),
        hasError = false,
        showEmpty = true
    )
}

fun previewSingleCategoryState(): SingleCategoryStates {
    return SingleCategoryStates(
        query = "",
        isLoading = true,
        plates = List(10) { fakePrivatePlate },
        hasError = false,
        showEmpty = true
    )
}

fun previewWishlistState(): WishListStates {
    return WishListStates(
        hasError = true,
        plates = listOf(fakePrivatePlate, fakeMotorcyclePlate, fakeClassicalPlate, fakeEntertainmentMotorcyclePlate),
        maxCapacity = 10
    )
}

fun previewBasketState(): BasketState {
    // The totals are fixed display strings and are not calculated from the listed plates' prices.
    return  BasketState(
        plates = listOf(fakePrivatePlate, fakeClassicalPlate, fakeEntertainmentMotorcyclePlate),
        subtotal = "100",
        discount = "10",
        tax = "200",
        fee = "20",
        grandTotal = "800000",
        payable = "65700"
    )
}

fun previewAuctionState(): AuctionSummaryStates {
    return AuctionSummaryStates(
        startingPrice = "100",
        increment = "10",
        deposit = "200",
        total = "65700"
    )
}

fun previewSuccessScreen(): ReceiptStates {
    return ReceiptStates(
        amount = "300000",
        date="2024-09-13T13:42:58.569361",
        receiptNumber = "243434355",
        referenceNumber = "23223423",
        plates = listOf(fakePrivatePlate, fakeEntertainmentMotorcyclePlate),
        isProcessing = false
    )
}

/**
 * It uses the same figures and plates as previewSuccessScreen, with an auction name in place of
 * the processing flag.
 */
fun previewSuccessAuctionScreen(): ReceiptAuctionStates {
    return ReceiptAuctionStates(
        amount = "300000",
        date="2024-09-13T13:42:58.569361",
        receiptNumber = "243434355",
        referenceNumber = "23223423",
        plates = listOf(fakePrivatePlate, fakeEntertainmentMotorcyclePlate),
        auctionName ="Hall Auction"
    )
}

/**
 * Location, ownership and agreement are not set here, so they take PlatesInfo's defaults, and the
 * copies below start from those values.
 */
val fakePlateInfo = PlatesInfo(
    id = 7,
    plateNumber = "24680",
    plateCode = "D",
    categoryName = "Private",
    reference = "REF456",
    date = "2024-08-25",
    categoryCode = "PRIVATE",
    status = "Under Review",
    price = "200",
)

/**
 * It inherits price "200" from the base record, while reference and date are cleared to null.
 */
val fakePlateInfoClassical = fakePlateInfo.copy(
    id = 6,
    plateNumber = "54321",
    plateCode = "C",
    categoryName = "Classical",
    reference = null,
    location = "On a vehicle",
    date = null,
    categoryCode = "CLASSICAL",
    status = "Owned",

    )
/**
 * It keeps the base record's id 7, plate number and plate code, and differs mainly in category,
 * status and agreement.
 */
val fakePlateInfoEntertainmentMotorcycle = fakePlateInfo.copy(
    id = 7,
    plateNumber = "24680",
    plateCode = "D",
    categoryName = "Entertainment Motorcycle",
    reference = null,
    ownership = "Owned",
    date = null,
    agreement = "BUYER_PURCHASE_AGREEMENT",
    categoryCode = "ENTERTAINMENT_MOTORCYCLE",
    status = "Reserved",
)

/**
 * It also uses id 7, so three of the four PlatesInfo samples share that id.
 */
val fakePlateInfoMotorcycle = fakePlateInfo.copy(
    id = 7,
    plateNumber = "67890",
    plateCode = "B",
    categoryName = "Motorcycle",
    reference = null,
    ownership = "Owned",
    date = null,
    categoryCode = "MOTORCYCLE",
    status = "Owned",
    )
