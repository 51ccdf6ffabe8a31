/*
 * Runs one report submission off the main thread and turns the reply into a success or failure
 * callback. call stores the subject, platform and body in fields and then executes the task.
 * doInBackground hands those fields to ServiceCall.SubmitAlphaTraceReport, and onPostExecute
 * inspects the text that comes back. The Sync_results listener must be set before call, because
 * onPostExecute reads it when the task finishes.
 */
package com.cysaria.rtadubai.backend.Model.alphaTraceBackend;

import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

public class SyncReportsTask extends AsyncTask<String, Void, String> {

    public interface Sync_results {

        void OnSync_results_Success(String result);

        void OnSync_results_Failure(String error, int respCode);
    }

    private String url;
    private Context context;
    private ServiceCall serviceCall;

    private String subject;
    private String platform;
    private String body;

    private Sync_results _Sync_results;

    public SyncReportsTask(Context context) {
        this.context = context;
        serviceCall = new ServiceCall();
    }

    /**
     * execute is called with no arguments, so doInBackground gets an empty array and reads the
     * fields instead. The url is stored and logged, but doInBackground passes an empty string in
     * its place. An AsyncTask executes only once, so each instance supports a single call.
     */
    public void call(String url,String subject, String platform, String body) {
            this.url = url;
            System.out.println("Trace : Call_service.call : the called url = " + url);
            this.subject = subject;
            this.platform = platform;
            this.body = body;
            this.execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // This runs on a background thread. Whatever string it returns, including null, is
        // delivered to onPostExecute on the main thread.
        return serviceCall.SubmitAlphaTraceReport("",subject,platform, body);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            System.out.println("Trace Sync : result .onPostExecute : the result is = " + result);
            // Any reply containing the substring true counts as success. For example, {"ok":true}
            // succeeds, while {"ok":false} goes to failure with a null error and code 0.
            if(result.contains("true"))
                _Sync_results.OnSync_results_Success(result);
            else
                _Sync_results.OnSync_results_Failure(null,0);

        } else {
            System.out.println("Trace Sync : result .onPostExecute : the result is null ... ");

            if (_Sync_results != null) {
                _Sync_results.OnSync_results_Failure(null,0);
            }
        }
    }

    public void set_Call_service_result(Sync_results _Call_service_result) {
        this._Sync_results= _Call_service_result;
    }


}
