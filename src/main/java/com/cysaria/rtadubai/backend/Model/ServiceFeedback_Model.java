package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a user's rating of one RTA service (the service feedback form: time taken, ease, overall, whether they
 * would recommend it, a comment and how to reach them) to the CRM adapter, as Feedback sends its cases. An
 * answer whose isSuccessful is true is a success; anything else reaches the delegate as a failure.
 */
public class ServiceFeedback_Model implements ConnectionDelegate {

    public interface ServiceFeedBackDelegate {
        void On_ServiceFeedBack_Success();

        void On_ServiceFeedBack_Failler(String error);
    }

    private final WLCallProcedure wlCallProcedure;
    private ServiceFeedBackDelegate delegate;

    public ServiceFeedback_Model(Context context) {
        wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
    }

    public void set_ServiceFeedBackDelegate(ServiceFeedBackDelegate delegate) {
        this.delegate = delegate;
    }

    public void ApplyServiceFeedback(String userId, String serviceId, String comment, String preferredTime, String mobile,
                                     int timeRating, int easeRating, int recommend, int overallRating) {
        wlCallProcedure.setAdapterName("CRMAdapter");
        wlCallProcedure.setProcedureName("serviceFeedback");
        wlCallProcedure.setInputParams(new Object[]{userId, serviceId, comment, preferredTime, mobile, timeRating, easeRating, recommend, overallRating});
        wlCallProcedure.callProcedure();
    }

    @Override
    public void OnSuccess() {
        String response = MyInvokeListener.successResponse;
        if (response.contains("secure")) {
            response = CleanRes.cleanRespone(response);
        }
        boolean success;
        try {
            success = new JSONObject(response).optBoolean("isSuccessful", false);
        } catch (JSONException e) {
            success = false;
        }
        if (delegate == null) return;
        if (success) {
            delegate.On_ServiceFeedBack_Success();
        } else {
            delegate.On_ServiceFeedBack_Failler(response);
        }
    }

    @Override
    public void OnFailure(String error) {
        if (delegate != null) {
            delegate.On_ServiceFeedBack_Failler(error);
        }
    }
}
