/*
 * Relative endpoint paths used in the Retrofit annotations of the network services. They have no
 * leading slash, so Retrofit resolves them against the base URL's path instead of replacing it.
 */
package com.cysaria.network

const val CREATE_ACCOUNT_REGISTRATION = "api-gw/user-service/signup"

/**
 * The trailing slash is required because the username is appended as a path segment, for example
 * "is-username-exists/" plus "{username}".
 */
const val CREATE_ACCOUNT_IS_VALID_USERNAME = "api-gw/user-service/authentication/is-username-exists/"
const val CREATE_ACCOUNT_PHONE_SEND_OTP = "api-gw/user-service/otp/send/mobile"
const val CREATE_ACCOUNT_EMAIL_SEND_OTP = "api-gw/user-service/otp/send/email"
const val CREATE_ACCOUNT_MOBILE_VERIFY_OTP = "api-gw/user-service/otp/verify/mobile"
const val CREATE_ACCOUNT_EMAIL_VERIFY_OTP = "api-gw/user-service/otp/verify/email"
const val AUTHENTICATE_USER = "api-gw/user-service/authentication/login"
const val FORGOT_PASSWORD_RECOVERY_EMAIL_SEND_OTP_EMAIL = "api-gw/user-service/otp/send/recovery-email"
const val FORGOT_PASSWORD_RECOVERY_EMAIL_SEND_OTP_MOBILE = "api-gw/user-service/otp/send/recovery-mobile"
/**
 * The trailing slash lets the phone or email path parameter in ForgotService form the final
 * segment.
 */
const val GET_LIST_USERNAME = "api-gw/user-service/authentication/retrieve-usernames/"
const val CHANGE_PASSWORD = "api-gw/user-service/profile/change-password"
const val GET_UAEPASS_PROFILE = "api-gw/user-service/authentication/uae-pass/"
const val LINK_UAEPASS_PROFILE = "api-gw/user-service/authentication/link-uae-pass"
const val RESET_PASSWORD = "api-gw/user-service/authentication/reset-password-v2"
