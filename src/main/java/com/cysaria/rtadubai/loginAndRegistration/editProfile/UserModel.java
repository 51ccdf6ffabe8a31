/*
 * Looks up a user's profile by email and reports the result through GetUserDelegate. The caller
 * sets the delegate and then calls getUserProfile. Call_service runs the request, and
 * Parsers.Parse_UserProfile turns the response text into a User. Only a parsed user with a
 * non-null mail counts as success. A null parse, a missing mail or a service failure each report
 * OnGetUserFailure.
 */
package com.cysaria.rtadubai.loginAndRegistration.editProfile;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.backend.Entity.iamServices.Parsers;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.Call_service;
import com.cysaria.rtadubai.backend.Model.register.ServicesUrl;

public class UserModel {

    private GetUserDelegate getUserDelegate;
    private Context context;
    private Call_service call_service;

    public UserModel(Context context) {
        this.context = context;
    }


    /**
     * Must be set before a getUserProfile result arrives, because both callbacks call the delegate
     * without a null check.
     */
    public void setGetUserDelegate(GetUserDelegate getUserDelegate) {
        this.getUserDelegate = getUserDelegate;
    }

    public interface GetUserDelegate {
        void OnGetUserSuccess(User user);

        void OnGetUserFailure();
    }

    public void getUserProfile(String email) {
        // Each call builds a fresh Call_service and overwrites the field, so the listener set
        // below serves only this request.
        call_service = new Call_service(context);
        call_service.set_Call_service_result(new Call_service.Call_service_result() {
            @Override
            public void OnCallService_Success(String response) {

                System.out.println("UserModel.OnCallService_Success response:" + response);

                User user = Parsers.Parse_UserProfile(response);
                if (user != null)
                {
                    if (user.getMail() != null) {
                        Log.i("UserModel", " getUserProfile response: " + response);
                        getUserDelegate.OnGetUserSuccess(user);
                    } else {
                        Log.i("UserModel", " getUserProfile response is null");
                        if (response.contains("E0046")) {
                            getUserDelegate.OnGetUserFailure();
                        } else {
                            getUserDelegate.OnGetUserFailure();
                        }
                    }

                }else
                {
                    getUserDelegate.OnGetUserFailure();
                }

            }

            @Override
            public void OnCallService_Failure(String error, int responseCode) {
                getUserDelegate.OnGetUserFailure();
            }
        });
        call_service.call(ServicesUrl.getUserProfile_url(email));


    }


}
