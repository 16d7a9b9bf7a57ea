/*
 * Edits one transaction row, the one whose transaksi_id equals MainActivity.selectedId. onCreate
 * loads that row joined with its bank and fills the status radios, amount, description, date and
 * both spinners. It keeps the cursor open for the status listener, which reloads the categories
 * for the new status and tries to keep the original category selected. The bank spinner is rebuilt
 * from DatabaseHelper.getBanks on each touch release, with bankIds kept parallel to the displayed
 * names. updateTransaction writes all edited values back in one UPDATE and closes the screen.
 */
package co.id.nordenor.bukukas.edit;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.MainActivity;
import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class EditActivity extends AppCompatActivity {
    RadioGroup statusGroup;
    RadioButton masukRadio;
    RadioButton keluarRadio;
    EditText keteranganField;
    EditText tanggalField;
    CurrencyEditText jumlahField; 
    Spinner kategoriSpinner;
    Spinner bankSpinner;
    /**
     * "" until onCreate reads the row; updateTransaction refuses to save while it is empty.
     */
    String selectedStatus;
    Button simpanButton;
    DatabaseHelper dbHelper;
    DatePickerDialog datePicker;

    final Calendar weekCalendar = Calendar.getInstance();
    final Calendar monthCalendar = Calendar.getInstance();
    /**
     * Holds the date in the yyyy-MM-dd form that is written to the database, separate from the
     * dd/MM/yyyy text shown in tanggalField.
     */
    String selectedDate;
    /**
     * bankIds.get(i) is the id for the name at position i of the bank adapter; both are always
     * replaced together.
     */
    List<String> bankIds;

    /**
     * getBanks returns two parallel lists: index 0 holds the display names and index 1 the ids.
     */
    private void reloadBankSpinner() {
        dbHelper = new DatabaseHelper(this);
        List<List<String>> banks = dbHelper.getBanks();
        bankIds = banks.get(1);
        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, banks.get(0));
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(bankAdapter);
    }

    private final View.OnTouchListener bankSpinnerTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            // Reloads only on ACTION_UP, so one tap reloads once. Returning false lets the spinner
            // still open its dropdown.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                reloadBankSpinner();
            }
            return false;
        }
    };

    /**
     * Any other checked id returns without touching the category spinner. Column 3 of the kept
     * cursor is the row's original id_kategori, so switching back to the original status reselects
     * the saved category.
     */
    private void onStatusChanged(Cursor cursor, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_masuk:
                selectedStatus = "MASUK";
                break;
            case R.id.radio_keluar:
                selectedStatus = "KELUAR";
                break;
            default:
                return;
        }

        loadKategoriSpinner(cursor.getString(3), selectedStatus);
    }

    private void showDatePicker(int year, int month, int day, View view) {
        datePicker = new DatePickerDialog(this, (view1, year1, month1, dayOfMonth) -> {
            DecimalFormat formatter = new DecimalFormat("00");
            // DecimalFormat("00") pads to at least two digits, and the picker's month is
            // zero-based: month index 0 and day 5 become "01" and "05".
            selectedDate = formatter.format(year1) + "-" + formatter.format(month1 + 1) + "-" + formatter.format(dayOfMonth);
            tanggalField.setText(formatter.format(dayOfMonth) + "/" + formatter.format(month1 + 1) + "/" + formatter.format(year1));
        }, year, month, day);

        datePicker.show();
    }

    private void updateTransaction(View v) {
        // The blank checks use the untrimmed text. The category is null when the list for the
        // chosen status is empty.
        if (selectedStatus.equals("") || kategoriSpinner.getSelectedItem() == null || jumlahField.getText().toString().equals("") || keteranganField.getText().toString().equals("")) {
            Toast.makeText(this, R.string.lengkapi, Toast.LENGTH_LONG).show();
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String bankId = null;
            // Spinner.INVALID_POSITION is -1, so with no selection bankId stays null and id_bank
            // is written as NULL.
            if (bankSpinner.getSelectedItemPosition() >= 0) {
                bankId = bankIds.get(bankSpinner.getSelectedItemPosition());
            }
            String query = "UPDATE transaksi SET status=?, jumlah=?, id_kategori=?, keterangan=?, tanggal=?,id_bank=? WHERE transaksi_id=?";

            // The amount is taken from getNumericValue and the category from the spinner's item
            // text, all as bound parameters.
            db.execSQL(query, new Object[]{selectedStatus, String.valueOf(jumlahField.getNumericValue()), kategoriSpinner.getSelectedItem().toString(), keteranganField.getText().toString(), selectedDate, bankId, String.valueOf(MainActivity.selectedId)});

            Toast.makeText(this, R.string.suksesedit, Toast.LENGTH_LONG).show();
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
        setContentView(R.layout.activity_edit);
        // Today's date, captured once, is where the date picker opens, not the stored transaction
        // date.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        selectedDate = "";
        selectedStatus = "";

        dbHelper = new DatabaseHelper(this);
        kategoriSpinner = findViewById(R.id.id_kategori);
        bankSpinner = findViewById(R.id.bank);
        bankSpinner.setOnTouchListener(bankSpinnerTouchListener);
        statusGroup = findViewById(R.id.radio_status);
        masukRadio = findViewById(R.id.radio_masuk);
        keluarRadio = findViewById(R.id.radio_keluar);
        jumlahField = findViewById(R.id.edit_jumlah);
        keteranganField = findViewById(R.id.edit_keterangan);
        simpanButton = findViewById(R.id.btn_simpan);
        tanggalField = findViewById(R.id.edit_tanggal);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // With transaksi.* filling columns 0 to 6, the extra columns fall at 7 (tgl) through 10
        // (nomor_rekening), matching the indexes read below.
        String query = "SELECT transaksi.*, strftime('%d/%m/%Y', tanggal) AS tgl,bank.nama_bank,bank.atas_nama,bank.nomor_rekening FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE transaksi_id=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(MainActivity.selectedId)});
        cursor.moveToFirst();
        selectedStatus = cursor.getString(1);
        String namaBank = cursor.getString(10);
        // The LEFT JOIN gives null bank columns when the row has no bank; the bank spinner then
        // has no adapter until it is touched. The label joins columns 10, 8 and 9 and must equal a
        // name from getBanks to be selected.
        if (namaBank != null) {
            selectBank(namaBank+" "+cursor.getString(8)+" "+cursor.getString(9));
        }

        loadKategoriSpinner(cursor.getString(3), selectedStatus);

        // Any other status leaves both radios unchecked.
        switch (selectedStatus) {
            case "MASUK":
                masukRadio.setChecked(true);
                break;
            case "KELUAR":
                keluarRadio.setChecked(true);
                break;
        }

        // Registered after the initial setChecked, so loading the row does not trigger a second
        // category reload.
        statusGroup.setOnCheckedChangeListener((group, checkedId) -> onStatusChanged(cursor, group, checkedId));

        jumlahField.setText(cursor.getString(2));
        keteranganField.setText(cursor.getString(4));
        selectedDate = cursor.getString(5);
        tanggalField.setText(cursor.getString(7));
        tanggalField.setOnClickListener((view) -> showDatePicker(year, month, day, view));

        simpanButton.setOnClickListener(v -> updateTransaction(v));

        // Initialize Google Mobile Ads SDK
        MobileAds.initialize(this, (initializationStatus) -> {
            // Do nothing
        });

        // Read before the 7-day shift; as in the other screens, a missing "pref_date" defaults to
        // a week ahead and keeps the banner hidden.
        long today = weekCalendar.getTime().getTime();
        weekCalendar.add(Calendar.DATE, 7);
        monthCalendar.add(Calendar.DATE, 30);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE);
        long nextWeekAdDate = prefs.getLong("pref_date", weekCalendar.getTime().getTime());
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.GONE);
        // The banner is only shown once the stored date has been reached
        if (today >= nextWeekAdDate) {
            BaseAdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(this, (initializationStatus) -> {
            // Do nothing
        });

        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.Edit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Matches the saved category by equals against the strings from getCategoriesByStatus;
     * getPosition gives -1 when it is absent.
     */
    public void loadKategoriSpinner(String category, String status) {
        dbHelper = new DatabaseHelper(this);
        List<String> categoryList = dbHelper.getCategoriesByStatus(status);
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, categoryList);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kategoriSpinner.setAdapter(categoryAdapter);

        int categoryPosition = categoryAdapter.getPosition(category);
        kategoriSpinner.setSelection(categoryPosition);
    }

    /**
     * Rebuilds the bank adapter and bankIds like reloadBankSpinner, then selects the entry whose
     * text equals namaBank.
     */
    public void selectBank(String namaBank) {
        dbHelper = new DatabaseHelper(this);
        List<List<String>> banks = dbHelper.getBanks();
        bankIds = banks.get(1);
        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, banks.get(0));
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(bankAdapter);
        int bankSpinnerPosition = bankAdapter.getPosition(namaBank);
        bankSpinner.setSelection(bankSpinnerPosition);
    }
}
