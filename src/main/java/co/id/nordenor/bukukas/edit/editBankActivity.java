/*
 * Edits one stored bank account. onCreate applies the saved theme and language, builds the screen
 * and decides whether to show a banner ad. loadBank then fills the three fields from the row whose
 * id is BankListFragment.selectedBankId. The save button runs validateAndSave, which refuses blank
 * fields and otherwise calls updateBank to write that same row back and close the screen. Each
 * database method opens its own DatabaseHelper and closes it before returning, so no connection is
 * held between calls.
 */
package co.id.nordenor.bukukas.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.bank.report.BankListFragment;
import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Calendar;
import java.util.Objects;

public class editBankActivity extends AppCompatActivity {

    EditText accountNumberInput;
    EditText bankNameInput;
    EditText accountHolderInput;
    Button saveButton;
    DatabaseHelper databaseHelper;
    Cursor bankCursor;
    final Calendar weekCalendar = Calendar.getInstance();
    final Calendar monthCalendar = Calendar.getInstance();

    /**
     * The text is trimmed before its length is checked, so a field holding only spaces counts as
     * empty.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    private static void onAdsLoaded(InitializationStatus initializationStatus) {
    }

    private void validateAndSave(View view) {
        // All three fields are required. If any one is blank, the message is shown and nothing is
        // written.
        if (isEmpty(this.accountNumberInput) || isEmpty(this.bankNameInput) || isEmpty(this.accountHolderInput)) {
            Toast.makeText(this, getString(R.string.lengkapi), Toast.LENGTH_SHORT).show();
        } else {
            updateBank();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the stored language are applied before setContentView, so the layout is
        // inflated after both.
        ThemeActivity.applySavedTheme(this);
        SharedPreferences preferences = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (preferences.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_edit_bank);
        this.accountNumberInput = findViewById(R.id.nomor_rekening);
        this.bankNameInput = findViewById(R.id.nama_bank);
        this.accountHolderInput = findViewById(R.id.atas_nama);
        this.saveButton = findViewById(R.id.simpanB);
        MobileAds.initialize(this, editBankActivity::onAdsInitialized);

        // The current time is read before weekCalendar is moved, so beforeCal holds now and
        // weekCalendar ends up seven days ahead.
        long beforeCal = weekCalendar.getTime().getTime();
        weekCalendar.add(Calendar.DATE, 7);
        monthCalendar.add(Calendar.DATE, 30);
        // When no pref_date is saved, the default is now plus seven days, which is later than
        // beforeCal, so the ad stays hidden. The ad shows only once a stored pref_date has been
        // reached. For example, a pref_date stored yesterday gives beforeCal >= dateMilis, and the
        // banner loads.
        long dateMilis = getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE).getLong("pref_date", weekCalendar.getTime().getTime());

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad view is hidden first, so it stays gone unless the date check below passes.
        adView.setVisibility(View.GONE);
        if (beforeCal >= dateMilis) {
            AdView bannerView = new AdView(this);
            bannerView.setAdSize(AdSize.BANNER);
            bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(this, editBankActivity::onAdsLoaded);

        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.Edit));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The fields are filled before the save listener is attached, so a save always starts from
        // the loaded values.
        loadBank();
        this.saveButton.setOnClickListener(editBankActivity.this::validateAndSave);
    }

    public void updateBank() {
        String accountNumber = this.accountNumberInput.getText().toString();
        String bankName = this.bankNameInput.getText().toString();
        String accountHolder = this.accountHolderInput.getText().toString();
        databaseHelper = new DatabaseHelper(this);

        // The placeholder order is name, number, holder, id, and the array must keep that order.
        // Values are saved exactly as typed; trimming is used only in the empty check.
        databaseHelper.getWritableDatabase().execSQL("UPDATE bank SET nama_bank=?,nomor_rekening=?,atas_nama=? WHERE id=?",
                new Object[]{bankName, accountNumber, accountHolder, String.valueOf(BankListFragment.selectedBankId)});
        databaseHelper.close();
        Toast.makeText(this, R.string.suksesedit, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void loadBank() {
        databaseHelper = new DatabaseHelper(this);
        //isi editText
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // The columns are read by position: 1 is the bank name, 2 the account number and 3 the
        // holder. The table's columns after the first must therefore stay in that order.
        bankCursor = db.rawQuery("SELECT * FROM bank WHERE id=?", new String[]{String.valueOf(BankListFragment.selectedBankId)});
        bankCursor.moveToFirst();

        bankNameInput.setText(bankCursor.getString(1));
        accountNumberInput.setText(bankCursor.getString(2));
        accountHolderInput.setText(bankCursor.getString(3));
        bankCursor.close();
        databaseHelper.close();
    }
}
