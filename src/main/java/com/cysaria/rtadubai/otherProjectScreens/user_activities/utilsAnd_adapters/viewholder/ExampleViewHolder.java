/*
 * Shows one user transaction in a list row. The constructor looks up every child view once and
 * keeps the context, and bind is called for each item. bind splits the item's modified timestamp
 * into a date, rewritten as day/month/year, and a time with its last two characters cut off. It
 * then fills the title, reference and amount, and maps the status text to a paid, failed or
 * in-progress icon, colour and label. Each bind ends by setting a typeface on all text views.
 */
package com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.models.UserActivity_item;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class ExampleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept for resource lookups in bind (the amount prefix) and for loading fonts in ApplyFonts.
     */
    public Context context;
    public RelativeLayout top_section;
    public RelativeLayout right_section;
    public ImageView status_icon;
    public TextView transaction_status;
    public TextView service_title;
    public RelativeLayout details_relative;
    public TextView Reference_text;
    public TextView Reference_value;
    public TextView Date_text;
    public TextView Date_value;
    public TextView amount_text;
    public TextView amount_value;
    public TextView Time_text;
    public TextView Time_value;


    /**
     * The references are looked up once here so that bind can reuse them; an id missing from the
     * inflated layout leaves its field null.
     */
    public ExampleViewHolder(View itemView, Context context) {
        super(itemView);

        top_section=(RelativeLayout)itemView.findViewById(R.id.top_section);
        right_section=(RelativeLayout)itemView.findViewById(R.id.right_section);

        status_icon=(ImageView)itemView.findViewById(R.id.status_icon);
        transaction_status=(TextView)itemView.findViewById(R.id.transaction_status);
        service_title=(TextView) itemView.findViewById(R.id.service_title);
        details_relative=(RelativeLayout) itemView.findViewById(R.id.details_relative);
        Reference_text=(TextView) itemView.findViewById(R.id.Reference_text);
        Reference_value=(TextView) itemView.findViewById(R.id.Reference_value);
        Date_text=(TextView) itemView.findViewById(R.id.Date_text);
        Date_value=(TextView) itemView.findViewById(R.id.Date_value);
        amount_text=(TextView) itemView.findViewById(R.id.amount_text);
        amount_value=(TextView) itemView.findViewById(R.id.amount_value);
        Time_text=(TextView) itemView.findViewById(R.id.Time_text);
        Time_value=(TextView) itemView.findViewById(R.id.Time_value);



        this.context = context;

    }



    public void bind(UserActivity_item model) {
        // These defaults are what the row shows when the timestamp is null, is literally "not
        // found", or has no time part.
        String Time = "not found";
        String Date = "not found";

        try {

            if(model.getModified() == null || model.getModified().equalsIgnoreCase("not found") ){
                System.out.println("tranaction , date from here ");
            }else {
                // Expects a date and a time separated by a space; a value with no space puts the
                // whole value in Date, then the index-1 lookup throws into the catch and Time
                // stays "not found".
                Date=model.getModified().split(" ")[0];
                Time=model.getModified().split(" ")[1];
                if (Date == null) {
                    Date = "not found";
                }
                if (Time == null) {
                    Time = "not found";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        service_title.setText(model.getServiceName());
        Reference_value.setText(" "+model.getSptrn());
        try {
            // Reorders a hyphen-separated year-month-day into day/month/year; with fewer than
            // three parts (for example "not found") the array lookup throws and the catch shows
            // the raw Date instead.
            String updatedDate = Date+" ";
            System.out.println("update date : "+updatedDate);
            String year = updatedDate.split("-")[0];
            String Month = updatedDate.split("-")[1];
            String Days = updatedDate.split("-")[2];
            updatedDate =  Days+"/"+Month+"/"+year;
            System.out.println("update date 2: "+updatedDate);
            Date_value.setText(" "+updatedDate);

        }catch (Exception ex){
            ex.printStackTrace();
            Date_value.setText(" "+Date);
        }

        try
        {
            // Drops the last two characters of the time, so a value of length 8 shows its first 6;
            // a time shorter than two characters makes substring throw, and the catch shows it
            // untrimmed.
            Time_value.setText(" "+(Time.equals("not found") ? Time : Time.substring(0,Time.length()-2)));
        }catch (Exception e){
            e.printStackTrace();
            Time_value.setText(" "+Time);
        }

            // The amount is prefixed with the R.string.aed text from the holder's own context.
            amount_value.setText(context.getResources().getString(R.string.aed)+" "+model.getAmount());



        // 0 = paid, 1 = failed, 2 = in progress (default)
        int status=2;
        try {
            if(model.getStatus() != null){
                // RTA.lang 0 compares against the English literals and any other value against the
                // other-language literals; matching ignores case, and any other text falls to in
                // progress.
                if(RTA.lang==0){
                    if(model.getStatus().equalsIgnoreCase("Paid")){
                        status=0;
                    }else if(model.getStatus().equalsIgnoreCase("Failed")){
                        status=1;
                    }else{
                        status=2;
                    }
                }else {
                    if(model.getStatus().equalsIgnoreCase("دفع")){
                        status=0;
                    }else if(model.getStatus().equalsIgnoreCase("فشل")){
                        status=1;
                    }else{
                        status=2;
                    }

                }
            }else{
                System.out.println("transaction, the view is null . . . ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

                    // status picks the icon, a fixed hex text colour and a label read from
                    // RTA.getContext() resources rather than the holder's context.
                    if(status==0){
                        status_icon.setImageResource(R.drawable.transaction_done);
                        transaction_status.setTextColor(Color.parseColor("#31812b"));
                        transaction_status.setText(RTA.getContext().getResources().getString(R.string.Paid));

                    }else if(status==1){
                        status_icon.setImageResource(R.drawable.tranaction_failed);
                        transaction_status.setTextColor(Color.parseColor("#ff0000"));
                        transaction_status.setText(RTA.getContext().getResources().getString(R.string.failed));

                    }else if(status==2){
                        status_icon.setImageResource(R.drawable.transaction_in_progress);
                        transaction_status.setTextColor(Color.parseColor("#f68d55"));
                        transaction_status.setText(RTA.getContext().getResources().getString(R.string.inprogress));

                    }



        // Runs on every bind, so recycled rows always end with the same typeface.
        ApplyFonts();

    }


    /**
     * Applies the "metanormal" typeface to all ten text views; any exception from loading fonts is
     * caught, which leaves the views with their current typeface.
     */
    private void ApplyFonts(){
        try {


            Typeface typeface = Fonts.getTypeFace(context, "metabold");
            typeface = Fonts.getTypeFace(context, "metanormal");
            transaction_status.setTypeface(typeface);
            service_title.setTypeface(typeface);
            Reference_text.setTypeface(typeface);
            Reference_value.setTypeface(typeface);
            Date_text.setTypeface(typeface);
            Date_value.setTypeface(typeface);
            amount_text.setTypeface(typeface);
            amount_value.setTypeface(typeface);
            Time_text.setTypeface(typeface);
            Time_value.setTypeface(typeface);


        }catch (Exception e){
            e.printStackTrace();

        }
    }


}
