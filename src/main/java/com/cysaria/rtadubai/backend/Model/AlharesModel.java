/*
 * Talks to a JSON web service for complaint nodes. login posts a username and password and stores
 * the returned token, session id and session name. create posts a complaint node built from its
 * arguments, and logout ends the session. Each request runs on its own AsyncTask: doInBackground
 * calls ServiceCall, and onPostExecute parses the reply on the main thread and reports to
 * viewDelegate. Login must finish before create or logout, because their tasks read mytoken, sid
 * and sname when they send. The public methods raise boolean flags that the tasks clear, and only
 * AlharesTask reads those flags to pick a request.
 */
package com.cysaria.rtadubai.backend.Model;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

import org.json.JSONException;
import org.json.JSONObject;

public class AlharesModel {

    private Context context;

    /**
     * Receives onSuccess and onFailure from the tasks. It must be set before any request, because
     * the tasks call it without a null check.
     */
    private ViewDelegate viewDelegate;
    /**
     * Raw text of the result from whichever task finished last.
     */
    private String response;
    /**
     * login, logout and createnode are each cleared only after a usable reply, so they stay true
     * after a failed request. gettoken is cleared only by AlharesTask.
     */
    private boolean gettoken = false;
    private boolean login = false;
    private boolean logout = false;
    private boolean createnode = false;
    /**
     * Token from the last successful login. It is reset to an empty string when a login reply
     * cannot be parsed.
     */
    private String mytoken = "";
    /**
     * Session id and session name from the login reply. They stay null until a login succeeds, and
     * the logout and node tasks pass them to ServiceCall.
     */
    private String sid;
    private String sname;
    /**
     * Node id and uri from the last create reply that parsed.
     */
    private String nid;
    private String uri;

    public AlharesModel (Context context){
        this.context = context;
    }


    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    public String getMyToken() {
        return mytoken;
    }

    /**
     * Replaces only the token; sid and sname keep whatever the last login stored.
     */
    public void setMyToken(String mytoken) {
        this.mytoken = mytoken;
    }



    /**
     * Only raises the gettoken flag; no request is sent here.
     */
    public void getToken() {
        this.gettoken = true;
    }


    /**
     * JSONObject.quote escapes each value and wraps it in quotes, so a password containing a quote
     * or backslash still gives valid JSON: a"b becomes "a\"b". The built text goes to
     * ServiceCall.login as its header argument.
     */
    public void login(String username,String password) {
        this.login = true;
        String header = "{\n"+
                "    \"username\": "+JSONObject.quote(username)+",\n"+
                "    \"password\": "+JSONObject.quote(password)+"\n"+
                "}";
        new loginTask("http://service.example/alhares-api/v2/user/login",header).execute();
    }

    public void logout() {
        this.logout = true;
        String header = "\"X-CSRF-Token\":\""+mytoken+"\"";
        // The task reads mytoken, sid and sname when it runs, so it uses the session from the
        // latest finished login.
        new logoutTask( "http://service.example/alhares-api/v2/user/logout",header ).execute();

    }

    /**
     * Builds the body of a new node and posts it with the session from login. The body's type key
     * is always alhares_complaint, and field_departmentm fills the field_department key.
     */
    public void create(String title , String type , String field_name, String field_email , String field_telephone , String field_agency , String field_departmentm ,
                       String field_section , String field_submitted_before , String field_submitted_to , String field_complaint_place ,
                       String field_place_details , String field_complaint_details , String field_witness1_name ,
                       String field_witness1_telephon , String field_witness1_details , String field_witness2_name ,
                       String field_witness2_telephon , String field_witness2_details , String field_witness3_name ,
                       String field_witness3_telephon , String field_witness3_details){

        // Each field uses the nested form key: {und: [{value: ...}]}, so field_telephone 123
        // becomes "field_telephone":{"und":[{"value":"123"}]}. field_email alone puts its value
        // under the key email instead of value.
        String header = "{\n"+
                "  \"title\": "+JSONObject.quote(title)+",\n" +
                "  \"type\": \"alhares_complaint\",\n" +
                "  \"field_name\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_name)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_email\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"email\": "+JSONObject.quote(field_email)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_telephone\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_telephone)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_agency\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_agency)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_department\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_departmentm)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_section\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_section)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_submitted_before\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_submitted_before)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_submitted_to\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_submitted_to)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_complaint_place\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_complaint_place)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_place_details\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_place_details)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_complaint_details\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_complaint_details)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness1_name\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness1_name)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness1_telephon\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness1_telephon)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness1_details\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness1_details)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness2_name\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness2_name)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness2_telephon\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness2_telephon)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness2_details\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness2_details)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness3_name\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness3_name)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness3_telephon\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness3_telephon)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"field_witness3_details\": {\n" +
                "    \"und\": [\n" +
                "      {\n" +
                "        \"value\": "+JSONObject.quote(field_witness3_details)+"\n" +
                "      }\n" +
                "    ]\n" +
                "  }\n" +
                "}";
        // Raised after the body is built; the node task clears it only when the reply parses.
        this.createnode = true;
        new submitTask( "http://service.example/alhares-api/v2/node",header ).execute();
    }

    class loginTask extends AsyncTask<String, Void, String> {
        private Dialog loadingDialog;

        private String url;
        private String header;

        public loginTask(String url,String header){

            this.url = url;
            this.header= header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            // Runs off the main thread, so it only returns the result and leaves every field
            // update to onPostExecute.
            return serviceCall.login(url,header);
        }



        /**
         * A null or empty result reports onFailure with an empty string. Otherwise token, sessid
         * and session_name must all be present, or a JSONException clears mytoken and reports the
         * exception text. onSuccess sits inside the same try, so a JSONException thrown by the
         * delegate's onSuccess is also reported as a failure. login stays true after any failure.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            response = result;
            if(result != null && !result.equals("")){
                try{
                    JSONObject responseJSON = new JSONObject(response);
                    mytoken =responseJSON.getString("token");
                    sid = responseJSON.getString( "sessid" );
                    sname = responseJSON.getString( "session_name" );
                    login = false;
                    viewDelegate.onSuccess();
                }
                catch (JSONException e){
                    mytoken = "";
                    System.out.println(e.toString());
                    viewDelegate.onFailure(e.toString());
                }
            }else
                viewDelegate.onFailure("");

        }
    }

    class logoutTask extends AsyncTask<String,Void,String>{
        private Dialog loadingDialog;
        private String url;
        private String header;

        public logoutTask(String url,String header){
            this.url = url;
            this.header= header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            // If no login has finished, sid and sname are still null when this runs.
            return serviceCall.logout(url,mytoken,sid , sname);
        }

        /**
         * A non-empty reply is only logged: Logout Success when it contains true, Logout Failed
         * when it contains false, and both when it contains both, with no delegate call. Only a
         * null or empty reply reports onFailure, and then logout stays true.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            response = result;
            if(result != null && !result.equals("")){
                   if (response!=null){
                        if (response.contains("true"))
                            System.out.println("Logout Success");
                        if (response.contains("false"))
                            System.out.println("Logout Failed");
                   }
                logout = false;
                }else
                viewDelegate.onFailure("");
        }
    }

    class submitTask extends AsyncTask<String,Void,String>{
        private Dialog loadingDialog;

        private String url;
        private String header;

        public submitTask(String url,String header){
            this.url = url;
            this.header= header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            // Sends the node body with the token and session from the last finished login.
            return serviceCall.postData(url,header,mytoken,sid , sname);
        }

        /**
         * The reply must carry nid and uri. If either is missing, onFailure gets the exception
         * text and the return skips onSuccess, which leaves createnode true. A JSONException
         * thrown by the delegate's onSuccess is only printed.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            response = result;
            if(result != null && !result.equals("")){
                try{
                    JSONObject responseJSON = new JSONObject(response);
                    nid =responseJSON.getString("nid");
                    uri = responseJSON.getString("uri");
                    System.out.println("nid = "+nid+"\n uri =  "+uri);
                    createnode = false;
                }
                catch (JSONException e){
                    System.out.println(e.toString());
                    viewDelegate.onFailure(e.toString());
                    return;
                }
                try {
                    viewDelegate.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else
                viewDelegate.onFailure("");

        }
    }


    /**
     * A single task that serves all three requests by reading the flags rather than being told
     * which one to run.
     */
    class AlharesTask extends AsyncTask<String, Void, String> {
        private Dialog loadingDialog;

        private String url;
        private String header;

        public AlharesTask(String url,String header){

            this.url = url;
            this.header= header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * login is checked first, then logout, and anything else is sent as a node post, so with
         * login and logout both true only the login call is made.
         */
        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();

            // The pending request flag decides which call is made
            return login? serviceCall.login(url,header):logout? serviceCall.logout(url,mytoken,sid , sname):serviceCall.postData(url,header,mytoken,sid , sname);

        }

        /**
         * The branch is chosen by the flags as they stand when the reply arrives, which can differ
         * from when the request was chosen. If no flag is set, a non-empty reply reaches no
         * delegate callback.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            response = result;
            try {
                System.out.println("Hares Result : " + result);
            }
            catch (Exception ex){ex.printStackTrace();}
            if(result != null && !result.equals("")){
                if (login){
                    try{
                        JSONObject responseJSON = new JSONObject(response);
                        mytoken =responseJSON.getString("token");
                        sid = responseJSON.getString( "sessid" );
                        sname = responseJSON.getString( "session_name" );
                        login = false;
                        viewDelegate.onSuccess();
                    }
                    catch (JSONException e){
                        mytoken = "";
                        System.out.println(e.toString());
                        viewDelegate.onFailure(e.toString());
                    }
                }else if (logout==true){
                    System.out.println(" * log_out");
                    if (response!=null){
                        if (response.contains("true"))
                            System.out.println("Logout Success");
                        if (response.contains("false"))
                            System.out.println("Logout Failed");
                    }
                    logout = false;
                    }
                else if (createnode){
                    try{
                        JSONObject responseJSON = new JSONObject(response);

                        nid =responseJSON.getString("nid");
                        uri = responseJSON.getString("uri");
                        System.out.println("nid = "+nid+"\n uri =  "+uri);
                        createnode = false;
                    }
                    catch (JSONException e){

                        System.out.println(e.toString());
                        viewDelegate.onFailure(e.toString());
                    }
                    try {
                        viewDelegate.onSuccess();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else
                viewDelegate.onFailure("");
            // gettoken is cleared after every reply, empty or not, whichever branch ran.
            gettoken = false;
        }
    }

}
