/*
 * Screen for recording one cash transaction. The user picks MASUK or KELUAR, which loads the
 * matching categories into a spinner, then picks a bank, amount, note and date; the save button
 * inserts one row into the transaksi table and closes the screen. The date is kept twice: as
 * yyyy-MM-dd in tanggal for storage and as dd/MM/yyyy in the field for display, and the picker
 * callback updates both. Bank names and their ids are reloaded each time the bank spinner is
 * touched, and bankIds must stay index-aligned with that spinner for the save to pick the right
 * id. A banner and an interstitial ad are shown only once times stored in the date preferences
 * have passed.
 */
package co.id.nordenor.bukukas.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AddActivity extends AppCompatActivity {
    //    introduksi variable
    Spinner kategoriSpinner, bankSpinner ;
    android.app.DatePickerDialog mDatePicker;
    DatabaseHelper dbHelper;
    RadioGroup statusGroup;
    EditText tanggalInput, keteranganInput;
    /**
     * tanggal holds the storage form of the chosen date and status holds MASUK or KELUAR; both are
     * set to empty in onCreate, and an empty status blocks saving.
     */
    String  tanggal, status;
    CurrencyEditText jumlahInput;
    Button simpanButton;
    /**
     * Ids in the same order as the bank spinner's entries; stays null until the bank spinner is
     * first touched and loadBanks runs.
     */
    List<String> bankIds;
    /**
     * Both start at creation time; onCreate reads week as now before moving it 7 days ahead, and
     * moves nextmonth 30 days ahead, giving the defaults for the two ad date checks.
     */
    final Calendar week = Calendar.getInstance();
    final Calendar nextmonth = Calendar.getInstance();
    //    inisiasi ads
    private InterstitialAd interstitialAd;





    @SuppressLint({"NonConstantResourceId", "LogNotTimber"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
        ThemeActivity.applySavedTheme(this);
        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
        /* """""""""""""""""""""""""""""""ubah bahasa"""""""""""""""""""""""""""*/
        SharedPreferences sharedPref = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        // The saved language is applied only when one was stored, and before setContentView so the
        // layout inflates with its strings.
        if(sharedPref.contains("bahasaku")){
            pengaturanActivity.applySavedLanguage(this);
        }

        setContentView(R.layout.activity_add);


        /* """""""""""""""""""""""""""""""Add Data"""""""""""""""""""""""""""""""""""""*/
        // today's date for the date picker
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day= cal.get(Calendar.DAY_OF_MONTH);

        //set default status and tanggal
        tanggal = "";
        status = "";

        //inisiasi database helper
        dbHelper = new DatabaseHelper(this);
        // Inisiailers
        kategoriSpinner = findViewById(R.id.id_kategori);
        bankSpinner = findViewById(R.id.bank);
        bankSpinner.setOnTouchListener(bankTouchListener);
        statusGroup =  findViewById(R.id.radio_status);
        jumlahInput =  findViewById(R.id.edit_jumlah);
        keteranganInput =  findViewById(R.id.edit_keterangan);
        tanggalInput =  findViewById(R.id.edit_tanggal);
        simpanButton =  findViewById(R.id.btn_simpan);
        // add tanggal with date api

        final DecimalFormat mFormat= new DecimalFormat("00");
        // DecimalFormat "00" pads to at least two digits, so month index 2 and day 5 give 03 and
        // 05, while a four-digit year stays as it is; Calendar months count from 0, hence the +1.
        tanggal = mFormat.format(year)+"-"+mFormat.format(month+1)+"-"+mFormat.format(day);
        tanggalInput.setText(mFormat.format(day)+"/"+mFormat.format(month+1)+"/"+mFormat.format(year));
        tanggalInput.setOnClickListener(v -> {
            // The picker always opens on the date captured when the screen was created, not on the
            // last picked date; its callback rewrites both the stored and the displayed form.
            mDatePicker = new android.app.DatePickerDialog(AddActivity.this, (view, year1, monthOfYear, dayOfMonth) -> {
                tanggal = mFormat.format(year1)+"-"+mFormat.format(monthOfYear+1)+"-"+mFormat.format(dayOfMonth);
                tanggalInput.setText(mFormat.format(dayOfMonth)+"/"+mFormat.format(monthOfYear+1)+"/"+mFormat.format(year1));


            }, year, month, day);
            mDatePicker.show();

        });
        //Add Listener
        statusGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String checkedStatus = "";
            // Any other checked id returns early, leaving status and the category list unchanged.
            switch (checkedId) {
                case R.id.radio_keluar:
                    checkedStatus = "KELUAR";
                    break;
                case R.id.radio_masuk:
                    checkedStatus = "MASUK";
                    break;
                default:
                    return;
            }

            status = checkedStatus;
            // Each change rebuilds the category spinner from the database, so the previous
            // category choice is dropped, and the spinner has no selection if no category has this
            // status.
            loadKategori(checkedStatus);
        });
        simpanButton.setOnClickListener(v -> {
            // The amount is stored as the text form of the currency field's numeric value, while
            // the emptiness check below looks at the raw field text instead.
            String jumlah = String.valueOf(jumlahInput.getNumericValue());
            String keterangan = keteranganInput.getText().toString();

            // Saving is refused while no status or category has been chosen, or the amount or
            // keterangan is empty.
            if (status.equals("") || kategoriSpinner.getSelectedItem() == null || jumlahInput.getText().toString().equals("") || keterangan.equals("")) {
                Toast.makeText(AddActivity.this, R.string.lengkapi, Toast.LENGTH_LONG).show();
            }else {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // If the bank spinner was never touched it has no adapter, its position is -1 and
                // the word null is spliced into the SQL, leaving id_bank as SQL NULL; otherwise
                // the position indexes bankIds.
                String bankId = (bankSpinner.getSelectedItemPosition() >= 0) ?
                        bankIds.get(bankSpinner.getSelectedItemPosition()) : "null";
                String kategori = kategoriSpinner.getSelectedItem().toString();
                // user input is bound as parameters; bankId comes from the database
                db.execSQL("INSERT INTO transaksi (status, jumlah, keterangan,tanggal,id_kategori,id_bank) VALUES(?,?,?,?,?,"
                        + bankId + ")", new Object[]{status, jumlah, keterangan, tanggal, kategori});
                Toast.makeText(AddActivity.this,R.string.suksesadd, Toast.LENGTH_LONG).show();
                finish();
            }
        });
//*******************************************ads
        MobileAds.initialize(this,AddActivity::onAdsInitialized);
        // timeNow is read before week is moved, so without a stored pref_date the default lies 7
        // days ahead and the banner stays hidden; it shows once the stored time is at or before
        // now.
        long timeNow = week.getTime().getTime();
        week.add(Calendar.DAY_OF_MONTH, 7);
        nextmonth.add(Calendar.DAY_OF_MONTH, 30);
        SharedPreferences myPrefs = this.getApplicationContext().getSharedPreferences("date", MODE_PRIVATE);
        long workingTime = myPrefs.getLong("pref_date", week.getTime().getTime());
        // baner ads
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.GONE);
        // The request is loaded into the adView from the layout, which was hidden just above and
        // is made visible only when this check passes.
        if(timeNow >= workingTime) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }

        // "pref_month" defaults to 30 days ahead, so without it the interstitial is never shown.
        // The ad loads later, so it is shown once loaded.
        long workingMonth = myPrefs.getLong("pref_month", nextmonth.getTime().getTime());
        // The same AdRequest is reused; on failure the field is cleared, and on success it is
        // stored and shown if the month check passes.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/1111111111",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AddActivity.this.interstitialAd = null;

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        AddActivity.this.interstitialAd = ad;
                        if (timeNow >= workingMonth) {
                            ad.show(AddActivity.this);
                        }
                    }
                });
        // This runs right after the load is started, so it shows the interstitial here only if the
        // field is already set at this point; otherwise it only logs.
        if (timeNow >= workingMonth) {


                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
        }
        //*************************************ads

        /* """""""""""""""""""""""""""""""Add Data"""""""""""""""""""""""""""""""""""""*/
         /* """""""""""""""""""""""""""""""Action bar(Up)"""""""""""""""""""""""""""""""*/
        // Show the Up button in the action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.addnew);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        /* """""""""""""""""""""""""""""""Action bar(Up)"""""""""""""""""""""""""""""""*/
    }


    /**
     * Replaces dbHelper with a new helper, fetches the category names for the given status and
     * installs them in a fresh adapter; the selected item's text is what the save stores as
     * id_kategori.
     */
    private void loadKategori(String status) {
        //get all Category
        dbHelper = new DatabaseHelper(this);
        List<String> kategori = dbHelper.getCategoriesByStatus(status);
        //setup adaptor

        ArrayAdapter<String> kategoriAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, kategori);


        kategoriAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kategoriSpinner.setAdapter(kategoriAdapter);

    }

    /**
     * Reloads the bank list on each finger lift over the bank spinner, so banks added elsewhere
     * appear; returning false lets the spinner still handle the touch and open.
     */
    private final View.OnTouchListener bankTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                loadBanks();
            }
            return false; // return false to allow default click behavior
        }
    };
    /**
     * getBanks returns names at index 0 and ids at index 1, in the same order. A spinner position
     * therefore indexes bankIds, and this method relies on that shape.
     */
    private void loadBanks() {
        dbHelper = new DatabaseHelper(this);
        List<List<String>> bankData = dbHelper.getBanks();
        List<String> banks = bankData.get(0);
        // bankIds is replaced in the same call as the adapter, so a later save never pairs new
        // names with old ids.
        bankIds = bankData.get(1);
        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, banks);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(bankAdapter);
    }
//    Tombol kembali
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
