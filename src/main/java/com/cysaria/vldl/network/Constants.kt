/*
 * Holds the relative request paths and a few fixed literal values used by the network code, each
 * as a top-level const val String. Most paths start with api-gw/, then a service name, a feature
 * area and an action, so the calls of one journey share a prefix. Some paths contain a
 * brace-wrapped name such as {applicationRefNo} that must be replaced with a real value before a
 * request goes out, and the PATH_ constants hold several of those names so both sides stay spelled
 * alike. Other paths end in a slash and expect an identifier to be appended. Because const val
 * values are inlined at compile time, other modules see a change only after they recompile.
 */
package com.cysaria.vldl.network

/**
 * The {applicationRefNo} segment is spelled exactly like the value of PATH_APPLICATION_REF_NO, so
 * a substitution keyed by that constant fills it. For example, a reference of 12345 turns this
 * into api-gw/vehicle-license-service/change-plate/centers/12345. Placeholder names are
 * case-sensitive, so {applicationrefno} would not match.
 */
const val API_CHANGE_PLATE_GET_SERVICE_CENTERS = "api-gw/vehicle-license-service/change-plate/centers/{applicationRefNo}"
/**
 * Takes the same {applicationRefNo} placeholder as the replace-plate cancel-journey and
 * initiate-payment paths below. All three therefore need the same reference value, and only the
 * action segment differs.
 */
const val API_CANCEL_INVOICE_REPLACE_PLATE = "api-gw/vehicle-license-service/replace-plate/cancel-invoice/{applicationRefNo}"
const val API_REPLACE_PLATE_CANCEL_JOURNEY =
    "api-gw/vehicle-license-service/replace-plate/cancel-journey/{applicationRefNo}"
/**
 * Has no placeholder and a fixed last segment, so nothing in the path identifies the application.
 * The same is true of the replace-plate send-for-payment path further down.
 */
const val API_REPLACE_PLATE_CONFIRM_PAYMENT =
    "api-gw/vehicle-license-service/replace-plate/confirm-journey/EPAY"
const val API_REPLACE_PLATE_INITIATE_PAYMENT =
    "api-gw/vehicle-license-service/replace-plate/initiate-payment/{applicationRefNo}"
/**
 * A key name, not a request path. Its camelCase spelling has to match exactly whatever it is
 * compared or looked up against, because String equality in Kotlin is case-sensitive.
 */
const val AUTHORIZATION_CODE = "authorizationCode"
/**
 * An upper-case literal value, not a path. An equals check against it fails for any other casing,
 * so "International" would not match.
 */
const val INTERNATIONAL_VALUE = "INTERNATIONAL"
/**
 * Includes the leading plus sign, so plain concatenation adds no separator: EMIRATE_NUMBER_CODE +
 * "12345" gives "+97112345".
 */
const val EMIRATE_NUMBER_CODE = "+971"
/**
 * Has the same shape as API_CHANGE_PLATE_GET_SERVICE_CENTERS and differs only in the replace-plate
 * feature segment, so both are filled from the same reference value.
 */
const val API_REPLACE_PLATE_GET_SERVICE_CENTERS = "api-gw/vehicle-license-service/replace-plate/centers/{applicationRefNo}"
const val API_REPLACE_PLATE_SEND_FOR_PAYMENT =
    "api-gw/vehicle-license-service/replace-plate/send-for-payment/EPAY"
const val API_REPLACE_PLATE_PROCESS =
    "api-gw/vehicle-license-service/replace-plate/process"

const val API_REPLACE_PLATE_SELECT_DELIVERY =
    "api-gw/vehicle-license-service/replace-plate/select-delivery"
/**
 * The placeholder is hyphenated ({chassis-number}) and matches PATH_CHASSIS_NO. It does not match
 * PATH_CHASSIS_NUMBER (underscore) or PATH_CHASSIS_NUMBER_COMBINE (camelCase), even though all
 * three name a chassis number.
 */
const val API_REPLACE_PLATE_CREATE_JOURNEY = "api-gw/vehicle-license-service/replace-plate/create-journey/chassis-number/{chassis-number}"

/**
 * Uses the same hyphenated {chassis-number} placeholder as the create-journey path above, so one
 * value serves both.
 */
const val API_REPLACE_PLATE_GET_ACTIVE_JOURNEY = "api-gw/vehicle-license-service/replace-plate/load-active-journey/chassis-number/{chassis-number}"

const val API_REPLACE_PLATE_MOVE_COURIER_PHASE =
    "api-gw/vehicle-license-service/replace-plate/move-courier-phase"

/**
 * The path sits under the replace-plate feature segment, whatever the constant's plate-management
 * name suggests.
 */
const val API_PLATE_MANAGEMENT_UPLOAD_ATTACHMENT = "api-gw/vehicle-license-service/replace-plate/add-application-document"

/**
 * Its value is the placeholder name in the two replace-plate journey paths above. Changing it
 * without renaming those placeholders would leave them unfilled.
 */
const val PATH_CHASSIS_NO =
    "chassis-number"

/**
 * A literal value, not a path. It is mixed case, and equality checks against it are
 * case-sensitive.
 */
const val DUBAI_EMIRATE_VALUE  = "Dubai"
const val EMIRATES_VALUE  = "Emirates"

const val RENEW_VL_HANDLE_NEXT_STEP = "api-gw/vehicle-license-service/vehicle-renew/handle-next-phase"

/**
 * The {chassisNumber} placeholder is camelCase, matching PATH_CHASSIS_NUMBER_COMBINE. It does not
 * match the hyphenated name used by the replace-plate journey paths.
 */
const val API_SELECT_REPLACE_PLATE =
    "api-gw/vehicle-license-service/replace-plate/select-vehicle/{chassisNumber}"

/**
 * Its underscore spelling matches only the {chassis_number} placeholder in
 * API_GET_VEHICLE_DETAILS_V2. Every other chassis placeholder in this file uses a hyphen or
 * camelCase.
 */
const val PATH_CHASSIS_NUMBER =
    "chassis_number"

/**
 * {VIM} is upper-case and matches PATH_VIM exactly. API_GET_VEHICLE_REPORT_ACTIVE_JOURNEY uses the
 * same placeholder, so one value fills both.
 */
const val API_GET_VEHICLE_REPORT_DETAILS =
    "api-gw/vehicle-license-service/vehicle-technical-status/vehicles-summary/{VIM}"

const val PATH_VIM = "VIM"

/**
 * Holds the same string as API_VALIDATE_AUTH_SCOOTER. The two are separate constants, so editing
 * one leaves the other unchanged.
 */
const val VALIDATE_AUTH =
    "api-gw/vehicle-license-service/auth"

const val SELECT_VEHICLE_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/select-vehicle/{chassisNumber}"
/**
 * Carries two placeholders, and both must be replaced. Plate category A with reference 99 gives
 * .../get-owned-preserved/plateCategory/A/applicationRefNo/99. The names match PATH_PLATE_CATEGORY
 * and PATH_APPLICATION_REF_NO.
 */
const val GET_OWNED_PRESERVED_PLATE_CATEGORY = "api-gw/vehicle-license-service/change-plate/get-owned-preserved/plateCategory/{plateCategory}/applicationRefNo/{applicationRefNo}"
/**
 * Shares the prefix of GET_OWNED_PRESERVED_PLATE_CATEGORY but stops after {plateCategory}, so only
 * one value is needed. Despite the REPLACE in its name, the path lies under change-plate.
 */
const val API_GET_OWNED_PRESERVED_REPLACE_PLATE_CATEGORY = "api-gw/vehicle-license-service/change-plate/get-owned-preserved/plateCategory/{plateCategory}"
const val PATH_PLATE_CATEGORY = "plateCategory"
const val PROCESS_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/process-v2"
const val SELECT_DELIVERY_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/select-delivery"
const val INITIATE_PAYMENT_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/initiate-payment/{applicationRefNo}"
const val CONFIRM_JOURNEY_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/confirm-journey/EPAY"
const val SEND_FOR_PAYMENT_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/send-for-payment/EPAY"
const val CANCEL_JOURNEY_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/cancel-journey/{applicationRefNo}"
const val CANCEL_INVOICE_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/cancel-invoice/{applicationRefNo}"
const val LOAD_ACTIVE_JOURNEY_CHANGE_PLATE = "api-gw/vehicle-license-service/change-plate/load-active-journey/chassis-number/{chassisNumber}"
const val CREATE_CHANGE_PLATE_JOURNEY = "api-gw/vehicle-license-service/change-plate/create-journey"
/**
 * Uses the same {plateCategory} placeholder name as the owned-preserved paths, so
 * PATH_PLATE_CATEGORY fills all three.
 */
const val GET_METAL_PLATE_CATEGORY = "api-gw/vehicle-license-service/change-plate/plate-category-metal-plate/{plateCategory}"
/**
 * From here down to LOAD_JOURNEYS every path shares the sell-plate prefix. Only some of them carry
 * {applicationRefNo}.
 */
const val REFLECT_DOCUMENT = "api-gw/vehicle-license-service/sell-plate/reflect-spa-document-v2"
const val GET_SPA_DETAILS = "api-gw/vehicle-license-service/sell-plate/get-document-spa/{applicationRefNo}"
const val GET_USER_PLATES = "api-gw/vehicle-license-service/sell-plate/get-user-plates"
const val GET_BUYER_DETAILS = "api-gw/vehicle-license-service/sell-plate/individual/buyer-details"
const val SELECT_BUYER_INDIVIDUAL = "api-gw/vehicle-license-service/sell-plate/individual/select-buyer"
const val GET_BUYER_CORPORATE_DETAILS = "api-gw/vehicle-license-service/sell-plate/corporate/buyer-details"
const val SELECT_BUYER_CORPORATE = "api-gw/vehicle-license-service/sell-plate/corporate/select-buyer"
const val GET_TRADE_LICENCE_SOURCES = "api-gw/vehicle-license-service/sell-plate/trade-license-sources"
const val CHECK_LIST_BUYER = "api-gw/vehicle-license-service/sell-plate/check-list-buyer/{applicationRefNo}"
const val GET_SPA_AGREEMENT = "api-gw/vehicle-license-service/sell-plate/sell-purchase-agreement/{applicationRefNo}"
const val CREATE_INVOICE = "api-gw/vehicle-license-service/sell-plate/create-invoice/{applicationRefNo}"
const val CONFIRM_PAYMENT_TRANSFER = "api-gw/vehicle-license-service/sell-plate/confirm-journey/EPAY"
const val TRANSFER_SEND_FOR_PAYMENT = "api-gw/vehicle-license-service/sell-plate/send-for-payment/EPAY"
const val CREATE_JOURNEY = "api-gw/vehicle-license-service/sell-plate/create-journey"
/**
 * No constant in this file holds the name {rtaPaymentReference}, so a caller filling it has to
 * spell the name itself. DOWNLOAD_RECEIPT uses the same placeholder under buy-plate.
 */
const val DOWNLOAD_RECEIPT_TRANSFER="api-gw/vehicle-license-service/sell-plate/get-receipt/{rtaPaymentReference}"
const val SUBMIT_JOURNEY = "api-gw/vehicle-license-service/sell-plate/submit-journey-v2/{applicationRefNo}"
const val LOAD_PLATE_INFO = "api-gw/vehicle-license-service/sell-plate/load-plate-info"
const val LOAD_ACTIVE_JOURNEY = "api-gw/vehicle-license-service/sell-plate/journey-details/{applicationRefNo}"
const val LOAD_JOURNEYS = "api-gw/vehicle-license-service/sell-plate/load-active-journeys"
/**
 * Unlike the other cancel-invoice paths in this file, this one has no placeholder and no trailing
 * slash, so nothing can be substituted into or appended to it.
 */
const val CANCEL_INVOICE = "api-gw/vehicle-license-service/sell-plate/cancel-invoice"
const val DOWNLOAD_RECEIPT = "api-gw/vehicle-license-service/buy-plate/receipt/{rtaPaymentReference}"

/**
 * Starts the vehicle-inspection group. Its members mix fixed paths with paths ending in a slash.
 */
const val CREATE_APPLICATION = "api-gw/vehicle-license-service/vehicle-inspection/create-application"
const val GET_ALLOWED_VEHICLES_TYPE = "api-gw/vehicle-license-service/vehicle-inspection/allowed-vehicle"
const val CREATE_BOOK_INSPECTION_APPOINTMENT= "api-gw/vehicle-license-service/vehicle-inspection/create-book-inspection-appointment"
const val INSPECTION_SERVICE_TYPE = "api-gw/vehicle-license-service/vehicle-inspection/inspection-service-type"
const val CHECK_AVAILABLE_APPOINTMENT = "api-gw/vehicle-license-service/vehicle-inspection/check-available-appointment"
/**
 * Ends in a slash, so appending a value makes a new segment: GET_INSPECTION_CENTER + "7" gives
 * .../inspection-centers/7. The same holds for SELECT_VEHICLE on the next line.
 */
const val GET_INSPECTION_CENTER = "api-gw/vehicle-license-service/vehicle-inspection/inspection-centers/"
const val SELECT_VEHICLE = "api-gw/vehicle-license-service/vehicle-inspection/select-vehicle/"
const val GET_AVAILABLE_APPOINTMENTS = "api-gw/vehicle-license-service/vehicle-inspection/available-appointments"
const val CONFIRM_APPOINTMENT = "api-gw/vehicle-license-service/vehicle-inspection/confirm-appointment"
const val SUBMIT_APPONTMENET = "api-gw/vehicle-license-service/vehicle-inspection/submit-appointment"
const val CANCEL_APPOINTMENT = "api-gw/vehicle-license-service/vehicle-inspection/cancel-appointment"
const val BOOK_INSPECTION_APPOINTMENT =
    "api-gw/vehicle-license-service/vehicle-inspection/book-inspection-appointment-slot"




/**
 * Uses {basketRefNo}. No PATH_ constant in this file holds that name.
 */
const val GET_REJECT_REASON = "api-gw/vehicle-license-service/preserved-plate/get-rejected-documents/{basketRefNo}"
const val UPDATE_REJECTED_DOCUMENT = "api-gw/vehicle-license-service/preserved-plate/submit-rejected-documents"
const val SEND_FOR_PAYMENT_REQUEST_PLATE = "api-gw/vehicle-license-service/buy-plate/request-plate/send-for-payment/EPAY"
/**
 * The placeholder is {applicationReferenceNo}, spelled out in full. It does not match the value of
 * PATH_APPLICATION_REF_NO, so a substitution keyed by that constant would leave this segment
 * unfilled.
 */
const val INITIATE_PAYMENT_REQUEST_PLATE = "api-gw/vehicle-license-service/buy-plate/request-plate/initiate-payment/{applicationReferenceNo}"
const val CONFIRM_PAYMENT_REQUEST_PLATE = "api-gw/vehicle-license-service/buy-plate/request-plate/confirm-journey/EPAY"
const val CANCEL_PAYMENT_REQUEST_PLATE = "api-gw/vehicle-license-service/buy-plate/request-plate/cancel-invoice/{applicationReferenceNo}"
const val GET_RESERVED_PLATE = "api-gw/vehicle-license-service/buy-plate/request-plate/requested-plates"
const val CANCEL_INVOICE_PURCHASE = "api-gw/vehicle-license-service/buy-plate/cancel-invoice/{applicationReferenceNo}"
const val GET_AWARDED_AUCTIONS = "api-gw/vehicle-license-service/buy-plate/awarded-auctions"
/**
 * {basketReferenceNo} is a different name from {basketRefNo}, used by the preserved-plate and
 * basket paths. A value supplied under one name does not fill the other.
 */
const val INITIATE_PAYMENT = "api-gw/vehicle-license-service/buy-plate/initiate-payment/{basketReferenceNo}"
const val CANCEL_INVOICE_RESERVE = "api-gw/vehicle-license-service/preserved-plate/cancel-invoice/{basketRefNo}"
const val CONFIRM_JOURNEY_RESERVE = "api-gw/vehicle-license-service/preserved-plate/confirm-journey/EPAY"
const val SEND_FOR_PAYMENT_RESERVE_JOURNEY = "api-gw/vehicle-license-service/preserved-plate/send-for-payment/EPAY"
const val INITIATE_PAYMENT_RESERVE_JOURNEY =
    "api-gw/vehicle-license-service/preserved-plate/initiate-payment/{applicationReferenceNo}"
const val GET_RELATIONSHIP_TYPES = "api-gw/vehicle-license-service/preserved-plate/get-relative-relationships"
const val CREATE_RESERVE_JOURNEY = "api-gw/vehicle-license-service/preserved-plate/create-journey"
const val LOAD_ACTIVE_RESERVED_PLATES = "api-gw/vehicle-license-service/preserved-plate/load-active-journey"
const val UPDATE_APPLICATION = "api-gw/vehicle-license-service/preserved-plate/update-application"
/**
 * Fixed path with no identifier. LOAD_BASKET_BY_REFERENCE_NUMBER below fetches a basket by
 * {basketRefNo} instead.
 */
const val LOAD_ACTIVE_BASKET = "api-gw/vehicle-license-service/buy-plate/load-hybrid-basket"
const val LOAD_BASKET_BY_REFERENCE_NUMBER = "api-gw/vehicle-license-service/buy-plate/load-hybrid-basket-by/{basketRefNo}"
const val CHECKOUT_BASKET = "api-gw/vehicle-license-service/buy-plate/hybrid-basket-checkout"
const val SEND_FOR_PAYMENT = "api-gw/vehicle-license-service/buy-plate/send-for-payment/EPAY"
const val CONFIRM_PAYMENT = "api-gw/vehicle-license-service/buy-plate/confirm-journey/EPAY"
const val CANCEL_JOURNEY_RESERVE_JOURNEY = "api-gw/vehicle-license-service/preserved-plate/cancel-journey"
/**
 * VERIFY_OTP and SEND_OTP hold the same strings as API_VERIFY_OTP_SCOOTER and
 * API_GENERATE_OTP_SCOOTER. They are independent constants that only happen to be equal.
 */
const val VERIFY_OTP = "api-gw/vehicle-license-service/otp/verify"
const val SEND_OTP = "api-gw/vehicle-license-service/otp/generate"
const val VALIDATE_MOBILE_NUMBER = "api-gw/vehicle-license-service/otp/validate-mobile-number"
const val LOAD_RESERVED_PLATES_BY_REFERENCE_NUMBER = "api-gw/vehicle-license-service/preserved-plate/load-journey-by-reference-number/{applicationRefNo}"
/**
 * The preserved-plate-renew group that starts here uses the short {applicationRefNo} name, unlike
 * INITIATE_PAYMENT_RESERVE_JOURNEY, which uses {applicationReferenceNo}.
 */
const val LOAD_JOURNEY_RENEW_RESERVE = "api-gw/vehicle-license-service/preserved-plate-renew/load-journey/{applicationRefNo}"
const val LOAD_PLATE_INFO_RENEW_RESERVE = "api-gw/vehicle-license-service/preserved-plate-renew/load-plate-info"
const val CREATE_JOURNEY_RENEW_RESERVED = "api-gw/vehicle-license-service/preserved-plate-renew/create-journey"
const val SEND_FOR_PAYMENT_RENEW_RESERVED = "api-gw/vehicle-license-service/preserved-plate-renew/send-for-payment/EPAY"
const val CONFIRM_JOURNEY_RENEW_RESERVED = "api-gw/vehicle-license-service/preserved-plate-renew/confirm-journey/EPAY"
const val CANCEL_INVOICE_RENEW_RESERVED = "api-gw/vehicle-license-service/preserved-plate-renew/cancel-invoice/{applicationRefNo}"
const val INITIATE_PAYMENT_RENEW_RESERVED = "api-gw/vehicle-license-service/preserved-plate-renew/initiate-payment/{applicationRefNo}"
/**
 * The subscribe-to-auction group mixes three placeholder names: {basketReferenceNo},
 * {auctionRefNo} and {applicationRefNo}. Each path must be filled under its own name.
 */
const val OPEN_PUBLISH_AUCTIONS = "api-gw/vehicle-license-service/subscribe-to-auction/open-publish-auctions"
const val LOAD_BASKET_AUCTION = "api-gw/vehicle-license-service/subscribe-to-auction/load-basket/{basketReferenceNo}"
const val INITIATE_AUCTION = "api-gw/vehicle-license-service/subscribe-to-auction/create-journey/{auctionRefNo} "
const val LOAD_ACTIVE_BASKET_AUCTION = "api-gw/vehicle-license-service/subscribe-to-auction/load-active-basket"
const val SEND_FOR_PAYMENT_AUCTION = "api-gw/vehicle-license-service/subscribe-to-auction/send-for-payment/EPAY"
const val INITIATE_PAYMENT_AUCTION = "api-gw/vehicle-license-service/subscribe-to-auction/initiate-payment/{basketReferenceNo}"
const val CONFIRM_JOURNEY_AUCTION = "api-gw/vehicle-license-service/subscribe-to-auction/confirm-journey/EPAY"
const val CANCEL_PAYMENT_AUCTION = "api-gw/vehicle-license-service/subscribe-to-auction/cancel-invoice/{applicationRefNo}"
/**
 * The buy-plate search, basket and wishlist paths that follow have no placeholders.
 */
const val GET_SEARCH_PLATES = "api-gw/vehicle-license-service/buy-plate/search-plates"
const val ADD_TO_BASKET = "api-gw/vehicle-license-service/buy-plate/add-to-basket"
const val LOAD_WISHLIST = "api-gw/vehicle-license-service/buy-plate/load-wishlist"
const val ADD_TO_WISHLIST = "api-gw/vehicle-license-service/buy-plate/add-to-wishlist"
const val REMOVE_FROM_BASKET = "api-gw/vehicle-license-service/buy-plate/remove-from-basket"
const val REMOVE_FROM_WISHLIST = "api-gw/vehicle-license-service/buy-plate/remove-from-wishlist"
const val REQUEST_PLATE = "api-gw/vehicle-license-service/buy-plate/submit-request-plate"
const val LOAD_REQUESTED_PLATE = "api-gw/vehicle-license-service/buy-plate/load-request-plate"
const val GET_PLATES_CODES_BY_ID = "/api-gw/vehicle-license-service/buy-plate/plate-codes/{plateCategoryCode}"
const val INITIATE_REQUEST_PLATE = "api-gw/vehicle-license-service/buy-plate/initiate-request"
/**
 * The service segment switches here to driver-license-service. The transfer-driving-profile paths
 * that follow belong to that service, not to vehicle-license-service.
 */
const val API_CALL_TRANSFERRING_DL_TO_DUBAI_CREATE_JOURNEY = "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/create-submit-application"
const val API_CALL_TRANSFERRING_DL_TO_DUBAI_VALIDATE_JOURNEY = "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/validate-journey"

//transferDL other then DUBAI
const val API_CALL_TRANSFERRING_DL_TO_OTHER_EMIRATES_CREATE_JOURNEY = "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/validate-create-journey"
/**
 * Pairs with the to-other-emirates create-journey path just above it. Both sit under the same
 * driving-license/to-other-emirates prefix.
 */
const val API_CALL_TRANSFERRING_DL_TO_OTHER_EMIRATES_SUBMIT_JOURNEY = "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/submit-transfer-license"

/**
 * Several vehicle-reprint paths end in a slash, so a caller appends an identifier. For example,
 * REPLACE_VL_CANCEL_JOURNEY + "55" gives .../vehicle-reprint/cancel-journey/55.
 */
const val REPLACE_VL_CANCEL_JOURNEY = "api-gw/vehicle-license-service/vehicle-reprint/cancel-journey/"
const val REPLACE_VL_CONFIRM_JOURNEY = "api-gw/vehicle-license-service/vehicle-reprint/confirm-journey/EPAY"
const val REPLACE_VL_SEND_FOR_PAYMENT = "api-gw/vehicle-license-service/vehicle-reprint/send-for-payment/EPAY"
/**
 * Ends in a slash, so an identifier is expected after delivery-transaction/. The set-delivery path
 * on the next line is fixed.
 */
const val REPLACE_VL_CREATE_ARAMEX_DELIVERY = "api-gw/vehicle-license-service/vehicle-reprint/delivery-transaction/"
const val REPLACE_VL_SET_ARAMEX_DELIVERY = "api-gw/vehicle-license-service/vehicle-reprint/set-delivery"
const val REPLACE_VL_GET_RECEIPT = "api-gw/vehicle-license-service/vehicle-reprint/receipt/"
const val REPLACE_VL_CREATE_INVOICE = "api-gw/vehicle-license-service/vehicle-reprint/create-invoice/"
const val REPLACE_VL_CREATE_APPLICATION = "api-gw/vehicle-license-service/vehicle-reprint/create-application"
/**
 * Ends in a slash, so the vehicle list is addressed by appending a value after list-vehicles/.
 */
const val API_GET_ALL_VEHICLE_LIST = "api-gw/vehicle-license-service/vehicle-reprint/list-vehicles/"

/**
 * The constants say THIRD_PLATE, but every path in this group lies under the add-extra-plate
 * feature segment.
 */
const val CREATE_JOURNEY_ADD_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/create-journey"
/**
 * {chassisNumber} here matches PATH_CHASSIS_NUMBER_COMBINE, the same name used by the
 * select-vehicle change- and replace-plate paths.
 */
const val LOAD_VEHICLE_ADD_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/load-vehicle/{chassisNumber}"
const val LOAD_ACTIVE_JOURNEY_ADD_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/load-active-journey"
const val SELECT_DELIVERY_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/select-delivery"
const val INITIATE_PAYMENT_ADD_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/initiate-payment/{applicationRefNo}"
const val CONFIRM_JOURNEY_ADD_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/confirm-journey/EPAY"
const val SEND_FOR_PAYMENT_ADD_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/send-for-payment/EPAY"
const val API_VALIDATE_AUTH_SCOOTER = "api-gw/vehicle-license-service/auth"

const val API_GENERATE_OTP_SCOOTER = "api-gw/vehicle-license-service/otp/generate"
const val API_VERIFY_OTP_SCOOTER = "api-gw/vehicle-license-service/otp/verify"

/**
 * {reference_no} is snake case and matches PATH_REFERENCE_NO. The scooter-licence permit and
 * exam-result paths below use the same name.
 */
const val API_ESCOOTER_THEORY_LIST = "api-gw/driver-license-service/scooter-licence/getting-theory/lecture/{reference_no}"
const val API_ESCOOTER_GENERATE_OTP_VISITOR = "api-gw/driver-license-service/scooter-licence/otp/generate"
/**
 * The visitor OTP check lies under the onboarding segment, not under scooter-licence where the
 * matching generate path sits.
 */
const val API_ESCOOTER_VERIFY_OTP_VISITOR = "api-gw/driver-license-service/onboarding/verify/otp"
const val API_ESCOOTER_THEORY_PREVIOUS_TOPIC = "api-gw/driver-license-service/scooter-licence/previous-topic-lecture"
const val API_ESCOOTER_THEORY_NEXT_TOPIC = "api-gw/driver-license-service/scooter-licence/next-topic-lecture"
const val API_ESCOOTER_MOVE_STEPS = "api-gw/driver-license-service/scooter-licence/move-phase"
const val API_ESCOOTER_PROCEED_THEORY = "api-gw/driver-license-service/scooter-licence/getting-started/proceed"
const val API_ESCOOTER_PERMIT_INFO = "api-gw/driver-license-service/scooter-licence/permit/{reference_no}"
const val API_ESCOOTER_EXAM_QUESTION = "api-gw/driver-license-service/scooter-licence/start/exam"
const val API_ESCOOTER_SUBMIT_EXAM = "api-gw/driver-license-service/scooter-licence/submit/exam"
const val API_ESCOOTER_RESULT_EXAM = "api-gw/driver-license-service/scooter-licence/result/exam/{reference_no}"
/**
 * Lies directly under driver-license-service, outside the scooter-licence feature segment.
 */
const val API_DOWNLOAD_ESCOOTER_LICENSE = "api-gw/driver-license-service/report-certificates"

const val API_VALIDATE_LOGIN_USER = "api-gw/driver-license-service/scooter-licence/validate"

/**
 * Path under vehicle-license-service lookups, even though the constant's name refers to scooters.
 */
const val API_COUNTRY_CODES_SCOOTER = "api-gw/vehicle-license-service/lookups/country"
/**
 * Its {VIM} placeholder is filled from PATH_VIM, just like API_GET_VEHICLE_REPORT_DETAILS.
 */
const val API_GET_VEHICLE_REPORT_ACTIVE_JOURNEY ="api-gw//vehicle-license-service/vehicle-technical-status/load-active-journey/{VIM}"
const val API_VISITOR_AUTH_ONBOARDING_SCOOTER = "api-gw/driver-license-service/scooter-licence/visitor/onboarding"
const val API_VISITOR_AUTH_GET_DETAILS = "api-gw/driver-license-service/onboarding/find-customer"


/**
 * The onboarding enroll, OTP and mobile-update paths here share the
 * driver-license-service/onboarding prefix with API_VISITOR_AUTH_GET_DETAILS.
 */
const val API_VISITOR_ONBOARDING_ENROLL = "api-gw/driver-license-service/onboarding/enroll"
const val API_VISITOR_ONBOARDING_GENERATE_OTP = "api-gw/driver-license-service/onboarding/generate/otp"
const val API_GUEST_UPDATE_PHONE_NUMBER = "api-gw/driver-license-service/onboarding/update/mobile"

/**
 * Despite the DRIVER prefix, the license-replace group lies under vehicle-license-service. This
 * constant's path is the verify/ action with a trailing slash for an appended value.
 */
const val DRIVER_CREATE_INVOICE          = "api-gw/vehicle-license-service/license-replace/verify/"
const val SET_ARAMEX_DELIVERY            = "api-gw/vehicle-license-service/license-replace/set-delivery"
const val DRIVER_CREATE_APP              = "api-gw/vehicle-license-service/license-replace/create-application"
const val DRIVER_CANCEL_PAYMENT          = "api-gw/vehicle-license-service/license-replace/cancel-payment"
const val RENEW_DL_CARD_DETAILS          = "api-gw/vehicle-license-service/license-replace/details"
const val DRIVER_CREATE_PAYMENT          = "api-gw/vehicle-license-service/license-replace/create-payment/EPAY"
/**
 * Ends in a slash, so the delivery transaction is addressed by appending a value after
 * delivery-transaction/.
 */
const val CREATE_DELIVERY_TRANSACTION    = "api-gw/vehicle-license-service/license-replace/delivery-transaction/"

const val DRIVER_CONFIRM_JOURNEY         = "api-gw/vehicle-license-service/license-replace/confirm-journey/EPAY"
/**
 * The driving-license-renew paths mix fixed paths with one ending in a slash,
 * CREATE_DELIVERY_RENEW_TRANSACTION.
 */
const val DRIVER_RENEW_SUBMIT_JOURNEY=  "api-gw/vehicle-license-service/driving-license-renew/submit-journey"
const val DRIVER_RENEW_CREATE_INVOICE="api-gw/vehicle-license-service/driving-license-renew/initiate-payment"
const val RENEW_DL_CREATE_JOURNEY = "api-gw/vehicle-license-service/driving-license-renew/create-renew-journey"

const val CREATE_DELIVERY_RENEW_TRANSACTION= "api-gw/vehicle-license-service/driving-license-renew/create-delivery-transaction/"
const val DRIVER_RENEW_CONFIRM_JOURNEY="api-gw/vehicle-license-service/driving-license-renew/confirm-journey/EPAY"
const val RENEW_DRIVER_CREATE_PAYMENT="api-gw/vehicle-license-service/driving-license-renew/send-for-payment/EPAY"

const val SET_RENEW_ARAMEX_DELIVERY="api-gw/vehicle-license-service/driving-license-renew/set-delivery"

/**
 * {scenario_type} matches the value of PATH_SCENARIO_TYPE on the next line. A different spelling
 * such as scenarioType would not be filled.
 */
const val API_GET_TRANSFERRING_DL_ACTIVE_JOURNEY =
    "api-gw/driver-license-service/transfer-driving-profile/active-application/{scenario_type}"
/**
 * Its value is the placeholder name in API_GET_TRANSFERRING_DL_ACTIVE_JOURNEY. The two must change
 * together.
 */
const val PATH_SCENARIO_TYPE = "scenario_type"
/**
 * Its value is the placeholder name in the scooter-licence and license-file paths that use
 * {reference_no}. Renaming it without renaming those placeholders would leave them unfilled.
 */
const val PATH_REFERENCE_NO = "reference_no"
const val API_GET_TRANSFERRING_DL_TO_DUBAI_LICENSE_INFO =
    "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/license"
const val API_GET_TRANSFERRING_DL_TO_OTHER_EMIRATES_DOCUMENT_MATRIX = "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/document-matrix"
const val API_GET_TRANSFERRING_DL_TO_OTHER_EMIRATES_VIOLATIONS_INFO = "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/violation-info"
const val API_TRANSFERRING_DRIVING_PROFILE_GET_OTHER_EMIRATES_LOOKUP =
    "api-gw/driver-license-service/transfer-driving-profile/lookup/other-emirates"
const val API_TRANSFERRING_DRIVING_PROFILE_GET_DRIVER_EYE_TEST_CHECK =
    "api-gw/driver-license-service/transfer-driving-profile/eye-test"
const val API_TRANSFERRING_DRIVING_PROFILE_GET_DRIVER_VISA_STATE =
    "api-gw/driver-license-service/transfer-driving-profile/visa-state"
const val API_TRANSFERRING_DL_TO_DUBAI_VERIFY_SELECTED_DELIVERY_METHOD =
    "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/verify-transfer-license"
const val API_TRANSFERRING_DL_TO_OTHER_EMIRATES_UPLOAD_DOCUMENT =
    "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-other-emirates/submit-transfer-license-noc"
const val API_TRANSFERRING_DL_TO_DUBAI_DOWNLOAD_NOC_REPORT =
    "api-gw/driver-license-service/transfer-driving-profile/driving-license/to-dubai/noc-report"
const val API_TRANSFERRING_DRIVING_PROFILE_GET_DRIVER_DETAILED_INFO =
    "api-gw/driver-license-service/transfer-driving-profile/driver-info"
const val API_GET_TRANSFERRING_DRIVING_PROFILE_ALLOWED_SERVICE =
    "api-gw/driver-license-service/transfer-driving-profile/allowed-service"
/**
 * This path ends in active-phase, while its to-dubai counterpart on the next line ends in
 * active-application. The two directions are not symmetric.
 */
const val API_GET_TRANSFERRING_LF_TO_OTHER_EMIRATES_ACTIVE_JOURNEY =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/active-phase"
const val API_GET_TRANSFERRING_LF_TO_DUBAI_ACTIVE_JOURNEY =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/active-application"
const val API_GET_TRANSFERRING_LF_TO_OTHER_EMIRATES_DOCUMENT_MATRIX =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/document-matrix"
const val API_GET_TRANSFERRING_LF_TO_DUBAI_DOCUMENT_MATRIX =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/document-matrix"
const val API_CALL_TRANSFERRING_LF_TO_DUBAI_CREATE_JOURNEY =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/validate-create-application"
const val API_TRANSFERRING_LF_TO_DUBAI_UPLOAD_DOCUMENT =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-dubai/submit"
const val API_GET_TRANSFERRING_LF_TO_OTHER_EMIRATES_TRANSFER_REASON =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/transfer-reason"
/**
 * Uses {reference_no}, so PATH_REFERENCE_NO fills it. The application-info path after it takes the
 * same name.
 */
const val API_GET_TRANSFERRING_LF_TO_OTHER_EMIRATES_FILE_SUMMARY =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/learning-file-summary/{reference_no}"

const val API_GET_TRANSFERRING_LF_TO_EMIRATES_JOURNEY_INFO =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/application-info/{reference_no}"

const val API_TRANSFERRING_LF_TO_OTHER_EMIRATES_UPLOAD_DOCUMENT =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/submit-transfer-noc"
const val API_CALL_TRANSFERRING_LF_TO_OTHER_EMIRATES_SUBMIT_JOURNEY =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/submit-transfer-learning"
/**
 * Differs from API_CALL_TRANSFERRING_LF_TO_OTHER_EMIRATES_SUBMIT_JOURNEY only in its final action
 * segment.
 */
const val API_CALL_TRANSFERRING_LF_TO_OTHER_EMIRATES_SUBMIT_JOURNEY_REVIEW_APPLICATION =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/submit-transfer-dts"

const val API_CALL_TRANSFERRING_LF_TO_OTHER_EMIRATES_VALIDATE_JOURNEY =
    "api-gw/driver-license-service/transfer-driving-profile/license-file/to-other-emirates/validate-journey"


// Driver License Payment API`s
const val API_DL_SERVICE_SEND_FOR_PAYMENT =
    "api-gw/driver-license-service/payment/send-for-payment-epay"

/**
 * Confirm, cancel and create-transaction share the driver-license-service/payment prefix. Where a
 * method name is attached, it is joined with a hyphen inside the action segment rather than given
 * a segment of its own.
 */
const val API_DL_SERVICE_CONFIRM_PAYMENT_JOURNEY =
    "api-gw/driver-license-service/payment/confirm-journey-epay"

const val API_DL_SERVICE_CANCEL_PAYMENT_JOURNEY =
    "api-gw/driver-license-service/payment/cancel-invoice"
const val API_DL_SERVICE_INITIATE_PAYMENT_JOURNEY =
  "api-gw/driver-license-service/payment/create-transaction"

/**
 * A path fragment, not an api-gw request path. Any contains or equals check against it is
 * case-sensitive.
 */
const val DRIVER_SUCCESS_PAYMENT_KEY = "epay/EpayRedirect"

/**
 * A bare literal with no slash. Matching against it is case-sensitive, like the key above.
 */
const val DRIVER_SUCCESS_PAYMENT_TOKEN = "EPay5Servlet"

/**
 * Its value is the placeholder name in every {applicationRefNo} path in this file, such as
 * API_CHANGE_PLATE_GET_SERVICE_CENTERS, CANCEL_INVOICE_CHANGE_PLATE and
 * INITIATE_PAYMENT_RENEW_RESERVED. It does not match {applicationReferenceNo}.
 */
const val PATH_APPLICATION_REF_NO = "applicationRefNo"

/**
 * No path in this file contains a {journeyType} placeholder. The same is true of {journeyCode} for
 * the constant below.
 */
const val PATH_JOURNEY_TYPE = "journeyType"

const val PATH_JOURNEY_CODE = "journeyCode"

/**
 * The driver-experience group lies under driver-license-service, and none of its three paths has a
 * placeholder.
 */
const val API_GET_DRIVER_EXPERIENCE_PURPOSE_OF_ISSUANCE = "api-gw/driver-license-service/driver-experience/certificate-issuance"
const val API_GET_DRIVER_EXPERIENCE_VIOLATIONS_INFO = "api-gw/driver-license-service/driver-experience/violation-info"
const val API_GET_DRIVER_EXPERIENCE_INITIATE_PAYMENT_JOURNEY = "api-gw/driver-license-service/driver-experience/create-validate-application"

/**
 * The emirates, lookup and country-list paths sit under an apicatalog/api segment inside
 * vehicle-license-service, unlike the licensing-certificate paths around them.
 */
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_EMIRATES = "api-gw/vehicle-license-service/apicatalog/api/emirates-and-gcc"
/**
 * Ends in a slash, so a value is appended after vehicles/. The summary and create-invoice paths
 * below follow the same pattern.
 */
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_PLATES = "api-gw/vehicle-license-service/licensing-certificate/vehicles/"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_LOOKUP_MAKE = "api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_MAKE"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_LOOKUP_MODEL = "api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_MODEL"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_LOOKUP_YEAR = "api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_YEAR"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_LOOKUP_COLOR = "api-gw/vehicle-license-service/apicatalog/api/vehicle-lookup/VEHICLE_COLOR"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_COUNTRIES = "api-gw/vehicle-license-service/apicatalog/api/country-list/v2"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_ADD_Vehicle = "api-gw/vehicle-license-service/licensing-certificate/add-vehicle"
const val API_POST_VEHICLE_LICENSE_CERTIFICATE_INITIATE = "api-gw/vehicle-license-service/licensing-certificate/initiate-journey"
const val API_POST_VEHICLE_LICENSE_CERTIFICATE_DESTINATION = "api-gw/vehicle-license-service/licensing-certificate/vehicle-destination"
const val API_POST_VEHICLE_LICENSE_CERTIFICATE_VALIDATE_UAE_PASS = "api-gw/vehicle-license-service/licensing-certificate/validate-uae-pass"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_SUMMARY = "api-gw/vehicle-license-service/licensing-certificate/vehicles-ownership-summary/"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_CREATE_INVOICE = "api-gw/vehicle-license-service/licensing-certificate/create-invoice/"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_CONFIRM_PAYMENT_JOURNEY = "api-gw/vehicle-license-service/licensing-certificate/confirm-payment/EPAY"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_SERVICE_SEND_FOR_PAYMENT = "api-gw/vehicle-license-service/licensing-certificate/send-for-payment/EPAY"
/**
 * The path lies under deregister-vehicle, whatever the licensing-certificate wording of the
 * constant suggests.
 */
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_CONFIRM_DETAILS = "api-gw/vehicle-license-service/deregister-vehicle/api/export/driving-licenses"
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_TYPES = "api-gw/vehicle-license-service/licensing-certificate/certificate-types"
/**
 * Both {applicationRefNo} and {countryCode} must be filled. No constant in this file holds
 * countryCode, and reference 10 with country X gives .../applicationRefNo/10/countryCode/X.
 */
const val API_GET_VEHICLE_LICENSE_CERTIFICATE_CHECK_ELIGIBILITY = "api-gw/vehicle-license-service/licensing-certificate/check-eligibility/applicationRefNo/{applicationRefNo}/countryCode/{countryCode}"

/**
 * A literal value, not a path. Comparisons against it are case-sensitive.
 */
const val KIOSK_DIGITAL_CARD_DELIVERY_OPTION = "DIGITAL_CARD"

/**
 * A lower-case literal. Equality checks against "AE" fail unless the other side is lower-cased
 * first.
 */
const val EMIRATES_CODE_VALUE = "ae"

const val GET_DELIVERY_TYPES = "api-gw/vehicle-license-service/lookups/delivery/transactions"
/**
 * Ends in a slash, so a value is appended after types/. GET_DELIVERY_TYPES above is fixed.
 */
const val GET_DELIVERY_TYPES_COUNTRIES = "api-gw/vehicle-license-service/lookups/delivery/types/"
/**
 * {chassis_number} is filled through PATH_CHASSIS_NUMBER, the only chassis constant spelled with
 * an underscore.
 */
const val API_GET_VEHICLE_DETAILS_V2 = "api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber/v2/{chassis_number}"
const val RENEW_VL_CANCEL_INVOICE = "api-gw/vehicle-license-service/vehicle-renew/cancel-invoice/"
const val RENEW_VL_GET_RECEIPT = "api-gw/vehicle-license-service/vehicle-renew/get-receipt/rta-payment-reference/"
const val RENEW_VL_INITIATE_PAYMENT = "api-gw/vehicle-license-service/vehicle-renew/initiate-payment/"
const val RENEW_VL_MOVE_COURIER_PHASE = "api-gw/vehicle-license-service/vehicle-renew/move-courier-phase"
const val RENEW_VL_SEND_FOR_PAYMENT = "api-gw/vehicle-license-service/vehicle-renew/send-for-payment/EPAY"
const val RENEW_VL_SET_DELIVERY = "api-gw/vehicle-license-service/vehicle-renew/select-delivery"
const val RENEW_VL_CREATE_ARAMEX_DELIVERY = "api-gw/vehicle-license-service/vehicle-renew/create-delivery-transaction"
const val RENEW_VL_SET_ARAMEX_DELIVERY = "api-gw/vehicle-license-service/vehicle-renew/set-delivery"
/**
 * Same prefix as API_GET_VEHICLE_DETAILS_V2 but with no placeholder and no trailing slash.
 * Appending an identifier directly would run it into v2, so a "/" must be added between them.
 */
const val RENEW_VL_CARD_DETAILS = "api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber/v2"
/**
 * The add-extra-plate centers and cancel-invoice paths take {applicationRefNo}. The
 * move-courier-phase path is fixed.
 */
const val API_ADD_THIRD_PLATE_GET_SERVICE_CENTERS = "api-gw/vehicle-license-service/add-extra-plate/centers/{applicationRefNo}"
const val THIRD_PLATE_CANCEL_INVOICE = "api-gw/vehicle-license-service/add-extra-plate/cancel-invoice/{applicationRefNo}"
const val MOVE_COURIER_THIRD_PLATE = "api-gw/vehicle-license-service/add-extra-plate/move-courier-phase"
/**
 * The vehicle-renew paths alternate between fixed paths and ones ending in a slash, such as
 * cancel-journey/ and centers/.
 */
const val RENEW_VL_PROCESS_PLATE = "api-gw/vehicle-license-service/vehicle-renew/process-plate"
const val RENEW_VL_PLATES_DESIGN = "api-gw/vehicle-license-service/vehicle-renew/plates-specifications"
const val RENEW_VL_ADD_VEHICLE_TO_BASKET = "api-gw/vehicle-license-service/vehicle-renew/add-vehicle"
const val RENEW_VL_CANCEL_JOURNEY = "api-gw/vehicle-license-service/vehicle-renew/cancel-journey/"
const val RENEW_VL_GET_CENTER_LIST = "api-gw/vehicle-license-service/vehicle-renew/centers/"
const val RENEW_VL_OWNED_RESERVED_PLATES = "api-gw/vehicle-license-service/vehicle-renew/owned-reserved-plates"
const val RENEW_VL_SUBMIT_JOURNEY = "api-gw/vehicle-license-service/vehicle-renew/submit-journey"
const val RENEW_VL_SET_CENTER = "api-gw/vehicle-license-service/vehicle-renew/set-center"
const val RENEW_VL_CONFIRM_JOURNEY = "api-gw/vehicle-license-service/vehicle-renew/confirm-journey/EPAY"

/**
 * Fixed path with no placeholder. Nothing in it selects a journey.
 */
const val VEHICLE_DELIVERY_TYPE_BY_JOURNEY_CODE_AND_TYPE = "api-gw/vehicle-license-service/delivery/journey"

/**
 * The vehicle-technical-status paths below, used for changing email and for payment, have no
 * placeholders. Only the summary and active-journey paths above take {VIM}.
 */
const val API_VEHICLE_REPORT_CHANGE_OR_SHARE_EMAIL =
    "api-gw/vehicle-license-service/vehicle-technical-status/change-email"

const val API_VEHICLE_REPORT_CONFIRM_PAYMENT_JOURNEY =
    "api-gw/vehicle-license-service/vehicle-technical-status/confirm-journey/EPAY"

const val API_VEHICLE_REPORT_INITIATE_PAYMENT_JOURNEY =
    "api-gw/vehicle-license-service/vehicle-technical-status/submit-journey"

const val API_VEHICLE_REPORT_SEND_FOR_PAYMENT =
    "api-gw/vehicle-license-service/vehicle-technical-status/send-for-payment/EPAY"

/**
 * Starts the vehicle-registration group. Paths ending in a slash, like this one, take an appended
 * identifier, for example load-phase-info/ + "8" gives .../load-phase-info/8.
 */
const val API_VEHICLE_REGISTRATION_LOAD_VEHICLE_PHASE_INFO = "api-gw/vehicle-license-service/vehicle-registration/load-phase-info/"

/**
 * A fixed path with no placeholder. The reference-number variant on the next line appends the
 * value after load-basket/ instead.
 */
const val API_VEHICLE_REGISTRATION_Load_ACTIVE_BASKET = "api-gw/vehicle-license-service/vehicle-registration/load-active"

const val API_VEHICLE_REGISTRATION_LOAD_BASKET_BY_REFERENCE_NUMBER = "api-gw/vehicle-license-service/vehicle-registration/load-basket/"

const val API_VEHICLE_REGISTRATION_GET_CUSTOMER_PLATES="api-gw/vehicle-license-service/vehicle-registration/customer-plates/"

const val API_VEHICLE_REGISTRATION_SELECT_PLATES = "api-gw/vehicle-license-service/vehicle-registration/select-plates"

const val API_VEHICLE_REGISTRATION_GET_DOCUMENT_MATRIX = "api-gw/vehicle-license-service/vehicle-registration/document-matrix"

const val API_VEHICLE_REGISTRATION_ADD_VEHICLE_TO_BASKET = "api-gw/vehicle-license-service/vehicle-registration/add-vehicle/"

const val API_VEHICLE_REGISTRATION_CREATE_BASKET = "api-gw/vehicle-license-service/vehicle-registration/create-basket"

const val API_VEHICLE_REGISTRATION_GET_REJECTED_DOCUMENT = "api-gw/vehicle-license-service/vehicle-registration/rejected-document/"

const val API_VEHICLE_REGISTRATION_SEND_FOR_PAYMENT = "api-gw/vehicle-license-service/vehicle-registration/send-for-payment/EPAY"

const val API_VEHICLE_REGISTRATION_CREATE_INVOICE = "api-gw/vehicle-license-service/vehicle-registration/create-invoice/"

/**
 * The declare sub-group repeats many vehicle-registration actions under an extra declare/ segment.
 * A path from one group cannot be swapped for its twin.
 */
const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_ADD_VEHICLE_TO_BASKET = "api-gw/vehicle-license-service/vehicle-registration/declare/add-vehicle/"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_CREATE_INVOICE = "api-gw/vehicle-license-service/vehicle-registration/declare/create-invoice/"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_CREATE_BASKET="api-gw/vehicle-license-service/vehicle-registration/declare/create-basket"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_SEND_FOR_PAYMENT="api-gw/vehicle-license-service/vehicle-registration/declare/send-for-payment/EPAY"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_CONFIRM_PAYMENT="api-gw/vehicle-license-service/vehicle-registration/declare/confirm-payment/EPAY"

const val API_VEHICLE_REGISTRATION_CONFIRM_PAYMENT = "api-gw/vehicle-license-service/vehicle-registration/confirm-payment/EPAY"

const val API_VEHICLE_REGISTRATION_SUBMIT_BASKET = "api-gw/vehicle-license-service/vehicle-registration/submit-basket/"

const val API_VEHICLE_REGISTRATION_GET_JOURNEY_PRE_REQUISITE = "api-gw/vehicle-license-service/vehicle-registration/journey-prerequisite/"

const val API_VEHICLE_REGISTRATION_GET_RECEIPT = "api-gw/vehicle-license-service/vehicle-registration/invoice-receipt/"

/**
 * Its value is the placeholder name in the select-vehicle paths for change and replace plate, in
 * LOAD_ACTIVE_JOURNEY_CHANGE_PLATE and in LOAD_VEHICLE_ADD_THIRD_PLATE.
 */
const val PATH_CHASSIS_NUMBER_COMBINE="chassisNumber"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_SEARCH_VEHICLE = "api-gw/vehicle-license-service/vehicle-registration/declare/search-vehicle/"

const val API_VEHICLE_REGISTRATION_SEARCH_VEHICLE = "api-gw/vehicle-license-service/vehicle-registration/search-vehicle/"

const val API_VEHICLE_REGISTRATION_GET_VEHICLES = "api-gw/vehicle-license-service/vehicle-registration/vehicles/"

const val API_VEHICLE_REGISTRATION_SET_VEHICLE_REGISTRATION_CENTERS="api-gw/vehicle-license-service/vehicle-registration/select-center"

const val API_VEHICLE_REGISTRATION_GET_VEHICLE_CARD="api-gw/vehicle-license-service/vehicle-registration/registration-cards"

/**
 * Ends in a slash under collection-plates/, so a value is appended to address it.
 */
const val API_VEHICLE_REGISTRATION_GET_CENTERS = "api-gw/vehicle-license-service/vehicle-registration/collection-plates/"

const val API_VEHICLE_REGISTRATION_CHECK_ELIGIBILITY = "api-gw/vehicle-license-service/vehicle-registration/check-eligibility"

const val API_VEHICLE_REGISTRATION_LOAD_INDIVIDUAL_DETAILS = "api-gw/vehicle-license-service/vehicle-registration/load-individual"

const val API_VEHICLE_REGISTRATION_SET_DELIVERY_TYPE = "api-gw/vehicle-license-service/vehicle-registration/delivery-type"

const val API_VEHICLE_REGISTRATION_PROCESS_CUSTOMER_SIGNATURE = "api-gw/vehicle-license-service/vehicle-registration/process-customer-signature"

const val API_VEHICLE_REGISTRATION_CANCEL_JOURNEY = "api-gw/vehicle-license-service/vehicle-registration/cancel-journey"

/**
 * Ends in a slash, while the non-declare API_VEHICLE_REGISTRATION_CANCEL_JOURNEY above is fixed.
 * Only the declare variant takes an appended value.
 */
const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_CANCEL_JOURNEY = "api-gw/vehicle-license-service/vehicle-registration/declare/cancel-journey/"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_GET_REJECTED_DOCUMENTS = "api-gw/vehicle-license-service/vehicle-registration/declare/rejected-document/"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_PROCESS_CUSTOMER_SIGNATURE = "api-gw/vehicle-license-service/vehicle-registration/declare/process-customer-signature"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_GET_POSSESSION_CERTIFICATE = "api-gw/vehicle-license-service/vehicle-registration/declare/get-possession-certificate"

const val API_VEHICLE_REGISTRATION_MOVE_COURIER_PHASE = "api-gw/vehicle-license-service/vehicle-registration/move-courier-phase/"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_CHECK_ELIGIBILITY = "api-gw/vehicle-license-service/vehicle-registration/declare/check-eligibility"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_LOAD_ACTIVE = "api-gw/vehicle-license-service/vehicle-registration/declare/load-active"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_LOAD_BASKET_BY_NUMBER = "api-gw/vehicle-license-service/vehicle-registration/declare/load-basket/"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_SUBMIT_BASKET = "api-gw/vehicle-license-service/vehicle-registration/declare/submit-basket/"

const val API_VEHICLE_REGISTRATION_POSSESSION_DECLARE_SUBMIT_REJECTED_DOCUMENT = "api-gw/vehicle-license-service/vehicle-registration/declare/rejected-document"

/**
 * The other-emirates inspection group shares the vehicle-inspection/other-emirates prefix. The
 * centers, service and available-appointment paths here end in a slash for an appended value.
 */
const val GET_ACTIVE_VEHICLE_CLASS ="api-gw/vehicle-license-service/vehicle-inspection/other-emirates/vehicle-classes"
const val GET_EMIRATE_LIST = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/emirates"
const val SEND_OTP_OTHER_EMIRATE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/send-otp"
const val VERIFY_OTP_OTHER_EMIRATE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/verify-otp"
const val GET_INSPECTION_CENTER_OTHER_EMIRATE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/inspection-centers/"
const val CONFIRM_APPOINTMENT_OTHER_EMIRATE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/confirm-appointment"
const val GET_INSPECTION_SERVICE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/inspection-service/"
const val SUBMIT_APPOINTMENT_OTHER_EMIRATE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/submit-appointment"
const val CREATE_APPLICATION_OTHER_EMIRATE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/create-application"
const val GET_AVAILABLE_APPOINTMENT_OTHER_EMIRATE = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/check-available-appointment/"
const val BOOK_APPOINTMENT_SLOT = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/book-inspection-appointment"
const val OTHER_EMIRATE_INITIATE_SLOT_APPOINTMENT = "api-gw/vehicle-license-service/vehicle-inspection/other-emirates/initiate-appointment"
const val LOAD_CUSTOMER_VEHICLES = "api-gw/vehicle-license-service/vehicle-inspection/load-customer-vehicles"
/**
 * Holds the same string as GET_AVAILABLE_APPOINTMENTS. The two are separate constants, so changing
 * one does not change the other.
 */
const val GET_BOOKED_APPOINTMENT = "api-gw/vehicle-license-service/vehicle-inspection/available-appointments"
/**
 * A fixed selector segment comes before the trailing slash, so the appended value is read under
 * that selector. For example, appending "5" gives
 * .../inspection-service-type/APPLICATION_REF_NO/5.
 */
const val GET_INSPECTION_SERVICE_TYPE_BY_APP_REF = "api-gw/vehicle-license-service/vehicle-inspection/inspection-service-type/APPLICATION_REF_NO/"
/**
 * Has the same shape as the constant above, with the VEHICLE_CLASS selector, so appending "3"
 * gives .../inspection-service-type/VEHICLE_CLASS/3.
 */
const val GET_INSPECTION_SERVICE_TYPE_BY_VEHICLE_CLASS = "api-gw/vehicle-license-service/vehicle-inspection/inspection-service-type/VEHICLE_CLASS/"
