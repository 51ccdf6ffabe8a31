/*
 * Holds registration choices: items selected from the lookup lists, plus the typed plate number,
 * traffic code number and tag ID.
 */
package com.cysaria.services.dao.salik.activateTag

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate

/**
 * Selections start as null and text fields start empty; the selected types match the list types in
 * PlateLookUpResponseModel.
 */
data class RegistrationDetailsImp(
    val selectedCountryItem: CodeDescriptionModel? = null,
    val selectedEmirateItem: SalikIdDescriptionModel? = null,
    val selectedCategoryItem: SalikPlate? = null,
    val selectedPlateCodeItem: SalikPlate? = null,
    val plateNumberTF: String = "",
    val trafficCodeNumber: String = "",
    val tagId: String = ""
)
