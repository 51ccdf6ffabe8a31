/*
 * Holds relative endpoint paths for an API gateway, plus a few key strings, as top-level
 * compile-time constants grouped by the backend service named after the api-gw prefix. Nothing
 * here builds a request. A brace slot such as {plateCategory} is a template placeholder whose name
 * equals a PATH_ constant, here PATH_PLATE_CATEGORY. Being const val, each value is inlined where
 * it is used and may appear as an annotation argument, so changing one means rebuilding every
 * module that uses it. Some paths end in a slash or a fixed segment, and several names hold one
 * identical string.
 */
package com.cysaria.common.network

const val SALIK_DELINK = "api-gw/salik-service/de-link"
const val SALIK_FINACIAL_SUMMARY = "api-gw/salik-service/profile/financial-summary"
/**
 * Ends in a slash, so a value concatenated onto it becomes the last path segment; appending X
 * gives api-gw/nol-service/topup/amount/X.
 */
const val NOL_GET_AMOUNT_OPTIONS = "api-gw/nol-service/topup/amount/"
const val GET_PLATE_CATEGORIES = "api-gw/vehicle-license-service/lookups/traffic-plate/categories"
/**
 * The {plateCategory} slot is named by PATH_PLATE_CATEGORY on the next line; filling it with X
 * gives .../traffic-plate/categories/X/codes.
 */
const val GET_PLATE_CODES = "api-gw/vehicle-license-service/lookups/traffic-plate/categories/{plateCategory}/codes"
/**
 * Must stay equal to the text inside the braces of GET_PLATE_CODES, because the two strings only
 * line up while they are identical; renaming one without the other leaves the slot unmatched.
 */
const val PATH_PLATE_CATEGORY = "plateCategory"
/**
 * Ends in a fixed state segment rather than a slot, so this lookup always asks for the same state.
 */
const val FinePlateSources = "api-gw/vehicle-license-service/lookups/states/ARE"
const val GET_PROFIL = "api-gw/user-service/profile"
/**
 * Holds exactly the same string as GET_PROFIL, so whatever separates reading the profile from
 * deleting the account has to come from outside this value, such as the HTTP method.
 */
const val DELETE_ACCOUNT = "api-gw/user-service/profile"
const val GET_TITLES = "api-gw/user-service/configuration/titles"
const val GET_COUNTRIES_CODE = "api-gw/user-service/configuration/countries"
const val GET_USER_VEHICLES = "api-gw/parking-service/vehicles"
const val GET_SEASONAL_CARD_BY_TFN = "api-gw/parking-service/seasonalcard/cardbytfnOrplatedetails"
const val GET_POD_PERMITS_DETAILS = "api-gw/parking-service/pod/details"
const val PURCHASE_SMART_PARKING = "api-gw/parking-service/tickets/selfvalet"
const val ACTIVE_TICKETS = "api-gw/parking-service/tickets/active"
const val ACTIVE_TICKETS_MULTI_STORY = "api-gw/parking-service/multi-storey-car-park/vehicle-active-ticket"
const val GET_PARKING_ACCOUNT_BALANCE = "api-gw/parking-service/profile/balance"
const val GET_HAPPINESS_CENTERS = "api-gw/parking-service/zones/happiness-center"
/**
 * A parameter key rather than a path, so it has no api-gw prefix.
 */
const val CHANNEL_CODE = "channel_code"
const val UPDATE_MOBILE_VERIFIED = "api-gw/user-service/profile/verify-profile"
const val GET_FINES_COUNT = "api-gw/vehicle-license-service/fines/count"
const val SMART_PARKING_CHECK_IN = "api-gw/parking-service/topup/check-in"
const val SMART_PARKING_CHECK_Out = "api-gw/parking-service/topup/check-out"
const val CLEAR_PROFILE_CACHE = "api-gw/user-service/profile/evict-profile"
/**
 * This path and the next four differ only in the holiday variant, an optional guest segment and
 * the final payment-type segment, EPAY or CARDPAY.
 */
const val INITIATE_PARKING_PURCHASE = "api-gw/parking-service/tickets/purchase/initiate-purchase/EPAY"
const val INITIATE_PARKING_PURCHASE_CARDPAY = "api-gw/parking-service/tickets/purchase/initiate-purchase/CARDPAY"
const val INITIATE_PARKING_PURCHASE_GEUST_CARDPAY = "api-gw/parking-service/tickets/purchase/initiate-purchase/guest/CARDPAY"
const val INITIATE_PARKING_PURCHASE_HOLIDAY = "api-gw/parking-service/tickets/purchase/initiate-purchase-holiday/CARDPAY"
const val INITIATE_PARKING_PURCHASE_GEUST_HOLIDAY = "api-gw/parking-service/tickets/purchase/initiate-purchase-holiday/guest/CARDPAY"
const val GetParkingFeeMSCP = "api-gw/parking-service/multi-storey-car-park/enquire-parking-fee"
const val getVehiclesAssignedToMyTFN = "api-gw/parking-service/multi-storey-car-park/all-vehicles"
const val GET_DRIVER_INFO_DASHBOARD = "api-gw/vehicle-license-service/driving-license-renew/driver-info-dashboard"
const val GET_EYE_CENTERS = "api-gw/vehicle-license-service/driving-license-renew/available-eye-test-centers"

// Renew vl
const val PLATE_MANAGEMENT_GET_LIST_VEHICLES =  "api-gw/vehicle-license-service/apicatalog/api/vehicles-list"
/**
 * Shares the vehicle-renew prefix with the next five paths; the list and details paths end without
 * a slash, while the basket, application and cancel paths end with one.
 */
const val RENEW_VL_GET_LIST_VEHICLES =  "api-gw/vehicle-license-service/vehicle-renew/vehicles-list"
/**
 * The final chassisNumber is literal text, not a brace slot, so the string as written always ends
 * with that word.
 */
const val RENEW_VL_VEHICLE_DETAILS = "api-gw/vehicle-license-service/vehicle-renew/vehicles-details/chassisNumber"
const val RENEW_VL_LOAD_BASKET_BY_CHASSIS = "api-gw/vehicle-license-service/vehicle-renew/load-basket/"
const val RENEW_VL_LOAD_APPLICATION = "api-gw/vehicle-license-service/vehicle-renew/load-application/"
const val RENEW_VL_CANCEL_JOURNEY = "api-gw/vehicle-license-service/vehicle-renew/cancel-journey/"
/**
 * Matches RENEW_VL_LOAD_BASKET_BY_CHASSIS except for the load-basket-ref segment; appending X
 * yields .../vehicle-renew/load-basket-ref/X.
 */
const val RENEW_VL_LOAD_BAKET_BY_BASKET_NO = "api-gw/vehicle-license-service/vehicle-renew/load-basket-ref/"
const val LINK_TFN_WITH_OTP = "/api-gw/user-service/profile/link-traffic-send-otp/"
const val GET_USER_PLATES = "api-gw/vehicle-license-service/sell-plate/get-user-plates"
const val VALIDATE_UAE_PASS = "api-gw/vehicle-license-service/sell-plate/validate-uae-pass"

// Replace VL
const val REPLACE_VL_GET_LIST_VEHICLES = "api-gw/vehicle-license-service/vehicle-reprint/list-vehicles/"
/**
 * Like the list path above it, this ends in a slash, so an appended value becomes the final
 * segment.
 */
const val REPLACE_VL_GET_VEHICLE_DETAILS = "api-gw/vehicle-license-service/vehicle-reprint/vehicle-details/"

// Transfer VL
const val GET_PREFERRED_ADDRESS = "api-gw/vehicle-license-service/delivery/preferred-addresses"

// service centers
const val GET_INSPECTION_CENTER = "api-gw/vehicle-license-service/vehicle-inspection/inspection-centers/"
const val BOOK_INSPECTION_APPOINTMENT = "api-gw/vehicle-license-service/vehicle-inspection/book-inspection-appointment-slot"
const val CREATE_APPLICATION = "api-gw/vehicle-license-service/vehicle-inspection/create-application"
/**
 * This path and the next four end in a slash. Dates and types hold one identical string, and so do
 * countries and areas, so only the segments appended after them can tell each pair apart.
 */
const val GET_SERVICE_DELIVERY_REQUEST = "api-gw/vehicle-license-service/delivery/service/"
const val GET_COURIER_DELIVERY_DATES = "api-gw/vehicle-license-service/delivery/transactions/"
const val GET_DELIVERY_COUNTRIES = "api-gw/vehicle-license-service/delivery/types/"
const val GET_DELIVERY_AREAS = "api-gw/vehicle-license-service/delivery/types/"
const val GET_DELIVERY_TYPES = "api-gw/vehicle-license-service/delivery/transactions/"
/**
 * Uses the singular preferred-address segment, whereas GET_PREFERRED_ADDRESS above uses the
 * plural.
 */
const val SET_PREFERED_ADDRESS = "api-gw/vehicle-license-service/delivery/preferred-address"
const val SET_COURIER_METHOD = "api-gw/vehicle-license-service/delivery/courier-methode"
/**
 * Identical to SET_COURIER_METHOD, so the two names reach one endpoint.
 */
const val SET_COURIER_METHOD_SECOND_TIME = "api-gw/vehicle-license-service/delivery/courier-methode"

const val GET_RENEW_DRIVER_INFO = "api-gw/vehicle-license-service/driving-license-renew/driver-info"
/**
 * Served by driver-license-service, unlike the vehicle-license-service paths around it.
 */
const val getUserDetailsFromVehicle = "api-gw/driver-license-service/vehicles/details-by-plate"

/**
 * The only path here on documents-service.
 */
const val UploadDocument = "api-gw/documents-service/upload/multiparts"

/**
 * A plain value, not a path.
 */
const val SALIK_VALUE = "SALIK"

const val AUTO_RENEWAL = "api-gw/parking-service/tickets/set-autorenewal"

// Driving License Dashboard
const val API_DRIVING_LEARNING_LOAD_ACTIVE_APPLICATION = "api-gw/driver-license-service/renew-permit/load-active-application"
/**
 * The {referenceNo} slot is named by PATH_REFERENCE_NO, while the literal segment before it reads
 * applicationReferenceNo; with 123 the tail becomes .../applicationReferenceNo/123.
 */
const val API_DRIVING_LEARNING_FILE_SUMMARY =
    "api-gw/driver-license-service/renew-permit/learning-file-summary/applicationReferenceNo/{referenceNo}"

const val API_GET_MY_DRIVING_LEARNING_PERMIT_DOC = "api-gw/driver-license-service/renew-permit/learning-file-summary/my-docs"

// ------- Cancel VL constants ---------

const val PATH_APP_REF_NUMBER = "applicationReferenceNo"

// Cancel VL Login Popup
const val API_SIGN_IN_UAE_PASS_CANCEL_REGISTRATION = "api-gw/vehicle-license-service/deregister-vehicle/api/customer-verif-create-invoice"
/**
 * The login popup paths sit under deregister-vehicle/api and split into export and basket
 * subpaths.
 */
const val API_GET_DRIVER_LICENSE_INFORMATION_CANCEL_REGISTRATION = "api-gw/vehicle-license-service/deregister-vehicle/api/export/driving-licenses"
const val API_LOAD_VIOLATIONS_CANCEL_REGISTRATION = "api-gw/vehicle-license-service/deregister-vehicle/api/export/load-fines-violation"
const val API_LOAD_CUSTOMER_JOURNEY_CANCEL_REGISTRATION = "api-gw/vehicle-license-service/deregister-vehicle/api/basket/load/active"

// Cancel VL Landing Page
const val API_INITIATE_JOURNEY_CANCEL_REGISTRATION = "api-gw/vehicle-license-service/deregister-vehicle/api/export/initiate"

// Cancel VL PLATE : EXPORT WITH NEW NUMBER
const val API_SELECT_PLATE_ACTION_CANCEL_REGISTRATION = "api-gw/vehicle-license-service/deregister-vehicle/api/export/plate/action/select"
const val API_SELECT_TO_EMIRATES_CANCEL_REGISTRATION = "api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/to-emirate"

// Cancel VL CONFIRM DETAILS & SUMMARY
const val API_LOAD_EXPORT_SUMMARY_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/export/summary/applicationRefNo"
/**
 * The destination paths share the export/destination prefix and differ only in the final
 * to-country, to-emirate or receiver segment.
 */
const val API_SELECT_DESTINATION_COUNTRY_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/to-country"
const val API_SELECT_DESTINATION_RECEIVER_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/export/destination/receiver"
const val API_SELECT_CENTER_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/export/delivery-type/select"
const val API_WITHDRAWAL_DRIVER_REQUEST_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/export/process-withdraw-driver-request"

/**
 * Although grouped with cancel registration, this path points to the apicatalog vehicles centers
 * resource, not to deregister-vehicle.
 */
const val API_SERVICE_CENTER_LIST_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/apicatalog/api/vehicles/centers/plateDelivery"

// Cancel VL CONFIRM PAYMENT
const val API_GET_COUNTRIES_LIST =
    "api-gw/vehicle-license-service/lookups/country"
/**
 * Send and confirm share the EPAY final segment and differ in the send-for-payment versus
 * confirm-payment step; the possession pair below has the same shape but uses confirm-journey.
 */
const val API_SEND_FOR_PAYMENT_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/export/send-for-payment/EPAY"
const val API_CONFIRM_FOR_PAYMENT_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/export/confirm-payment/EPAY"

//Cancel VL Possession
const val API_SIGN_IN_UAE_PASS_POSSESSION_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/initiate-payment-v2"
/**
 * The possession paths mirror the export ones with possession in place of export. Their cancel
 * path is application/cancel, whereas the export flow cancels through basket/cancel below.
 */
const val API_INITIATE_JOURNEY_POSSESSION_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/journey/initiate"
const val API_LOAD_CUSTOMER_JOURNEY_POSSESSION_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/application/load"
const val API_CANCEL_JOURNEY_POSSESSION_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/application/cancel"
const val API_SELECT_PLATE_ACTION_POSSESSION_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/plate/action/select"
const val API_SELECT_CENTER_CANCEL_REGISTRATION_POSSESSION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/delivery-type/select"
const val API_LOAD_POSSESSION_SUMMARY_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/journey/load/applicationRefNo"
const val API_SEND_FOR_PAYMENT_POSSESSION_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/send-for-payment/EPAY"
const val API_CONFIRM_FOR_PAYMENT_POSSESSION_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/possession/confirm-journey/EPAY"
/**
 * The cancel path for the export flow, found under basket rather than export.
 */
const val API_CANCEL_JOURNEY_CANCEL_REGISTRATION =
    "api-gw/vehicle-license-service/deregister-vehicle/api/basket/cancel"

/**
 * Each send path has a verify partner on the same service: email, mobile, the toll service and the
 * vehicle-license service, whose send step is named generate.
 */
const val API_EMAIL_SEND_OTP = "api-gw/user-service/otp/send/email"
const val API_EMAIL_VERIFY_OTP = "api-gw/user-service/otp/verify/email"
const val API_PHONE_SEND_OTP = "api-gw/user-service/otp/send/mobile"
const val API_MOBILE_VERIFY_OTP = "api-gw/user-service/otp/verify/mobile"
const val API_TOLL_SEND_OTP = "api-gw/salik-service/otp/send"
const val API_TOLL_VERIFY_OTP = "api-gw/salik-service/otp/verify"
const val API_LICENSING_COMMON_SEND_OTP = "api-gw/vehicle-license-service/otp/generate"
const val API_LICENSING_COMMON_VERIFY_OTP = "api-gw/vehicle-license-service/otp/verify"
const val API_LICENSING_COMMON_CHANGE_PHONE_NUMBER = "api-gw/vehicle-license-service/update/mobile"

const val API_VERIFY_PROFILE_UAE_PASS_ID = "api-gw/user-service/authentication/verify-profile-uae-pass-id"

// ------- End of Cancel VL constants ---------

//------- Driving License International Licence --------

const val API_INTERNATIONAL_GET_INTERNATIONAL_APP_INFO = "api-gw/driver-license-service/international-driver-license/application-info/applicationReferenceNo/{applicationReferenceNo}"
/**
 * No path from here to the end of this group has a slot; the application-info path just above
 * holds the group's only {applicationReferenceNo} slot.
 */
const val API_INTERNATIONAL_GET_COLLECTION_CENTRE = "api-gw/driver-license-service/international-driver-license/collection-centre"
const val API_INTERNATIONAL_DOCUMENT_MATRIX = "api-gw/driver-license-service/international-driver-license/document-matrix"
const val API_INTERNATIONAL_GET_VIOLATION_INFO = "api-gw/driver-license-service/international-driver-license/driver-info/violation-info"
const val API_INTERNATIONAL_DRIVING_LICENSE_ACTIVE_JOURNEY = "api-gw/driver-license-service/international-driver-license/start-journey"
const val API_INTERNATIONAL_SUBMIT_INTERNATIONAL_DRIVER_LICENSE = "api-gw/driver-license-service/international-driver-license/submit"
const val API_INTERNATIONAL_COUNTRY_LIST = "api-gw/driver-license-service/international-driver-license/country-list"
const val API_INTERNATIONAL_PAYMENT_VERIFICATION = "api-gw/driver-license-service/international-driver-license/process/verify"
/**
 * These three sit under driver-license-service/commons rather than the
 * international-driver-license prefix.
 */
const val API_INTERNATIONAL_CREATE_DELIVERY_TRANSACTION = "api-gw/driver-license-service/commons/create-delivery-transaction"
const val API_INTERNATIONAL_PROCEED_DELIVERY_TRANSACTION = "api-gw/driver-license-service/commons/proceed-delivery-information"
const val API_INTERNATIONAL_SAVE_CENTER = "api-gw/driver-license-service/commons/create-proceed-delivery"


//-------  Change Vehicle Ownership --------
const val API_CHANGE_VEHICLE_OWNERSHIP_GET_CUSTOMER_VEHICLE =
    "api-gw/vehicle-license-service/sell-vehicle/customer-vehicle"
const val API_CHANGE_VEHICLE_OWNERSHIP_FINES_AND_VIOLATION =
    "api-gw/vehicle-license-service/sell-vehicle/fines-violations"
const val API_CHANGE_VEHICLE_OWNERSHIP_LOAD_CUSTOMER_JOURNEY =
    "api-gw/vehicle-license-service/sell-vehicle/active-application/SELL_VEHICLE"
const val API_CHANGE_VEHICLE_OWNERSHIP_LOAD_CUSTOMER_JOURNEY_BY_REFERENCE_NO =
    "api-gw/vehicle-license-service/sell-vehicle/application-details"
const val API_CHANGE_VEHICLE_OWNERSHIP_CREATE_CUSTOMER_JOURNEY =
    "api-gw/vehicle-license-service/sell-vehicle/create-journey"
const val API_CHANGE_VEHICLE_OWNERSHIP_CANCEL_JOURNEY =
    "api-gw/vehicle-license-service/sell-vehicle/cancel-journey"
const val API_CHANGE_VEHICLE_OWNERSHIP_SEND_MESSAGE =
    "api-gw/vehicle-license-service/sell-vehicle/send-buyer-open-file-sms"
const val API_CHANGE_VEHICLE_OWNERSHIP_BUYER_GET_SPA_DETAILS =
    "api-gw/vehicle-license-service/sell-vehicle/spa-details"
const val API_CHANGE_VEHICLE_OWNERSHIP_BUYER_APPROVE_CHECKLIST =
    "api-gw/vehicle-license-service/sell-vehicle/approve-checklist"
const val API_CHANGE_VEHICLE_OWNERSHIP_BUYER_REFLECT_SPA_DOCUMENTS =
    "api-gw/vehicle-license-service/sell-vehicle/reflect-spa-document"
const val API_CHANGE_VEHICLE_OWNERSHIP_SELECT_BUYER =
    "api-gw/vehicle-license-service/sell-vehicle/select-buyer"
const val API_CHANGE_VEHICLE_OWNERSHIP_SUBMIT_SELL_REQUEST =
    "api-gw/vehicle-license-service/sell-vehicle/submit-sell-request"
const val API_CHANGE_VEHICLE_OWNERSHIP_SELLER_AND_VEHICLE =
    "api-gw/vehicle-license-service/sell-vehicle/seller-and-vehicle"
/**
 * Sits under delivery/journey, outside the sell-vehicle prefix that the rest of this group shares.
 */
const val API_CHANGE_VEHICLE_OWNERSHIP_SELECT_GET_JOURNEY_DELIVERY =
    "api-gw/vehicle-license-service/delivery/journey"
const val API_CHANGE_VEHICLE_OWNERSHIP_SELECT_OLD_ACTION_PLATE =
    "api-gw/vehicle-license-service/sell-vehicle/select-old-plate"
const val API_CHANGE_VEHICLE_OWNERSHIP_SELECT_DELIVERY_TYPE =
    "api-gw/vehicle-license-service/sell-vehicle/select-delivery-type"
const val API_CHANGE_VEHICLE_OWNERSHIP_SELECT_DELIVERY_PLATE =
    "api-gw/vehicle-license-service/sell-vehicle/plate-delivery"
const val API_CHANGE_VEHICLE_OWNERSHIP_GET_BUYER_DETAILS =
    "api-gw/vehicle-license-service/sell-vehicle/buyer-details"
const val API_CHANGE_VEHICLE_OWNERSHIP_CREATE_BUYER_INVOICE =
    "api-gw/vehicle-license-service/sell-vehicle/buyer-invoice"
/**
 * Buyer and seller each have invoice, send-for-payment and confirm paths, and only the send and
 * confirm ones end in EPAY.
 */
const val API_CHANGE_VEHICLE_OWNERSHIP_CREATE_SEND_FOR_PAYMENT_BUYER =
    "api-gw/vehicle-license-service/sell-vehicle/send-for-payment-buyer/EPAY"
const val API_CHANGE_VEHICLE_OWNERSHIP_CREATE_CONFIRM_FOR_PAYMENT_BUYER =
    "api-gw/vehicle-license-service/sell-vehicle/confirm-buyer-invoice/EPAY"
const val API_CHANGE_VEHICLE_OWNERSHIP_CREATE_SELLER_INVOICE =
    "api-gw/vehicle-license-service/sell-vehicle/seller-invoice"
const val API_CHANGE_VEHICLE_OWNERSHIP_CREATE_SEND_FOR_PAYMENT_SELLER =
    "api-gw/vehicle-license-service/sell-vehicle/send-for-payment-seller/EPAY"
const val API_CHANGE_VEHICLE_OWNERSHIP_CREATE_CONFIRM_FOR_PAYMENT_SELLER =
    "api-gw/vehicle-license-service/sell-vehicle/confirm-seller-invoice/EPAY"
const val API_CHANGE_VEHICLE_OWNERSHIP_GET_BUYER_RECEIPT =
    "api-gw/vehicle-license-service/sell-vehicle/buyer-receipt"
/**
 * The seller receipt pairs with the buyer receipt above and differs only in the last segment.
 */
const val API_CHANGE_VEHICLE_OWNERSHIP_GET_SELLER_RECEIPT =
    "api-gw/vehicle-license-service/sell-vehicle/seller-receipt"


// Vehicle Wallet constants
const val API_VEHICLE_WALLET = "api-gw/vehicle-license-service/samsung-pass/cards/3h5bjilpiesg0/"

// Driver Wallet Constants
const val API_DRIVER_WALLET = "api-gw/driver-license-service/samsung-pass/cards/3h5bjmgvc6bg0/"

const val VALIDATE_LOGIN_USER = "api-gw/driver-license-service/scooter-licence/validate"
/**
 * The {journeyType} slot is named by PATH_JOURNEY_TYPE two lines below.
 */
const val API_DRIVER_LICENSE_ACTIVE_JOURNEY = "api-gw/driver-license-service/driver-catalog/api/active-application/journey-type/{journeyType}"
const val API_GET_DRIVER_EXPERIENCE_CUSTOMER_INFO = "api-gw/driver-license-service/driver-experience/customer-info"
/**
 * Must match the text inside the braces of API_DRIVER_LICENSE_ACTIVE_JOURNEY for the slot to line
 * up.
 */
const val PATH_JOURNEY_TYPE = "journeyType"
const val API_DRIVER_LICENSE_DOWNLOAD_CERTIFICATE = "api-gw/driver-license-service/report-certificates"
const val API_DRIVING_TEST_SUBMIT_APPOINTMENT = "api-gw/driver-license-service/issuelicensejourney/api/appointment/book/submit"
const val API_DRIVING_TEST_CONFIRM_APPOINTMENT = "api-gw/driver-license-service/issuelicensejourney/api/appointment/book/confirm"
const val API_GET_DRIVING_TEST_ACTIVE_KNOWLEDGE_EXAM_LANGUAGES = "api-gw/driver-license-service/issuelicensejourney/api/knowledge-exam-translations/active"
const val API_GET_DRIVING_TEST_AVAILABLE_DATES = "api-gw/driver-license-service/issuelicensejourney/api/appointment/trip-days/available"
const val API_GET_DRIVING_TEST_AVAILABLE_TIME_SLOTS = "api-gw/driver-license-service/issuelicensejourney/api/appointment/trips/available"
/**
 * The {applicationReferenceNo} slot here and in the yard history path below matches
 * PATH_APP_REF_NUMBER, not PATH_REFERENCE_NO.
 */
const val API_GET_DRIVING_TEST_CURRENT_PHASE_HISTORY_BY_REF =
    "api-gw/driver-license-service/issuelicensejourney/api/phase-history/applicationReferenceNo/{applicationReferenceNo}"
/**
 * Names only the {referenceNo} slot in API_DRIVING_LEARNING_FILE_SUMMARY; a path using
 * {applicationReferenceNo} would not match this key.
 */
const val PATH_REFERENCE_NO = "referenceNo"
const val API_GET_DRIVING_TEST_PHASE_TRACKER = "api-gw/driver-license-service/issuelicensejourney/api/journey-tracker/phases"
const val API_DRIVING_TEST_CHECK_ELIGIBILITY = "api-gw/driver-license-service/issuelicensejourney/api/check-eligibility"
const val API_GET_DRIVING_TEST_YARD_APPOINTMENT_HISTORY_BY_REF =
    "api-gw/driver-license-service/yard-appointment/yard-appointment-history/applicationReferenceNo/{applicationReferenceNo}"
/**
 * Ends in the fixed THEORY_TEST_LANGUAGE segment, so this path always asks for that one language
 * category.
 */
const val API_GET_DRIVING_TEST_LANGUAGES_WITHOUT_TRANSLATOR =
    "api-gw/driver-license-service/issuelicensejourney/api/exam-langages/THEORY_TEST_LANGUAGE"
const val ESCOOTER_RESULT_EXAM = "api-gw/driver-license-service/scooter-licence/result/exam"
/**
 * The only path here on transaction-service.
 */
const val API_GET_SERVICES_AVAILABILITY = "api-gw/transaction-service/services_availability"
/**
 * These three are key strings rather than paths, so they carry no api-gw prefix.
 */
const val AUTHORIZATION_CODE = "authorizationCode"
const val LICENSING_AUTH_PAYLOAD = "LicencingAuthPayload"
const val LICENSING_AUTH_TYPE = "LicencingAuthType"
/**
 * Holds the same string as PLATE_MANAGEMENT_GET_LIST_VEHICLES, so both names reach one endpoint.
 */
const val API_GET_VEHICLE_LIST =
    "api-gw/vehicle-license-service/apicatalog/api/vehicles-list"
