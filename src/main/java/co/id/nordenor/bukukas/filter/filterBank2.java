/*
 * Collects a date range for BankChartFragment through its static fields. Each pick stores
 * year-month-day in the fragment's startDate or endDate at once. Apply requires a start date
 * picked on this screen and an end date held by the fragment. It then raises
 * BankChartFragment.filterActive, writes the range into the fragment's filterText view and closes.
 * onCreate applies the saved theme and language, reuses the bank filter layout and wires both
 * pickers to today's date.
 */
package co.id.nordenor.bukukas.filter;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.fragment_bank.BankChartFragment;
import co.id.nordenor.bukukas.pengaturanActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Objects;

/**
 * Date-range filter for BankChartFragment. Unlike the other filters it loads no ads, and its fields
 * show year/month/day.
 */
public class filterBank2 extends AppCompatActivity {

    EditText dateFromInput;
    EditText dateToInput;
    Button applyButton;
    DatePickerDialog datePickerDialog;
    DatabaseHelper databaseHelper;

    /**
     * The zero-based picker month gets +1, and DecimalFormat("00") pads the month and day. So 5
     * March 2024 stores "2024-03-05" and shows "2024/03/05".
     */
    private void onDateFromSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        BankChartFragment.startDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateFromInput.setText(dateFormatter.format(selectedYear) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedDay));
    }

    /**
     * A new dialog is built per click, opened on today's date captured in onCreate.
     */
    private void showDateFromPicker(int startYear, int startMonth, int startDay, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePicker, selectedYear, selectedMonth, selectedDay) -> onDateFromSet(datePicker, selectedYear, selectedMonth, selectedDay), startYear, startMonth, startDay);
        this.datePickerDialog.show();
    }

    /**
     * Same as onDateFromSet, for BankChartFragment.endDate.
     */
    private void onDateToSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        NumberFormat dateFormatter = new DecimalFormat("00");
        BankChartFragment.endDate = dateFormatter.format(selectedYear) + "-" +
                dateFormatter.format(selectedMonth + 1) + "-" +
                dateFormatter.format(selectedDay);
        this.dateToInput.setText(dateFormatter.format(selectedYear) + "/" + dateFormatter.format(selectedMonth + 1) + "/" + dateFormatter.format(selectedDay));
    }

    private void showDateToPicker(int startYear, int startMonth, int startDay, View view) {
        this.datePickerDialog = new DatePickerDialog(this, (datePicker, selectedYear, selectedMonth, selectedDay) -> onDateToSet(datePicker, selectedYear, selectedMonth, selectedDay), startYear, startMonth, startDay);
        this.datePickerDialog.show();
    }

    private void applyFilter(View view) {
        // A start date must be picked on this screen, so one left from an earlier filter is not
        // reused, and the end date must be set.
        if (this.dateFromInput.getText().toString().equals("") || BankChartFragment.endDate.equals("")) {
            Toast.makeText(this, getString(R.string.lengkapi), Toast.LENGTH_SHORT).show();
        } else {
            BankChartFragment.filterActive = true;
            // Joins the two shown dates, for example "2024/03/01 - 2024/03/31".
            String filterLabelText = this.dateFromInput.getText().toString() + " - " + this.dateToInput.getText().toString();
            // BankChartFragment.filterText must point to a live view before this runs.
            BankChartFragment.filterText.setText(filterLabelText);
            finish();
        }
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
        // The language is applied only when one is stored, and before the layout is inflated.
        if (preferences.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }

        // Shares activity_filter_bank with filterBank, so both screens look up the same view ids.
        setContentView(R.layout.activity_filter_bank);
        this.dateFromInput = findViewById(R.id.edit_dari);
        this.dateToInput = findViewById(R.id.edit_ke);
        this.applyButton = findViewById(R.id.btn_simpan);
        this.databaseHelper = new DatabaseHelper(this);

        // Today's date, captured once, seeds both pickers.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        this.dateFromInput.setOnClickListener((View view) -> filterBank2.this.showDateFromPicker(year, month, day, view));
        this.dateToInput.setOnClickListener((View view) -> filterBank2.this.showDateToPicker(year, month, day, view));
        this.applyButton.setOnClickListener((View view) -> filterBank2.this.applyFilter(view));

        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
