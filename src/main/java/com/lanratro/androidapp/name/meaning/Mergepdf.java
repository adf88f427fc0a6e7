/*
 * Downloads a PDF from a web address typed by the user into the app's pdf folder, showing a
 * horizontal progress dialog and then an alert that names the saved file. During onCreate it also
 * loads a banner, a native ad template and an interstitial ad. The interstitial is shown only once
 * it has finished loading, either when the user confirms the success alert or when Back is
 * pressed. loads() has to run before the first show(), because loads() is what creates
 * mInterstitialAd.
 */
package com.lanratro.androidapp.name.meaning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

public class Mergepdf extends AppCompatActivity {
    EditText box;
    ProgressDialog progressDialog;
    /**
     * Holds only the file name, not its folder, so the success alert shows a name like
     * pdf_12345.pdf.
     */
    String downloaded_file_name = "";
    /**
     * Created and set loading by loads() in onCreate; showInterstitial checks it for null before
     * use.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mergepdf);

        Button btn = findViewById(R.id.btn);
        box = findViewById(R.id.edittext);
    loads();
   load_ads();



        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Input that does not contain .pdf anywhere is ignored without any message.
                if (box.getText().toString().contains(".pdf")){

                    if (box.getText().toString().contains("http") || box.getText().toString().contains("https") && box.getText().toString().contains(".pdf")) {
                        download(box.getText().toString());
                    } else {
                        Toast.makeText(Mergepdf.this, "Please enter pdf web url", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    void download(String url) {
        File folder = this.getExternalFilesDir("/pdf/");
        // The library is initialized twice, and the second call applies the config, which enables
        // its download database and sets 30-second read and connect timeouts.
        PRDownloader.initialize(getApplicationContext());
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
        // A millisecond timestamp gives each download its own file, e.g. pdf_12345.pdf in the pdf
        // folder.
        String file_name = "pdf_" + System.currentTimeMillis();
        progressDialog = new ProgressDialog(Mergepdf.this);
        progressDialog.setMax(100);
        progressDialog.setMessage("in progress...");
        progressDialog.setTitle("Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        // Not cancelable, so the dialog stays up until the completion or error callback dismisses
        // it.
        progressDialog.setCancelable(false);

        downloaded_file_name = file_name +".pdf";

        PRDownloader.download(url, folder.toString(), file_name + ".pdf")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Scales bytes to 0–100 to match setMax(100), e.g. 512 of 2048 bytes gives
                        // 25; multiplying before dividing keeps integer division from truncating
                        // the result to 0.
                        long percent = progress.currentBytes * 100 / progress.totalBytes;
                        progressDialog.setProgress((int) percent);
                        Log.d("ddddd", String.valueOf(percent));
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // A screen destroyed meanwhile, e.g. by rotation, has no window left.
                        if (isDestroyed()) return;
                        progressDialog.dismiss();
                        success_alert();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        if (isDestroyed()) return;
                        progressDialog.dismiss();
                        Toast.makeText(Mergepdf.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Starts the banner and the native ad; the template stays hidden until a native ad arrives,
     * and stays hidden if loading fails or throws, since the catch block discards the exception.
     */
    void load_ads() {

        MobileAds.initialize(Mergepdf.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        MobileAds.initialize(this);

        TemplateView template = findViewById(R.id.my_template);
        template.setVisibility(View.GONE);
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.natiive));

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                // OnUnifiedNativeAdLoadedListener implementation.
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    template.setNativeAd(unifiedNativeAd);
                    template.setVisibility(View.VISIBLE);
                }

            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {

        }
    }

    public void loads() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mInterstitialAd = newInterstitialAd(Mergepdf.this);
        loadInterstitial();
    }
    /**
     * Builds an interstitial for the ad unit id in resources; its listener only passes each event
     * on to the AdListener defaults.
     */
    private InterstitialAd newInterstitialAd(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

        return interstitialAd;
    }
    /**
     * Does nothing when the ad is absent or not yet loaded, so callers may call it at any time.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mInterstitialAd.loadAd(adRequest);

    }

    public void show(){
        showInterstitial();
    }


    /**
     * Shows a non-cancelable alert with the saved file name; pressing OK closes it and then shows
     * the interstitial if it is loaded.
     */
    void success_alert()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Mergepdf.this);
        builder.setCancelable(false);
        builder.setTitle("Download Success");
        builder.setMessage("Downloaded file path is "+downloaded_file_name);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
                show();



                  }
        });
        AlertDialog  alert = builder.create();
        alert.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back shows the interstitial if it is ready, then finishes the screen and consumes the
        // key; other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    show();
                    finish();
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
