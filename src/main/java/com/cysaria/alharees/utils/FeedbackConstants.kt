/*
 * Upper and lower bounds on the length of a feedback message.
 */
package com.cysaria.alharees.utils

const val Feedback_Message_Max_Length = 500
const val Feedback_Message_Min_Length = 20
