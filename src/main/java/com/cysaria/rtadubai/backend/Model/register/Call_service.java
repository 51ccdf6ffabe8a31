/*
 * Runs one URL request off the main thread with AsyncTask. call stores the URL in a field and
 * starts the task, doInBackground passes that URL to ServiceCall.call_url, and onPostExecute hands
 * a non-null result to the success callback and a null result to the failure callback. The URL
 * travels through the field, not through execute's arguments.
 */
package com.cysaria.rtadubai.backend.Model.register;

import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

public class Call_service extends AsyncTask<String, Void, String> {

    private Context context;
    private String url;
    private ServiceCall serviceCall;
    private Call_service_result _Call_service_result;

    public interface Call_service_result {
        void OnCallService_Success(String response);

        void OnCallService_Failure(String error, int errorCode);
    }

    public void set_Call_service_result(Call_service_result _Call_service_result) {
        this._Call_service_result = _Call_service_result;
    }

    public Call_service(Context context) {
        this.context = context;
        serviceCall = new ServiceCall();
    }

    /**
     * AsyncTask allows execute only once per instance, so each request needs a new Call_service.
     */
    public void call(String Url) {
        this.url = Url;
        execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return serviceCall.call_url(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // A null result from call_url is the only failure signal here; with no error text or
        // status available, the failure callback gets null and 0.
        if (s != null) {
            System.out.println("Call_service.onPostExecute : the result is = " + s);
            if (_Call_service_result != null)
                _Call_service_result.OnCallService_Success(s);
        } else {
            System.out.println("Call_service.onPostExecute : the result is null ... ");
            if (_Call_service_result != null)
                _Call_service_result.OnCallService_Failure(null, 0);
        }
    }
}
