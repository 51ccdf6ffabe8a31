/*
 * Fetches a URL on a background thread using Android's AsyncTask and reports the result to an
 * optional listener. call stores the URL and starts the task. doInBackground fetches it through
 * ServiceCall.call_url, and onPostExecute reports the outcome on the main thread.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

public class Call_service extends AsyncTask<String, Void, String> {


    private ServiceCall serviceCall;
    private String url;
    private Context context;

    private Call_service_result _Call_service_result;

    public Call_service(Context context) {
        this.context = context;
        this.serviceCall = new ServiceCall();
    }

    /**
     * An AsyncTask instance can be executed only once, so each request needs a new Call_service.
     */
    public void call(String url) {
        this.url = url;
        System.out.println("Call_service.call : the called url = "+url);
        execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
         }

    @Override
    protected String doInBackground(String... params) {
        // The URL comes from the field set by call, not from params, which is empty because
        // execute is called with no arguments.
        return serviceCall.call_url(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
         // A null result is reported as a failure with a null error and code 0. If no listener is
         // set, the result is dropped.
         if (result != null) {
             System.out.println("Call_service.onPostExecute : the result is = "+result);
             if (_Call_service_result != null)
                 _Call_service_result.OnCallService_Success(result);

        } else {
             System.out.println("Call_service.onPostExecute : the result is null ... ");

             if (_Call_service_result != null)
                 _Call_service_result.OnCallService_Failure(null,0);
        }
    }

    public void set_Call_service_result(Call_service_result _Call_service_result) {
        this._Call_service_result = _Call_service_result;
     }

    public interface Call_service_result {
        void OnCallService_Success(String result);
        void OnCallService_Failure(String error,int error_code);
     }

}
