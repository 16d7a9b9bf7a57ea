/*
 * Edits the category whose kategori_id equals KategoriActivity.selectedId. onCreate reads that
 * row, puts its name from column 1 in the text field, and sets selectedStatus and the matching
 * radio from its status in column 2. It then registers the status listener so later radio changes
 * update selectedStatus. updateKategori writes the name and selectedStatus back in one UPDATE and
 * closes the screen. The banner follows the same stored-date rule as the other screens.
 */
package co.id.nordenor.bukukas.edit;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.KategoriActivity;
import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;
import java.util.Objects;

public class EditKategoriActivity extends AppCompatActivity {
    RadioGroup statusGroup;
    Button simpanButton;
    EditText kategoriField;
    RadioButton masukRadio;
    RadioButton keluarRadio;
    /**
     * Written to the status column exactly as held, "MASUK" or "KELUAR" after a radio change.
     */
    String selectedStatus;
    DatabaseHelper dbHelper;
    final Calendar weekCalendar = Calendar.getInstance();
    final Calendar monthCalendar = Calendar.getInstance();

    /**
     * An unknown checked id falls to default and keeps the previous status.
     */
    private void onStatusChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_masuk:
                selectedStatus = "MASUK";
                break;
            case R.id.radio_keluar:
                selectedStatus = "KELUAR";
                break;
            default:
                break;
        }

        Log.d("Pesan Log", selectedStatus);
    }

    private void updateKategori(View v) {
        // Only the name is checked, and untrimmed, so a name made only of spaces passes.
        if (kategoriField.getText().toString().equals("")) {
            Toast.makeText(EditKategoriActivity.this, R.string.lengkapi, Toast.LENGTH_LONG).show();
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String query = "UPDATE kategori SET status=?, nama_kategori=? WHERE kategori_id=?";
            // Bound parameters; the id is converted with String.valueOf.
            db.execSQL(query, new Object[]{selectedStatus, kategoriField.getText().toString(), String.valueOf(KategoriActivity.selectedId)});

            Toast.makeText(EditKategoriActivity.this, R.string.suksesedit, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    @SuppressLint({"Recycle", "NonConstantResourceId", "LogNotTimber"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivity.applySavedTheme(this);
        SharedPreferences languagePrefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (languagePrefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_edit_kategori);
        dbHelper = new DatabaseHelper(this);
        statusGroup = findViewById(R.id.radio_status);
        masukRadio = findViewById(R.id.radio_masuk);
        keluarRadio = findViewById(R.id.radio_keluar);
        kategoriField = findViewById(R.id.edit_kategori);
        simpanButton = findViewById(R.id.btn_simpan);
        selectedStatus = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "SELECT * FROM kategori WHERE kategori_id=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(KategoriActivity.selectedId)});
        cursor.moveToFirst();
        kategoriField.setText(cursor.getString(1));
        selectedStatus = cursor.getString(2);
        // Closed right after reading because, unlike in EditActivity, no listener needs the cursor
        // later.
        cursor.close();

        // A stored status other than these two leaves both radios unchecked while selectedStatus
        // keeps the stored value.
        switch (selectedStatus) {
            case "MASUK":
                masukRadio.setChecked(true);
                break;
            case "KELUAR":
                keluarRadio.setChecked(true);
                break;
        }

        // Registered after setChecked, so the initial selection does not pass through
        // onStatusChanged.
        statusGroup.setOnCheckedChangeListener((group, checkedId) -> onStatusChanged(group, checkedId));

        simpanButton.setOnClickListener(v -> updateKategori(v));

        MobileAds.initialize(this, (initializationStatus) -> {
        });

        // Read before the calendar is shifted, so the comparison below uses the creation time.
        long now = this.weekCalendar.getTime().getTime();
        this.weekCalendar.add(Calendar.DATE, 7);
        this.monthCalendar.add(Calendar.DATE, 30);
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE);
        long nextWeekAdDate = prefs.getLong("pref_date", this.weekCalendar.getTime().getTime());
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Stays hidden unless "pref_date" is stored and already reached; a missing key defaults to
        // a week ahead.
        adView.setVisibility(View.GONE);
        // The banner is only shown once the stored date has been reached
        if (now >= nextWeekAdDate) {
            BaseAdView bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(this, (initializationStatus) -> {
        });

        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(this.getString(R.string.Edit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
