/*
 * Links a traffic file number to an Emirates ID and reduces the service reply to success or
 * failure for one listener. Each call creates a fresh Call_service, attaches an anonymous result
 * handler, and starts it with a URL built by ServicesUrl.linkTrafficFile. The handler parses the
 * reply body with Parsers.linkTrafficFile and maps the parsed value to the listener's success or
 * failure method.
 */
package com.cysaria.rtadubai.backend.Model.register;

import android.content.Context;

import com.cysaria.rtadubai.backend.Entity.iamServices.Parsers;
import com.cysaria.rtadubai.backend.Model.Call_service;

public class LinkTrafficFileModel {



    public interface On_LinkTraffic_delegate {
        void On_LinkTraffic_delegate_success(Boolean success);

        void On_LinkTraffic_delegate_failure(String error);
    }

    private On_LinkTraffic_delegate _On_linkTraffic_delegate;
    private final Context context;
    private Call_service call_service;

    public LinkTrafficFileModel(Context context) {
        this.context = context;
    }

    public void set_On_linkTraffic_delegate(On_LinkTraffic_delegate _On_linkTraffic_delegate) {
        this._On_linkTraffic_delegate = _On_linkTraffic_delegate;
    }

    /**
     * The handler reads the listener field when the reply arrives, not when this method runs, so
     * the listener set at that moment is the one told.
     */
    public void LinkTrafficFileNumber(String emiratesID, String linkTraffic) {


        call_service = new Call_service(context);
        call_service.set_Call_service_result(new Call_service.Call_service_result() {
            @Override
            public void OnCallService_Success(String response) {
                System.out.println("updateUserProfile.OnCallService_Success . EditProfile_Activity .: " + response);
                if (response != null) {
                    if (_On_linkTraffic_delegate != null) {
                        System.out.println("RegisterModel.OnCallService_Success");
                        // Parsing happens only when a listener is set; with no listener the reply
                        // is ignored.
                        String res = Parsers.linkTrafficFile(response);
                        // A parsed value of "1", in any letter case, counts as linked and gives
                        // success with true; any other non-null value, such as an error text,
                        // becomes the failure message, and a null parse result fails with null.
                        if (res != null && res.equalsIgnoreCase("1")) {
                            System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . response after parsing is 1");
                            _On_linkTraffic_delegate.On_LinkTraffic_delegate_success(true);
                        } else if (res != null) {
                            System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . **: " + res);
                            _On_linkTraffic_delegate.On_LinkTraffic_delegate_failure(res);
                        } else {
                            System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . ***: ");
                            _On_linkTraffic_delegate.On_LinkTraffic_delegate_failure(null);
                        }
                    }
                } else {
                    System.out.println("RegisterModel.OnCallService_Success . EditProfile_Activity . response is null");
                    if (_On_linkTraffic_delegate != null)
                        _On_linkTraffic_delegate.On_LinkTraffic_delegate_failure(null);
                }
            }

            @Override
            public void OnCallService_Failure(String error, int responseCode) {
                System.out.println("updateUserProfile.OnCallService_Failure . EditProfile_Activity . ");
                if (_On_linkTraffic_delegate != null)
                    _On_linkTraffic_delegate.On_LinkTraffic_delegate_failure(null);

            }
        });
        call_service.call(ServicesUrl.linkTrafficFile(emiratesID, linkTraffic));


    }
}
