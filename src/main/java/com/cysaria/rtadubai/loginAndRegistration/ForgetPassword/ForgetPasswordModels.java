/*
 * Declares a class with no fields or methods, so it has no behaviour.
 */
package com.cysaria.rtadubai.loginAndRegistration.ForgetPassword;

public class ForgetPasswordModels {

}
