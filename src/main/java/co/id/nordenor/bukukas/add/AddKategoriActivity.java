/*
 * Screen for adding one category: the user types a name and picks MASUK or KELUAR, and the save
 * button inserts a row into the kategori table and closes the screen. The radio listener writes
 * the chosen status into the status field, which the save handler reads when pressed. Theme and
 * language are applied before the layout is set. A banner and an interstitial ad are gated by the
 * pref_date and pref_month times in the date preferences, which default to 7 and 30 days after
 * now.
 */
package co.id.nordenor.bukukas.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;
import java.util.Objects;

public class AddKategoriActivity extends AppCompatActivity {
    //    introduksi variable pada tipe data
    DatabaseHelper dbHelper;
    RadioGroup statusGroup;
    EditText kategoriInput;

    /**
     * MASUK or KELUAR once a radio button is picked; empty until then, which blocks saving.
     */
    String  status;
    Button simpanButton;
    private InterstitialAd interstitialAd;


    /**
     * Both start at creation time; onCreate moves week 7 days and nextmonth 30 days ahead to build
     * the default ad dates.
     */
    final Calendar week = Calendar.getInstance();
    final Calendar nextmonth = Calendar.getInstance();


    @SuppressLint({"NonConstantResourceId", "LogNotTimber"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
        ThemeActivity.applySavedTheme(this);
        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
        /* """""""""""""""""""""""""""""""ubah bahasa"""""""""""""""""""""""""""*/
        SharedPreferences sharedPref = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        // The saved language is applied only when one exists, and before setContentView so the
        // layout's strings use it.
        if(sharedPref.contains("bahasaku")){
            pengaturanActivity.applySavedLanguage(this);
        }

        setContentView(R.layout.activity_add_kategori);


        /* """""""""""""""""""""""""""""""Add Kategori"""""""""""""""""""""""""""""*/

//        inisiasi database helper
        dbHelper = new DatabaseHelper(this);
//        inisiakisasiai layout
        kategoriInput = findViewById(R.id.edit_kategori);
        statusGroup = findViewById(R.id.radio_status);
        simpanButton = findViewById(R.id.btn_simpan);
        // The name and a chosen status are checked before saving. status goes into the row as it
        // stands when save is pressed.
        status = "";
//        menambhakan listener
        statusGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // There is no default branch, so an unrecognised id keeps whatever status was set
            // before.
            switch (checkedId) {
                case R.id.radio_keluar:
                    status = "KELUAR";
                    break;
                case R.id.radio_masuk:
                    status = "MASUK";
                    break;
            }
        });
        simpanButton = findViewById(R.id.btn_simpan);
        simpanButton.setOnClickListener(v -> {
            String kategoriName = kategoriInput.getText().toString();


            // A name made only of spaces is not empty and passes this check.
            if (kategoriName.equals("") || status.equals("")) {
                Toast.makeText(AddKategoriActivity.this, R.string.lengkapi, Toast.LENGTH_LONG).show();
            }else {
                // Both values are bound as parameters; the name is read from the field again,
                // giving the same text as kategoriName.
                SQLiteDatabase db = dbHelper.getWritableDatabase();
//                column status build in kategori
                db.execSQL("INSERT INTO kategori(status,nama_kategori) VALUES(?,?)",
                        new Object[]{status, kategoriInput.getText().toString()});
               Toast.makeText(AddKategoriActivity.this,R.string.suksesadd, Toast.LENGTH_LONG).show();
               finish();
            }


        });


        /* """""""""""""""""""""""""""""""Add Data"""""""""""""""""""""""""""""""""""""*/


//*******************************************ads
        MobileAds.initialize(this, AddKategoriActivity::onAdsInitialized);

        // timeNow is taken before week moves, so with no stored pref_date the default is 7 days
        // ahead and the banner stays hidden until a stored time at or before now exists.
        long timeNow = week.getTime().getTime();
        week.add(Calendar.DAY_OF_MONTH, 7);
        nextmonth.add(Calendar.DAY_OF_MONTH, 30);
        SharedPreferences myPrefs = this.getApplicationContext().getSharedPreferences("date", MODE_PRIVATE);
        long workingTime = myPrefs.getLong("pref_date", week.getTime().getTime());
        // baner ads
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.GONE);
        if(timeNow >= workingTime) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }

        // pref_month defaults to 30 days after now, so the interstitial stays unshown until a
        // stored month time has passed; the load callback shows it once ready when that holds.
        long workingMonth = myPrefs.getLong("pref_month", nextmonth.getTime().getTime());
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/1111111111",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AddKategoriActivity.this.interstitialAd = null;

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        AddKategoriActivity.this.interstitialAd = ad;
                        if (timeNow >= workingMonth) ad.show(AddKategoriActivity.this);
                    }
                });
        // Checked right after the load starts, so the interstitial is shown here only if the field
        // is already set; otherwise it only logs.
        if (timeNow >= workingMonth) {


            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        //*************************************ads



        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.addnew);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
//tombol kembali
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
//    ads initialisation
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
        // nothing to do once the ads SDK is initialised
    }

}
