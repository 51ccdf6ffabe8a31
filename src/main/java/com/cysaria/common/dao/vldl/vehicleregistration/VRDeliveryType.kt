/*
 * Closed set of two delivery options; the constants carry no data.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

enum class VRDeliveryType{SERVICE_CENTER,PDS}
