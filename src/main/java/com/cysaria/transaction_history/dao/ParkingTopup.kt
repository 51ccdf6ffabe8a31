/*
 * Describes one parking top-up; its status starts as "Paid" and isSelected starts as false.
 */
package com.cysaria.transaction_history.dao

data class ParkingTopup(
     var amount: String? = null,
     var status: String = "Paid",
     var transactionDate: String? = null,
     var transactionId:String? = null,
     var type:String? =null,
    var isSelected : Boolean = false
)
