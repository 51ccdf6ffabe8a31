/*
 * Holds the relative endpoint paths the app's network layer calls on the API gateway for the Salik
 * toll service (recharge, account linking, lookups, tags, vehicles, disputes and trips) and the
 * vehicle licence service (plates, fines and fine payment). It also holds one absolute redirect
 * URL and two plain string keys. The paths have no leading slash and no host, so each is relative
 * to a base URL. A few paths end in a slash or contain a brace placeholder, and these need a value
 * joined on or substituted before a request is sent.
 */
package com.cysaria.services.network

const val Get_Plate_Code_By_Emirates_And_Category =
    "api-gw/vehicle-license-service/lookups/traffic-plate"

/**
 * Unlike Get_Plate_Code_By_Emirates_And_Category, this path ends in a slash, so a further segment
 * is meant to be appended to it.
 */
const val Get_Categories_by_Emirates =
    "api-gw/vehicle-license-service/lookups/traffic-plate/"

/**
 * The trailing slash means a final segment is appended to form the status path.
 */
const val SALIK_RECHARGE_EPAY_STATUS =
    "api-gw/salik-service/recharge/epay-response/"

/**
 * This is the only absolute URL here, with scheme, host and port, so it is used as it stands and
 * is not resolved against the gateway base URL.
 */
const val payRechargeSalik =
    "https://mfp-staging.payments.example:8443/index/smartgov/apps/SalikePayReceiver/SalikEpayRedirect"

/**
 * This value matches the {ReferenceNo} placeholder name in API_GET_FINE_RECEIPT_PAYMENT and the
 * receipt paths below, so it can serve as the key for substituting that placeholder.
 */
const val PATH_REF_NUMBER = "ReferenceNo"

const val SALIK_RECHARGE_EPAY = "api-gw/salik-service/recharge/epay"                                              //recharge epay
const val SALIK_RECHARGE_BY_CARD =
    "api-gw/salik-service/recharge/recharge-card"                                 //recharge card

const val SALIK_GUEST_BALANCE_VEHICLE_PLATE = "api-gw/salik-service/profile/guest/balance/mobile-and-plate"

const val SALIK_GUEST_BALANCE_ACCOUNT_ID = "api-gw/salik-service/profile/guest/balance/accountId"

const val SALIK_RECHARGE_ACCOUNT_GUEST_BY_EBAY_PLATE = "api-gw/salik-service/recharge/guest/mobile-plate/epay"

const val SALIK_RECHARGE_ACCOUNT_GURST_BY_CARD_PLATE = "api-gw/salik-service/recharge/guest/mobile-plate/recharge-card"

const val SALIK_RECHARGE_ANOTHER_ACCOUNT_BY_EBAY_PLATE = "api-gw/salik-service/recharge/another-account/mobile-plate/epay"

const val SALIK_RECHARGE_ANOTHER_ACCOUNT_BY_CARD_PLATE = "api-gw/salik-service/recharge/another-account/mobile-plate/recharge-card"

const val SALIK_RECHARGE_ANOTHER_ACCOUNT_BY_CARD_ACCOUNT = "api-gw/salik-service/recharge/another-account/account-id/recharge-card"

const val SALIK_LINK_BY_PLATE = "api-gw/salik-service/link/plate"

const val SALIK_LINK_BY_NUMBER = "api-gw/salik-service/link/account-id"

const val SALIK_LINK_SEND_OTP = "api-gw/salik-service/otp/send"

const val SALIK_LINK_VERIFY_OTP = "api-gw/salik-service/otp/verify"

const val SALIK_EMIRATE = "api-gw/salik-service/lookup/emirates"

const val SALIK_COUNTRY = "api-gw/salik-service/lookup/countries"

const val SALIK_PLATE_CODE = "api-gw/salik-service/lookup/plate/codes"

const val SALIK_PLATE_CATEGORY_CODE = "api-gw/salik-service/lookup/plate/categories"

const val SALIK_PLATE_LENGTH = "api-gw/salik-service/lookup/plate/lengths"

const val SALIK_DELINK = "api-gw/salik-service/de-link"

/**
 * This path is the same string as SALIK_PLATE_LENGTH, so both constants reach one endpoint.
 */
const val API_GET_VEHICLE_PLATE_LENGTH = "api-gw/salik-service/lookup/plate/lengths"
const val API_GET_VEHICLE_CATEGORIES = "api-gw/salik-service/lookup/vehicle/categories"

/**
 * These paths, and API_VERIFY_GUEST_DUBAI_PLATE, lack the api-gw/salik-service/ prefix. Appending
 * one of them to API_COMMON_VALIDATE_PLATE_DETAIL_START_POINTS gives a full gateway path, for
 * example api-gw/salik-service/vehicle/validate-plate-info.
 */
const val API_VERIFY_VEHICLE_DUBAI_PLATE = "vehicle/validate-plate-info"

const val API_VERIFY_NON_DUBAI_VEHICLE_PLATE = "vehicle/non-dubai/validate-plate-info"

const val API_VERIFY_GUEST_DUBAI_PLATE = "tag/validate-tfn-plate"

const val API_VERIFY_GUEST_INTERNATIONAL_PLATE =
    "api-gw/salik-service/tag/validate-international-plate"

const val API_REGISTER_TAG = "api-gw/salik-service/tag/register"

const val API_GET_VEHICLE_YEAR = "api-gw/salik-service/lookup/vehicle/year"

const val API_GET_TOLL_MANAGE_VEHICLE = "api-gw/salik-service/vehicle/search"

/**
 * API_ADD_VEHICLE uses the same path, so only the request method or body can tell the delete call
 * from the add call.
 */
const val API_DELETE_TOLL_MANAGE_VEHICLE = "api-gw/salik-service/vehicle"

const val API_GET_VEHICLE_MAKE = "api-gw/salik-service/lookup/vehicle/make"

const val API_GET_VEHICLE_MODEL = "api-gw/salik-service/lookup/vehicle/model"

const val API_GET_VEHICLE_COLOR = "api-gw/salik-service/lookup/vehicle/color"

const val API_VERIFY_PROFILE_DETAILS = "api-gw/salik-service/tag/validate-profile"

const val API_GET_TOLL_PROFILE = "api-gw/salik-service/profile"

const val API_GET_PENDING_TRIPS = "api-gw/salik-service/trip/pending-trips"

const val API_GET_VIOLATIONS = "api-gw/salik-service/disputes-and-violations/view-search-violation"

const val API_VALIDATE_TAG = "api-gw/salik-service/tag/validate-tag"

const val API_GET_LIST_TFN = "api-gw/salik-service/vehicle/list-tfn"

const val API_ADD_VEHICLE = "api-gw/salik-service/vehicle"

/**
 * This path ends after the service segment and is only a prefix, so it is incomplete until a
 * relative path such as API_VERIFY_VEHICLE_DUBAI_PLATE is appended.
 */
const val API_COMMON_VALIDATE_PLATE_DETAIL_START_POINTS = "api-gw/salik-service/"

const val API_ADD_ATTACHMENT_FOR_TAG = "api-gw/salik-service/tag/add-attachment"

const val API_DELETE_ATTACHMENT_FOR_TAG = "api-gw/salik-service/tag/delete-attachment"

const val API_TAG_ATTACHMENT_CONFIG = "api-gw/salik-service/lookup/tag-attachment-config"

const val API_DISPUTE_LOOKUPS = "api-gw/salik-service/lookup/dispute"

const val API_SEARCH_DISPUTE = "api-gw/salik-service/disputes-and-violations/search-dispute"

const val API_LOGGED_IN_CREATE_DISPUTE = "api-gw/salik-service/disputes-and-violations/create"

const val API_VIOLATION_SEARCH_TRIPS = "api-gw/salik-service/trip/search"

/**
 * This value is a plain token equal to its own name, not a path.
 */
const val RTA_LINKING = "RTA_LINKING"

const val API_TRIPS_STATEMENT_PRESENTATION = "api-gw/salik-service/trip/statment-presentation"

const val FineSources = "api-gw/vehicle-license-service/fines/sources/v2"

/**
 * The four guest count paths differ only in their last segment, which names the lookup kind:
 * FINE_NUMBER, PLATE, TRAFFIC_NUMBER or LICENSE_NUMBER.
 */
const val FINE_NUMBER_COUNT =
    "api-gw/vehicle-license-service/fines/guest/count/FINE_NUMBER"

const val FINE_PLATE_COUNT =
    "api-gw/vehicle-license-service/fines/guest/count/PLATE"

const val FINE_TRAFFIC_NUMBER_COUNT =
    "api-gw/vehicle-license-service/fines/guest/count/TRAFFIC_NUMBER"

const val FINE_DRIVING_LICENSE_NUMBER_COUNT =
    "api-gw/vehicle-license-service/fines/guest/count/LICENSE_NUMBER"
const val FETCH_FINES =
    "api-gw/vehicle-license-service/fines"
/**
 * FETCH_FINES_BY_FILTER is the same string as FETCH_FINES, so both constants call one endpoint.
 */
const val FETCH_FINES_BY_FILTER =
    "api-gw/vehicle-license-service/fines"
/**
 * The trailing slash means a segment is appended for the guest fines query.
 */
const val FETCH_GUEST_FINES =
    "api-gw/vehicle-license-service/fines/guest/"

const val API_PAYABLE_FINE_CREATE_INVOICE_V2 =
    "api-gw/vehicle-license-service/fines/create-invoice/v2/{applicationReferenceNo}"
const val API_FINES_SERVICE_SEND_FOR_PAYMENT =
    "api-gw/vehicle-license-service/fines/black-points/send-for-payment/EPAY"

const val API_FINES_SERVICE_CONFIRM_PAYMENT_JOURNEY =
    "api-gw/vehicle-license-service/fines/black-points/confirm-journey/EPAY"

const val API_FINES_BLACK_POINTS_SET_DECLARE_DRIVER_INFO =
    "api-gw/vehicle-license-service/fines/black-points/set-declare-driver-info"

/**
 * {ReferenceNo} is filled the same way as {applicationReferenceNo}, with the name given by
 * PATH_REF_NUMBER.
 */
const val API_GET_FINE_RECEIPT_PAYMENT =
    "api-gw/vehicle-license-service/vehicle-reprint/receipt/{ReferenceNo}"

const val API_FINES_BLACK_POINTS_CHECK_DRIVER_INFO = "api-gw/vehicle-license-service/fines/black-points/driver-info"

const val API_FINES_BLACK_POINTS_CREATE_INVOICE = "api-gw/vehicle-license-service/fines/black-points/create-invoice/{applicationReferenceNo}"

const val API_FINES_BLACK_POINTS_SUBMIT_JOURNEY = "api-gw/vehicle-license-service/fines/black-points/submit-journey"

/**
 * All the black-points journey paths share the fines/black-points prefix. The cancel path also
 * needs its {applicationReferenceNo} placeholder filled.
 */
const val API_PAY_FINE_WITH_BLACK_POINTS_LOAD_ACTIVE_JOURNEY=
    "api-gw/vehicle-license-service/fines/black-points/load-active-journey"

const val API_PAY_FINE_WITH_BLACK_POINTS_CREATE_JOURNEY =
    "api-gw/vehicle-license-service/fines/black-points/create-journey"

const val API_PAY_FINE_WITH_BLACK_POINTS_CANCEL_JOURNEY =
    "api-gw/vehicle-license-service/fines/black-points/cancel-journey/{applicationReferenceNo}"

const val PAY_FINE_CREATE_JOURNEY =
    "api-gw/vehicle-license-service/fines/create-journey"

const val API_PAY_FINE_SEND_FOR_PAYMENT =
    "api-gw/vehicle-license-service/fines/send-for-payment/EPAY"

/**
 * Like the other EPAY-suffixed paths, this one fixes EPAY as its last segment, so no payment
 * method value is appended.
 */
const val API_PAY_FINE_CONFIRM_JOURNEY =
    "api-gw/vehicle-license-service/fines/comfirm-journey/EPAY"

const val API_PAY_FINE_GET_RECEIPT = "api-gw/vehicle-license-service/fines/get-receipt/rta-payment-reference/{ReferenceNo}"

/**
 * This path differs from API_PAY_FINE_GET_RECEIPT only by the guest segment, and it uses the same
 * {ReferenceNo} placeholder.
 */
const val API_PAY_FINE_GUEST_GET_RECEIPT = "api-gw/vehicle-license-service/fines/guest/get-receipt/rta-payment-reference/{ReferenceNo}"
