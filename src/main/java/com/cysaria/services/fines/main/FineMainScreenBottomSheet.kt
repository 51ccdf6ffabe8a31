/*
 * Closed set of bottom sheets for the fines main screen, holding one error sheet.
 */
package com.cysaria.services.fines.main

sealed class FineMainScreenBottomSheet {
  object ErrorBottomSheet : FineMainScreenBottomSheet()

}
