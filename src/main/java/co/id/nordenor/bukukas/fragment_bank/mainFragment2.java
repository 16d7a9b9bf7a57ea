package co.id.nordenor.bukukas.fragment_bank;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import b5.m_2;
import b5.n_2;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.material.tabs.TabLayout;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.bank.report.BankChartFragment2;
import report.BankExpenseChartFragment;
import app.bank.report.BankListFragment;
import app.bank.report.BankReportFragment;

import t4.i_2;
import t4.k_2;
import t4.l_2;

/**
 * Hosts five tabs of bank data, plus Excel export and import of the bank table and an action that
 * clears every bank.
 */
public class mainFragment2 extends AppCompatActivity {
    DatabaseHelper dbHelper;
    FrameLayout frameLayout;

    /**
     * Read once when the activity is created, so the export file name carries this date, not the
     * time of the export.
     */
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    int year = startCalendar.get(Calendar.YEAR);
    int month = startCalendar.get(Calendar.MONTH);
    int day = startCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH counts from 0, so January becomes 1.
     */
    int displayMonth = month + 1;
    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    final ActivityResultLauncher<Intent> importLauncher = registerForActivityResult(new c.c_2(), new ActivityResultCallback<ActivityResult>() {
        @SuppressLint("LogNotTimber")
        @Override
        public void onActivityResult(ActivityResult result) {

            // A cancelled pick returns another code, and nothing is imported.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                Uri uri = data.getData();
                k_2 book = null;
                // Get a folder

                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

                File folderbukuKas = Environment.getExternalStoragePublicDirectory("BukuKas/");
                String path = new File(folder, folderbukuKas.getAbsolutePath()).getAbsolutePath();
                File file = new File(path);

                if (!file.isDirectory()) {

                    file.mkdirs();
                }

                // now get the file
                try {

                    String loc = String.valueOf(getResources().getConfiguration().locale);
                    Objects.requireNonNull(data.getData());
                    String namaFile = data.getData().getPath();
                    // Keeps only the last path segment of the picked URI.
                    namaFile = namaFile.substring(namaFile.lastIndexOf("/") + 1);

                    // From R onward the picked URI is read through the content resolver. Below R
                    // the workbook is opened by that file name inside the BukuKas folder, so the
                    // file must already be there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        book = k_2.m(getContentResolver().openInputStream(uri));
                    } else {
                        File newFile = new File(file, namaFile);

                        l_2 ws = new l_2();
                        ws.B(new Locale(loc));
                        book = k_2.k(new File(newFile.getPath()));

                    }

                    final i_2 sheet = book.i(0);


                    try {
                        // Only names containing "bank-", the prefix that exportToExcel writes, are
                        // accepted. Any other name falls into the catch below and shows
                        // salahImport.
                        if (!namaFile.contains("bank-".replaceAll("\\s", ""))) {
                            throw new IllegalArgumentException("salahImport");

                        }

                        if (dbHelper == null) {
                            dbHelper = new DatabaseHelper(mainFragment2.this);
                        }

                        // Row 0 holds the headers written by export. Each later row inserts one
                        // bank.
                        for (int row = 0; row < sheet.c(); row++) {


                            // row 0 holds the column headers
                            if (row != 0) {

                                Map<String, String> map = new HashMap<>();
                                List<String> listHeader = new ArrayList<>();
                                // Values are keyed by header text, and listHeader keeps the
                                // headers in column order. Column 0, the running number, is
                                // ignored. Columns 1 to 3 must be name, account and holder, in the
                                // order export writes them.
                                for (int col = 0; col < sheet.f(row).length; col++) {
                                    String key = sheet.a(col, 0).q();
                                    String value = sheet.a(col, row).q();
                                    map.put(key, value);
                                    listHeader.add(sheet.a(col, 0).q());
                                }
                                String namaBank = map.get(listHeader.get(1));
                                // A row without a bank name throws here and stops the import at
                                // that row.
                                Objects.requireNonNull(namaBank);
                                // Each row is inserted on its own, so a failing row leaves earlier
                                // rows in place. Existing banks are not checked for duplicates. A
                                // missing account or holder is stored as the text "null" through
                                // String.valueOf.
                                dbHelper.getWritableDatabase().execSQL("INSERT INTO bank (nama_bank,nomor_rekening,atas_nama) VALUES(?,?,?)",
                                        new Object[]{namaBank, String.valueOf(map.get(listHeader.get(2))), String.valueOf(map.get(listHeader.get(3)))});
                                Toast.makeText(mainFragment2.this, R.string.suksesadd, Toast.LENGTH_SHORT).show();


                            }


                        }


                    } catch (Exception e) {

                        String msj;
                        Toast.makeText(mainFragment2.this, R.string.salahImport, Toast.LENGTH_LONG).show();
                        msj = e.getMessage();
                        Objects.requireNonNull(msj);
                        Log.e("LOG", msj);

                    }

                } catch (IOException | a5.c_2 e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not parsing failed.
                    if (book != null) {
                        book.e();
                    }
                }
            }
        }

    });

    /**
     * Writes every bank row to one sheet. The column layout here is what the import reads back.
     */
    private void exportToExcel() {

        dbHelper = new DatabaseHelper(this);

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor col = db.rawQuery("SELECT * FROM bank", null);

        // Month and day are not zero-padded, so a single-digit month gives a single digit in the
        // name.
        String theDate = year + "-" + displayMonth + "-" + day;

        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        File folderbukuKas = Environment.getExternalStoragePublicDirectory("BukuKas/");
        String namaFile = "bank-" + theDate + ".xls";
        String path = new File(folder, folderbukuKas.getAbsolutePath()).getAbsolutePath();
        File file = new File(path);

        String loc;
        if (!file.isDirectory()) {

            file.mkdirs();
        }

        Resources resources = getResources();

        try {
            m_2 wb;
            // From R onward the file goes through MediaStore under Documents. Older versions write
            // it through a File directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, namaFile.replaceAll("\\.xls", ""));
                // This is the same MIME type that importFromFile asks the picker for.
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + folderbukuKas.getAbsolutePath());


                Uri uri;

                uri = this.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);

                wb = k_2.g(getContentResolver().openOutputStream(uri));

            } else {

                File newFile = new File(file, namaFile);

                loc = "en";
                String country = "EN";
                l_2 ws = new l_2();
                ws.B(new Locale(loc, country));
                wb = k_2.f(newFile, ws);
            }
            b5.l_2 sheet1 = wb.f("dataKat", 0);

            // Row 0 holds the headers. The import skips it and reads name, account and holder from
            // columns 1 to 3.
            sheet1.d(new b5.d_2(0, 0, resources.getString(R.string.No)));
            sheet1.d(new b5.d_2(1, 0, resources.getString(R.string.nama_bank)));
            sheet1.d(new b5.d_2(2, 0, resources.getString(R.string.rekening)));
            sheet1.d(new b5.d_2(3, 0, resources.getString(R.string.atas_nama)));

            if (col.moveToFirst()) {

                int urutan = 0;
                do {
                    urutan++;
                    String txBilBulat = String.valueOf(urutan);
                    String NamaBank = col.getString(col.getColumnIndex("nama_bank"));
                    String rekening = col.getString(col.getColumnIndex("nomor_rekening"));
                    String nama = col.getString(col.getColumnIndex("atas_nama"));

                    // Data starts at row 1 below the headers, so POS always equals urutan.
                    int POS = col.getPosition() + 1;
                    sheet1.d(new b5.d_2(0, POS, txBilBulat));
                    sheet1.d(new b5.d_2(1, POS, NamaBank));
                    sheet1.d(new b5.d_2(2, POS, rekening));
                    sheet1.d(new b5.d_2(3, POS, nama));

                } while (col.moveToNext());
            }


            col.close();

            // The workbook is written before it is closed.
            wb.g();

            wb.e();
            Toast.makeText(this.getApplication(), resources.getString(R.string.KetExport), Toast.LENGTH_LONG).show();


        } catch (n_2 | IOException e) {
            e.printStackTrace();
        }


    }

    private void importFromFile() {
        String filetype = "application/vnd.ms-excel";
        // Create an Intent with action as ACTION_GET_CONTENT
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(filetype);
        importLauncher.launch(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeActivity.applySavedTheme(this);

        SharedPreferences prefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);

        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_main_fragment2);

        frameLayout = findViewById(R.id.simpleFrameLayout);
        TabLayout layout = findViewById(R.id.tablayout);
        // The order of tabs added here fixes the positions that showTab switches on.
        TabLayout.Tab tab1 = layout.A();
        tab1.s(getString(R.string.Bank));
        layout.e(tab1);


        TabLayout.Tab tab0 = layout.A();
        tab0.s(getString(R.string.laporan_bank));
        layout.e(tab0);

        TabLayout.Tab GraphM = layout.A();
        GraphM.r(R.string.grafikM);
        layout.e(GraphM);

        TabLayout.Tab Graphk = layout.A();
        Graphk.s(getString(R.string.grafikK));
        layout.e(Graphk);


        TabLayout.Tab saldo = layout.A();
        saldo.s(getString(R.string.saldo_bank));
        layout.e(saldo);

        // The first tab is shown directly because the listener is not attached yet.
        showTab(0);

        // Both b and c rebuild the fragment for the tab's position, so reaching a tab through
        // either one creates a fresh fragment.
        layout.d(new TabLayout.d_2() {

            @Override
            public void a(TabLayout.Tab tab) {

            }

            @Override
            public void b(TabLayout.Tab tab) {
                int tabPosition = tab.g();
                showTab(tabPosition);
            }

            @Override
            public void c(TabLayout.Tab tab) {
                int tabPosition = tab.g();
                showTab(tabPosition);
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarB);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.r(true);
        getSupportActionBar().u(R.string.data_bank);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Items in the shared menu that this screen does not use are hidden.
        MenuItem logout = menu.findItem(R.id.logout);
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        MenuItem action_kategori = menu.findItem(R.id.action_kategori);
        MenuItem SetPass = menu.findItem(R.id.set_password);

        MenuItem setting = menu.findItem(R.id.pengaturan);
        MenuItem report = menu.findItem(R.id.laporan);
        MenuItem info = menu.findItem(R.id.info);

        MenuItem Itembank = menu.findItem(R.id.action_bank);

        Itembank.setVisible(false);

        logout.setVisible(false);
        SetPass.setVisible(false);

        action_settings.setVisible(false);

        action_kategori.setVisible(false);

        SetPass.setVisible(false);

        setting.setVisible(false);

        report.setVisible(false);

        info.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }


    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // There is no return here, so after the dialog opens the call still reaches super.
        if (id == R.id.action_clear) {

            showClearDialog();
        }
        if (id == R.id.importDB) {

            // Below M the permission is granted at install. On M and above without it, this tap
            // only requests the permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (androidx.core.content.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 132);
                } else {
                    importFromFile();
                }
            } else {
                importFromFile();
            }


            return true;
        }
        if (id == R.id.action_download) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (androidx.core.content.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 132);
                } else {
                    exportToExcel();
                }
            } else {
                exportToExcel();
            }


            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Positions follow the tab order in onCreate. A position outside 0 to 4 leaves fragment null.
     */
    public void showTab(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new BankListFragment();
                break;
            case 1:
                fragment = new BankReportFragment();
                break;
            case 2:
                fragment = new BankChartFragment();
                break;

            case 3:
                fragment = new BankExpenseChartFragment();
                break;

            case 4:
                fragment = new BankChartFragment2();

        }
        // Begin a new FragmentTransaction for displaying the fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.m(R.id.simpleFrameLayout, fragment);
        fragmentTransaction.p(4097);
        fragmentTransaction.f();
    }


    public void showClearDialog() {
        // Kept in the field because clearBankData uses it after the dialog closes.
        dbHelper = new DatabaseHelper(this);
        e4.b_2 builder = new e4.b_2(this);
        builder.A(R.string.confirmation);
        builder.u(R.string.clear_data);
        builder.x(R.string.yes, (dialog, which) -> clearBankData(dialog, which));
        builder.v(R.string.no, (dialog, which) -> doNothing(dialog, which));
        builder.n();
    }

    private static void doNothing(DialogInterface dialog, int which) {
    }

    /**
     * Deletes every bank row, then relaunches with the same intent and with transitions set to 0
     * both times, so the screen reloads without animation.
     */
    private void clearBankData(DialogInterface dialog, int which) {
        dbHelper.getWritableDatabase().execSQL("DELETE FROM bank");
        Toast.makeText(this, R.string.hasil_hapus, Toast.LENGTH_LONG).show();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }
}
