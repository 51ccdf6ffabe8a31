/*
 * Drives a chain of REST calls for a case-reporting service and keeps each reply's results in
 * fields. Login stores a token and a session id and name. createFile uploads a base64 image and
 * keeps fid and uri, createNode posts the case and keeps nid and uri, and fileAttach sends fid and
 * nid back together. Each public method sets an operation flag and starts an AsyncTask: the
 * background step calls ServiceCall, then onPostExecute parses the JSON on the main thread, fills
 * fields and calls the ViewDelegate. Because later requests reuse myToken, sid, sname, fid and
 * nid, login must finish first, and fileAttach must follow createFile and createNode.
 */
package com.cysaria.rtadubai.backend.Model;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MadinatiModel {


    private Context context;
    private Resources resources;
    private ServiceCall serviceCall;
    /**
     * Raw body of the latest reply; every task's onPostExecute overwrites it first, so it holds
     * whichever task finished last.
     */
    private String response;
    /**
     * Operation flags that MadinatiTask reads to pick both the request in doInBackground and the
     * parser in onPostExecute; the other tasks clear some or all of them when they finish. Several
     * can be set at once, and then the first match in each if-chain wins.
     */
    private boolean login = false;
    private boolean logout = false;
    private boolean createnode = false;
    private boolean createfile = false;
    private boolean history = false;
    private boolean fileattach = false;
    /**
     * Token from a login reply or from getTokenFormAPI; sent with postData, logout and
     * getJSONStringFile. Set to an empty string when a login reply cannot be parsed.
     */
    private String myToken;
    private String email;
    private String title;
    /**
     * nid comes from a createNode reply and fid from a createFile reply; fileAttach puts both into
     * its query string.
     */
    private String nid;
    private String fid;
    private String uri;
    private String uid;
    private String file_attach_result;
    private String file_action;
    /**
     * Session id and name from the login reply keys sessid and session_name; sent with myToken on
     * each authenticated request, so they stay null until a login reply parses.
     */
    private String sid;
    private String sname;
    /**
     * Set by getTokenFormAPI so MadinatiTask fetches a token; its branch clears it again.
     */
    boolean gettokenfromapi = false;
    /**
     * Credentials JSON built by login; the login branch of the outer MadinatiTask sends its string
     * form.
     */
    JSONObject param;

    /**
     * Receives onSuccess or onFailure from finishing tasks; it is called without a null check, so
     * it must be set before the first task completes.
     */
    private ViewDelegate viewDelegate;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getNid() {
        return nid;
    }

    public String getFile_attach_result() {
        return file_attach_result;
    }

    public void setFile_attach_result(String file_attach_result) {
        this.file_attach_result = file_attach_result;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFile_action() {
        return file_action;
    }

    public void setFile_action(String file_action) {
        this.file_action = file_action;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getMyToken() {
        return myToken;
    }

    public void setMyToken(String myToken) {
        this.myToken = myToken;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * One ServiceCall is created here and shared by every task this model starts.
     */
    public MadinatiModel(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
        serviceCall = new ServiceCall();
    }

    /**
     * General task whose behaviour is chosen by the flags when each step runs. doInBackground
     * checks login, logout, history or fileattach, then gettokenfromapi, and otherwise posts.
     * onPostExecute checks login, logout, createfile, gettokenfromapi, createnode, history and
     * fileattach in that order. getHistory and getTokenFormAPI start it.
     */
    class MadinatiTask extends AsyncTask<String, Void, String> {

        private Dialog loadingDialog;
        private String url;
        private String header;

        /**
         * header is the request body for the posting branch; the login, logout, GET and token
         * branches do not read it.
         */
        public MadinatiTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        // The request made depends on which operation flag is currently set
        @Override
        protected String doInBackground(String... params) {

            if (login) {
                System.out.println(" * 2");
                // String.valueOf turns a param that was never built into the text null.
                return serviceCall.login(url, String.valueOf(param));

            } else if (logout) {
                System.out.println("* Logout");
                    // Session credentials come from the fields, not from header.
                    return serviceCall.logout(url,myToken,sid,sname);

            } else if (history || fileattach) {
                System.out.println("* history");
                // History and file-attach lookups are both plain GETs of url; which fields get
                // filled is decided in onPostExecute.
                return serviceCall.getJSONString(url);
            } else if (gettokenfromapi) {
                // Reached only when login, logout, history and fileattach are all clear.
                return serviceCall.getToken(url);
            }
            else {
                // Fallback with no flag set: header is posted as a node body, and createnode is
                // set here on the worker thread so onPostExecute parses nid and uri.
                createnode = true;
                System.out.println(" * 8");
                return serviceCall.postData(url, header, myToken,sid,sname);
            }


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            response = result;


            System.out.println("madinati , the response is " + result);
            // A null or empty reply skips all parsing and ends in onFailure("") below, whatever
            // the flag.
            if (result != null && !result.equals("")) {
                if (login) {

                    System.out.println(" * 4");
                    try {
                        JSONObject responseJSON = new JSONObject(response);


                        // A missing token, sessid or session_name key throws into the catch, which
                        // blanks myToken; fields assigned before the missing key keep their new
                        // values.
                        myToken = responseJSON.getString("token");

                        sid=responseJSON.getString("sessid");

                        sname=responseJSON.getString("session_name");


                        // Flags are cleared before onSuccess, so a task the delegate starts from
                        // its callback begins with no operation pending.
                        login = false;
                        createfile = false;
                        createnode = false;
                        logout = false;
                        history = false;
                        fileattach = false;
                        viewDelegate.onSuccess();
                    } catch (JSONException e) {
                        myToken = "";
                        System.out.println(e.toString());
                        viewDelegate.onFailure("Error with Login!!");

                    }
                }
                else if (logout) {
                    // The outcome is only logged from the reply text and the delegate is not
                    // called on this path; a reply containing both true and false logs both lines.
                    System.out.println(" * log_out");
                        if (response != null) {

                            if (response.contains("true")) {
                                System.out.println("Logout Success");
                            }

                            if (response.contains("false")) {
                                System.out.println("Logout Failed");
                            }

                        } // end if Response not empty


                    login = false;
                    createfile = false;
                    createnode = false;
                    history = false;
                    fileattach = false;
                    logout = false;
                }

                else if (createfile) {

                    try {
                            JSONObject responseJSON = new JSONObject(response);


                            // Reads fid and uri from the upload reply; fileAttach later needs fid.
                            fid = responseJSON.getString("fid");
                            uri=responseJSON.getString("uri");
                            createfile = false;
                            login = false;
                            createnode = false;
                            logout = false;
                            history = false;
                            fileattach = false;
                            viewDelegate.onSuccess();
                        }

                        catch (JSONException e) {
                            System.out.println(e.toString());

                        }



                }
                else if(gettokenfromapi)
                {
                    // Cleared before parsing, so the flag does not linger even when the reply is
                    // not valid JSON.
                    gettokenfromapi=false;
                    try {
                        JSONObject responseJSON = new JSONObject(response);


                        // Only the token is replaced; sid and sname from an earlier login are
                        // kept.
                        myToken = responseJSON.getString("token");

                        login = false;
                        createfile = false;
                        createnode = false;
                        logout = false;
                        history = false;
                        fileattach = false;
                        viewDelegate.onSuccess();
                        }
                    catch (JSONException e) {
                        viewDelegate.onFailure("Error with token");
                    }
                }

                     else if (createnode) {

                        // createnode here may come from createNode or from the fallback post in
                        // doInBackground.
                        if (response != null) {
                            System.out.println(" * 11");
                            try {
                                JSONObject responseJSON = new JSONObject(response);
                                nid= responseJSON.getString("nid");
                                uri=responseJSON.getString("uri");

                                System.out.println("nid = "+nid+"/"+uri);

                                createnode = false;
                                login = false;
                                createfile = false;
                                logout = false;
                                history = false;
                                fileattach = false;


                            } catch (JSONException e) {
                                System.out.println("error with parsing"+e.toString());
                                viewDelegate.onFailure("create node error");
                                // Returning keeps the onSuccess call below from running after a
                                // parse failure.
                                return;
                            }

                            try {
                                // onSuccess can throw JSONException, as this catch shows; here it
                                // is only printed and not turned into onFailure.
                                viewDelegate.onSuccess();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            System.out.println("create node response is null");
                            viewDelegate.onFailure("create node error");



                        }

                }
                        else if (history) {

                            //Get email and title of the case
                            try {
                                // Fills email and title from the Email and title keys for getEmail
                                // and getTitle.
                                JSONObject responseJSON = new JSONObject(response);


                                email= responseJSON.getString("Email");

                                title = responseJSON.getString("title");
                                viewDelegate.onSuccess();

                            } catch (JSONException e) {
                                System.out.println(e.toString());
                                viewDelegate.onFailure("Error with History");
                            }

                }

                        else if (fileattach) {
                            //Get the file attach switch action
                            try {
                                JSONObject responseJSON = new JSONObject(response);


                                // Fills uid, file_attach_result and file_action from the uid,
                                // result and action keys for their getters.
                                uid= responseJSON.getString("uid");

                                file_attach_result= responseJSON.getString("result");
                                file_action= responseJSON.getString("action");

                                viewDelegate.onSuccess();

                            } catch (JSONException e) {
                                System.out.println(e.toString());
                                viewDelegate.onFailure("Error with file attached");
                            }

                        }
            } else {
                // The empty-reply path sends an empty message for every operation; createnode only
                // adds a log line.
                if (createnode)
                    System.out.println("create node is null");

                viewDelegate.onFailure("");


            }
        }



    }

    // end Async Task



    class LoginTask extends AsyncTask<String, Void, String> {

        private Dialog loadingDialog;
        private String url;
        private String header;

        /**
         * Started by login(); header here is the credentials JSON and doInBackground sends it as
         * the body.
         */
        public LoginTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println(" * 2");
            // Sends header rather than the param field, and the login flag plays no part in
            // choosing this request.
            return serviceCall.login(url, header);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            response = result;


            // login is cleared as soon as any reply arrives, success or not, so a later
            // MadinatiTask does not take the login branch.
            login = false;
            System.out.println("madinati ,login the response is received");
            if (result != null && !result.equals("")) {


                    System.out.println(" * 4");
                    // Success needs token, sessid and session_name all present. A missing key, or
                    // a JSONException thrown by onSuccess, lands in the catch, which blanks
                    // myToken and reports Error with Login!!.
                    try {
                        JSONObject responseJSON = new JSONObject(response);


                        myToken = responseJSON.getString("token");

                        sid=responseJSON.getString("sessid");

                        sname=responseJSON.getString("session_name");





                        viewDelegate.onSuccess();
                    } catch (JSONException e) {
                        myToken = "";
                        System.out.println(e.toString());
                        viewDelegate.onFailure("Error with Login!!");

                    }

            } else {
                System.out.println("create node is null");
                // A null or empty reply reports login failure.
                viewDelegate.onFailure("login failure");
            }
        }


    }

    // end Async Task

    class LogoutTask extends AsyncTask<String, Void, String> {

        private Dialog loadingDialog;
        private String url;
        private String header;

        /**
         * Started by logout(); the request is built from the myToken, sid and sname fields.
         */
        public LogoutTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("* Logout");
            return serviceCall.logout(url,myToken,sid,sname);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            response = result;


            // logout is cleared on any reply. A non-empty reply is only logged and no onSuccess is
            // sent, so the delegate hears back only through onFailure("") on an empty or null
            // reply.
            logout = false;
            System.out.println("madinati ,logout the response is " + result);
            if (result != null && !result.equals("")) {

                System.out.println(" * log_out");
                if (response != null) {

                    if (response.contains("true")) {
                        System.out.println("Logout Success");
                    }

                    if (response.contains("false")) {
                        System.out.println("Logout Failed");
                    }

                }

            } else {
                System.out.println("create node is null");
                viewDelegate.onFailure("");
            }
        }


    }

    // end Async Task

    class FileTask extends AsyncTask<String, Void, String> {

        private Dialog loadingDialog;
        private String url;
        private String header;

        /**
         * Started by createFile; header is the JSON body carrying the base64 image, posted with
         * the token and session.
         */
        public FileTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println(" * 8");
            System.out.println("create file request"+url +"  "+header);
            return serviceCall.postData(url, header, myToken,sid,sname);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            response = result;


            System.out.println("madinati ,Create file the response is " + result);
            if (result != null && !result.equals("")) {

                try {
                    // Success needs both fid and uri in the reply, after which every flag is
                    // cleared; a missing key or a JSONException from onSuccess reports Error with
                    // file upload.
                    JSONObject responseJSON = new JSONObject(response);


                    fid = responseJSON.getString("fid");
                    uri=responseJSON.getString("uri");
                    createfile = false;
                    login = false;
                    createnode = false;
                    logout = false;
                    history = false;
                    fileattach = false;
                    viewDelegate.onSuccess();
                }

                catch (JSONException e) {
                    System.out.println(e.toString());
                    viewDelegate.onFailure("Error with file upload");
                }

            } else {
                System.out.println("create node is null");
                viewDelegate.onFailure("");
            }
        }


    }

    // end Async Task


    class NodeTask extends AsyncTask<String, Void, String> {

        private Dialog loadingDialog;
        private String url;
        private String header;

        /**
         * Started by createNode; header is the node JSON body.
         */
        public NodeTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println(" * 8");
            return serviceCall.postData(url, header, myToken,sid,sname);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            response = result;


            // createnode is cleared before the reply is examined, so it ends false whatever the
            // outcome.
            createnode = false;
            System.out.println("madinati ,Node the response is " + result);
            if (result != null && !result.equals("")) {

                System.out.println("here in create node");
                if (response != null) {
                    System.out.println(" * 11");
                    try {
                        JSONObject responseJSON = new JSONObject(response);
                        nid= responseJSON.getString("nid");
                        // uri is shared with the file upload, so after both calls it holds
                        // whichever reply arrived last.
                        uri=responseJSON.getString("uri");

                        System.out.println("nid = "+nid+"/"+uri);
                        // Because onSuccess sits inside the try, a JSONException thrown by the
                        // delegate is reported as create node error.
                        viewDelegate.onSuccess();

                    } catch (JSONException e) {
                        System.out.println("error with parsing"+e.toString());
                        viewDelegate.onFailure("create node error");
                    }


                } else {
                    System.out.println("create node response is null");
                    viewDelegate.onFailure("create node error");



                }

            } else {
                System.out.println("create node is null");
                viewDelegate.onFailure("");
            }
        }


        /**
         * A second copy of the flag-driven task, nested in NodeTask. Its login branch sends header
         * rather than param as the body, and its callbacks write the same outer fields.
         */
        class MadinatiTask extends AsyncTask<String, Void, String> {

            private Dialog loadingDialog;
            private String url;
            private String header;

            public MadinatiTask(String url, String header) {
                this.url = url;
                this.header = header;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();


            }

            @Override
            protected String doInBackground(String... params) {

                if (login) {
                    System.out.println(" * 2");
                    return serviceCall.login(url, header);

                } else if (logout) {
                    System.out.println("* Logout");
                    return serviceCall.logout(url,myToken,sid,sname);

                } else if (history || fileattach) {
                    System.out.println("* history");
                    return serviceCall.getJSONString(url);
                } else if (gettokenfromapi) {
                    return serviceCall.getToken(url);
                }
                else {
                    createnode = true;
                    System.out.println(" * 8");
                    return serviceCall.postData(url, header, myToken,sid,sname);
                }


            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);


                response = result;


                System.out.println("madinati , the response is " + result);
                if (result != null && !result.equals("")) {
                    if (login) {

                        System.out.println(" * 4");
                        try {
                            JSONObject responseJSON = new JSONObject(response);


                            myToken = responseJSON.getString("token");

                            sid=responseJSON.getString("sessid");

                            sname=responseJSON.getString("session_name");


                            login = false;
                            createfile = false;
                            createnode = false;
                            logout = false;
                            history = false;
                            fileattach = false;
                            viewDelegate.onSuccess();
                        } catch (JSONException e) {
                            myToken = "";
                            System.out.println(e.toString());
                            viewDelegate.onFailure("Error with Login!!");

                        }
                    }
                    else if (logout) {
                        System.out.println(" * log_out");
                        if (response != null) {

                            if (response.contains("true")) {
                                System.out.println("Logout Success");
                            }

                            if (response.contains("false")) {
                                System.out.println("Logout Failed");
                            }

                        }


                        login = false;
                        createfile = false;
                        createnode = false;
                        history = false;
                        fileattach = false;
                        logout = false;
                    }

                    else if (createfile) {

                        try {
                            JSONObject responseJSON = new JSONObject(response);


                            fid = responseJSON.getString("fid");
                            uri=responseJSON.getString("uri");
                            createfile = false;
                            login = false;
                            createnode = false;
                            logout = false;
                            history = false;
                            fileattach = false;
                            viewDelegate.onSuccess();
                        }

                        catch (JSONException e) {
                            System.out.println(e.toString());

                        }

                    }
                    else if(gettokenfromapi)
                    {
                        try {
                            JSONObject responseJSON = new JSONObject(response);


                            myToken = responseJSON.getString("token");
                            // Here gettokenfromapi is cleared only after the token parses.
                            gettokenfromapi=false;

                            login = false;
                            createfile = false;
                            createnode = false;
                            logout = false;
                            history = false;
                            fileattach = false;
                            viewDelegate.onSuccess();
                        }
                        catch (JSONException e) {

                        }
                    }

                    else if (createnode) {

                        System.out.println("here in create node");
                        if (response != null) {
                            System.out.println(" * 11");
                            try {
                                JSONObject responseJSON = new JSONObject(response);
                                nid= responseJSON.getString("nid");
                                uri=responseJSON.getString("uri");

                                System.out.println("nid = "+nid+"/"+uri);

                                createnode = false;
                                login = false;
                                createfile = false;
                                logout = false;
                                history = false;
                                fileattach = false;


                            } catch (JSONException e) {
                                System.out.println("error with parsing"+e.toString());
                                viewDelegate.onFailure("create node error");
                            }

                            try {
                                viewDelegate.onSuccess();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            System.out.println("create node response is null");
                            viewDelegate.onFailure("create node error");

                        }

                    }
                    else if (history) {

                        //Get email and title of the case
                        try {
                            JSONObject responseJSON = new JSONObject(response);


                            email= responseJSON.getString("Email");

                            title = responseJSON.getString("title");
                            viewDelegate.onSuccess();

                        } catch (JSONException e) {
                            System.out.println(e.toString());
                            viewDelegate.onFailure("Error with History");
                        }

                    }

                    else if (fileattach) {
                        //Get the file attach switch action
                        try {
                            JSONObject responseJSON = new JSONObject(response);


                            uid= responseJSON.getString("uid");

                            file_attach_result= responseJSON.getString("result");
                            file_action= responseJSON.getString("action");

                            viewDelegate.onSuccess();

                        } catch (JSONException e) {
                            System.out.println(e.toString());
                            viewDelegate.onFailure("Error with file attached");
                        }

                    }
                } else {
                    if (createnode)
                        System.out.println("create node is null");

                    viewDelegate.onFailure("");


                }
            }

        }


    }

    // end Async Task

    class AttatchTask extends AsyncTask<String, Void, String> {

        private Dialog loadingDialog;
        private String url;
        private String header;

        /**
         * Started by fileAttach; url already carries fid and nid, and header is only logged.
         */
        public AttatchTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {

            System.out.println("attach request"+url +"  "+header);
           // Unlike the history GET, which passes only the url, this fetch also sends the token
           // and the session id and name.
           return serviceCall.getJSONStringFile(url,myToken,sid,sname);
            }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            response = result;


            System.out.println("madinati ,Attatch the response is " + result);
            if (result != null && !result.equals("")) {

                try {
                    // A missing uid, result or action key, or a JSONException from onSuccess, ends
                    // in onFailure with Error with file attached.
                    JSONObject responseJSON = new JSONObject(response);


                    uid = responseJSON.getString("uid");
                    file_attach_result=responseJSON.getString("result");
                    file_action=responseJSON.getString("action");

                    viewDelegate.onSuccess();
                }

                catch (JSONException e) {
                    System.out.println(e.toString());

                    viewDelegate.onFailure("Error with file attached");

                }

            } else {
                System.out.println("create node is null");
                viewDelegate.onFailure("");
            }
        }


    }


    /**
     * Encodes bitmap in the format named by the subtype of filemime and posts it as base64 with
     * filename, status and image_styles. filemime must contain a slash, or s[1] throws
     * ArrayIndexOutOfBoundsException; for example image/png gives type png. Only jpeg, png and
     * webp, written all lower or all upper case, are compressed, each at quality 100. Any other
     * subtype, such as jpg or Jpeg, leaves baos empty and sends an empty file string.
     */
    public void createFile(String filename, String filemime, String status, String image_styles, Bitmap bitmap) {


        String test = filemime;
        String[] s = test.split("/");
        System.out.println("* Split Done 1");




            String type = s[1];
            System.out.println("type = "+type);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();


            BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.salik_footer);


            System.out.println("* Split Done 2");
            if (type.equals("jpeg") || type.equals("JPEG")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            }
            if (type.equals("png") || type.equals("PNG")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            }
            if (type.equals("webp") || type.equals("WEBP")) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, baos);
            }
            System.out.println("* Split Done 3");
            byte[] b = baos.toByteArray();
            // Base64.DEFAULT breaks the output into lines; the header strips those newlines with
            // replaceAll so the JSON string holds no raw line breaks.
            String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
            System.out.println("image encoded" + imageEncoded.replaceAll("\\n", ""));

            System.out.println("* Split Done 4");

            // image_styles is spliced in unquoted, so it must already be a JSON value; an empty
            // string becomes an empty array, and null throws on equals.
            if(image_styles.equals(""))
                image_styles = "[]";


            // Text fields go through jsonEscape so quotes or backslashes in, for example, a
            // filename keep the body valid JSON.
            String header = "" +
                    "{\n" +
                    "  \"filename\": \"" + jsonEscape(filename) + "\",\n" +
                    "  \"filemime\": \"" + jsonEscape(filemime) + "\",\n" +
                    "  \"status\": \"" + jsonEscape(status) + "\",\n" +
                    "  \"file\": \"" + imageEncoded.replaceAll("\\n", "") + "\",\n" +
                    "  \"image_styles\": " + image_styles + "\n" +
                    "}";

            System.out.println("the header is " + header);
            // FileTask clears createfile and the other flags once fid and uri parse.
            createfile = true;
            new FileTask("http://madinati-host.example/madinati-api/v2/file", header).execute();


        }

    /**
     * Puts username and password into a JSONObject, keeps it in param and passes its string form
     * to LoginTask as the body; a JSONException from put is only printed. myToken, sid and sname
     * are ready once the delegate gets onSuccess.
     */
    public void login(String username, String password) {


        login = true;
        param=new JSONObject();
        try {
            param.put("username",username);
            param.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(" * 1");

        new LoginTask("http://madinati-host.example/madinati-api/v2/user/login",param.toString()).execute();

    }


    /**
     * Starts LogoutTask, which sends the stored myToken, sid and sname, so it should run after a
     * login reply has filled them.
     */
    public void logout() {


        String header = "\"X-CSRF-Token\":\"" + myToken + "\"";
        System.out.println("* 12");

        logout=true;
        new LogoutTask("http://madinati-host.example/madinati-api/v2/user/logout",header).execute();



    }


    public void getHistory(String email) {


        String url = "http://madinati-host.example/madinati-api/v1/history?email="+Uri.encode(email);

        history=true;
        // MadinatiTask takes the history GET only while login and logout are clear, then fills
        // email and title.
        new MadinatiTask(url,"").execute();



    }


    // Escapes a value for use inside a JSON string literal
    private static String jsonEscape(String value) {
        // quote wraps the value in double quotes and escapes quotes, backslashes and control
        // characters; dropping the first and last character leaves the escaped body. Example: a"b
        // is quoted as "a\"b" and returned as a\"b. A null value is written as the text null.
        String quoted = JSONObject.quote(value == null ? "null" : value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Builds the node body by string concatenation, wrapping each field in the
     * {"und":[{"value":...}]} shape, with the email under an email key instead of value. Free-text
     * fields go through jsonEscape, and num_imgs is written as a quoted string, so 3 becomes "3".
     * The other flags are cleared, and NodeTask posts the body with the session from login; nid
     * and uri can be read after onSuccess.
     */
    public void createNode( String title, String  type, String field_lastname,String field_mobilenumber,String field_email,String field_casetype,String field_description,String field_latitude,String field_longitude,String field_firstname,String field_nationality,String field_caseorigin,int num_imgs) {

        String url="http://madinati-host.example/madinati-api/v2/node";
         String request_example="{\"title\":\""+jsonEscape(title)+"\",\"type\":\"madinati_emergency_case\",\"field_lastname\":{\"und\":[{\"value\":\""+jsonEscape(field_lastname)+"\"}]},\"field_mobilenumber\":{\"und\":[{\"value\":\""+jsonEscape(field_mobilenumber)+"\"}]},\"field_email\":{\"und\":[{\"email\":\""+jsonEscape(field_email)+"\"}]},\"field_images_count\":{\"und\":[{\"value\":\""+num_imgs+"\"}]},\"field_casetype\":{\"und\":[{\"value\":\"4\"}]},\"field_description\": {\"und\":[{\"value\":\""+jsonEscape(field_description)+"\"}]},\"field_latitude\":{\"und\": [{\"value\":\""+jsonEscape(field_latitude)+"\"}]},\"field_longitude\":{\"und\":[{\"value\":\""+jsonEscape(field_longitude)+"\"}]},\"field_firstname\":{\"und\":[{\"value\":\""+jsonEscape(field_firstname)+"\"}]},\"field_nationality\":{\"und\":[{\"value\":\"-1\"}]},\"field_caseorigin\":{\"und\":[{\"value\":\"1\"}]}}";

        createnode=true;
        login = false;
        logout = false;
        createfile = false;
        fileattach=false;
        gettokenfromapi=false;
         new NodeTask(url,request_example).execute();



    }
    /**
     * Runs MadinatiTask, which stores the reply's token in myToken and leaves sid and sname
     * untouched. If history or fileattach is still set, MadinatiTask fetches this URL with
     * getJSONString instead of getToken.
     */
    public void getTokenFormAPI()
    {

        gettokenfromapi=true;
        new MadinatiTask("http://madinati-host.example/api/v2/user/token","").execute();

    }

    /**
     * fid and nid go into the query string unencoded, so createFile and createNode must have
     * succeeded first; a missing id appears as the text null, as in fid=null. AttatchTask then
     * fills uid, file_attach_result and file_action.
     */
    public void fileAttach()
    {

        fileattach=true;
        System.out.println("urlhttp://madinati-host.example/madinati-api/v2/fileattach/retrieve?fid="+fid+"&nid="+nid);
        new AttatchTask("http://madinati-host.example/madinati-api/v2/fileattach/retrieve?fid="+fid+"&nid="+nid,"").execute();
    }





}
