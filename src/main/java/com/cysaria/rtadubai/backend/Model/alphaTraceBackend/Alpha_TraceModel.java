/*
 * Sends a report with a subject, platform and body in the background, and passes the outcome to a
 * SendReport_delegate supplied by the caller. send_alphaRrport builds a fresh SyncReportsTask,
 * routes its two result callbacks to the delegate and starts it. Cancel stops the task most
 * recently started. The delegate must be set before sending, because both callbacks call it
 * without a null check.
 */
package com.cysaria.rtadubai.backend.Model.alphaTraceBackend;

import android.content.Context;

public class Alpha_TraceModel  {

    private Context context;
    private SendReport_delegate _SendReport_delegate;
    /**
     * Only the latest task is kept. Each send replaces it, so Cancel reaches just that one.
     */
    private SyncReportsTask sycnReportTask;

    public Alpha_TraceModel() {
    }

    public Alpha_TraceModel(Context context) {
        this.context = context;
    }


    public void set_SendReport_delegate(SendReport_delegate _SendReport_delegate) {
        this._SendReport_delegate = _SendReport_delegate;
    }


    /**
     * The task receives the context passed here, not the one given to the constructor. The
     * callback is installed before call because call starts the task at once.
     */
    public void send_alphaRrport(final Context context, String subject,String platform,String body) {
            sycnReportTask = new SyncReportsTask(context);
            sycnReportTask.set_Call_service_result(new SyncReportsTask.Sync_results() {
                @Override
                public void OnSync_results_Success(String result) {
                        // Both outcomes drop the task's reply text and pass an empty message.
                        _SendReport_delegate.On_sendReport_success(true,"");
                }

                @Override
                public void OnSync_results_Failure(String error, int respCode) {
                        _SendReport_delegate.On_sendReport_failure(true,"");
                }
            });

        System.out.println("Alpha_TraceModel.send_alphaRrport: here to call");
            sycnReportTask.call("",subject, platform, body);
    }



    // delegeate /////////////////////////////
    // delegeate /////////////////////////////

    public interface SendReport_delegate {
        void On_sendReport_success(Boolean res, String msg);

        void On_sendReport_failure(Boolean cause, String msg);
    }



    // cancel calling the service ////////////
    // cancel calling the service ////////////

    public void Cancel() {
        try {
            // An already cancelled task is skipped, and any exception from cancelling is printed
            // rather than rethrown.
            if (sycnReportTask != null && !sycnReportTask.isCancelled()) {
                sycnReportTask.cancel(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
