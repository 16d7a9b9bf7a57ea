/*
 * Adds a bank account record from three text fields: account number, bank name and account holder.
 * simpan rejects blank input, looks up the account number in the bank table, and calls insertBank
 * only when no row matches; insertBank then stores the record and closes the screen. onCreate
 * applies the saved theme and, when one is stored, the saved language before inflating the layout.
 * It also decides whether to show a banner and an interstitial by comparing the current time with
 * dates kept in the "date" preferences.
 */
package co.id.nordenor.bukukas.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;
import java.util.Objects;

public class addBankActivity extends AppCompatActivity {
    EditText nomorRekeningField;
    EditText namaBankField;
    EditText atasNamaField;
    Button simpanButton;
    DatabaseHelper dbHelper;
    /**
     * Both calendars start at creation time; onCreate reads the current instant from weekCalendar
     * before moving it 7 days ahead and moving monthCalendar 30 days ahead, so they supply the
     * default ad dates.
     */
    final Calendar weekCalendar = Calendar.getInstance();
    final Calendar monthCalendar = Calendar.getInstance();
    /**
     * Set only by the interstitial load callback: the loaded ad on success, null on failure.
     */
    private InterstitialAd interstitialAd;

    /**
     * Whitespace-only input counts as empty: "  " trims to "", whose length is 0, so this returns
     * true.
     */
    private boolean kosong(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    /**
     * All three fields must be non-blank, otherwise only the "lengkapi" toast appears. The lookup
     * uses the untrimmed account number, so " 123" and "123" are treated as different numbers.
     */
    private void simpan(View v) {
        if (!kosong(nomorRekeningField) && !kosong(namaBankField) && !kosong(atasNamaField)) {
            dbHelper = new DatabaseHelper(this);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String nomor = nomorRekeningField.getText().toString();
            Cursor cursor = db.rawQuery("SELECT * FROM bank WHERE nomor_rekening=?", new String[]{nomor});

            // A single matching row is enough to block the insert and show the "rekening_ada"
            // message.
            if (cursor.getCount() > 0) {
                Toast.makeText(this, getString(R.string.rekening_ada), Toast.LENGTH_SHORT).show();
            } else {
                insertBank();
            }
            // Runs in both branches, including after insertBank has called finish, since finish
            // does not end this method.
            cursor.close();
        } else {
            Toast.makeText(this, getString(R.string.lengkapi), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    @SuppressLint("LogNotTimber")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and language are applied before setContentView so the inflated views pick them up.
        ThemeActivity.applySavedTheme(this);
        SharedPreferences languagePrefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (languagePrefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_add_bank);
        nomorRekeningField = findViewById(R.id.nomor_rekening);
        namaBankField = findViewById(R.id.nama_bank);
        atasNamaField = findViewById(R.id.atas_nama);
        simpanButton = findViewById(R.id.simpanB);

        MobileAds.initialize(this, (initializationStatus) -> {
        });

        // Read before the calendar is shifted, so now holds the creation time rather than the date
        // a week ahead.
        long now = this.weekCalendar.getTime().getTime();
        this.weekCalendar.add(Calendar.DATE, 7);
        this.monthCalendar.add(Calendar.DATE, 30);
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE);
        // Without a stored "pref_date", the default is one week ahead, so now >= nextWeekAdDate is
        // false and the banner stays hidden: now = T, default = T + 7 days.
        long nextWeekAdDate = prefs.getLong("pref_date", this.weekCalendar.getTime().getTime());
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Hidden by default; it becomes visible only in the branch below.
        adView.setVisibility(View.GONE);
        // The banner is only shown once the stored date has been reached
        if (now >= nextWeekAdDate) {
            BaseAdView bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }

        // The interstitial uses the same rule with "pref_month", whose default lies 30 days ahead.
        long nextMonthAdDate = prefs.getLong("pref_month", this.monthCalendar.getTime().getTime());
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The check is repeated here because loading finishes asynchronously, after
                // onCreate has returned.
                if (now >= nextMonthAdDate) ad.show(addBankActivity.this);
            }
        });

        if (now >= nextMonthAdDate) {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }

        // requireNonNull throws if the current theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.addnew);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        simpanButton.setOnClickListener(v -> simpan(v));
    }

    /**
     * Inserts the raw, untrimmed text of all three fields as bound parameters, shows the success
     * toast and finishes. Callers are expected to check for blanks and duplicates first, as simpan
     * does.
     */
    public void insertBank() {
        String namaBank = namaBankField.getText().toString();
        String nomorRekening = nomorRekeningField.getText().toString();
        String atasNama = atasNamaField.getText().toString();

        dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO bank (nama_bank,nomor_rekening,atas_nama) VALUES(?,?,?)", new Object[]{namaBank, nomorRekening, atasNama});

        Toast.makeText(this, getString(R.string.suksesadd), Toast.LENGTH_SHORT).show();
        finish();
    }
}
