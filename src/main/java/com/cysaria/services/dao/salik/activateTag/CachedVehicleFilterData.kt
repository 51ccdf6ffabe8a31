/*
 * Holds one snapshot of the vehicle filter: the chosen criterion, the picked list items, two text
 * entries and an applied flag.
 */
package com.cysaria.services.dao.salik.activateTag

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.salik.activeTag.manageVehicle.ActivateTagFilterCriteria

/**
 * Every field defaults to null or false, so a no-argument instance is the empty filter; the
 * data-class copy() changes single fields.
 */
data class CachedVehicleFilterData(

    val userSelectedFilterType: ActivateTagFilterCriteria? = null,

    val selectedCountryItem: CodeDescriptionModel? = null,

    val selectedEmirateItem: SalikIdDescriptionModel? = null,

    val selectedCategoryItem: SalikPlate? = null,

    val selectedPlateCodeItem: SalikPlate? = null,

    val plateNumberTextField: String? = null,

    val tagNumberTextField: String? = null,

    val isFilterApplied: Boolean = false

)
