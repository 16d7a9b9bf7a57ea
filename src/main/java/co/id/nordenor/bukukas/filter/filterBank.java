/*
 * Date-range filter for BankReportFragment. The two pickers write the fragment's static startDate
 * and endDate as year-month-day, while their fields show day/month/year. Apply needs a start date
 * picked on this screen and an end date held by the fragment. It then sets the fragment's
 * filterEnabled flag, writes the range into the fragment's static filterLabel view and closes.
 * onCreate applies the saved theme and language, wires the pickers and shows a banner ad only once
 * a stored date has passed.
 */
package co.id.nordenor.bukukas.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.bank.report.BankReportFragment;
import app.common.DatabaseHelper;
import app.common.ThemeActivity;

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

public class filterBank extends AppCompatActivity {

    EditText dateFromInput;
    EditText dateToInput;
    Button applyButton;
    DatePickerDialog datePickerDialog;
    DatabaseHelper databaseHelper;

    final Calendar startCalendar = Calendar.getInstance();
    final Calendar endCalendar = Calendar.getInstance();

    /**
     * The picker's month is zero-based, so 1 is added. DecimalFormat("00") pads the month and day
     * to two digits and leaves the year whole. Picking 7 January 2024 stores "2024-01-07" and
     * shows "07/01/2024".
     */
    private void onDateFromSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        BankReportFragment.startDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateFromInput.setText(dateFormatter.format(selectedDay) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedYear));
    }

    /**
     * Each click builds a fresh dialog opened on the date captured in onCreate.
     */
    private void showDateFromPicker(int year, int month, int day, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePickerDialogView, year1, month1, dayOfMonth) -> filterBank.this.onDateFromSet(datePickerDialogView, year1, month1, dayOfMonth), year, month, day);
        this.datePickerDialog.show();
    }

    /**
     * Mirror of onDateFromSet, for BankReportFragment.endDate.
     */
    private void onDateToSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        BankReportFragment.endDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateToInput.setText(dateFormatter.format(selectedDay) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedYear));
    }

    private void showDateToPicker(int year, int month, int day, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePickerDialogView, year1, month1, dayOfMonth) -> filterBank.this.onDateToSet(datePickerDialogView, year1, month1, dayOfMonth), year, month, day);
        this.datePickerDialog.show();
    }

    private void applyFilter(View view) {
        // A start date must be picked on this screen, so one left from an earlier filter is not
        // reused, and the end date must be set.
        if (this.dateFromInput.getText().toString().equals("") || BankReportFragment.endDate.equals("")) {
            Toast.makeText(this, R.string.lengkapi, Toast.LENGTH_LONG).show();
        } else {
            BankReportFragment.filterEnabled = Boolean.TRUE;
            String filterLabelText = this.dateFromInput.getText().toString() + " - " + this.dateToInput.getText().toString();
            // filterLabel is a static view on BankReportFragment, so it must already reference an
            // existing view when apply is pressed. The text reads, for example, "01/01/2024 -
            // 31/01/2024".
            BankReportFragment.filterLabel.setText(filterLabelText);
            finish();
        }
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Finishes first, then lets the base class handle the up action.
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivity.applySavedTheme(this);
        SharedPreferences preferences = getSharedPreferences("bahasa", MODE_PRIVATE);
        // The stored language is applied only if one exists, and before setContentView so the
        // views inflate afterwards.
        if (preferences.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_filter_bank);
        this.dateFromInput = findViewById(R.id.edit_dari);
        this.dateToInput = findViewById(R.id.edit_ke);
        this.applyButton = findViewById(R.id.btn_simpan);
        this.databaseHelper = new DatabaseHelper(this);

        // Today's date, taken once, is the opening date of both pickers.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        this.dateFromInput.setOnClickListener((View view) -> filterBank.this.showDateFromPicker(year, month, day, view));
        this.dateToInput.setOnClickListener((View view) -> filterBank.this.showDateToPicker(year, month, day, view));
        this.applyButton.setOnClickListener((View view) -> filterBank.this.applyFilter(view));

        MobileAds.initialize(this, filterBank::onAdsInitialized);

        // beforeCal is read before startCalendar is moved, so it holds now while startCalendar
        // ends up seven days ahead.
        long beforeCal = startCalendar.getTime().getTime();
        startCalendar.add(Calendar.DATE, 7);
        endCalendar.add(Calendar.DATE, 30);
        // A missing pref_date defaults to now plus seven days, so the check below fails and the ad
        // stays hidden. A stored date at or before now shows it.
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

        // Sets the filter title and an up arrow, which onSupportNavigateUp answers.
        getSupportActionBar().setTitle(getString(R.string.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
