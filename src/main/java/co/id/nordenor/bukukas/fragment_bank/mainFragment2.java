/*
 * A bank data screen. It hosts five tabs whose fragments showTab swaps into one frame, and it
 * imports and exports the bank table as .xls sheets using the jxl library. Export writes a header
 * row, then one row per bank with a running number and the columns nama_bank, nomor_rekening and
 * atas_nama. Import reads those same columns back by position, from a file the user picks. Import
 * and export run only once storage permission is granted on Android M and later. A clear dialog
 * deletes every bank row and relaunches the screen.
 */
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import co.id.nordenor.bukukas.MainActivity;
import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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
import app.bank.report.BankListFragment;
import app.bank.report.BankReportFragment;

public class mainFragment2 extends AppCompatActivity {
    DatabaseHelper dbHelper;
    FrameLayout frameLayout;

    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    /**
     * Date parts are captured when the activity is constructed and are used only for the export
     * file name.
     */
    int year = startCalendar.get(Calendar.YEAR);
    int month = startCalendar.get(Calendar.MONTH);
    int day = startCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH is zero-based, so 1 is added; for example, index 0 is written as month 1.
     */
    int displayMonth = month + 1;
    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    final ActivityResultLauncher<Intent> importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @SuppressLint("LogNotTimber")
        @Override
        public void onActivityResult(ActivityResult result) {

            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                // The content uri of the file chosen in the picker started by importFromFile.
                Uri uri = data.getData();
                Workbook book = null;
                // Get a folder

                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

                File folderbukuKas = Environment.getExternalStoragePublicDirectory("BukuKas/");
                // Resolves to a BukuKas folder inside the public Documents directory, the same
                // folder that exportToExcel writes to.
                String path = new File(folder, folderbukuKas.getName()).getAbsolutePath();
                File directory = new File(path);

                if (!directory.isDirectory()) {

                    directory.mkdirs();
                }

                // now get the file
                try {

                    String loc = String.valueOf(getResources().getConfiguration().locale);
                    Objects.requireNonNull(data.getData());
                    // The picked file's name as its provider shows it, not the last segment of
                    // the uri path, which may be a document id.
                    String namaFile = MainActivity.pickedFileName(mainFragment2.this, data.getData());

                    // On Android R and later, the workbook is read through the content resolver;
                    // on earlier versions it is opened by the picked name inside the BukuKas
                    // folder, so only a file stored there can be read.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        book = Workbook.getWorkbook(getContentResolver().openInputStream(uri));
                    } else {
                        File newFile = new File(directory, namaFile);

                        WorkbookSettings ws = new WorkbookSettings();
                        ws.setLocale(new Locale(loc));
                        book = Workbook.getWorkbook(newFile);

                    }

                    final Sheet sheet = book.getSheet(0);


                    try {
                        // Only a file whose name contains "bank-", as export produces, is
                        // accepted; any other name throws, and the catch below shows the
                        // salahImport message.
                        if (!namaFile.contains("bank-".replaceAll("\\s", ""))) {
                            throw new IllegalArgumentException("salahImport");

                        }

                        if (dbHelper == null) {
                            dbHelper = new DatabaseHelper(mainFragment2.this);
                        }

                        // Each row after the header becomes one insert; nothing is wrapped in a
                        // transaction, so rows inserted before a failing row remain in the table.
                        for (int row = 0; row < sheet.getRows(); row++) {


                            // row 0 holds the column headers
                            if (row != 0) {

                                Map<String, String> map = new HashMap<>();
                                List<String> listHeader = new ArrayList<>();
                                // Maps each header text to this row's cell; if two headers are the
                                // same, the later column's value wins.
                                for (int col = 0; col < sheet.getRow(row).length; col++) {
                                    String key = sheet.getCell(col, 0).getContents();
                                    String value = sheet.getCell(col, row).getContents();
                                    map.put(key, value);
                                    listHeader.add(sheet.getCell(col, 0).getContents());
                                }
                                // Columns 1 to 3 hold name, account number and holder, matching
                                // the export layout in which column 0 is the running number; a row
                                // with fewer than four cells throws and ends the import.
                                String namaBank = map.get(listHeader.get(1));
                                Objects.requireNonNull(namaBank);
                                dbHelper.getWritableDatabase().execSQL("INSERT INTO bank (nama_bank,nomor_rekening,atas_nama) VALUES(?,?,?)",
                                        new Object[]{namaBank, String.valueOf(map.get(listHeader.get(2))), String.valueOf(map.get(listHeader.get(3)))});
                                // One toast is shown for each inserted row.
                                Toast.makeText(mainFragment2.this, R.string.suksesadd, Toast.LENGTH_SHORT).show();


                            }


                        }


                    } catch (Exception e) {

                        // Covers failures while reading rows, including the rejected file name;
                        // the message is logged.
                        String msj;
                        Toast.makeText(mainFragment2.this, R.string.salahImport, Toast.LENGTH_LONG).show();
                        msj = e.getMessage();
                        Log.e("LOG", String.valueOf(msj));

                    }

                } catch (IOException | BiffException e) {
                    // Raised when the stream or file cannot be opened or is not a readable .xls
                    // workbook.
                    e.printStackTrace();
                    Toast.makeText(mainFragment2.this, R.string.salahImport, Toast.LENGTH_LONG).show();
                } finally {
                    // The workbook is closed whether the import succeeded or failed.
                    if (book != null) {
                        book.close();
                    }
                }
            }
        }

    });

    private void exportToExcel() {

        dbHelper = new DatabaseHelper(this);

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM bank", null);

        // Month and day are not zero-padded, so a single-digit month gives a one-digit part in the
        // name.
        String theDate = year + "-" + displayMonth + "-" + day;

        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        File folderbukuKas = Environment.getExternalStoragePublicDirectory("BukuKas/");
        String namaFile = "bank-" + theDate + ".xls";
        String path = new File(folder, folderbukuKas.getName()).getAbsolutePath();
        File directory = new File(path);

        String loc;
        if (!directory.isDirectory()) {

            directory.mkdirs();
        }

        Resources resources = getResources();

        try {
            WritableWorkbook wb;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                ContentValues values = new ContentValues();
                // On Android R and later, the file is created through MediaStore in
                // Documents/BukuKas; the .xls suffix is stripped from the display name, the regex
                // escapes the dot, and the MIME type is given instead.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, namaFile.replaceAll("\\.xls", ""));
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + folderbukuKas.getName());


                Uri uri;

                uri = this.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);

                wb = Workbook.createWorkbook(getContentResolver().openOutputStream(uri));

            } else {

                // Before Android R, the file is written directly into the folder created above,
                // with an English locale for the workbook.
                File newFile = new File(directory, namaFile);

                loc = "en";
                String country = "EN";
                WorkbookSettings ws = new WorkbookSettings();
                ws.setLocale(new Locale(loc, country));
                wb = Workbook.createWorkbook(newFile, ws);
            }
            WritableSheet sheet1 = wb.createSheet("dataKat", 0);

            // Header row 0, with labels taken from the current language's string resources.
            sheet1.addCell(new Label(0, 0, resources.getString(R.string.No)));
            sheet1.addCell(new Label(1, 0, resources.getString(R.string.nama_bank)));
            sheet1.addCell(new Label(2, 0, resources.getString(R.string.rekening)));
            sheet1.addCell(new Label(3, 0, resources.getString(R.string.atas_nama)));

            // With an empty bank table, only the header row is written.
            if (cursor.moveToFirst()) {

                int urutan = 0;
                do {
                    urutan++;
                    String txBilBulat = String.valueOf(urutan);
                    String NamaBank = cursor.getString(cursor.getColumnIndex("nama_bank"));
                    String rekening = cursor.getString(cursor.getColumnIndex("nomor_rekening"));
                    String nama = cursor.getString(cursor.getColumnIndex("atas_nama"));

                    // Cursor position 0 goes to sheet row 1, below the header; urutan tracks the
                    // same number, giving 1 for the first bank.
                    int POS = cursor.getPosition() + 1;
                    sheet1.addCell(new Label(0, POS, txBilBulat));
                    sheet1.addCell(new Label(1, POS, NamaBank));
                    sheet1.addCell(new Label(2, POS, rekening));
                    sheet1.addCell(new Label(3, POS, nama));

                } while (cursor.moveToNext());
            }


            cursor.close();

            // write must come before close for the cells to reach the output.
            wb.write();

            wb.close();
            Toast.makeText(this.getApplication(), resources.getString(R.string.KetExport), Toast.LENGTH_LONG).show();


        } catch (WriteException | IOException e) {
            e.printStackTrace();
            // On failure the cursor is still closed, and a failure message replaces the success
            // toast.
            cursor.close();
            Toast.makeText(this, R.string.gagalExport, Toast.LENGTH_LONG).show();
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

        // Theme and saved language are applied before setContentView, so the layout uses them.
        ThemeActivity.applySavedTheme(this);

        SharedPreferences prefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);

        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_main_fragment2);

        frameLayout = findViewById(R.id.simpleFrameLayout);
        TabLayout layout = findViewById(R.id.tablayout);
        // Tabs are added in the order that matches showTab's positions 0 to 4.
        TabLayout.Tab tab1 = layout.newTab();
        tab1.setText(getString(R.string.Bank));
        layout.addTab(tab1);


        TabLayout.Tab tab0 = layout.newTab();
        tab0.setText(getString(R.string.laporan_bank));
        layout.addTab(tab0);

        TabLayout.Tab GraphM = layout.newTab();
        GraphM.setText(R.string.grafikM);
        layout.addTab(GraphM);

        TabLayout.Tab Graphk = layout.newTab();
        Graphk.setText(getString(R.string.grafikK));
        layout.addTab(Graphk);


        TabLayout.Tab saldo = layout.newTab();
        saldo.setText(getString(R.string.saldo_bank));
        layout.addTab(saldo);

        // The listener is registered after the tabs are added, so the first tab's content is shown
        // explicitly here.
        showTab(0);

        // Both onTabSelected and onTabReselected rebuild the fragment for the tab's position, so
        // reaching a tab through either one creates a fresh fragment.
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                showTab(tabPosition);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                showTab(tabPosition);
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbarB);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.data_bank);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Hides the shared menu's items that do not apply to this screen; onOptionsItemSelected
        // handles clear, import and download.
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

        // The item is hidden a second time, which has no further effect.
        SetPass.setVisible(false);

        setting.setVisible(false);

        report.setVisible(false);

        info.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }


    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // action_clear does not return here, so the item then falls through to the superclass
        // handler.
        if (id == R.id.action_clear) {

            showClearDialog();
        }
        if (id == R.id.importDB) {

            // When storage permission is missing, only the request is made, and import does not
            // run on this tap; it runs when the item is chosen again after permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

            // Same permission gate as import, here in front of the export.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
     * Maps a tab position to a new fragment and replaces whatever fragment the frame holds.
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
                // Position 2 is this package's income-by-bank chart.
                fragment = new BankChartFragment();
                break;

            case 3:
                // Position 3 is a different class with the same simple name, so its package is
                // written out in full.
                fragment = new app.bank.report.BankChartFragment();
                break;

            case 4:
                fragment = new BankChartFragment2();

        }
        // Begin a new FragmentTransaction for displaying the fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.simpleFrameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }


    public void showClearDialog() {
        // Creates the helper that clearBankData uses when the positive button is pressed.
        dbHelper = new DatabaseHelper(this);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.confirmation);
        builder.setMessage(R.string.clear_data);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> clearBankData(dialog, which));
        builder.setNegativeButton(R.string.no, (dialog, which) -> doNothing(dialog, which));
        builder.show();
    }

    /**
     * The negative button only dismisses the dialog.
     */
    private static void doNothing(DialogInterface dialog, int which) {
    }

    /**
     * Deletes every bank row, then finishes this screen and relaunches it with the same intent,
     * with transitions set to 0 both times, so the screen reloads without animation.
     */
    private void clearBankData(DialogInterface dialog, int which) {
        dbHelper.getWritableDatabase().execSQL("DELETE FROM bank");
        Toast.makeText(this, R.string.hasil_hapus, Toast.LENGTH_LONG).show();
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }
}
