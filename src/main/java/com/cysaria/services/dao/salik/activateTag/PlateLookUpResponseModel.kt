/*
 * Holds the option lists for choosing a country, an emirate, a plate category and a plate code.
 */
package com.cysaria.services.dao.salik.activateTag

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate

/**
 * Every list defaults to empty, so an absent list gives no options rather than null.
 */
data class PlateLookUpResponseModel(
    val countriesList: List<CodeDescriptionModel> = emptyList(),
    val emiratesList: List<SalikIdDescriptionModel> = emptyList(),
    val categoriesList: List<SalikPlate> = emptyList(),
    val plateCodesList: List<SalikPlate> = emptyList()
)
