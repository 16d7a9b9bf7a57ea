/*
 * Manages the categories kept in the kategori table, each an id, a name and a status code of MASUK
 * or KELUAR shown as a localized label. onResume replaces the database helper and reloads the
 * list, so rows changed in the add and edit screens show on return; tapping a row stores its id in
 * selectedId and opens an edit or delete menu. Import and export move the table through an .xls
 * sheet with jxl, export writing localized status labels that import turns back into codes. Ads
 * follow two stored dates: the banner needs pref_date reached, the interstitial pref_month.
 */
package co.id.nordenor.bukukas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.add.AddKategoriActivity;
import co.id.nordenor.bukukas.edit.EditKategoriActivity;
import co.id.nordenor.bukukas.filter.FilterActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class KategoriActivity extends AppCompatActivity {
    /**
     * Id of the last tapped row, cleared to an empty string in onCreate; deleteSelectedCategory
     * binds it as the id to delete. Being public and static, it is visible outside this instance.
     */
    public static String selectedId;
    TextView statusText;
    TextView namaKategoriText;
    /**
     * Last cursor opened by loadCategories, which closes it once the rows are copied into
     * dataList.
     */
    Cursor cursor;
    DatabaseHelper dbHelper;
    ListView listView;
    final Calendar weekCalendar = Calendar.getInstance();
    final Calendar monthCalendar = Calendar.getInstance();
    /**
     * Read when the fields initialize, before onCreate shifts weekCalendar, so they hold today's
     * date. Calendar.MONTH counts from 0, so displayMonth adds 1: on March 5, month is 2 and
     * displayMonth is 3.
     */
    final int year = weekCalendar.get(Calendar.YEAR);
    final int month = weekCalendar.get(Calendar.MONTH);
    final int day = weekCalendar.get(Calendar.DAY_OF_MONTH);
    final int displayMonth = month + 1;
    /**
     * SQL run by loadCategories; onResume and reloadData set it before every load.
     */
    String query;
    private InterstitialAd mInterstitialAd;
    /**
     * Backs the list adapter; each load clears and refills it with one map per row.
     */
    final ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The callback acts only on RESULT_OK, so a cancelled picker changes
     * nothing.
     */
    final ActivityResultLauncher<Intent> importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        @SuppressLint("LogNotTimber")
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                Uri uri = data.getData();
                Workbook workbook = null;
                //create a directory
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                File pathPrivate = Environment.getExternalStoragePublicDirectory("BukuKas/");
                // The folder joins the Documents directory with the absolute path of the public
                // BukuKas directory, and is created when absent.
                File directory = new File(path, pathPrivate.getAbsolutePath());
                if (!directory.isDirectory()) {
                    directory.mkdirs();
                }

                try {
                    String locale = String.valueOf(getResources().getConfiguration().locale);

                    // The name is the picked file's display name. Below API 30 the file is opened
                    // by this name inside directory, so the picked file must sit there under the
                    // same name.
                    String fileName = MainActivity.pickedFileName(KategoriActivity.this, Objects.requireNonNull(data.getData()));

                    // From API 30 the workbook is read straight from the picked URI through the
                    // content resolver; below that it is opened as a file by name in directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        workbook = Workbook.getWorkbook(getContentResolver().openInputStream(uri));
                    } else {
                        File file = new File(directory, fileName);
                        WorkbookSettings ws = new WorkbookSettings();
                        ws.setLocale(new Locale(locale));

                        workbook = Workbook.getWorkbook(file);
                    }

                    // Only the first sheet is read.
                    Sheet sheet = workbook.getSheet(0);
                    try {
                        // Read the rows, skipping the header row
                        if (fileName.contains("Categori-".replaceAll("\\s", ""))) {
                            for (int row = 0; row < sheet.getRows(); row++) {
                                // Row 0 holds the headers, so data starts at row 1; a sheet with
                                // only headers inserts nothing.
                                if (row != 0) {
                                    Map<String, String> content = new HashMap<>();
                                    List<String> headers = new ArrayList<>();
                                    // Cells are keyed by the header text in row 0, and headers keeps
                                    // the header order, so get(1) and get(2) pick the second and
                                    // third columns. The first column, the exported id, is never
                                    // inserted. Two headers with the same text share one map key.
                                    for (int column = 0; column < sheet.getRow(row).length; column++) {
                                        content.put(sheet.getCell(column, 0).getContents(), sheet.getCell(column, row).getContents());
                                        headers.add(sheet.getCell(column, 0).getContents());
                                    }
                                    // Each row is inserted at once on its own, not in a
                                    // transaction, so rows before a failing one stay in the table.
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    // Only the two labels that exportToExcel writes, in the app's
                                    // current language, are mapped back to the stored codes. Any
                                    // other status text is inserted unchanged.
                                    db.execSQL("INSERT INTO kategori (status,nama_kategori) VALUES(?,?)",
                                            new Object[]{Objects.requireNonNull(content.get(headers.get(1))).replace(getString(R.string.MASUK), "MASUK").replace(getString(R.string.KELUAR), "KELUAR"),
                                                    String.valueOf(content.get(headers.get(2)))});

                                    // One toast is shown per inserted row.
                                    Toast.makeText(KategoriActivity.this, R.string.suksesadd, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            throw new IllegalArgumentException("salahImport");
                        }

                    } catch (Exception e) {
                        Toast.makeText(KategoriActivity.this, R.string.salahImport, Toast.LENGTH_LONG).show();
                        Log.e("LOG", String.valueOf(e.getMessage()));
                    }
                } catch (IOException | BiffException e) {
                    e.printStackTrace();
                    Toast.makeText(KategoriActivity.this, R.string.salahImport, Toast.LENGTH_LONG).show();
                } finally {
                    // Closing runs whether or not reading succeeded, but only when a workbook was
                    // opened.
                    if(workbook != null)
                        workbook.close();
                }
            }
        }
    });

    /**
     * Writes every category to a sheet named dataKat: a header row of localized labels, then one
     * row per record with the id, the localized status label and the name. From API 30 the file is
     * created as a MediaStore entry under Documents; below that it is a plain file in directory.
     * Success and failure each end with a toast.
     */
    private void exportToExcel() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM kategori", null);

        // Parts are not zero-padded, so on March 5 of year Y the name becomes Categori-Y-3-5.xls.
        String date = year + "-" + displayMonth + "-" + day;

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File pathPrivate = Environment.getExternalStoragePublicDirectory("BukuKas/");

        String fileName = "Categori" + "-" + date + ".xls";
        File directory = new File(path, pathPrivate.getAbsolutePath());
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }

        try {
            Resources res = this.getResources();
            WritableWorkbook workbook;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues values = new ContentValues();
                // The display name drops the .xls suffix; the MIME type given next describes the
                // file type.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName.replaceAll("\\.xls", ""));
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                // The relative path puts the entry under Documents, followed by the public BukuKas
                // directory path.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + pathPrivate.getAbsolutePath());

                Uri fileUri = getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                workbook = Workbook.createWorkbook(getContentResolver().openOutputStream(fileUri));
            } else {
                File file = new File(directory, fileName);
                WorkbookSettings ws = new WorkbookSettings();
                ws.setLocale(new Locale("en", "EN"));
                workbook = Workbook.createWorkbook(file, ws);
            }

            WritableSheet sheet = workbook.createSheet("dataKat", 0);

            sheet.addCell(new Label(0, 0, res.getString(R.string.No)));
            sheet.addCell(new Label(1, 0, res.getString(R.string.Status)));
            sheet.addCell(new Label(2, 0, res.getString(R.string.kategori)));

            // On an empty table moveToFirst is false and only the header row is written.
            if (c.moveToFirst()) {
                do {
                    String id = c.getString(c.getColumnIndex("kategori_id"));
                    String status = c.getString(c.getColumnIndex("status"));
                    String namaKategori = c.getString(c.getColumnIndex("nama_kategori"));

                    // Cursor positions start at 0, so the first record goes to sheet row 1, right
                    // under the headers.
                    int row = c.getPosition() + 1;

                    sheet.addCell(new Label(0, row, id));
                    // Any status other than MASUK is written as the KELUAR label, matching how
                    // loadCategories shows it.
                    if (status.equals("MASUK")) {
                        sheet.addCell(new Label(1, row, res.getString(R.string.MASUK)));
                    } else {
                        sheet.addCell(new Label(1, row, res.getString(R.string.KELUAR)));
                    }
                    sheet.addCell(new Label(2, row, namaKategori));

                } while (c.moveToNext());
            }

            c.close();
            // write() builds the workbook content and close() finishes the output, so both must
            // run, in this order, for the file to be complete.
            workbook.write();
            workbook.close();
            Toast.makeText(getApplication(), res.getString(R.string.KetExport), Toast.LENGTH_LONG).show();
        } catch (WriteException | IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplication(), R.string.gagalExport, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the rows of query into dataList and binds them to the list. Columns are read by
     * position as id, name and status, so the query must return them in that order.
     */
    private void loadCategories() {
        Resources res = getResources();
        refreshLayout.setRefreshing(false);

        dataList.clear();
        // Detached while the rows are rebuilt; a new adapter is set at the end.
        listView.setAdapter(null);
        cursor = dbHelper.getReadableDatabase().rawQuery(query, null);
        cursor.moveToFirst();
        // An empty result leaves dataList empty and the list shows nothing.
        for (int position = 0; position < cursor.getCount(); position++) {
            cursor.moveToPosition(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("kategori_id", cursor.getString(0));
            map.put("nama_kategori", cursor.getString(1));
            int stat;
            // Same mapping as export: anything but MASUK shows as KELUAR.
            if (cursor.getString(2).equals("MASUK")) {
                stat = R.string.MASUK;
            } else {
                stat = R.string.KELUAR;
            }
            map.put("text_status", res.getString(stat));
            dataList.add(map);
        }
        cursor.close();

        // Each map key fills the view at the same index; the id goes into text_kategori_id, which
        // onItemClicked reads back.
        SimpleAdapter adapter = new SimpleAdapter(this, dataList,
                R.layout.list_kategori,
                new String[]{"kategori_id", "nama_kategori", "text_status"},
                new int[]{R.id.text_kategori_id, R.id.nama_kategori, R.id.text_status});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * Asks for a file of the .xls MIME type; the chosen file reaches the importLauncher callback.
     */
    private void openFilePicker() {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("application/vnd.ms-excel");
        importLauncher.launch(chooseFile);
    }

    @Override
    @SuppressLint({"LogNotTimber"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply saved theme
        ThemeActivity.applySavedTheme(this);

        // The saved language, if any, is applied before setContentView so the layout inflates with
        // it.
        final SharedPreferences languagePrefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (languagePrefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_kategori);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Cleared so no id from an earlier instance is kept.
        selectedId = "";

        listView = findViewById(R.id.list_kategori);
        namaKategoriText = findViewById(R.id.nama_kategori);
        statusText = findViewById(R.id.text_status);

        refreshLayout = findViewById(R.id.swipe_rifresh);
        // A pull on the list reruns the full query.
        refreshLayout.setOnRefreshListener(this::reloadData);

        MobileAds.initialize(
                this,
                KategoriActivity::onAdsInitialized);

        // Show the banner only once the stored date has been reached
        long timeNow = weekCalendar.getTime().getTime();
        weekCalendar.add(Calendar.DATE, 7);
        monthCalendar.add(Calendar.DATE, 30);

        SharedPreferences sp = getApplicationContext().getSharedPreferences("date", Context.MODE_PRIVATE);
        // Defaults to a week from now, so until pref_date is stored the check below fails and the
        // banner stays hidden.
        long savedDate = sp.getLong("pref_date", weekCalendar.getTime().getTime());
        AdView baner = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        baner.setVisibility(View.GONE);

        if (timeNow >= savedDate) {
            BaseAdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            baner.loadAd(adRequest);

            baner.setVisibility(View.VISIBLE);
        }

        // Defaults to 30 days from now, so without a stored pref_month the interstitial never
        // shows.
        long workingMonth = sp.getLong("pref_month", monthCalendar.getTime().getTime());
        // mInterstitialAd is set only inside this callback, which also shows the ad once it has
        // loaded. If it has not run when the check below runs, only the log line is written.
        InterstitialAd.load(
                this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves nothing to show.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (timeNow >= workingMonth) interstitialAd.show(KategoriActivity.this);
                    }
                });

        if (timeNow >= workingMonth) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        // The button opens the add screen; the new category appears when onResume reloads the
        // list.
        fab.setOnClickListener(this::onAddClicked);

        // enable back button
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // set title
        actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle(R.string.kategori);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared main menu and hides the entries that do not apply here; the clear,
        // import and export entries handled below are not touched.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem logOut;
        MenuItem setPass;
        MenuItem settingsGlobal;
        MenuItem kategori;
        MenuItem setPasswordDuplicate;
        MenuItem pengaturan;
        MenuItem laporan;
        MenuItem info;
        MenuItem bank;

        logOut = menu.findItem(R.id.logout);
        setPass = menu.findItem(R.id.set_password);
        settingsGlobal = menu.findItem(R.id.action_settings);
        kategori = menu.findItem(R.id.action_kategori);
        setPasswordDuplicate = menu.findItem(R.id.set_password);
        pengaturan = menu.findItem(R.id.pengaturan);
        laporan = menu.findItem(R.id.laporan);
        info = menu.findItem(R.id.info);
        bank = menu.findItem(R.id.action_bank);

        bank.setVisible(false);

        logOut.setVisible(false);
        setPass.setVisible(false);
        settingsGlobal.setVisible(false);
        kategori.setVisible(false);
        setPasswordDuplicate.setVisible(false);
        pengaturan.setVisible(false);
        laporan.setVisible(false);
        info.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item selection
        int id = item.getItemId();

        // Only the entries that open a screen set intent; it is started once at the end.
        Intent intent = null;
        if (id == R.id.action_settings) {
            intent = new Intent(this, FilterActivity.class);
        }
        // Clearing only opens the dialog; with intent still null, control reaches the super call
        // at the end.
        if (id == R.id.action_clear) {
            confirmClearData();
        }

        if (id == R.id.importDB) {
            // From API 23 the storage permission is checked at run time; if not yet granted it is
            // requested with code 132 and the picker is not opened on this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //ask for permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 132);
                }
            } else {
                openFilePicker();
            }
            return true;
        }

        // Opens another instance of this same activity.
        if (id == R.id.action_kategori) {
            intent = new Intent(this, KategoriActivity.class);
        }

        // Export follows the same permission steps as import.
        if (id == R.id.action_download) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //ask for permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    exportToExcel();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 132);
                }
            } else {
                exportToExcel();
            }
            return true;
        }

        if (intent != null) {
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void confirmClearData() {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setTitle(R.string.confirmation);
        dialog.setMessage(R.string.clear_data);
        dialog.setPositiveButton(R.string.yes, this::clearAllCategories);
        dialog.setNegativeButton(R.string.no, KategoriActivity::ignoreClearCancel);
        dialog.show();
    }

    /**
     * Removes every category, then reloads so the list shows empty.
     */
    private void clearAllCategories(DialogInterface dialog, int which) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM kategori");
        Toast.makeText(this, R.string.hasil_hapus, Toast.LENGTH_LONG).show();
        loadCategories();
    }

    private static void ignoreClearCancel(DialogInterface dialog, int which) {
        // No action needed
    }

    private static void onAdsInitialized(InitializationStatus status) {
        // No action needed
    }

    /**
     * The intent carries no extras; the tapped id is kept only in selectedId.
     */
    private void onEditClicked(Dialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent(KategoriActivity.this, EditKategoriActivity.class);
        startActivity(intent);
    }

    /**
     * The menu is dismissed before the confirmation dialog opens.
     */
    private void onDeleteClicked(Dialog dialog, View v) {
        dialog.dismiss();
        confirmDelete();
    }

    private void confirmDelete() {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setTitle(R.string.confirmation);
        dialog.setMessage(R.string.confirm_hapus);
        dialog.setPositiveButton(R.string.yes, this::deleteSelectedCategory);
        dialog.setNegativeButton(R.string.no, KategoriActivity::ignoreCancelClick);
        dialog.show();
    }

    /**
     * Deletes by the stored selectedId, bound as a parameter; when no row matches, nothing is
     * removed.
     */
    private void deleteSelectedCategory(DialogInterface dialog, int which) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM kategori WHERE kategori_id=?",
                new Object[]{selectedId});
        Toast.makeText(KategoriActivity.this, R.string.hasil_hapus, Toast.LENGTH_LONG).show();
        loadCategories();
    }

    private static void ignoreCancelClick(DialogInterface dialog, int which) {
        // No action needed
    }

    private void onAddClicked(View view) {
        Intent intent = new Intent(KategoriActivity.this, AddKategoriActivity.class);
        startActivity(intent);
    }

    /**
     * The id comes from the tapped row's own view rather than from dataList by position.
     */
    private void onItemClicked(AdapterView parent, View view, int position, long id) {
        // Get text_kategori_id
        TextView textKategoriId = view.findViewById(R.id.text_kategori_id);
        selectedId = textKategoriId.getText().toString();
        showItemMenu();
    }

    private void reloadData() {
        query = "SELECT * FROM kategori";
        loadCategories();
    }

    /**
     * A new dialog is built on every tap, and its two listeners capture that dialog so each can
     * dismiss it.
     */
    private void showItemMenu() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_menu);
        // The dialog spans the screen width and wraps its content height.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(R.string.pilih_aksi);
        dialog.show();

        // Get TextView for edit and delete menu
        TextView editView = dialog.findViewById(R.id.text_edit);
        TextView deleteView = dialog.findViewById(R.id.text_hapus);

        // Set onclick listener
        editView.setOnClickListener(v -> onEditClicked(dialog, v));
        deleteView.setOnClickListener(v -> onDeleteClicked(dialog, v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting query makes each return show the full table.
        query = "SELECT * FROM kategori";
        // The helper of the previous resume is closed before it is replaced.
        if (dbHelper != null) dbHelper.close();
        dbHelper = new DatabaseHelper(this);
        loadCategories();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the previous screen; returning true marks Up as handled.
        finish();
        return true;
    }
}
