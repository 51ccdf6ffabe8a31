/*
 * Holds a nullable account number and amount, each defaulting to an empty string.
 */
package com.cysaria.navigation.dao

data class SalikFinancial(var accountNumber: String? = "",
                          var amount: String? = "")
