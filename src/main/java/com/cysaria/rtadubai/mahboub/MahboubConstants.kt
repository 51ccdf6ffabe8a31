/*
 * Flavor names, chatbot base addresses and the query parameter keys used to build the chatbot
 * address.
 */
package com.cysaria.rtadubai.mahboub

const val UAT_FLAVOR = "uat"
const val PRODUCTION_FLAVOR = "production"
/**
 * Both chatbot addresses end in a question mark, so key=value pairs can be appended to them
 * directly.
 */
const val CHAT_BOT_UAT = "https://stg.chatbot.transit.example/?"
const val CHAT_BOT_PRODUCTION = "https://chatbot.transit.example/?"
const val LANGUAGE_ATTRIBUTE = "language"
const val UID_ATTRIBUTE = "uid"
const val NAME_ATTRIBUTE = "name"
const val PHONE_ATTRIBUTE = "phone"
const val EMAIL_ATTRIBUTE = "email"
const val VERSION_ATTRIBUTE = "ver"
const val MODEL_ATTRIBUTE = "model"
const val INTENT_ATTRIBUTE = "intent"
const val APP_NAME_ATTRIBUTE = "appname"
const val APP_NAME = "rtadubai"
