/*
 * Looks up vehicle categories, emirate ids, category ids and plate codes by description text in
 * lists held by SalikManager.instance.
 */
package com.cysaria.services.utils

import android.util.Log
import com.cysaria.services.manager.SalikManager

fun CategoryByEmirate(emirate: String): List<String> {
    Log.e("GetVehicleC", emirate + " " + GetEmirateID(emirate))

    val list: MutableList<String> = ArrayList()

    // GetEmirateID is evaluated again for each category, and an emirate that is not found gives 0.
    val mList =
        SalikManager.instance.salikVehicleCategory.filter { it.plateEmirateId == GetEmirateID(emirate) }
    for (plate in mList) {
        // A null description is added as an empty string.
        list.add(plate.description.orEmpty())
    }
    return list
}

fun GetEmirateID(emirate: String): Int {
    var code = 0
    // The whole list is scanned, so if descriptions repeat, the last match's id wins; no match
    // leaves 0.
    for (value in SalikManager.instance.salikEmirates) {
        if (value.description.equals(emirate)) {
            code = value.id
        }
    }
    return code
}

fun GetCategoryID(category: String): Int {
    var code = 0
    for (categoryName in SalikManager.instance.salikVehicleCategory) {
        if (categoryName.description.equals(category)) {
            code = categoryName.id
        }
    }
    Log.e("GetCategoryID", category + " " + code)

    return code
}

fun GetPlateCodeByCategory(emirate: String): List<String> {
    val list: MutableList<String> = ArrayList()

    val mList =
        SalikManager.instance.salikPlateCode.filter { it.plateEmirateId == GetEmirateID(emirate) }
    for (plate in mList) {
        list.add(plate.description.orEmpty())
    }
    return list
}
