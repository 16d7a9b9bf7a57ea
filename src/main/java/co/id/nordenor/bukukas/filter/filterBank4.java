/*
 * Collects a date range for BankChartFragment2 and hands it over through that class's static
 * fields instead of a result intent. The start picker fills startDate and the end picker fills
 * endDate, each as yyyy-MM-dd, while the text fields show yyyy/MM/dd. Saving checks that both are
 * present, sets filterActive, writes the shown range into filterview and finishes. Theme and
 * language are applied before the layout is inflated.
 */
package co.id.nordenor.bukukas.filter;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.bank.report.BankChartFragment2;
import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Objects;

public class filterBank4 extends AppCompatActivity {
    EditText dariDate, keDate;
    Button simpan;
    DatePickerDialog picker;
    DatabaseHelper dbHelper;


    /**
     * Finishes on the up arrow; the value returned is whatever the superclass reports.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and saved language come before setContentView, and the language step runs only if
        // "bahasaku" exists in the "bahasa" preferences.
        ThemeActivity.applySavedTheme(this);

        if (getSharedPreferences("bahasa", MODE_PRIVATE).contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_filter_bank);
        dariDate = (EditText) findViewById(R.id.edit_dari);
        keDate = (EditText) findViewById(R.id.edit_ke);
        simpan = (Button) findViewById(R.id.btn_simpan);
        dbHelper = new DatabaseHelper(this);

        // Today's year, month and day are captured once and used as the initial selection of every
        // picker opened from this screen.
        final Calendar cldr = Calendar.getInstance();
        int tahun = cldr.get(Calendar.YEAR);
        int bulan = cldr.get(Calendar.MONTH);
        int hari = cldr.get(Calendar.DAY_OF_MONTH);

        // The month from the picker is zero-based, hence the +1. For 9 January 2023, index 0
        // becomes "01" and day 9 becomes "09", so startDate is "2023-01-09" and the field shows
        // "2023/01/09".
        dariDate.setOnClickListener(v -> {
            picker = new DatePickerDialog(filterBank4.this,
                    (view, tahun12, bulanTahun, hariBulan) -> {
                        NumberFormat ceoThn = new DecimalFormat("00");
                        String thnVal = ceoThn.format(tahun12);
                        NumberFormat ceoBln = new DecimalFormat("00");
                        String blnVal = ceoBln.format(bulanTahun + 1);
                        NumberFormat ceoHr = new DecimalFormat("00");
                        String hrVal = ceoHr.format(hariBulan);

                        BankChartFragment2.startDate = thnVal + "-" + blnVal + "-" + hrVal;
                        String setDate = ceoThn.format(tahun12) + "/" + ceoBln.format(bulanTahun + 1) + "/" + ceoHr.format(hariBulan);

                        dariDate.setText(setDate);

                    }, tahun, bulan, hari);
            picker.show();
        });
        // Mirrors the start picker, but fills endDate and the end field.
        keDate.setOnClickListener(v -> {
            picker = new DatePickerDialog(filterBank4.this,
                    (view, tahun1, bulanTahun, hariBulan) -> {
                        NumberFormat f = new DecimalFormat("00");
                        String formattedTahun = f.format(tahun1);
                        NumberFormat m = new DecimalFormat("00");
                        String formattedBulan = m.format(bulanTahun + 1);
                        NumberFormat a = new DecimalFormat("00");
                        String formattedHari = a.format(hariBulan);

                        BankChartFragment2.endDate = formattedTahun + "-" + formattedBulan + "-" + formattedHari;
                        String setDate = f.format(tahun1) + "/" + m.format(bulanTahun + 1) + "/" + a.format(hariBulan);
                        keDate.setText(setDate);

                    }, tahun, bulan, hari);
            picker.show();
        });

        simpan.setOnClickListener(v -> {
            // A start date must be picked on this screen, so one left from an earlier filter is not
            // reused. endDate must be non-null here, since equals is called on it.
            if (dariDate.getText().toString().equals("") || BankChartFragment2.endDate.equals("")) {
                // Uses the lengkapi string and leaves the screen open.
                Toast.makeText(this, getString(R.string.lengkapi), Toast.LENGTH_SHORT).show();
            } else {
                // Only the start field and the static endDate are tested, so an end date kept from
                // an earlier visit also passes. The flag is set before the label is written and
                // before finish().
                BankChartFragment2.filterActive = true;
                // Shows, for example, "2024/03/01-2024/03/31". The static filterview must already
                // exist when this runs.
                String tgl_filter = dariDate.getText().toString() + "-" + keDate.getText().toString();
                BankChartFragment2.filterview.setText(tgl_filter);
                finish();
            }
        });

        // Throws NullPointerException if the theme provides no action bar, before the title and up
        // arrow are set.
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(getString(R.string.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
