/*
 * Listens for incoming SMS broadcasts and rebuilds each message part from the "pdus" extra. When
 * the first part's sender is 7275, written in either Western or Arabic-Indic digits, it opens the
 * ComingSoon pop-up activity titled "Parking SMS" with that part's body. Any exception during
 * parsing or launch is caught and ignored.
 */
package com.cysaria.rtadubai.projectUtils.Recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.gsm.SmsMessage;

public class SmsListener extends BroadcastReceiver {
    private SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("sms , new message recieved . . . .  . .");
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

            System.out.println("sms , get bundle . . . .  . .");
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs;
            if (bundle != null) {
                //---retrieve the SMS message received---
                try {
                    // Each PDU is a byte array that becomes one SmsMessage; only the first part's
                    // sender and body are used below, so a body split over several parts shows
                    // only its first part.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        msgs[i].getOriginatingAddress();
                        msgs[i].getMessageBody();
                    }
                    if (msgs.length > -1 && (msgs[0].getOriginatingAddress().toString().equalsIgnoreCase("7275") || msgs[0].getOriginatingAddress().toString().equalsIgnoreCase("٧٢٧٥"))) {

                        // The activity is named explicitly by package and class.
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // activity.
                        Intent m = new Intent();
                        m.setClassName("com.cysaria.rtadubai", "com.cysaria.rtadubai.pop_up.ComingSoon");
                        m.putExtra("tit", "Parking SMS");
                        m.putExtra("msg", msgs[0].getMessageBody().toString());
                        m.putExtra("shadow", "1");
                        m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(m);
                    }
                } catch (Exception e) {

                }
            }

        }

    }


}
