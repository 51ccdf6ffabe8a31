package com.cysaria.common.dao.platesFeature

/**
 * Sample plate for previews. Other fakes copy it, so its number, price, status and times carry
 * over unless overridden.
 */
val fakePrivatePlate = PlateNumber(
    addToWishList = false,
    plateCategory = PlateCategory(
        code = "PRIVATE",
        description = "Private",
        plateCode = PlateCode(
            code = "J",
            description = "J"
        )
    ),
    plateNumber = "5115",
    plateNumberStatus = PlateNumberStatus(
        code = "AVAILABLE_FOR_PURCHASE",
        description = "Available for Buying"
    ),
    price = 27116,
    releaseDate = "2021-05-31T12:05:32",
    reservationStartTime = 120000,
    reservedEndTime = 126120,
    reservedStartTime = 6000
)

/**
 * PlateCategory() keeps its defaults and only code is set, so description and plateCode lose the
 * "Private"/"J" values of the base plate.
 */
val fakeMotorcyclePlate = fakePrivatePlate.copy(plateCategory = PlateCategory().copy(code = "MOTORCYCLE"))

val fakeClassicalPlate = fakePrivatePlate.copy(plateCategory = PlateCategory().copy(code = "CLASSICAL"))

/**
 * Built from the classical fake; since plateCategory is replaced wholesale, the result matches a
 * copy of the private plate.
 */
val fakeEntertainmentMotorcyclePlate = fakeClassicalPlate.copy(plateCategory = PlateCategory().copy(code = "ENTERTAINMENT_MOTORCYCLE"))

val fakePlateInfo = PlatesInfo(
    id = 7,
    plateNumber = "24680",
    alphaCode = "D",
    registrationDate = "Private",
    transferredRegistrationNumber = "REF456",
    status = "Owned",
    createDate = "2024-08-25",
    category = "PRIVATE",
    statusName = "Owned"
)
/**
 * Overrides are applied on top of fakePlateInfo; status keeps "Owned" from the base because it is
 * not passed here.
 */
val fakePlateInfoClassical = fakePlateInfo.copy(
    id = 6,
    plateNumber = "54321",
    alphaCode = "C",
    registrationDate = "Classical",
    transferredRegistrationNumber = null,
    platePairNo = "On a vehicle",
    createDate = null,
    category = "CLASSICAL",
    statusName = "Owned"
)

/**
 * Reuses id 7 and plate "24680" from the base, so lists keyed by id or number may treat them as
 * one item.
 */
val fakePlateInfoEntertainmentMotorcycle = fakePlateInfo.copy(
    id = 7,
    plateNumber = "24680",
    alphaCode = "D",
    registrationDate = "Entertainment Motorcycle",
    transferredRegistrationNumber = null,
    status = "Owned",
    createDate = null,
    approachCategory = "BUYER_PURCHASE_AGREEMENT",
    category = "ENTERTAINMENT_MOTORCYCLE",
    statusName = "Reserved"
)

val fakePlateInfoMotorcycle = fakePlateInfo.copy(
    id = 7,
    plateNumber = "67890",
    alphaCode = "B",
    registrationDate = "Motorcycle",
    transferredRegistrationNumber = null,
    status = "Owned",
    createDate = null,
    category = "MOTORCYCLE",
    statusName = "Owned"
)
