/*
 * Builds sample plate data for previews: one PlateNumber and one PlatesInfo base, then variants
 * for the Motorcycle, Classical and Entertainment Motorcycle categories made with data-class copy.
 * Any field a variant does not name keeps the base value.
 */
package com.cysaria.common.dao.platesFeature

/**
 * Sample plate for previews. Other fakes copy it, so its number, price, status and date carry
 * over unless overridden.
 */
val fakePrivatePlate = PlateNumber(
    addedToWishlist = false,
    plateCategory = PlateCategory(
        code = "PRIVATE",
        name = "Private",
        plateCode = PlateCode(
            code = "J",
            name = "J"
        )
    ),
    plateNumber = "5115",
    plateNumberStatus = PlateNumberStatus(
        code = "AVAILABLE_FOR_PURCHASE",
        name = "Available for Buying"
    ),
    price = 27116,
    postedDate = "2021-05-31T12:05:32"
)

/**
 * The category is rebuilt from PlateCategory's defaults with only code set, so the private plate's
 * category name and plate code are dropped, not inherited.
 */
val fakeMotorcyclePlate = fakePrivatePlate.copy(plateCategory = PlateCategory().copy(code = "MOTORCYCLE"))

val fakeClassicalPlate = fakePrivatePlate.copy(plateCategory = PlateCategory().copy(code = "CLASSICAL"))

/**
 * Copying the classical fake gives the same result as copying the private plate, because
 * plateCategory is replaced again.
 */
val fakeEntertainmentMotorcyclePlate = fakeClassicalPlate.copy(plateCategory = PlateCategory().copy(code = "ENTERTAINMENT_MOTORCYCLE"))

val fakePlateInfo = PlatesInfo(
    id = 7,
    plateNo = "24680",
    plateCharacter = "D",
    plateCategory = "Private",
    referenceCode = "REF456",
    numberPlateStatus = "Owned",
    purchaseDate = "2024-08-25",
    plateCategoryCode = "PRIVATE"
)
/**
 * Only metalPlateStatus is set here, so numberPlateStatus still carries "Owned" from
 * fakePlateInfo.
 */
val fakePlateInfoClassical = fakePlateInfo.copy(
    id = 6,
    plateNo = "54321",
    plateCharacter = "C",
    plateCategory = "Classical",
    referenceCode = null,
    metalPlateStatus = "On a vehicle",
    purchaseDate = null,
    plateCategoryCode = "CLASSICAL"
)

/**
 * The id, plateNo and plateCharacter repeat the base values, so this differs from fakePlateInfo
 * mainly in category, the nulled fields and activePhase.
 */
val fakePlateInfoEntertainmentMotorcycle = fakePlateInfo.copy(
    id = 7,
    plateNo = "24680",
    plateCharacter = "D",
    plateCategory = "Entertainment Motorcycle",
    referenceCode = null,
    numberPlateStatus = "Owned",
    purchaseDate = null,
    activePhase = "BUYER_PURCHASE_AGREEMENT",
    plateCategoryCode = "ENTERTAINMENT_MOTORCYCLE"
)

/**
 * This reuses id 7, so three fakes share one id.
 */
val fakePlateInfoMotorcycle = fakePlateInfo.copy(
    id = 7,
    plateNo = "67890",
    plateCharacter = "B",
    plateCategory = "Motorcycle",
    referenceCode = null,
    numberPlateStatus = "Owned",
    purchaseDate = null,
    plateCategoryCode = "MOTORCYCLE"
)
