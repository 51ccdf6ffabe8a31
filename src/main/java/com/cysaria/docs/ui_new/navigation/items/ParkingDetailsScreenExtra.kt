/*
 * Holds the selected permit card and seasonal card, either of which may be null, as a Serializable
 * screen extra.
 */
package com.cysaria.docs.ui_new.navigation.items

import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse
import java.io.Serializable

data class ParkingDetailsScreenExtra(val selectedPermitCards: PodPermitCardObject?, val selectedSeasonalCard: SeasonalCardsResponse?) : Serializable
