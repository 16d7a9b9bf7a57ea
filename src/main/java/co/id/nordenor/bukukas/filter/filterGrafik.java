/*
 * Sets a date range for CategoryChartFragment and may show a banner ad. The pickers store
 * yyyy-MM-dd in the fragment's static startDate and endDate, while the fields show dd/MM/yyyy.
 * Saving sets filterActive, writes the shown range into filterLabel and closes the screen. After
 * the listeners are set up, the Mobile Ads SDK is initialized, and the banner becomes visible only
 * when the current time has reached the stored "pref_date" time.
 */
package co.id.nordenor.bukukas.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;
import app.report.CategoryChartFragment;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Objects;

public class filterGrafik extends AppCompatActivity {
    EditText dariDate, keDate;
    Button simpan;
    DatePickerDialog picker;
    Spinner kategori;
    Spinner bank;
    DatabaseHelper dbHelper;

    /**
     * Both calendars hold the time the activity was constructed; date_7day is read once before it
     * is moved a week ahead.
     */
    final Calendar date_7day = Calendar.getInstance();
    final Calendar date_30day = Calendar.getInstance();

    /**
     * Closes on the up arrow and returns true to report the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and optional saved language are applied before the layout is inflated; the
        // language is applied only if "bahasaku" is stored.
        ThemeActivity.applySavedTheme(this);

        if (getSharedPreferences("bahasa", MODE_PRIVATE).contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }

        setContentView(R.layout.activity_filter_ketegori);
        dariDate = (EditText) findViewById(R.id.edit_dari);
        keDate = (EditText) findViewById(R.id.edit_ke);
        simpan = (Button) findViewById(R.id.btn_simpan);
        kategori = (Spinner) findViewById(R.id.id_kategori);
        bank = (Spinner) findViewById(R.id.id_bank);
        // Both spinners in activity_filter_ketegori are hidden, so this screen offers only the two
        // date fields.
        bank.setVisibility(View.GONE);
        kategori.setVisibility(View.GONE);
        dbHelper = new DatabaseHelper(this);

        // The pickers always open on the day captured here, when the screen was created.
        final Calendar cldr = Calendar.getInstance();
        int tahun = cldr.get(Calendar.YEAR);
        int bulan = cldr.get(Calendar.MONTH);
        int hari = cldr.get(Calendar.DAY_OF_MONTH);

        // The stored and shown orders differ. For 5 March 2024, month index 2 plus one gives "03",
        // so startDate is "2024-03-05" while the field reads "05/03/2024".
        dariDate.setOnClickListener(v -> {
            picker = new DatePickerDialog(filterGrafik.this,
                    (view, tahun12, bulanTahun, hariBulan) -> {
                        NumberFormat f = new DecimalFormat("00");
                        NumberFormat m = new DecimalFormat("00");
                        NumberFormat a = new DecimalFormat("00");

                        CategoryChartFragment.startDate = f.format(tahun12) + "-" + m.format(bulanTahun + 1) + "-" + a.format(hariBulan);
                        dariDate.setText(a.format(hariBulan) + "/" + m.format(bulanTahun + 1) + "/" + f.format(tahun12));

                    }, tahun, bulan, hari);
            picker.show();
        });

        // Same as the start picker, but fills endDate and the end field.
        keDate.setOnClickListener(v -> {
            picker = new DatePickerDialog(filterGrafik.this,
                    (view, tahun1, bulanTahun, hariBulan) -> {

                        NumberFormat f = new DecimalFormat("00");
                        NumberFormat m = new DecimalFormat("00");
                        NumberFormat a = new DecimalFormat("00");

                        CategoryChartFragment.endDate = f.format(tahun1) + "-" + m.format(bulanTahun + 1) + "-" + a.format(hariBulan);
                        keDate.setText(a.format(hariBulan) + "/" + m.format(bulanTahun + 1) + "/" + f.format(tahun1));

                    }, tahun, bulan, hari);
            picker.show();
        });

        simpan.setOnClickListener(v -> {
            // A start date must be picked on this screen, so one left from an earlier filter is not
            // reused. endDate must be non-null here, since equals is called on it.
            if (dariDate.getText().toString().equals("") || CategoryChartFragment.endDate.equals("")) {
                // A long toast with the lengkapi string; the screen stays open.
                Toast.makeText(this, R.string.lengkapi, Toast.LENGTH_LONG).show();
            } else {
                // The end test reads the static endDate, so one kept from an earlier visit also
                // passes. The label joins the shown dates with " - ", for example "01/03/2024 -
                // 31/03/2024", and the static filterLabel must already exist.
                CategoryChartFragment.filterActive = true;
                String tgl_filter = dariDate.getText().toString() + " - " + keDate.getText().toString();
                CategoryChartFragment.filterLabel.setText(tgl_filter);
                finish();
            }

        });
        // Initialization runs asynchronously and its callback does nothing, so the ad request
        // below does not wait for it.
        MobileAds.initialize(this, filterGrafik::onAdsInitialized);

        // The banner is shown only once the stored "pref_date" has been reached
        long currentMills = date_7day.getTime().getTime();
        // currentMills was read before this add, so it is the current time. date_7day becomes
        // seven days later and serves as the fallback for "pref_date".
        date_7day.add(Calendar.DAY_OF_MONTH, 7);
        date_30day.add(Calendar.DAY_OF_MONTH, 30);
        // With no stored "pref_date", the fallback is a week ahead, so currentMills is smaller and
        // no banner shows. A stored value from yesterday makes currentMills >= savedMills, and the
        // banner loads.
        long savedMills = getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE).getLong("pref_date", date_7day.getTime().getTime());

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner starts hidden and becomes visible only inside the branch below.
        mAdView.setVisibility(View.GONE);

        if (currentMills >= savedMills) {
            BaseAdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // The request is loaded into the layout's mAdView, which is made visible right after.
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        }

        // requireNonNull fails fast when there is no action bar, before the title and up arrow are
        // set.
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(getResources().getString(R.string.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Completion callback for MobileAds.initialize; it ignores the status.
     */
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }
}
