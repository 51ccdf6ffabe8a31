/*
 * Stores trace reports as text files in the app's private files directory and reads them back for
 * syncing. Each report file starts with a one-line status header, followed by body blocks appended
 * over time. writeOrAppendToFile creates that header, getHeaderLineForFile and ReadStatusLine read
 * it, and updateFileStatus rewrites it while keeping the rest of the file. Files are found by name
 * substring, with a session id matched as "r<id>r". getReportslist runs getitems on an AsyncTask
 * and hands the pending reports to the caller's callback; getitems also deletes any report file
 * whose content lacks "success_false".
 */
package com.cysaria.rtadubai.alphaTrace.traceMamagment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.litesuits.common.io.FileUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.Reportitem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class RTAFileUtils {

    /**
     * Used for every file access: the private files directory and openFileOutput.
     */
    Context context ;

    public RTAFileUtils(Context context) {
        this.context = context;
    }

    public static RTAFileUtils newInstance (Context context){
        return new RTAFileUtils(context);

    }

    /**
     * MODE_PRIVATE replaces any existing content of the named file rather than adding to it.
     */
    public void writetofile(String FileName, String Content,Boolean append){
        try {
            FileOutputStream outputStream = context.openFileOutput(FileName, Context.MODE_PRIVATE);
            outputStream.write(Content.getBytes());
            outputStream.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Appends to the named private file. The status header is written first only when no existing
     * file name contains FileName.
     */
    public void writeOrAppendToFile(String FileName, String Content,Boolean append){

        // Add status line in the file only if the file not exist yet

        // check if the file exist
        Boolean found = false;
        File[] files = context.getFilesDir().listFiles();

        if (files != null && files.length > 0) {

            // Existence is a substring test over every name, so a file named "r12r_X" also counts
            // as found for FileName "r12r_".
            for (int i = 0; i < files.length; i++) {
                if(files[i].getName().contains(FileName)){
                    found=true;
                }
            }
            if(found){
                System.out.println("Trace : the report file is exist ");
            }
            else {
                System.out.println("Trace : the report file is not exist ");
            }



        }
        else{
            System.out.println("Trace : the report folder is empty ");
        }

        String addedContent ;

        // prepare the header
        if (found){
            // header will be added only in the new file, in the old file just use the static line of data format
            addedContent = "\n<br>--- Next ---"+Content+"\n<br>";
        }
        else{
            // this format should be changes only in updateHeader ( updateFileStatus ) function
            addedContent = "finished_false , success_undefinded";
            // A new file starts with the status line. The body block begins with "\n", so the
            // status stays alone on the first line, which ReadStatusLine and ReadFileWithOutStatus
            // depend on. A null Content leaves only the status line.
            if(Content !=null) {
                addedContent = addedContent + "\n<br>--- Body ---<br>" + Content + "\n<br>";


            }
            System.out.println("Trace : here to add the file header, because the file in new file ");

        }


        FileOutputStream outputStream = null;
        try {

            // MODE_APPEND creates the file or adds to its end, so the header chosen above sits at
            // the start only for a new file.
            outputStream = context.openFileOutput(FileName, Context.MODE_APPEND);
            outputStream.write(addedContent.getBytes());
            outputStream.close();

            System.out.println("Trace : the file is "+FileName + " , is written internaly");

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Trace : Exception happen when writting new report ... ");
            // The close inside the try is skipped when write throws, so the stream is closed here
            // if it was opened.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the first line of the first file whose name contains "r"+sessionID+"r", or null when
     * nothing matches, the directory is empty or reading fails. The r delimiters keep id 1 from
     * matching a file for id 12, since "r1r" is not in "r12r_...".
     */
    public String getHeaderLineForFile(int sessionID) throws NullPointerException {
        String serviceName = null ;


        try {
            //  find the file name by search for the allfiles
            File[] files = context.getFilesDir().listFiles();

            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if(files[i].getName().contains("r"+sessionID+"r")){
                        System.out.println("RTAFileUtils.getHeaderLineForFile : the file is trace, it's name = " + files[i].getName());
                        return ReadStatusLine(files[i]);
                    }
                    else {
                        System.out.println("RTAFileUtils.getHeaderLineForFile : the file is not Trace File yet ... ");
                    }

                }
                System.out.println("RTAFileUtils.getHeaderLineForFile : the file is not found any more ...  ");


            }
            else{
                System.out.println("RTAFileUtils.getHeaderLineForFile : the files returned from the dir is null or it's size is zero ... ");
            }




        }catch (Exception ex){
            System.out.println("RTAFileUtils.getStatusLineForFile : Exception during getting the Status");
            ex.printStackTrace();

        }

        return serviceName;
    }

    /**
     * Replaces the status line of the session's file and returns whether it was rewritten. Unlike
     * getHeaderLineForFile, the loop keeps scanning, so the last matching file is the one updated.
     */
    public Boolean updateFileStatus(int sessionID, String newStatusHeader){
        File serviceName = null;

        try {
            //  find the file name by search for the allfiles
            File[] files = context.getFilesDir().listFiles();

            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if(files[i].getName().contains("r"+sessionID+"r")){
                        System.out.println("Trace : RTAFileUtils.updateFileStatus get old one first: the file is found and it's true . . . ");
                        serviceName = files[i];
                    }
                    else {
                        System.out.println("Trace : RTAFileUtils.updateFileStatus get old one first: the file is not found yet ... ");
                    }

                }
                System.out.println("Trace : RTAFileUtils.updateFileStatus get old one first: the file is not found any more ...  ");


            }
            else{
                System.out.println("Trace : RTAFileUtils.updateFileStatus get old one first: the files returned from the dir is null or it's size is zero ... ");
            }


        }catch (Exception ex){
            System.out.println("Trace : RTAFileUtils.updateFileStatus get old one first: Exception during getting the Status");
            ex.printStackTrace();

        }

        if(serviceName!=null){

            try {
                File theFile = serviceName ;

                String headerLine=newStatusHeader;
                // The remaining lines are read before the file is opened for writing, because the
                // new content is built from them.
                String oldFileData = ReadFileWithOutStatus(theFile);

                // rewrite the file from the start with the new header line
                RandomAccessFile rf = new RandomAccessFile(theFile,"rw");
                try {
                    rf.seek(0L);
                    // A "\n" follows the header because ReadFileWithOutStatus dropped the old
                    // first line together with its line break.
                    rf.write((headerLine+"\n"+oldFileData).getBytes());
                    // Truncates leftover bytes when the new content is shorter. Going from the
                    // priority_normal header (48 characters) to the priority_high one (46) would
                    // otherwise leave 2 stale bytes at the end.
                    rf.setLength(rf.getFilePointer());
                } finally {
                    rf.close();
                }
                System.out.println("Trace : the status header is updated now");

                return true;

            }
            catch (Exception ex){
                ex.printStackTrace();
                System.out.println("Trace : the status header is not updated because of Exception");

                return false;
            }



        }
        else {
            System.out.println("Trace : the status header is not updated because of the file is not found");

            return false;

        }
    }

    /**
     * Returns every line except the first, each ending in '\n', so "\r\n" endings become "\n" and
     * a final newline is always present. An empty or one-line file yields ""; a read error yields
     * null.
     */
    public String ReadFileWithOutStatus(File aFile){

        // to get the content of the file and remove the status line
        String content = "";

        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(aFile));
            String line;
            boolean first = true;

            while ((line = br.readLine()) != null) {
                if(first){
                    first = false;
                    continue;
                }
                text.append(line);
                text.append('\n');
            }
            br.close();
            content = text.toString();
            return content;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns null when the path is missing, is not a regular file, or reading fails; otherwise
     * every line ends with '\n'.
     */
    public String ReadFile(String FileName){


        String content = null;
        File traceFile = new File(context.getFilesDir(), FileName);


        if (traceFile.exists() &&traceFile.isFile()) {


            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(traceFile));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
                content = text.toString();


                return content;

            }
            catch (IOException e) {
                e.printStackTrace();
            }

        }
        else {
            return null;
        }
        return null;
    }

    /**
     * readLine returns null for an empty file, so both an empty file and a read error give null.
     */
    public String ReadStatusLine(File aFile){

        // read the status line from the file

        String statusLine = "";

        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(aFile));

            statusLine = br.readLine();
            br.close();
            return statusLine;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Resolves the name against the private files directory; any exception from forceDelete is
     * caught and reported as false.
     */
    public boolean deleteFile(String FileName){

        try {
            File f = new File(context.getFilesDir(), FileName);

            FileUtils.forceDelete(f);
            return true;

        }
        catch (Exception ex){
            ex.printStackTrace();
            return false;
        }


    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable, while the readable check below also accepts
        // MEDIA_MOUNTED_READ_ONLY.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    public void ShowAllFiles(){
        try {

            File[] files = context.getFilesDir().listFiles();

            if (files != null && files.length > 0) {

                for (int i = 0; i < files.length; i++) {
                    System.out.println("----> "+files[i].getName());
                }

            }
            else {
                System.out.println("Trace : RTAFileUtils.get all file : the files returned from the dir is null or it's size is zero ... ");

            }


        }catch (Exception ex){
            System.out.println("Trace : RTAFileUtils.get all file : Exception during getting the Status");
            ex.printStackTrace();

        }
    }

    /**
     * Prints each file's content through ReadFile, followed by that file's index and name.
     */
    public void TestAllFiles(){
        try {

            File[] files = context.getFilesDir().listFiles();

            if (files != null && files.length > 0) {

                for (int i = 0; i < files.length; i++) {
                    System.out.println(ReadFile(files[i].getName()));

                    System.out.println ("----> File number : "+i+" , File name = " + files[i].getName()+"\nContent : \n");
                }

            }
            else {
                System.out.println("Trace : RTAFileUtils.get all file : the files returned from the dir is null or it's size is zero ... ");

            }


        }catch (Exception ex){
            System.out.println("Trace : RTAFileUtils.get all file : Exception during getting the Status");
            ex.printStackTrace();

        }
    }

    /**
     * The list passed to syncInterface comes from getitems, so it is never null, though it may be
     * empty.
     */
    public void getReportslist(final UiInterface syncInterface){
        DoTask doTask = new DoTask(new UiInterface() {
            @Override
            public void OnDone(ArrayList<Reportitem> items) {
                System.out.println("RTAFileUtils.OnDone");
                syncInterface.OnDone(items);
            }
        });
        doTask.execute();

    }

    /**
     * Builds the list of reports to sync and deletes the rest. Exceptions are caught, so the
     * caller gets whatever was collected before the failure.
     */
    public ArrayList<Reportitem> getitems() {

        ArrayList<Reportitem> reports = new ArrayList<Reportitem>();

        try {

            File[] files = context.getFilesDir().listFiles();

            if (files != null && files.length > 0) {

                for (int i = 0; i < files.length; i++) {

                    String body = ReadFile(files[i].getName());
                    // Both alternatives require a non-null body and "r_" in the name, so a file
                    // such as "r12r_X" qualifies with or without ".txt".
                    if ((((body!=null && files[i].getName().contains(".txt"))&& files[i].getName().contains("r_")) ||( body!=null && files[i].getName().contains("r_")  ))) {
                        Reportitem item = new Reportitem();
                        item.setSessionID("");
                        System.out.println ("----> File number : "+i+" , File name = " + files[i].getName()+"\nContent : \n");
                        System.out.println ("Trace : The file name : " + ReadFile(files[i].getName()));
                        item.setBody(ReadFile(files[i].getName()));
                        // only failed reports are kept for syncing, the others are removed
                        if(item.getBody().contains("success_false")) {
                            // The test looks at the whole content, not just the header. A file
                            // whose header was rewritten to a success_false line qualifies.
                            item.setFileName(files[i].getName());
                            reports.add(item);
                        }
                        else{
                            // Deletion happens during the scan, so a file still headed
                            // "finished_false , success_undefinded" with no success_false anywhere
                            // is removed without being sent.
                            newInstance(RTA.getContext()).deleteFile(files[i].getName());
                        }
                    }
                    else
                    {
                        System.out.println ("Trace : RTAFileUtils.getReportslist file is not wanted");
                        continue;
                    }

                }

            }
            else {
                System.out.println("Trace : RTAFileUtils.get all file : the files returned from the dir is null or it's size is zero ... ");

            }


        }catch (Exception ex){
            System.out.println("Trace : RTAFileUtils.get all file : Exception during getting the Status");
            ex.printStackTrace();

        }
        return reports;
    }

    /**
     * Callback that receives the loaded reports once the background read finishes.
     */
    public interface UiInterface{
        public void OnDone (ArrayList<Reportitem> items);
    }

    /**
     * Its uiInterface comes from the one-argument constructor, which getReportslist uses.
     */
    class DoTask extends AsyncTask<String, Void, ArrayList<Reportitem>>{
        UiInterface uiInterface;

        public DoTask(UiInterface tinerface){
            this.uiInterface = tinerface;
        }

        public DoTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected  ArrayList<Reportitem> doInBackground(String... params) {

            // the files are read in the background, and onPostExecute will be on the UI Thread
            return getitems();
        }

        @Override
        protected void onPostExecute(ArrayList<Reportitem> result) {
            // AsyncTask runs onPostExecute on the main thread, so the caller's OnDone runs there
            // as well.
            uiInterface.OnDone(result);
        }
    }

}
