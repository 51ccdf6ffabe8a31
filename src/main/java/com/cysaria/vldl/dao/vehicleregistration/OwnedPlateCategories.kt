package com.cysaria.vldl.dao.vehicleregistration

/**
 * Represents a plate category owned by the vehicle owner.
 * @property plateId Plate ID.
 * @property plateNumber Plate number.
 * @property plateCategory Plate category for registration.
 * @property plateDetailsEn English details of the plate.
 * @property plateDetailsAr Arabic details of the plate.
 * @property plateCode Plate code.
 * @property expired Plate expired or not
 * @property expiryDate Plate expiry date
 */
data class OwnedPlateCategories(
    val plateId: Int,
    val plateNumber: String? = "",
    val plateCategory: VehicleRegistrationPlateCategory,
    val plateDetailsEn: String? = "",
    val plateDetailsAr: String? = "",
    val plateCode: PlateCode? = null,
    val expired: Boolean? = false,
    val expiryDate: String? = ""
)
