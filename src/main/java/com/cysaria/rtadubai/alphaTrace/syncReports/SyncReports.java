/*
 * Runs a background service that periodically pushes stored trace reports to the backend. Each
 * start command creates a Timer, replacing any running one, and the Timer's GetStatus task asks
 * RTAFileUtils for the pending reports. RTAFileUtils loads them off the main thread and returns
 * them through a callback. The callback sends at most eight reports per tick through
 * Alpha_TraceModel. A report's file is deleted only when its send succeeds, so failed reports stay
 * on disk and are picked up on a later tick. The Timer field is shared between onStartCommand,
 * which replaces it, and onDestroy, which cancels it.
 */
package com.cysaria.rtadubai.alphaTrace.syncReports;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.alphaTrace.traceMamagment.RTAFileUtils;
import com.cysaria.rtadubai.backend.Entity.Reportitem;
import com.cysaria.rtadubai.backend.Model.alphaTraceBackend.Alpha_TraceModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SyncReports extends Service {
    /**
     * The interval extra is read as seconds and multiplied by 1000 when the timer is scheduled.
     */
    public static String TAG_INTERVAL="interval"; // interval in seconds
    public  static String TAG_ACTIVITY_NAME="activity_name";

    /**
     * Holds the one active timer; it is replaced on every start command, so only one schedule
     * sends reports at a time.
     */
    private Timer mTimer = null;
    private int interval;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            mTimer.cancel();
            super.onDestroy();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which Android passes when it restarts a sticky service, falls back to the
        // same default as a missing extra.
        if(intent==null) {
            interval = 8000;
        }
        else{
         interval= intent.getIntExtra(TAG_INTERVAL,8000);
        }

        System.out.println("trace : SyncReports.onStartCommand : started . . . ");


        if(mTimer==null) {
            mTimer = new Timer();
            // The first run starts at once (delay 0) and then repeats every interval*1000 ms, so
            // an extra of 30 gives one run every 30000 ms.
            mTimer.scheduleAtFixedRate(new GetStatus(), 0, interval*1000);
        }

        else {
            // A running timer is cancelled before it is replaced, so repeated start commands never
            // leave two timers sending the same reports.
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new GetStatus(), 0, interval*1000);
        }

        return super.onStartCommand(intent, flags, startId);

    }

    class GetStatus extends TimerTask {
        public void run() {

            System.out.println("Trace : GetStatus.run : trace : "  );

            RTAFileUtils.newInstance(RTA.getContext()).getReportslist(new RTAFileUtils.UiInterface() {
                @Override
                public void OnDone(ArrayList<Reportitem> items) {

                    ArrayList<Reportitem> allreports = items;

                    ArrayList<Reportitem> tempitem = null;

                    if (allreports == null) {
                        allreports = new ArrayList<Reportitem>();
                    }

                    System.out.println("Trace sync:  GetStatus.run :  the size of all report = " + allreports.size());

                    // Caps each round at eight reports. With 11 pending, indices 0 to 7 are sent
                    // now; the other 3 wait for a later tick, because their files are still on
                    // disk.
                    if (allreports.size() > 7) {
                        tempitem = allreports;
                        allreports = new ArrayList<Reportitem>();
                        // keep only the first 8 reports for this round
                        for (int i = 0; i <= 7; i++) {
                            allreports.add(tempitem.get(i));
                        }
                        tempitem.clear();
                    }

                    for (int i = 0; i < allreports.size(); i++) {

                        Reportitem item = allreports.get(i);

                        Alpha_TraceModel model = new Alpha_TraceModel();
                        // Each report gets its own model and delegate, so the success callback
                        // deletes exactly this item's file; on failure the file stays and is
                        // retried on the next tick.
                        model.set_SendReport_delegate(new Alpha_TraceModel.SendReport_delegate() {
                            public void On_sendReport_success(Boolean no, String value) {
                                System.out.println("GetStatus.On_sendReport_success : here to delete the file");
                                RTAFileUtils.newInstance(RTA.getContext()).deleteFile(item.getFileName());

                            }

                            public void On_sendReport_failure(Boolean no, String value) {
                                System.out.println("GetStatus.On_sendReport_success : do nothing");
                                // do nothing

                            }
                        });

                        // Each send is wrapped separately, so an exception for one report does not
                        // stop the rest of the round.
                        try {
                            System.out.println("Trace Trace sync:  GetStatus.run , here to call the sync task . .. ");
                            String h = allreports.get(i).getFileName();
                            // The body includes the status line, so a report whose header carries
                            // priority_high is sent with "Reported: " in front of its file name.
                            if (allreports.get(i).getBody().contains("priority_high")) {
                                h = "Reported: " + h;
                            }
                            model.send_alphaRrport(RTA.getContext(), h, "Android", allreports.get(i).getBody());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                }

            });


        }
    }
}
