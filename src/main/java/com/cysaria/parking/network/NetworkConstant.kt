/*
 * Holds the relative request paths that the ParkingServices annotations use, as compile-time
 * constants so they can appear inside annotation arguments. None starts with a slash, so Retrofit
 * resolves each one against the base URL's path.
 */
package com.cysaria.parking.network

/**
 * The four plate fields go to this path as query parameters in validateEmirateAddVehicle, not as
 * path segments.
 */
const val VALIDATE_Emirate_Add_VEHICLE = "api-gw/driver-license-service/vehicles/details-by-plate"

/**
 * Send and verify paths come in email and mobile pairs, and the verify calls answer with a status
 * only.
 */
const val CREATE_ACCOUNT_EMAIL_SEND_OTP = "api-gw/user-service/otp/send/email"
const val CREATE_ACCOUNT_PHONE_SEND_OTP = "api-gw/user-service/otp/send/mobile"
const val CREATE_ACCOUNT_EMAIL_VERIFY_OTP = "api-gw/user-service/otp/verify/email"
const val CREATE_ACCOUNT_MOBILE_VERIFY_OTP = "api-gw/user-service/otp/verify/mobile"

const val GET_VEHICLE_DETAILS_BY_EID = "api-gw/driver-license-service/vehicles/details-by-emiratesId"
/**
 * GET_USER_VEHICLES, ADD_NEW_VEHICLE and FAVOURITE_VEHICLE are one path. GET, POST, DELETE and a
 * PUT with a suffix tell the calls apart, so changing one without the others splits them.
 */
const val GET_USER_VEHICLES = "api-gw/parking-service/vehicles"
const val ADD_NEW_VEHICLE = "api-gw/parking-service/vehicles"
const val FAVOURITE_VEHICLE = "api-gw/parking-service/vehicles"
/**
 * The trailing slash is needed because the service appends a bare placeholder: "permit-types/"
 * plus "{type}" gives "permit-types/{type}". Without the slash the value would merge into the last
 * segment.
 */
const val GET_PERMIT_TYPE = "api-gw/parking-service/pod-senior/permit-types/"
const val GET_PERMIT_DETAILS = "api-gw/parking-service/pod-senior/details/"
const val PERMIT_ADD_VEHICLE_LOOKUP = "api-gw/parking-service/pod-senior/lookup"
const val GET_POD_REQUIRED_DOCUMENT = "api-gw/parking-service/pod-senior/required-docs"
const val GET_POD_PERMITS_DETAILS = "api-gw/parking-service/pod/details"
const val VERIFY_PERMIT_ELIGIBILITY = "api-gw/parking-service/pod-senior/verify-eligibility"
const val SUBMIT_PERMIT_REQUEST = "api-gw/parking-service/pod-senior/apply-permit"
const val GET_SPR_ZONES = "api-gw/parking-service/zones/smart-parking"

const val GET_PLOT_LOCATION = "api-gw/parking-service/zones/plot"
const val SWITCH_POD_ACTIVE_VEHICLE = "api-gw/parking-service/pod/switch-activated-vehicle"
const val MODIFY_POD_PERMIT = "api-gw/parking-service/pod/modify-permit"


const val GET_KML_ZONE = "api-gw/parking-service/zones/map-with-attributes"
/**
 * This path has no trailing slash because its suffix in the service starts with one. The
 * neighbouring zone-timing and prediction-chart paths end in a slash so they can take a bare
 * placeholder.
 */
const val KML_SEARCH_API = "api-gw/parking-service/zones"
const val GET_MAKANI_LOCATION = "api-gw/parking-service/zones/makani"
const val GET_PARKING_ZONE_TIMING_DETAILS = "api-gw/parking-service/zones/"
const val GET_MAP_PREDICTION_CHART = "api-gw/parking-service/zones/map-prediction-chart/"
const val TOGGLE_AUTO_PAYMENT = "api-gw/parking-service/multi-storey-car-park/auto-payment"
const val CHECK_AUTO_PAYMENT = "api-gw/parking-service/multi-storey-car-park/check-auto-payment"
const val GET_PARKING_ACCOUNT_BALANCE = "api-gw/parking-service/profile/balance"
/**
 * EPAY and STATUS_EPAY end in a slash but are used as whole paths with nothing appended.
 */
const val EPAY = "api-gw/parking-service/topup/initiate/EPAY/"
const val STATUS_EPAY = "api-gw/parking-service/topup/complete/EPAY/"
const val GET_PARKING_LIST = "api-gw/parking-service/zones/list"
const val GET_MULTI_STORY_ZONES = "api-gw/parking-service/multi-storey-car-park/zones"

/**
 * These are three names for one path. The service adds "/emirates" or
 * "/emirates/{emirateId}/codes" to reach the emirate and plate-code lookups.
 */
const val LOOK_UP_CATEGORIES = "api-gw/parking-service/lookup/v2/categories"
const val LOOK_UP_EMIRATES = "api-gw/parking-service/lookup/v2/categories"
const val LOOK_UP_CATEGORIES_CODE = "api-gw/parking-service/lookup/v2/categories"


const val CheckOutMSCP = "api-gw/parking-service/multi-storey-car-park/pay-parking-fee"
const val PaymentDetailsMSCP = "api-gw/parking-service/multi-storey-car-park/payment-details"

const val GET_SEASONAL_VEHICLES = "api-gw/driver-license-service/vehicles/details"
const val GET_SEASONAL_CARD_TYPES = "api-gw/parking-service/seasonalcard/type/"
const val SEASONAL_INITIATE_PURCHASE = "api-gw/parking-service/seasonalcard/initiate-payment/EPAY/"
const val SEASONAL_CERTIFY_PAYMENT = "api-gw/parking-service/seasonalcard/certify-payment/EPAY/"
const val SEASONAL_VALIDATE_PLATES = "api-gw/parking-service/seasonalcard/validate"
const val GET_SEASONAL_CARD_BY_TFN = "api-gw/parking-service/seasonalcard/cardbytfnOrplatedetails"
const val SWITCH_VEHICLE_ACTIVATED = "api-gw/parking-service/seasonalcard/switchactivatedvehicle"

const val CONFIRM_PURCHASE = "api-gw/parking-service/tickets/purchase/confirm-purchase/EPAY"
const val CONFIRM_PURCHASE_CARDPAY = "api-gw/parking-service/tickets/purchase/confirm-purchase/CARDPAY"

const val CONFIRM_PURCHASE_GUEST_CARDPAY = "api-gw/parking-service/tickets/purchase/confirm-purchase/guest/CARDPAY"

const val AUTO_RENEWAL = "api-gw/parking-service/tickets/set-autorenewal"
