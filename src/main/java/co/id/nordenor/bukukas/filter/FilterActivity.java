/*
 * Lets the user pick the two ends of a date range and passes them on as a plain date filter. Each
 * date picker callback writes its date into MainActivity's shared static field the moment it is
 * chosen, formatted as year-month-day. The same callback shows the date in its field as
 * day/month/year. The apply button only checks that the range is complete, resets the other filter
 * choices and closes. onCreate also applies the saved theme and language and shows a banner ad
 * only once a stored date has passed.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Objects;

/**
 * Picks a date range and hands it over through the static MainActivity.startDate, endDate,
 * filterActive, categoryFilter ("All Category") and bankFilter (none), then closes.
 */
public class FilterActivity extends AppCompatActivity {

    EditText dateFromInput;
    EditText dateToInput;
    Button applyButton;
    /**
     * Holds only the latest dialog; each click on a date field builds a new one.
     */
    DatePickerDialog datePickerDialog;
    TextView filterLabel;

    final Calendar startCalendar = Calendar.getInstance();
    final Calendar endCalendar = Calendar.getInstance();

    /**
     * DecimalFormat("00") pads to at least two digits and leaves longer numbers whole. The
     * picker's month counts from zero, hence the +1. Picking 5 March 2024 (month 2) stores
     * "2024-03-05" and shows "05/03/2024".
     */
    private void onDateFromSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        MainActivity.startDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateFromInput.setText(dateFormatter.format(selectedDay) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedYear));
    }

    /**
     * The dialog opens on the date passed in, which onCreate fixes to today, so reopening it does
     * not start from the last pick.
     */
    private void showDateFromPicker(int year, int month, int day, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePickerDialogView, year1, month1, dayOfMonth) -> onDateFromSet(datePickerDialogView, year1, month1, dayOfMonth), year, month, day);
        this.datePickerDialog.show();
    }

    /**
     * Same conversion as onDateFromSet, but for the end of the range in MainActivity.endDate.
     */
    private void onDateToSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        MainActivity.endDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateToInput.setText(dateFormatter.format(selectedDay) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedYear));
    }

    private void showDateToPicker(int year, int month, int day, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePickerDialogView, year1, month1, dayOfMonth) -> onDateToSet(datePickerDialogView, year1, month1, dayOfMonth), year, month, day);
        this.datePickerDialog.show();
    }

    /**
     * A start date must be picked on this screen, so one left from an earlier filter is not reused.
     */
    private void applyFilter(View view) {
        // The end date is tested on MainActivity.endDate rather than its field, so any end date
        // already held there passes.
        if (this.dateFromInput.getText().toString().equals("") || MainActivity.endDate.equals("")) {
            Toast.makeText(this, R.string.lengkapi, Toast.LENGTH_LONG).show();
        } else {
            MainActivity.filterActive = true;
            // A plain date filter drops any category and bank chosen earlier. "All Category" is
            // the same text that FilterKetegori appends and preselects as its default.
            MainActivity.categoryFilter = "All Category";
            MainActivity.bankFilter = null;
            // The label joins the two shown dates, for example "01/03/2024 - 31/03/2024".
            String filterLabelText = this.dateFromInput.getText().toString() + " - " + this.dateToInput.getText().toString();
            this.filterLabel.setText(filterLabelText);
            finish();
        }
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returns true to report the up action as handled after finishing the screen itself.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivity.applySavedTheme(this);
        // The saved language is applied only when a choice is stored under bahasaku, and before
        // setContentView so the views inflate afterwards.
        SharedPreferences preferences = getSharedPreferences("bahasa", MODE_PRIVATE);
        if (preferences.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_filter);
        this.dateFromInput = findViewById(R.id.edit_dari);
        this.dateToInput = findViewById(R.id.edit_ke);
        this.applyButton = findViewById(R.id.btn_simpan);
        this.filterLabel = findViewById(R.id.text_filter);

        // Today's date is captured once and used as the opening date of both pickers.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        this.dateFromInput.setOnClickListener(view -> FilterActivity.this.showDateFromPicker(year, month, day, view));
        this.dateToInput.setOnClickListener(view -> FilterActivity.this.showDateToPicker(year, month, day, view));
        this.applyButton.setOnClickListener(FilterActivity.this::applyFilter);

        MobileAds.initialize(this, FilterActivity::onAdsInitialized);

        // beforeCal is read before startCalendar moves seven days ahead. Without a stored
        // pref_date, the default lies seven days past beforeCal, so the banner stays hidden until
        // a stored date is reached.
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

        // requireNonNull throws if the theme gives no action bar; the next call relies on that
        // check having passed.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
