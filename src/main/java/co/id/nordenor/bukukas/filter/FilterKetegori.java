/*
 * Builds a filter of date range, category and bank, and hands it over through MainActivity's
 * static filter fields. Date picks write MainActivity.startDate and endDate as they happen. The
 * category spinner is filled in onCreate from the database, with an extra "All Category" entry
 * preselected. The bank spinner is filled only when touched, through refreshBanks. Apply checks
 * the dates, copies the selected bank id and the category text into MainActivity, raises
 * filterActive and closes. Theme, language and a date-gated banner ad are set up in onCreate as in
 * the sibling filter screens.
 */
package co.id.nordenor.bukukas.filter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.MainActivity;
import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class FilterKetegori extends AppCompatActivity {

    EditText dateFromInput;
    EditText dateToInput;
    Button applyButton;
    DatePickerDialog datePickerDialog;
    DatabaseHelper databaseHelper;
    Spinner categorySpinner, bankSpinner;
    final Calendar startCalendar = Calendar.getInstance();
    final Calendar endCalendar = Calendar.getInstance();
    /**
     * These ids run parallel to the bank names shown in bankSpinner, so a spinner position indexes
     * straight into this list. The list is null until loadBankSpinner has run.
     */
    List<String> bankIds;

    /**
     * Reloads the banks as the finger lifts, then returns false so the spinner still handles the
     * touch itself and opens its list with the fresh data.
     */
    private final View.OnTouchListener bankSpinnerTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                refreshBanks(FilterKetegori.this);
            }
            return false;
        }
    };


    /**
     * getBanks returns two parallel lists: names at index 0 and ids at index 1. The names feed the
     * adapter and the ids are kept for applyFilter. A new helper and adapter are made on each
     * call, so banks added since the last touch appear.
     */
    private void loadBankSpinner() {
        databaseHelper = new DatabaseHelper(this);
        List<List<String>> banks = databaseHelper.getBanks();
        bankIds = banks.get(1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, banks.get(0));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(adapter);
    }

    /**
     * Static entry point used by the touch listener; it only forwards to the instance.
     */
    static void refreshBanks(FilterKetegori filterKetegori) {
        filterKetegori.loadBankSpinner();
    }

    /**
     * Stores year-month-day with a two-digit month and day in MainActivity.startDate, and shows
     * day/month/year in the field. The zero-based picker month is shifted by one, so month 11 of
     * 2023, day 9, gives "2023-12-09".
     */
    private void onDateFromSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        MainActivity.startDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateFromInput.setText(dateFormatter.format(selectedDay) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedYear));
    }

    /**
     * Opens on today's date fixed in onCreate, not on the last pick.
     */
    private void showDateFromPicker(int year, int month, int day, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePickerDialogView, year1, month1, dayOfMonth) -> FilterKetegori.this.onDateFromSet(datePickerDialogView, year1, month1, dayOfMonth), year, month, day);
        this.datePickerDialog.show();
    }

    /**
     * Same conversion as onDateFromSet, written to MainActivity.endDate.
     */
    private void onDateToSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        MainActivity.endDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateToInput.setText(dateFormatter.format(selectedDay) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedYear));
    }

    private void showDateToPicker(int year, int month, int day, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePickerDialogView, year1, month1, dayOfMonth) -> FilterKetegori.this.onDateToSet(datePickerDialogView, year1, month1, dayOfMonth), year, month, day);
        this.datePickerDialog.show();
    }

    private void applyFilter(View view) {
        // A start date must be picked on this screen, so one left from an earlier filter is not
        // reused.
        if (this.dateFromInput.getText().toString().equals("") || MainActivity.endDate.equals("")) {
            Toast.makeText(this, R.string.lengkapi, Toast.LENGTH_LONG).show();
        } else {
            MainActivity.filterActive = true;
            // bankIds stays null until the bank spinner has been touched. The failure is caught,
            // so bankFilter stays cleared and no bank is applied.
            MainActivity.bankFilter = null;
            try {
                // The position indexes bankIds, which lines up with the adapter built from the
                // same getBanks call. With no selection the position is -1, and get throws; the
                // catch absorbs that too.
                MainActivity.bankFilter = bankIds.get(bankSpinner.getSelectedItemPosition());
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
            // The category is passed as its shown text. If the user changes nothing, this is "All
            // Category".
            MainActivity.categoryFilter = categorySpinner.getSelectedItem().toString();

            finish();
        }
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * "All Category" is appended after the stored categories and then selected. For example,
     * [Food, Salary] becomes [Food, Salary, All Category] with position 2 selected. The add call
     * needs the list from getAllCategories to be modifiable.
     */
    private void loadCategorySpinner() {
        databaseHelper = new DatabaseHelper(this);
        List<String> categoryItems = databaseHelper.getAllCategories();
        categoryItems.add("All Category");
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryItems);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.categorySpinner.setAdapter(categoryAdapter);
        this.categorySpinner.setSelection(categoryAdapter.getPosition("All Category"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true without calling super, having finished the screen itself.
        finish();
        return true;
    }

    @SuppressLint("LogNotTimber")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivity.applySavedTheme(this);
        SharedPreferences preferences = getSharedPreferences("bahasa", MODE_PRIVATE);
        // The language is applied only when one is stored, and before setContentView so the layout
        // inflates afterwards.
        if (preferences.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }

        setContentView(R.layout.activity_filter_ketegori);
        dateFromInput = findViewById(R.id.edit_dari);
        dateToInput = findViewById(R.id.edit_ke);
        applyButton = findViewById(R.id.btn_simpan);
        databaseHelper = new DatabaseHelper(this);
        categorySpinner= findViewById(R.id.id_kategori);
        bankSpinner= findViewById(R.id.id_bank);
        // Bank entries are loaded by this listener rather than in onCreate.
        bankSpinner.setOnTouchListener(bankSpinnerTouchListener);

        // Today's date, read once, seeds both pickers.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        this.dateFromInput.setOnClickListener(view -> FilterKetegori.this.showDateFromPicker(year, month, day, view));
        this.dateToInput.setOnClickListener(view -> FilterKetegori.this.showDateToPicker(year, month, day, view));
        this.applyButton.setOnClickListener(FilterKetegori.this::applyFilter);

        MobileAds.initialize(this, FilterKetegori::onAdsInitialized);

        // Now is read before startCalendar moves seven days ahead. A missing pref_date defaults to
        // that later time, so the banner stays hidden until a stored date is reached.
        long beforeCal = startCalendar.getTime().getTime();
        startCalendar.add(Calendar.DATE, 7);
        endCalendar.add(Calendar.DATE, 30);
        long dateMilis = getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE).getLong("pref_date", startCalendar.getTime().getTime());

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.GONE);
        if (beforeCal >= dateMilis) {
            AdView bannerView = new AdView(this);
            bannerView.setAdSize(AdSize.BANNER);
            bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }

        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the categories load in onCreate; the banks wait for a touch on their spinner.
        loadCategorySpinner();
    }
}
