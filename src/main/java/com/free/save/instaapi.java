/*
 * Fetches the page for a typed, pasted or shared link on a background thread and pulls out
 * og:video and og:image URLs and a caption. The Done key, both buttons and the sharedurl extra all
 * clear the result fields and start FetchPageTask. Its onPostExecute fills videoList, imageList
 * and caption, which showResults filters and passes to InfoDialogFragment in a Bundle. The
 * progress dialog stays up until fetchUrl rejects the link or showResults runs. onCreate also
 * loads a banner or native ad and counts screen openings toward a full-screen ad through
 * MainActivity's static counter.
 */
package com.free.save;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import util.FileExtensions;
import util.FileUtils;
import ads.FacebookAdIds;
import ads.GoogleAdIds;
import ads.NativeAdLoader;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Screen that takes a pasted or shared link, fetches the page and shows the video, image and m3u8
 * links it finds. The flags let a fetch that ends while the screen is stopped hand its
 * results to the next onResume.
 */
public class instaapi extends AppCompatActivity {

    EditText urlField;
    Button downloadButton;
    Button showButton;
    ProgressDialog progressDialog;
    TextView exampleText;

    /**
     * Raw body of the last fetch; "" when the fetch failed.
     */
    String pageHtml = "";
    /**
     * First caption match from the page. showResults cuts it to 200 characters before passing it
     * on.
     */
    String caption = "";
    String url = "";
    /**
     * These list fields are replaced with new objects by onPostExecute and showResults, so a
     * reference kept from before a fetch goes stale.
     */
    ArrayList<String> videoList = new ArrayList<>();
    ArrayList<String> imageList = new ArrayList<>();
    ArrayList<String> m3u8List = new ArrayList<>();
    long timestamp = 0;
    /**
     * started follows onStart/onStop. pendingResults marks a fetch that finished while the screen
     * was stopped.
     */
    boolean started, pendingResults;
    static int adDelay = 5;

    /**
     * Clears old results, hides the keyboard and keeps only the first http or https link found in
     * the field. With none it dismisses progress and toasts; otherwise it starts a GET with an
     * empty body.
     */
    void fetchUrl(){
        videoList.clear();
        imageList.clear();
        m3u8List.clear();
        caption = "";
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        url = urlField.getText().toString();
        // The pattern runs from http(s):// up to the first whitespace or quote, so any words
        // around a pasted link are dropped.
        if(FileUtils.findFirstMatch(url, "(http(s)?:\\/\\/[^\\s\"']+)").isEmpty()) { // checking if url is in correct format or not
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Please Check Url. if correct!", Toast.LENGTH_LONG).show();
        } else {
            url = FileUtils.findFirstMatch(url, "(http(s)?:\\/\\/[^\\s\"']+)");
            new FetchPageTask().execute(url, "get", "");
        }
    }

    /**
     * Filters the fetched lists, dismisses progress, then shows the results dialog when any list
     * has entries; otherwise it shows a toast.
     */
    void showResults(){
        // remove null and empty entries from lists
        imageList.removeAll(Arrays.asList(null, ""));
        videoList.removeAll(Arrays.asList(null, ""));
        m3u8List.removeAll(Arrays.asList(null, ""));

        ArrayList<String> temImageList = new ArrayList<>();
        if(imageList.size() > 0) {
            for (int t = 0; t < imageList.size(); t++) {
                if (imageList.get(t).toLowerCase().startsWith("http")) {
                    temImageList.add(FileUtils.normalizeUrl(imageList.get(t)));
                }
            }
        }
        imageList = temImageList;

        ArrayList<String> temVideoList = new ArrayList<>();
        // Videos get the same http filter but are not normalized.
        for (int t=0; t < videoList.size(); t++) {
            if(videoList.get(t).toLowerCase().startsWith("http")) {
                temVideoList.add(videoList.get(t));
            }
        }
        videoList = temVideoList;

        ArrayList<String> temM3u8List = new ArrayList<>();
        for (int t=0; t < m3u8List.size(); t++) {
            if(m3u8List.get(t).toLowerCase().startsWith("http")) {
                temM3u8List.add(m3u8List.get(t));
            }
        }
        m3u8List = temM3u8List;

        // Progress is dismissed before either the dialog or the toast appears.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if(videoList.size() > 0 || imageList.size() > 0 || m3u8List.size() > 0){
            FragmentManager fm = getSupportFragmentManager();
            // show results
            InfoDialogFragment dialogFragment = new InfoDialogFragment();
            Bundle arg = new Bundle();
            // These keys and "desc" are the argument names the dialog receives.
            arg.putStringArrayList("imagelist", imageList);
            arg.putStringArrayList("videolist", videoList);
            arg.putStringArrayList("m3u8list", m3u8List);
            // limit caption to 200 characters
            if(caption.length() > 200)
                caption = caption.substring(0, 200);
            arg.putString("desc", caption);
            dialogFragment.setArguments(arg);
            // Showing the dialog can throw if the fragment manager is in a bad state. The retry
            // commits an empty transaction first and shows again; if that fails too, only a toast
            // is shown.
            try {
                dialogFragment.show(fm, "fragment_info");
            }catch(Exception e){
                try {
                    fm.beginTransaction().commit();
                    dialogFragment.show(fm, "fragment_info");
                }catch(Exception ee){
                    Toast.makeText(this, "something going wrong. please try again!", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "There is No result to show. please try Other Link!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.mn_instaapi));
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.insta)));
        }

        // The "ads" resource chooses the ad setup. Here "1" makes a random 0 or 1 choice between a
        // plain native ad and a sized one.
        if(getResources().getString(R.string.ads).toLowerCase().equals("1")){
            try{
                Random rand = new Random();  // randomly pick which ad to show
                switch (rand.nextInt(2)){
                    case 0:
                        NativeAdLoader.loadAd(this, findViewById(R.id.unitads));
                        break;
                    case 1:
                        // Width in pixels goes through pixelsToDp; if that result minus 70 is at
                        // least 280, a 280 by 150 ad is requested. For example, 360 gives 290,
                        // which is sized, and 320 gives 250, which falls back to plain. The plain
                        // ad is also used whenever admobNative is not "on".
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        if(!getResources().getString(R.string.admobNative).toLowerCase().equals("on")){
                            NativeAdLoader.loadAd(this, findViewById(R.id.unitads));
                        } else {
                            if(FileUtils.pixelsToDp(width, this)-70 >= 280){
                                NativeAdLoader.loadAdWithSize(this, findViewById(R.id.unitads), new com.google.android.gms.ads.AdSize(280, 150));
                            } else {
                                NativeAdLoader.loadAd(this, findViewById(R.id.unitads));
                            }
                        }
                        break;
                }
            }catch (Exception ex){
                // fall back to the plain ad
                try{
                    NativeAdLoader.loadAd(this, findViewById(R.id.unitads));
                }catch (Exception e){ e.getStackTrace(); }
            }
        } else if(getResources().getString(R.string.ads).toLowerCase().equals("2")){
            try{
                d.e.b.a.c.k.a(this, GoogleAdIds.appId, true);
                // Add the adView to your view hierarchy.
                LinearLayout layout = findViewById(R.id.unitads);
                layout.addView(new d.e.b.a.b.c.f_2(this));
            }catch (Exception e){ e.getStackTrace(); }
        } else if(getResources().getString(R.string.ads).toLowerCase().equals("3")){
            try{
                // Instantiate an AdView view
                LinearLayout layout = findViewById(R.id.unitads);
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, FacebookAdIds.bannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                // Add the ad view to your activity layout
                layout.addView(adView);
                // Request an ad
                adView.loadAd();
            }catch (Exception e){ e.getStackTrace(); }
        }

        exampleText = findViewById(R.id.example);
        // SDK 24 and above take the flag form of fromHtml; older versions only have the
        // one-argument form.
        if(Build.VERSION.SDK_INT >= 24)
            exampleText.setText(Html.fromHtml("<b><font>Example:</font></b> https://www.instagram.com/p/XXXXXXXX", Html.FROM_HTML_MODE_LEGACY));
        else
            exampleText.setText(Html.fromHtml("<b><font>Example:</font></b> https://www.instagram.com/p/XXXXXXXX"));

        urlField = findViewById(R.id.webobo);
        downloadButton = findViewById(R.id.btndl);
        showButton = findViewById(R.id.btnshow);
        // Not cancelable by the user. It is dismissed only in fetchUrl's bad-link branch and in
        // showResults.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Only the Done action starts a fetch and is consumed with true; other actions return
        // false and get default handling.
        urlField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    // Show progress and fetch page when user click on send button in keyboard
                    url = v.getText().toString();
                    // Only emptiness is checked here; fetchUrl checks the link format.
                    if(url.isEmpty())
                        Toast.makeText(instaapi.this, "Please put instagram link!", Toast.LENGTH_LONG).show();
                    else {
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        fetchUrl();
                    }
                    return true;
                }
                return false;
            }
        });

        // Download button: hides the keyboard, shows progress and fetches directly without
        // fetchUrl's format check.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                url = urlField.getText().toString();
                if(url.isEmpty())
                    Toast.makeText(instaapi.this, "Please put instagram link!", Toast.LENGTH_LONG).show();
                else {
                    // Progress text is set only when the dialog is not already up, so a visible
                    // dialog keeps its text.
                    if (!progressDialog.isShowing()) {
                        progressDialog.setMessage("Downloading...");
                        progressDialog.show();
                    }
                    // Start fetching link when user hit the download button
                    videoList.clear();
                    imageList.clear();
                    m3u8List.clear();
                    caption = "";
                    // With no link in the text, the task gets an empty string. java.net.URL
                    // rejects it, so the fetch yields an empty page and then the no-result toast.
                    url = FileUtils.findFirstMatch(url, "(http(s)?:\\/\\/[^\\s\"']+)");
                    new FetchPageTask().execute(url, "get", "");
                }
            }
        });

        // Same steps as the download button; only the progress text differs. Both open the same
        // results dialog.
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                url = urlField.getText().toString();
                if(url.isEmpty())
                    Toast.makeText(instaapi.this, "Please put instagram link!", Toast.LENGTH_LONG).show();
                else {
                    if (!progressDialog.isShowing()) {
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                    }
                    // Start fetching link when user hit the view button
                    videoList.clear();
                    imageList.clear();
                    m3u8List.clear();
                    caption = "";
                    url = FileUtils.findFirstMatch(url, "(http(s)?:\\/\\/[^\\s\"']+)");
                    new FetchPageTask().execute(url, "get", "");
                }
            }
        });

        // adCounter counts openings of this screen. When it equals adInterval and the ad is
        // loaded, the ad shows and the count goes back to 0. If the ad is not ready, a load is
        // requested and the count stays, so the next opening tries again. For example, with an
        // interval of 3, openings four and later try to show.
        if(getResources().getString(R.string.ads).toLowerCase().equals("1")){
            if(MainActivity.adCounter == MainActivity.adInterval){
                if(MainActivity.interstitialAd.isLoaded()) {
                    MainActivity.adCounter = 0;
                    MainActivity.interstitialAd.show();
                } else {
                    MainActivity.requestNewInterstitial();
                }
            } else {
                MainActivity.adCounter++;
            }
        } else if(getResources().getString(R.string.ads).toLowerCase().equals("2")) {
            if (MainActivity.adCounter == MainActivity.adInterval) {
                if (MainActivity.fullscreenAd.b()) {
                    MainActivity.adCounter = 0;
                    MainActivity.fullscreenAd.B();
                } else {
                    MainActivity.fullscreenAd.a(d.e.b.a.c.j.a_2.AUTOMATIC);
                }
            } else {
                MainActivity.adCounter++;
            }
        } else if(getResources().getString(R.string.ads).toLowerCase().equals("3")) {
            if (MainActivity.adCounter == MainActivity.adInterval) {
                if (MainActivity.facebookInterstitial.isAdLoaded()) {
                    MainActivity.adCounter = 0;
                    MainActivity.facebookInterstitial.show();
                } else {
                    MainActivity.facebookInterstitial.loadAd();
                }
            } else {
                MainActivity.adCounter++;
            }
        }

        // receiving url shared with the app
        if(getIntent().hasExtra("sharedurl")) {
            // extractUrl pulls the link out of the shared text before the usual fetch.
            urlField.setText(FileExtensions.extractUrl(getIntent().getStringExtra("sharedurl")));
            // Show progress and fetch page
            url = urlField.getText().toString();
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            fetchUrl();
            // Removing the extra keeps the onResume check that follows from starting a second
            // fetch of the same link.
            getIntent().removeExtra("sharedurl");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.instagram_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id){
            // Opens the app with this package name through FileUtils.openApp.
            case R.id.go:
                FileUtils.openApp("com.instagram.android", getApplicationContext());
                return true;
            case android.R.id.home:
                // Hides the keyboard before finishing so it does not stay up over the previous
                // screen.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // The results dialog asks for storage permission through this screen; its request takes the answer.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Looks the dialog up by the tag showResults uses. If it is absent or has no pending
        // request, the result is dropped.
        InfoDialogFragment dialog = (InfoDialogFragment) getFragmentManager().findFragmentByTag("fragment_info");
        if (dialog != null && dialog.permissionRequest != null)
            dialog.permissionRequest.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onPause(){
        super.onPause();

    }

    @Override
    public void onResume(){
        super.onResume();
        // Handles a sharedurl extra still on the intent, the same way onCreate does. Errors are
        // ignored.
        try{
            if(getIntent().hasExtra("sharedurl")) {
                urlField.setText(FileExtensions.extractUrl(getIntent().getStringExtra("sharedurl")));
                // Show progress and fetch page
                url = urlField.getText().toString();
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                fetchUrl();
                getIntent().removeExtra("sharedurl");
            }
        }catch (Exception e){ e.getStackTrace(); }
        // onStart runs before onResume, so started is true here and pendingResults decides.
        // Clearing it first keeps the same results from showing twice.
        if(started && pendingResults) {
            pendingResults = false;
            showResults();
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Lets a finishing fetch show results at once.
        started = true;
    }

    @Override
    protected void onStop(){
        super.onStop();
        // A fetch that ends after this point parks its results until the next onResume.
        started = false;
    }

    /**
     * Params are URL, method and body. The result is the page text, or "" on any failure.
     */
    private class FetchPageTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String result = "";
            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The method is taken from params[1] in upper case; every caller here passes
                // "get".
                conn.setRequestMethod(params[1].toUpperCase());
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                conn.setUseCaches (false);
                // 5500 ms, so about 5.5 s each to connect and to read.
                conn.setReadTimeout(5500);
                conn.setConnectTimeout(5500);
                // HttpURLConnection does not follow redirects that switch between http and https,
                // so such a 3xx still reaches the code below. setFollowRedirects is static and
                // changes the default for all connections.
                conn.setInstanceFollowRedirects(true);
                conn.setFollowRedirects(true);
                URL newUrl;
                HttpURLConnection newConn = null;

                // Asking for the response code sends the request.
                int responsecode = conn.getResponseCode();
                boolean redirect = false;
                // Only 301, 302 and 303 trigger the manual redirect. Other non-200 codes fall
                // through, and reading the body then throws, leaving "".
                if (responsecode != HttpURLConnection.HTTP_OK) {
                    if (responsecode == HttpURLConnection.HTTP_MOVED_TEMP
                            || responsecode == HttpURLConnection.HTTP_MOVED_PERM
                            || responsecode == HttpURLConnection.HTTP_SEE_OTHER)
                        redirect = true;
                }

                if (redirect) {
                    // get redirect url from "location" header field
                    String newUrlString = conn.getHeaderField("Location");
                    newUrl = new URL(newUrlString);
                    newConn = (HttpURLConnection) newUrl.openConnection();
                    newConn.setRequestMethod(params[1].toUpperCase());
                    // The redirected connection gets the same 5.5 s connect and read timeouts.
                    newConn.setReadTimeout(5500);
                    newConn.setConnectTimeout(5500);
                    newConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                    newConn.setUseCaches(false);

                    newConn.setInstanceFollowRedirects(true);
                    newConn.setFollowRedirects(true);
                    // continue with the redirected connection
                    conn.disconnect();
                    conn = newConn;
                }

                // The POST path writes params[2] with writeBytes, which keeps only the low 8 bits
                // of each char. It joins lines with no separator, and any error gives "".
                if(params[1].toLowerCase().equals("post")){
                    try {
                        conn.setDoOutput(true);
                        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                        wr.writeBytes(params[2]);
                        wr.flush();
                        wr.close();
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String newLine;
                        while ((newLine = in.readLine()) != null) {
                            result += newLine;
                        }
                        in.close();
                    }catch (Exception ex){
                        result = "";
                    }
                    finally {
                        conn.disconnect();
                    }
                } else {
                    try {
                        BufferedReader reader;
                        // After a redirect newConn and conn are the same object, so both branches
                        // read the same connection.
                        if (newConn != null) {
                            reader = new BufferedReader(new InputStreamReader(
                                    newConn.getInputStream()));
                        } else {
                            reader = new BufferedReader(new InputStreamReader(
                                    conn.getInputStream()));
                        }
                        String line;
                        StringBuilder sb = new StringBuilder();

                        while ((line = reader.readLine()) != null) {
                            // Lines are rejoined with "\n" so the regexes see the page's line
                            // structure.
                            sb.append(line).append("\n");
                        }
                        reader.close();
                        result = sb.toString();
                    }catch (Exception ex){
                        result = "";
                    }
                    finally {
                        conn.disconnect();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pageHtml = result;
            // Both patterns need property before content with exactly one space between them. A
            // tag written content-first does not match.
            videoList = FileUtils.findAllMatches(pageHtml, "property=\"og:video\" content=\"([^\"]+)\""); // regex for location of video file
            imageList = FileUtils.findAllMatches(pageHtml, "property=\"og:image\" content=\"([^\"]+)\""); // regex for location of thumbnail file
            // Matches "caption": " with one space after the colon. The match ends at the first
            // double quote, so a caption containing an escaped quote is cut there.
            caption = FileUtils.findFirstMatch(pageHtml, "\"caption\": \"([^\"]+)\"");
            // If the screen is stopped, the results wait in the fields and pendingResults, and the
            // next onResume shows them.
            if(started) {
                if(adDelay != 5){
                    adDelay+=1;
                }
                showResults();
            } else {
                pendingResults = true;
            }
        }
    }
}
