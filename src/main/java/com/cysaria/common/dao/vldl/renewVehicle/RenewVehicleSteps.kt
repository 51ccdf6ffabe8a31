package com.cysaria.common.dao.vldl.renewVehicle

/**
 * This Enum class use to get renew Vehicle Steps
 */
enum class RenewVehicleSteps(val step: Int) {
	CONFIRM_PLATE(step = 1),
	DELIVERY_METHOD(step = 2),
	/**
	 * Both delivery detail screens share step 3, so step alone cannot tell which delivery method
	 * was chosen.
	 */
	DELIVERY_ARAMEX_DETAILS(step = 3),
	DELIVERY_CENTER_DETAILS(step = 3),
	REVIEW_SUMMARY(step = 4),
	PAYMENT_SUMMARY(step = 5)
}
