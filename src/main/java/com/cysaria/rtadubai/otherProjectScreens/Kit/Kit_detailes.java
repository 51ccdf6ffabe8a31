/*
 * Shows the detail page of one kit post, either a blog post or a video, and lets the user download
 * or preview up to three PDFs attached to it. onCreateView does all the setup: it reads the post's
 * fields from the arguments Bundle, takes the id and PDF links from the KitItem given to the
 * constructor, and fills in the title, HTML body, view count, relative age and main image. It also
 * builds the related list from RTA.list_blogs or RTA.list_videos, leaving out the current post.
 * Tapping a PDF row opens a bottom sheet; choosing download runs Get_file_size, which starts an
 * Ion download into the public Downloads folder, shows progress on that row's donut and then opens
 * the file. Tapping a related post builds a new Kit_detailes with a fresh Bundle and hands it to
 * the hosting Kit_corner activity.
 */
package com.cysaria.rtadubai.otherProjectScreens.Kit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.rey.material.app.BottomSheetDialog;
import com.cysaria.rtadubai.Adapters.Kit_corner_adapter;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.KitItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Url_item;
import com.cysaria.rtadubai.backend.Model.KitModel;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.Utils.StaticListView;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * Fragment for a single kit post. It is registered as the KitModel's ViewDelegate, so the model's
 * results for related posts arrive through onSuccess and onFailure, whose bodies are empty here.
 */
public class Kit_detailes extends android.support.v4.app.Fragment implements ViewDelegate{
/**
 * Root view inflated in onCreateView; findViews and every lookup below read from it, so it must be
 * set first.
 */
private View v;
    TextView views_num,posted,desc,post,more;
    private WebView post2;
    ImageView main_image,img_,post_main_play_icon;
    private ImageView download_pdf,img_2;
    /**
     * Holds the raw image argument at first, then the URL with its wrapping characters and
     * backslashes removed, which Glide loads and the share button may send.
     */
    private String image;
    private String title;
    private Date post_date;
    private String body;
    private int view_count;
    private ArrayList<String> tags;
    private StaticListView related_posts;
    LayoutInflater layoutInflater;
TextView latest;
    private KitModel kitModel;
    private DonutProgress  donut_progress_pdf1,donut_progress_pdf2,donut_progress_pdf3,donut_progress;
    private RelativeLayout listicons,_pdf_1,_pdf_2,_pdf_3;
    private ImageView _pdf_1_image,_pdf_2_image,_pdf_3_image;
    private TextView _pdf_1_text,_pdf_2_text,_pdf_3_text;
    /**
     * Links for PDF rows 1 to 3. A row with no link gets an empty string here and its row is
     * hidden, so it cannot be clicked.
     */
    private String DownloadUrl,DownloadUrl2,DownloadUrl3;
    private Kit_detailes kit_details = null;

    private Sensor mOrientation;
    private SensorManager mSensorManager;;
    private String type;

    private String video_id;
    /**
     * Post id taken from kit_item; it stays 0 when no item was given, and then no entry is removed
     * from the related list.
     */
    private int id;
    /**
     * Item passed to the second constructor. If it is null, onCreateView replaces it with an empty
     * KitItem, which hides all three PDF rows.
     */
    private KitItem kit_item;
    private  InteractiveScrollView scroll;
    /**
     * No-argument constructor used when the framework recreates the fragment; kit_item is then
     * null.
     */
    public Kit_detailes(){}

    /**
     * ValidFragment is suppressed because this constructor carries state outside the arguments
     * Bundle. That state is not restored when Android recreates the fragment through the
     * no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public Kit_detailes(KitItem item)
    {
        System.out.println("track Kit_detailes.Kit_detailes , " );
        this.kit_item = item;
    }

    Kit_corner_adapter kit_corner_adapter;
    /**
     * Copy of the related posts given to the adapter. The item click handler indexes into this
     * same list by position, so it must stay the list the adapter shows.
     */
    ArrayList<KitItem> kit;
    /**
     * Text sent by the share button: the cleaned image URL for blog posts, the video URL for other
     * types.
     */
    String toShare;
    private String video_url;
    StaticListView more_list ;

Intent Madinati ;

    /**
     * Wraps a Date in a Calendar in the device's default time zone. The millisecond instant is
     * unchanged, so the age arithmetic that follows does not depend on that zone.
     */
    public static Calendar DateToCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads Joda-Time's zone data for Android. onCreate runs before onCreateView, which builds
        // Joda DateTime objects to compute the post's age.
        JodaTimeAndroid.init(getActivity());


    }

    /**
     * Inflates a pdf_item row and shows the Url_item's name. It relies on layoutInflater, which is
     * only set in onCreateView.
     */
    public void add(Url_item Item) {
        View rowView = layoutInflater.inflate(R.layout.pdf_item, null);

        TextView txt = (TextView) rowView.findViewById(R.id.txt);

        txt.setText(Item.getName());

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Looks up the three PDF rows (container, icon, label and progress donut each) and the scroll
     * view. v must already be inflated.
     */
    private void findViews() {
        _pdf_1 = (RelativeLayout) v.findViewById(R.id._pdf_1);
        _pdf_1_image = (ImageView) v.findViewById(R.id._pdf_1_image);
        _pdf_1_text = (TextView) v.findViewById(R.id._pdf_1_text);
        donut_progress_pdf1 = (DonutProgress) v.findViewById(R.id.donut_progress_pdf1);

        _pdf_2 = (RelativeLayout) v.findViewById(R.id._pdf_2);
        _pdf_2_image = (ImageView) v.findViewById(R.id._pdf_2_image);
        _pdf_2_text = (TextView) v.findViewById(R.id._pdf_2_text);
        donut_progress_pdf2 = (DonutProgress) v.findViewById(R.id.donut_progress_pdf2);

        _pdf_3 = (RelativeLayout) v.findViewById(R.id._pdf_3);
        _pdf_3_image = (ImageView) v.findViewById(R.id._pdf_3_image);
        _pdf_3_text = (TextView) v.findViewById(R.id._pdf_3_text);
        donut_progress_pdf3 = (DonutProgress) v.findViewById(R.id.donut_progress_pdf3);

        scroll = (InteractiveScrollView)v.findViewById(R.id.scroll);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

     // Tablets get a separate layout; both layouts must define every id looked up below, or
     // findViewById returns null and the later calls throw.
     if (RTA.isTablet()){
         v = inflater.inflate(R.layout.activity_kit_detailes_tab, container, false);
     }else {
         v = inflater.inflate(R.layout.activity_kit_detailes, container, false);

     }

            findViews();
            listicons = (RelativeLayout) v.findViewById(R.id.listicons);
            layoutInflater = (LayoutInflater) RTA.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

            download_pdf = (ImageView) v.findViewById(R.id.download_pdf);

            ImageView share = (ImageView) v.findViewById(R.id.reload);

            donut_progress = (DonutProgress) v.findViewById(R.id.donut_progress);

            main_image = (ImageView) v.findViewById(R.id.post_main_img);
            post_main_play_icon = (ImageView) v.findViewById(R.id.post_main_play_icon);

            img_ = (ImageView) v.findViewById(R.id.img_);
            img_2 = (ImageView) v.findViewById(R.id.img_2);

            related_posts = (StaticListView) v.findViewById(R.id.related_posts_list);
            latest = (TextView) v.findViewById(R.id.latest);
            latest.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            desc = (TextView) v.findViewById(R.id.desc);
            desc.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
            posted = (TextView) v.findViewById(R.id.posted);
            posted.setTypeface(Fonts.getTypeFace(getActivity(), "rr"));
            views_num = (TextView) v.findViewById(R.id.view_number);
            views_num.setTypeface(Fonts.getTypeFace(getActivity(), "rr"));

            post = (TextView) v.findViewById(R.id.post_txt);
            post.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            // The plain TextView for the body stays hidden; the body is rendered as HTML in the
            // post2 WebView instead.
            this.post.setVisibility(View.GONE);
            post2 = (WebView) v.findViewById(R.id.post_txt2);

            more = (TextView) v.findViewById(R.id.more_post);

            System.out.println("track Kit_detailes.Kit_detailes , on createView");

            kit_details = Kit_detailes.this;

            kitModel = new KitModel(getActivity());

            kitModel.setViewDelegate(this);

            latest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            post_main_play_icon.setVisibility(View.GONE);

            img_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });




            // The arguments Bundle must be present and must carry at least title, type, body,
            // image, post_date and tags, because they are read without null checks.
            Bundle bundle = getArguments();

                title = bundle.getString("title");

                // For the Arabic locale the back arrow img_ is hidden and img_2 is shown in its
                // place; both close the screen the same way.
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("ar")) {
                    img_.setVisibility(View.GONE);
                    img_2.setVisibility(View.VISIBLE);
                }

                if(kit_item != null)
                {
                    id = kit_item.getId();
                }

            System.out.println("the id : " + id);

            // Html.fromHtml turns markup and entities in the title into plain text before it is
            // shown.
            title =    Html.fromHtml(title).toString();

                type = bundle.getString("type");



            // Any type other than "blog_post" is treated as a video, so related entries come from
            // RTA.list_videos. The loop keeps the index of the last entry whose id matches; for
            // example, ids [4, 7, 9] with id 7 give pos 1.
            if(!type.equals("blog_post"))
            {
                int pos = -1;

                for(int i =0 ; i < RTA.list_videos.size() ; i++)
                {
                    System.out.println("the arr id : " + RTA.list_videos.get(i).getId());
                    if(RTA.list_videos.get(i).getId() == id )
                    {
                        pos = i ;
                    }
                }
                // The entries are copied into a new list so that removing the current post does
                // not change the shared RTA.list_videos.
                kit = new ArrayList<>();


                for(int i =0 ; i < RTA.list_videos.size() ; i++)
                {
                    kit.add(RTA.list_videos.get(i));

                }
                // pos stays -1 when no entry matches, for example when id is 0, and then the full
                // list is shown. With ids [4, 7, 9] and pos 1, the list becomes [4, 9].
                if(pos != -1) {
                    kit.remove(pos);
                }
                kit_corner_adapter = new Kit_corner_adapter(getActivity(), getActivity(), kit);
            }
            else
            {
                    // Same steps as the video branch, but over RTA.list_blogs.
                    int pos = -1;
                for(int i =0 ; i < RTA.list_blogs.size() ; i++)
                {
                    System.out.println("the arr id : " + RTA.list_blogs.get(i).getId());
                    if(RTA.list_blogs.get(i).getId() == id)
                    {
                        pos = i ;
                    }
                }
                kit = new ArrayList<>();


                for(int i =0 ; i < RTA.list_blogs.size() ; i++)
                {
                    kit.add(RTA.list_blogs.get(i));

                }
                System.out.println("the id, all kit items : " + RTA.list_blogs.size());
                if(pos != -1) {
                    kit.remove(pos);
                }
                kit_corner_adapter = new Kit_corner_adapter(getActivity(), getActivity(), kit);
            }

            related_posts.setAdapter(kit_corner_adapter);
            kit_corner_adapter.notifyDataSetChanged();
            // The download shortcut stays hidden unless at least one of the three PDF links below
            // is non-empty.
            download_pdf.setVisibility(View.GONE);

            // Without a constructor item, an empty KitItem stands in, so the PDF checks below find
            // no links instead of throwing.
            if(kit_item == null) {
                kit_item = new KitItem();
            }
            // The default row label is the last path segment of the link, so ".../docs/guide.pdf"
            // gives "guide.pdf". A title from the item replaces it when one is set.
            if(kit_item.getPdf_url() != null && kit_item.getPdf_url().length()>0)
            {
                _pdf_1.setVisibility(View.VISIBLE);
                DownloadUrl = kit_item.getPdf_url();
                download_pdf.setVisibility(View.VISIBLE);

                String FileName = DownloadUrl.substring(DownloadUrl.lastIndexOf('/') + 1);

                // Any locale other than en, ru or hi prefers the Arabic title and falls back to
                // the English one. Those three locales do the reverse.
                if( (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {

                    if(kit_item.getPdf_url_title_ar() != null)
                    {
                        FileName = kit_item.getPdf_url_title_ar();
                    }
                    else if(kit_item.getPdf_url_title_en() != null)
                    {
                        FileName = kit_item.getPdf_url_title_en();
                    }
                    listicons.setGravity(Gravity.RIGHT);
                    // Rotating the row 180 degrees around Y mirrors its layout for right-to-left
                    // reading. Each child is rotated back 180 degrees so that its own text and
                    // icon are not shown mirrored.
                    _pdf_1.setRotationY(180);

                    donut_progress_pdf1.setRotationY(180);
                    _pdf_1_text.setRotationY(180);
                    _pdf_1_image.setRotationY(180);
                }
                else {if(kit_item.getPdf_url_title_en() != null)
                {
                    FileName = kit_item.getPdf_url_title_en();
                }
                else if(kit_item.getPdf_url_title_ar() != null )
                {
                    FileName = kit_item.getPdf_url_title_ar();
                }}
                _pdf_1_text.setText(FileName);
            }
            else
            {
                _pdf_1.setVisibility(View.GONE);
                DownloadUrl = "";
            }

            // Second PDF row, built the same way as the first from getPdf_url2 and its two titles.
            if(kit_item.getPdf_url2() != null && kit_item.getPdf_url2().length()>0)
            {
                _pdf_2.setVisibility(View.VISIBLE);
                DownloadUrl2 = kit_item.getPdf_url2();
                download_pdf.setVisibility(View.VISIBLE);
                String FileName;

                FileName = DownloadUrl2.substring(DownloadUrl2.lastIndexOf('/') + 1);

                if( (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) ) {

                    if(kit_item.getPdf_url2_title_ar() != null)
                    {
                        FileName = kit_item.getPdf_url2_title_ar();
                    }
                    else if(kit_item.getPdf_url2_title_en() != null)
                    {
                        FileName = kit_item.getPdf_url2_title_en();
                    }
                    listicons.setGravity(Gravity.RIGHT);
                    _pdf_2.setRotationY(180);
                    donut_progress_pdf2.setRotationY(180);
                    _pdf_2_text.setRotationY(180);
                    _pdf_2_image.setRotationY(180);
                }
                else {if(kit_item.getPdf_url2_title_en() != null)
                {
                    FileName = kit_item.getPdf_url2_title_en();
                }
                else if(kit_item.getPdf_url2_title_ar() != null )
                {
                    FileName = kit_item.getPdf_url2_title_ar();
                }}
                _pdf_2_text.setText(FileName);            }
            else
            {
                _pdf_2.setVisibility(View.GONE);
                DownloadUrl2 = "";
            }

            // Third PDF row, built the same way from getPdf_url3 and its two titles.
            if(kit_item.getPdf_url3() != null && kit_item.getPdf_url3().length()>0)
            {
                _pdf_3.setVisibility(View.VISIBLE);
                DownloadUrl3 = kit_item.getPdf_url3();
                download_pdf.setVisibility(View.VISIBLE);
                String FileName;

                FileName = DownloadUrl3.substring(DownloadUrl3.lastIndexOf('/') + 1) ;

                if((!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) ) {

                    if(kit_item.getPdf_url3_title_ar() != null)
                    {
                        FileName = kit_item.getPdf_url3_title_ar();
                    }
                    else if(kit_item.getPdf_url3_title_en() != null)
                    {
                        FileName = kit_item.getPdf_url3_title_en();
                    }
                    listicons.setGravity(Gravity.RIGHT);
                    _pdf_3.setRotationY(180);
                    donut_progress_pdf3.setRotationY(180);
                    _pdf_3_text.setRotationY(180);
                    _pdf_3_image.setRotationY(180);
                }
                else {if(kit_item.getPdf_url3_title_en() != null)
                {
                    FileName = kit_item.getPdf_url3_title_en();
                }
                else if(kit_item.getPdf_url3_title_ar() != null )
                {
                    FileName = kit_item.getPdf_url3_title_ar();
                }}
                _pdf_3_text.setText(FileName);
            }
            else
            {
                _pdf_3.setVisibility(View.GONE);
                DownloadUrl3 = "";
            }

            // Each row passes its number, 1 to 3. The number later selects which donut and icon
            // change and becomes part of the saved file name.
            _pdf_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showDialogPicker(1,DownloadUrl);
                }
            });

            _pdf_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showDialogPicker(2,DownloadUrl2);
                }
            });

            _pdf_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogPicker(3,DownloadUrl3);
                }
            });

            download_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The shortcut icon only scrolls the page to the position of the more view; it
                    // does not start a download.
                    scroll.smoothScrollTo((int) more.getX(), (int) more.getY());
                }
            });



            body = bundle.getString("body");

            // views_count defaults to 0 when the Bundle lacks it.
            view_count = bundle.getInt("views_count", 0);
            // The date string is parsed further down with a pattern matching Date.toString()
            // output, which is the form the related-item click handler stores.
            String d = bundle.getString("post_date");
            tags = bundle.getStringArrayList("tags");
            // Only video posts show the play overlay and read a video_url. For blog posts,
            // video_url stays null.
            if(!type.equals("blog_post")) {
                post_main_play_icon.setVisibility(View.VISIBLE);
                video_url = bundle.getString("video_url");
            }
            image = bundle.getString("image");
            video_id = bundle.getString("video_id");
            String img = image;
            // drop the two wrapping characters on each side and any backslashes
            if (img.length() > 2) {
                img = img.substring(2, img.length() - 2);
                image = img.replaceAll("\\\\", "");
            } else {
                image = "";
            }

            more.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            // JavaScript is enabled so scripts inside the post body can run in the WebView.
            post2.getSettings().setJavaScriptEnabled(true);

            // The long press is consumed and long-click plus haptic feedback are turned off, so
            // pressing the body does not bring up the text selection actions.
            post2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            post2.setLongClickable(false);

            post2.setHapticFeedbackEnabled(false);

            {

                // The body is rendered only if its text, with markup removed, is neither empty nor
                // the literal "[]". Otherwise the WebView stays blank.
                if (!Html.fromHtml(body).toString().equalsIgnoreCase("") && (!Html.fromHtml(body).toString().equalsIgnoreCase("[]"))  ) {

                    // The body is wrapped in a style block that sets the font family and a 14px
                    // size. Passing an empty base URL means relative links in the body have no
                    // base to resolve against.
                    post2.loadDataWithBaseURL("","<style>body{font-family:Meta;font-size:14px;}</style><body>"+body+"</body>", "text/html", "UTF-8","");

                }
            }

            desc.setText(title);
            views_num.setText(view_count + "");

            // All units start at 0, so if the date fails to parse the text below falls through to
            // the "now" message.
            long days = 0;
            int years = 0;
            int months = 0;

            int hours = 0;
            int minutes = 0;

            try {
                // "k" is the hour from 1 to 24 and "zzzz" takes a time zone name; English is fixed
                // so day and month names parse whatever the device language is.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d k:m:s zzzz yyyy", Locale.ENGLISH);
                Calendar post = DateToCalendar(sdf.parse(d));

                Calendar today = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

                today.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Each unit is counted separately as whole, truncated units between the post time
                // and now. A post from 90 minutes ago gives minutes 90, hours 1 and days 0.
                DateTime dt = new DateTime(DateTimeZone.UTC);

                days = Days.daysBetween(new DateTime(post.getTimeInMillis()), dt).getDays();
                years = Years.yearsBetween(new DateTime(post.getTimeInMillis()), dt).getYears();
                months = Months.monthsBetween(new DateTime(post.getTimeInMillis()), dt).getMonths();
                hours = Hours.hoursBetween(new DateTime(post.getTimeInMillis()), dt).getHours();
                minutes = Minutes.minutesBetween(new DateTime(post.getTimeInMillis()), dt).getMinutes();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Locales other than en, ru and hi get hard-coded phrases; the others use string
            // resources. Both branches pick the largest non-zero unit: 400 days gives years 1, 40
            // days gives months 1, and exactly 1 day gets its own phrase instead of a count.
            if (!RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) && (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {

                if (years > 0) {
                    posted.setText("منذ " + years + " سنوات");
                } else if (months > 0) {
                    posted.setText("منذ " + months + " شهر");
                } else if (days > 0) {
                    if (days == 1) {
                        posted.setText("البارحة");
                    } else {
                        posted.setText("منذ " + days + " أيام");
                    }
                } else if (hours > 0) {
                    posted.setText("منذ " + hours + " ساعة");
                } else if (minutes > 0) {
                    posted.setText("منذ " + minutes + " دقيقة");
                } else {
                    posted.setText("الآن");
                }
            } else {

                if (years > 0) {
                    posted.setText(years + getString(R.string.years));
                } else if (months > 0) {
                    posted.setText(months + getString(R.string.months_ago));
                } else if (days > 0) {
                    if (days == 1) {
                        posted.setText(R.string.yesterday);
                    } else {
                        posted.setText(days + getString(R.string._days_ago));
                    }
                } else if (hours > 0) {
                    posted.setText(hours + getString(R.string.hours_ago));
                } else if (minutes > 0) {
                    posted.setText(minutes + getString(R.string.minutes_ago));
                } else {
                    posted.setText(R.string._now);
                }
            }



            // The image is loaded only when the cleaned value is not empty. Glide.with(main_image)
            // ties the request to that view's lifecycle.
            if (this != null && !img.equals("")) {

                Glide.with(main_image).load(image).into(main_image);


            }

            // Related posts are requested from the model only when the post has tags. The model
            // answers through the ViewDelegate set on it above.
            if (tags.size() > 0) {
                kitModel.getRelatedPosts(tags, id);
            }

            // Opens a related post. The clicked item's total_view is increased in place; because
            // the list copies references, the matching object in the RTA list changes too.
            related_posts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    KitItem kitItem = new KitItem();

                    kitItem = kit.get(position);

                    // The current screen's view counter is overwritten with the clicked item's
                    // views_count before the new fragment is shown.
                    views_num.setText(Integer.toString(kitItem.getViews_count()));

                    int tview  = kitItem.getTotal_view();
                    tview++;
                    kitItem.setTotal_view(tview);

                    Bundle bundle = new Bundle();

                    bundle.putString("title", kitItem.getTitle());
                    bundle.putString("body", kitItem.getBody());
                    bundle.putInt("post_ID", kitItem.getId());
                    // Blog posts send the just-incremented total_view as views_count, while videos
                    // send their views_count unchanged.
                    if (kitItem.getType().equals("blog_post")) {
                        bundle.putInt("views_count", kitItem.getTotal_view());
                        kitItem.getId();
                    } else {
                        bundle.putInt("views_count", kitItem.getViews_count());
                    }

                    // Date.toString() produces the form that the SimpleDateFormat pattern above
                    // parses when the new fragment starts.
                    bundle.putString("post_date", kitItem.getPost_date().toString());
                    bundle.putStringArrayList("tags", kitItem.getTags());
                    bundle.putString("image", kitItem.getImage());
                    if (!kitItem.getType().equals("blog_post")) {
                        bundle.putString("video_id", kitItem.getVideo_id());
                        bundle.putString("video_url", kitItem.getVideo_url());
                    }
                    bundle.putString("type", kitItem.getType());

                    Fragment fragment2 = null;
                    FragmentActivity kit_corner = getActivity();

                    // The item is passed to the constructor so the new fragment has its id and PDF
                    // links. The Bundle carries the fields shown on screen.
                    fragment2 = new Kit_detailes(kitItem);

                    fragment2.setArguments(bundle);

                    // The new fragment is only added when the host activity is a Kit_corner; with
                    // any other host the click changes the counters but shows nothing new.
                    if (kit_corner instanceof Kit_corner) {
                        ((Kit_corner) kit_corner).addFragment(fragment2);
                    }

                }
            });
            main_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only video posts respond to a tap on the main image. YouTubeWebView gets the
                    // video_id under the "url" extra.
                    if (!type.equals("blog_post")) {

                        Intent intent = new Intent(getActivity(), YouTubeWebView.class);
                        intent.putExtra("url", video_id);
                        startActivity(intent);

                    }
                }
            });
            toShare = image;
            if (!type.equals("blog_post")) {
                toShare = video_url;
            }
            // Shares toShare as plain text through the system ACTION_SEND chooser flow.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, toShare);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            });

        return v;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String s) {

    }

    private File downloadTarget(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Only the last path segment of name is kept, with ".pdf" appended, so a title that
        // contains '/' cannot point outside the public Downloads folder. Example: "a/b" becomes
        // Downloads/b.pdf. Each PDF row of this fragment is written under the post title with its
        // row number, so downloading the same row again overwrites the earlier file.
        return new File(dir, new File(name + ".pdf").getName());
    }

    protected void openFile(File file){
try {


    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(file), "application/pdf");

    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    startActivity(intent);
}catch (Exception e)
{

    PopUp.uiShowError_Portraite(getActivity(),"",getResources().getString(R.string.pdf_notfound));

}

    }

    /**
     * Two-step download. doInBackground asks ServiceCall for the file size off the main thread,
     * then onPostExecute starts the actual Ion download on the main thread. The size is only
     * logged. wantedSceen 1 or 2 picks those rows, and any other value is treated as row 3.
     */
    class Get_file_size extends AsyncTask<String,Void,Integer> {
        String url;
        int wantedSceen ;
        public Get_file_size(String DownloadUrl,int wantedScreen) {
            super();
                this.url = DownloadUrl;
            wantedSceen = wantedScreen;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            return    serviceCall.Get_File_size(url);
        }

        @Override
        protected void onPostExecute(Integer aBoolean) {
            System.out.println("kit corner : result is = " + aBoolean  );

            // Nothing is started when the fragment is no longer attached, since getActivity() is
            // needed for Ion and for the UI updates.
            if(getActivity() != null) {
try {
    // noCache makes Ion fetch the file again each time instead of reusing a cached response.
    Ion.with(getActivity())
            .load(url)
            .noCache()
            .setLogging("downloads", 1)
            .progress(new ProgressCallback() {
                @Override
                public void onProgress(final long downloaded, final long total) {
                    // Progress arrives off the main thread, so the donut update is posted with
                    // runOnUiThread. The activity is read again here because the fragment may have
                    // been detached during the download.
                    final FragmentActivity activity = getActivity();
                    if (activity == null || total <= 0) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (wantedSceen==1)
                            {
                                // The percentage is computed in long arithmetic and cast to int
                                // afterwards. Example: 30 of 60 bytes gives 30 * 100 / 60 = 50. A
                                // total of zero or below skips the update.
                                donut_progress_pdf1.setProgress((int) (downloaded * 100 / total));
                            }else if(wantedSceen==2)
                            {
                                donut_progress_pdf2.setProgress((int) (downloaded * 100 / total));
                            }else
                            {
                                donut_progress_pdf3.setProgress((int) (downloaded * 100 / total));
                            }
                        }
                    });
                    System.out.println(downloaded + "/" + total);
                }
            })
            .write(downloadTarget(title + "_" + wantedSceen))
            .setCallback(new FutureCallback<File>() {
                @Override
                public void onCompleted(Exception e, File file) {
                    // download done...
                    if (getActivity() == null) return;
                    // A non-null file means the write finished: the PDF is opened and the row goes
                    // back to its idle look, with the donut hidden, progress set to 0 and the icon
                    // visible.
                    if (file != null) {

                        openFile(file);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (wantedSceen==1)
                                {
                                    donut_progress_pdf1.setVisibility(View.INVISIBLE);
                                    donut_progress_pdf1.setProgress(0);
                                    _pdf_1_image.setVisibility(View.VISIBLE);
                                }else if(wantedSceen==2)
                                {
                                    donut_progress_pdf2.setVisibility(View.INVISIBLE);
                                    donut_progress_pdf2.setProgress(0);
                                    _pdf_2_image.setVisibility(View.VISIBLE);
                                }else
                                {
                                    donut_progress_pdf3.setVisibility(View.INVISIBLE);
                                    donut_progress_pdf3.setProgress(0);
                                    _pdf_3_image.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {

                        // On failure an error pop-up with empty texts is shown, and the row is
                        // reset the same way as on success so it can be tapped again.
                        PopUp.uiShowError_Portraite(getActivity(),"","");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (wantedSceen==1)
                                {
                                    donut_progress_pdf1.setVisibility(View.INVISIBLE);
                                    donut_progress_pdf1.setProgress(0);
                                    _pdf_1_image.setVisibility(View.VISIBLE);
                                }else if(wantedSceen==2)
                                {
                                    donut_progress_pdf2.setVisibility(View.INVISIBLE);
                                    donut_progress_pdf2.setProgress(0);
                                    _pdf_2_image.setVisibility(View.VISIBLE);
                                }else
                                {
                                    donut_progress_pdf3.setVisibility(View.INVISIBLE);
                                    donut_progress_pdf3.setProgress(0);
                                    _pdf_3_image.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }

            });
} catch (Exception ex) {
    ex.printStackTrace();
}
            }
        }
    }
    /**
     * Shows the bottom sheet for one PDF row. Download switches that row's icon to its progress
     * donut and starts Get_file_size; a row number outside 1 to 3 only closes the sheet. Preview
     * hands the raw URL to any app that handles ACTION_VIEW, such as a browser.
     */
    private void showDialogPicker(final int wantedScreen ,final String url) {
        /**
         * Creates bottom sheet
         */
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity());
        // The sheet is shown right away with a 500 ms entry animation, so the views inside it can
        // be looked up on the next lines.
        bottomDialog.applyStyle(R.style.Material_App_BottomSheetDialog).contentView(R.layout.choose_image_dialog2)
                .heightParam(ViewGroup.LayoutParams.WRAP_CONTENT)
                .inDuration(500)
                .cancelable(true)
                .show();
        /**
         * Views initializations
         */
        TextView download = (TextView) bottomDialog.findViewById(R.id.download);
        TextView preview = (TextView) bottomDialog.findViewById(R.id.preview);
        TextView cancel = (TextView) bottomDialog.findViewById(R.id.cancel);
        /**
         * Listeners
         */
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (wantedScreen==1)
                {
                    donut_progress_pdf1.setVisibility(View.VISIBLE);
                    _pdf_1_image.setVisibility(View.INVISIBLE);
                    // A new task is created for each tap because an AsyncTask instance can be
                    // executed only once.
                    new Get_file_size(url,wantedScreen).execute();
                }else if(wantedScreen==2)
                {
                    donut_progress_pdf2.setVisibility(View.VISIBLE);
                    _pdf_2_image.setVisibility(View.INVISIBLE);
                    new Get_file_size(url,wantedScreen).execute();
                }else if(wantedScreen==3)
                {
                    donut_progress_pdf3.setVisibility(View.VISIBLE);
                    _pdf_3_image.setVisibility(View.INVISIBLE);
                    new Get_file_size(url,wantedScreen).execute();
                }

                bottomDialog.dismiss();
            }
        });
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

}
