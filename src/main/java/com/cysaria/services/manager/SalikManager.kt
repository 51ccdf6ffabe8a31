/*
 * Keeps one shared SalikManager whose mutable fields hold Salik lookup lists, a financial summary,
 * a transaction id, and amount and balance strings for screens to set and read.
 */
package com.cysaria.services.manager

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.FinancialSummuryResponse
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate

class SalikManager private constructor() {
    companion object {
        /**
         * Created on first access through the private Holder, so every caller gets the same object
         * and sees the same state.
         */
        val instance: SalikManager by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = SalikManager()
    }

    var financialSummuryResponse: FinancialSummuryResponse? = null
    var transactionId: String? = null
    var salikCountries = arrayListOf<CodeDescriptionModel>()
    var salikEmirates = arrayListOf<SalikIdDescriptionModel>()
    var salikVehicleCategory = arrayListOf<SalikPlate>()
    var salikPlateCode = arrayListOf<SalikPlate>()
    var amount: String? = ""
    var balance: String? = ""
}
