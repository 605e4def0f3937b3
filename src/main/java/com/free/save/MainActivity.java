package com.free.save;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

import ads.FacebookAdIds;
import ads.GoogleAdIds;

/**
 * The start: opens the link screen and the settings, and hands a text shared into the app to the
 * link screen. Keeps the preferences, the download ids and the interstitial state that the other
 * screens use.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null until a MainActivity has been created; InfoDialogFragment and the tests read it.
     */
    static SharedPreferences preferences;
    /**
     * Holds DownloadManager ids; being static, they outlive the activity for the life of the
     * process.
     */
    static ArrayList<Long> downloads = new ArrayList<>();
    /** Openings of the link screen since the last interstitial, and how many make one. */
    static int adCounter = 0;
    static int adInterval = 3;
    /**
     * Only the ad matching the ads string is created; the other two stay null.
     */
    static com.google.android.gms.ads.InterstitialAd interstitialAd;
    static d.e.b.a.c.j fullscreenAd;
    static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Needs the ads string to be "1", otherwise interstitialAd is null.
     */
    static void requestNewInterstitial() {
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The ads string picks the network whose interstitial instaapi counts toward.
        String ads = getResources().getString(R.string.ads).toLowerCase();
        if (ads.equals("1")) {
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this, GoogleAdIds.interstitialId);
            requestNewInterstitial();
        } else if (ads.equals("2")) {
            fullscreenAd = new d.e.b.a.c.j(this, GoogleAdIds.interstitialId);
            fullscreenAd.a(d.e.b.a.c.j.a_2.AUTOMATIC);
        } else if (ads.equals("3")) {
            facebookInterstitial = new com.facebook.ads.InterstitialAd(this, FacebookAdIds.interstitialId);
            facebookInterstitial.loadAd();
        }

        findViewById(R.id.btninsta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, instaapi.class));
            }
        });
        findViewById(R.id.btnsettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings replace the whole content area. The back stack makes Back return to
                // the start screen.
                getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment())
                        .addToBackStack(null).commit();
            }
        });

        // receiving a text shared with the app
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) && getIntent().hasExtra(Intent.EXTRA_TEXT)) {
            // The whole shared text is passed on as it came, not only the link in it.
            Intent intent = new Intent(this, instaapi.class);
            intent.putExtra("sharedurl", getIntent().getStringExtra(Intent.EXTRA_TEXT));
            startActivity(intent);
        }
    }
}
