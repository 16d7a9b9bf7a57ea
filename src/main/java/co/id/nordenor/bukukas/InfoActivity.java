/*
 * Shows an about screen with the app name and version line, plus entries that each hand the user
 * off to another app through an implicit intent: the dialer, an email app, a browser and the store
 * pages. onCreate applies the stored language and theme before inflating the layout, then wires
 * each entry to its handler. It also starts the ads SDK and reveals the banner only once a date
 * kept in shared preferences has passed.
 */
package co.id.nordenor.bukukas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.common.ThemeActivity;

import java.util.Calendar;
import java.util.Objects;

public class InfoActivity extends AppCompatActivity {

    /**
     * Created at construction, so it first holds the time the activity was built; onCreate reads
     * that instant, then moves this calendar a week forward to serve as the default banner date.
     */
    final Calendar weekCalendar = Calendar.getInstance();
    final Calendar monthCalendar = Calendar.getInstance();

    /**
     * ACTION_DIAL only fills in the number in the dialer and leaves the call to the user, so no
     * call permission is needed.
     */
    private void dialPhone(View view) {
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", "+62000-0000-000", null)));
    }

    /**
     * ACTION_SENDTO with a mailto URI narrows the handlers to email apps; the address comes from
     * the URI.
     */
    private void sendEmail(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:info@company.example"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        // Without any email app the tap does nothing, instead of startActivity throwing
        // ActivityNotFoundException.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    private void openWebsite(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits the match to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://company.example/"));
        startActivity(intent);
    }

    private void openPlayStore(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=co.id.nordenor.bukukas"));
        startActivity(intent);
    }

    private void openDeveloperPage(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language is applied only when a choice was saved, so a fresh install keeps
        // the system locale; it runs before setContentView so the inflated strings use it.
        final SharedPreferences prefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }

        // Apply saved theme
        ThemeActivity.applySavedTheme(this);

        setContentView(R.layout.activity_info);

        Button rating = findViewById(R.id.rating);
        Button lihatApk = findViewById(R.id.lihatApk);
        TextView web = findViewById(R.id.web);
        TextView email = findViewById(R.id.email);
        TextView contact = findViewById(R.id.contact);
        TextView versi = findViewById(R.id.versi);

        // enable back button
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the applied theme provides no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Joins two localized strings and a fixed version number with spaces, as in "<app name>
        // <version label> 1.1".
        versi.setText(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.versi) + " 1.1");

        contact.setOnClickListener(this::dialPhone);
        email.setOnClickListener(this::sendEmail);

        web.setOnClickListener(this::openWebsite);

        rating.setOnClickListener(this::openPlayStore);

        lihatApk.setOnClickListener(this::openDeveloperPage);

        MobileAds.initialize(
                this,
                InfoActivity::onAdsInitialized);

        // Show the banner only once the stored date has been reached
        long timeNow = weekCalendar.getTime().getTime();
        // timeNow is read before this shift, so it holds the current time and weekCalendar ends
        // up one week ahead.
        weekCalendar.add(Calendar.DATE, 7);
        monthCalendar.add(Calendar.DATE, 30);

        SharedPreferences sp = getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE);
        // With no stored "pref_date", the default is a week ahead, so timeNow is smaller and the
        // banner stays hidden.
        long savedDate = sp.getLong("pref_date", weekCalendar.getTime().getTime());
        AdView baner = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Hidden first, so the banner stays gone unless the date check below passes.
        baner.setVisibility(View.GONE);

        // With a stored pref_date of T, every opening at or after T shows the banner; before T it
        // stays hidden.
        if (timeNow >= savedDate) {
            BaseAdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            baner.loadAd(adRequest);

            baner.setVisibility(View.VISIBLE);
        }
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
        // No action needed
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the screen below in the back stack; returning true marks the Up
        // action as handled.
        finish();
        return true;
    }
}
