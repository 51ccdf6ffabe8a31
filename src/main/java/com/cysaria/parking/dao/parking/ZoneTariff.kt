package com.cysaria.parking.dao.parking

/**
 * @param zoneName The zone name
 */
data class ZoneTariff(
  val zoneName: String = "",
  val duration: Int = 0,
  val amount: Int = 0,
  val maxDuration: Int = 0,
  @Transient val isSelected : Boolean = false,
){
  /**
   * Integer division drops the remainder, which minutes keeps separately.
   */
  private val hours = duration /60
  private val minutes = duration % 60
  // Whole hours, half hours as "1/2" or "N.5", anything else in minutes
  val formatDuration = when {
      minutes == 0 -> hours.toString()
      // Example: 90 gives "1.5" and 30 gives "1/2"; 45 falls through to "45m".
      minutes == 30 -> if(hours == 0) "1/2" else "$hours.5"
      else -> "${duration}m"
  }
  fun formattedAmount(currencySymbol: String = "AED"): String {
    // Amount always shows one decimal place, e.g. 5 becomes "5.0 AED".
    val formattedValue = "%.1f".format(amount.toDouble())
    return "$formattedValue $currencySymbol"
  }
}
