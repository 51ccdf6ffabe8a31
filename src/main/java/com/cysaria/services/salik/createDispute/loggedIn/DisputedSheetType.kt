/*
 * Names the two kinds of selection sheet: dispute reason and refund method.
 */
package com.cysaria.services.salik.createDispute.loggedIn

enum class DisputedSheetType{
  Reason, Method
}
