package com.cysaria.rtadubai.alphaTrace.traceMamagment;

import android.content.Context;

import com.cysaria.rtadubai.alphaTrace.reports.TraceReport;

// this class will be the interface for the trace management unit, it will delegate functions for Push and Update staus
public class TraceManager {

    Context context;

    public TraceManager(){

    }
    public TraceManager(Context context) {
        this.context = context;
    }

    public static TraceManager newInstance (Context context){
        return new TraceManager(context);

    }

    /**
     * File name is "r" + session ID + "r_" + service, for example "r12r_Parking" for session 12.
     * The "r12r" part is what the status lookups search for, and "r_" is what the sync scan
     * requires.
     */
    public void PushRequestDetails (TraceReport reportRequest){

        // write trace to the report file
        String serviceFileName = "r"+reportRequest.getSessionID()+"r_"+reportRequest.getService().toString();

        System.out.println("Trace : here to set thet file name to : " + serviceFileName);
        String finalDetails = reportRequest.toString();
        // This substitute text keeps the write from failing on a null report text.
        if (finalDetails == null) finalDetails = "No detail for this request";

        System.out.println("Trace : here to prepare the final report details :" + finalDetails);


            RTAFileUtils.newInstance(context).writeOrAppendToFile(serviceFileName, finalDetails, true);

    }

    /**
     * This writes the literal "new header here" as the status line. The status line then contains
     * none of the success_false, success_undefinded or priority_high markers.
     */
    public void UpdateServiceStaus(int requestID, String status){

        // check if the file exist, the Check the header status, update it if needed

        // get the old file status
      String statusFile =  RTAFileUtils.newInstance(context).getHeaderLineForFile(requestID);

        if(statusFile!=null){
            //  here to remove the header and update it

            String newHeader = "new header here";
            RTAFileUtils.newInstance(context).updateFileStatus(requestID, newHeader);


        }

    }
    
    /**
     * Marks the session's report as failed and at normal priority. Only files with success_false
     * in them are kept by the sync scan, so this is the step that queues a report to be sent.
     */
    public void UpdateServiceStausToFailure(int sessionID){
      
        // check if the file exist, the Check the header status, update it if needed
      
        // get the old file status
        String statusFile =  RTAFileUtils.newInstance(context).getHeaderLineForFile(sessionID);

        if(statusFile!=null){
            System.out.println("Trace : here to start updating the file to be failure , and the old status file : " + statusFile);
        }
        else {
            System.out.println("Trace : here to start updating the file to be failure, but the status file is null ... " );
        }
        // A null status line means no file for this session or an unreadable one; in that case
        // nothing is written.
        if(statusFile!=null){
            //  here to remove the header and update it

            String newHeader = "finished_false , success_false , priority_normal";
            System.out.println("Trace : here to update it ...");
            Boolean res =RTAFileUtils.newInstance(context).updateFileStatus(sessionID, newHeader);
            if(res){
                System.out.println("Trace : updating is Done");
            }
            else {
                System.out.println("Trace : updating failed ...");
            }

        }
        else {
            System.out.println("Trace : updaing is Done old status is notS null" );

        }

    }

    /**
     * Same as marking a failure, but with priority_high. The sync service then sends it with the
     * "Reported: " name prefix.
     */
    public void updateTraceReportPrioritytoHigh(int sessionID){

        // check if the file exist, the Check the header status, update it if needed

        // get the old file status
        String statusFile =  RTAFileUtils.newInstance(context).getHeaderLineForFile(sessionID);

        if(statusFile!=null){
            System.out.println("Trace :priority here to start updating the file to be failure , and the old status file : " + statusFile);
        }
        else {
            System.out.println("Trace :priority here to start updating the file to be failure, but the status file is null ... " );
        }
        if(statusFile!=null){
            //  here to remove the header and update it

            String newHeader = "finished_false , success_false , priority_high";
            System.out.println("Trace : here to update it ...");
            Boolean res =RTAFileUtils.newInstance(context).updateFileStatus(sessionID, newHeader);
            if(res){
                System.out.println("Trace :priority updating is Done");
            }
            else {
                System.out.println("Trace :priority updating failed ...");
            }

        }
        else {
            System.out.println("Trace :priority updaing is Done old status is not null" );

        }

    }

}
