/*
 * Main screen of a cash book: it reads transactions from the SQLite table transaksi, joined to
 * bank for the bank name, and shows them five to a page with cash-in, cash-out and balance totals.
 * onCreate checks the login state, binds the views, seeds default categories and banks, and loads
 * ads. onResume then builds listQuery and summaryQuery with their bound values from the static
 * filter fields and calls refreshList. refreshList fills rows, computes pageCount, and calls
 * showPage, updatePageButtons and updateSummary in that order. The menu adds, edits, deletes or
 * clears transactions, exports the table to an .xls workbook or imports one through jxl, and opens
 * the other screens.
 */
package co.id.nordenor.bukukas;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.id.nordenor.bukukas.add.AddActivity;
import co.id.nordenor.bukukas.auth.RegisterActivity;
import co.id.nordenor.bukukas.auth.loginActivity;
import co.id.nordenor.bukukas.edit.EditActivity;
import co.id.nordenor.bukukas.filter.FilterKetegori;
import co.id.nordenor.bukukas.fragment_bank.mainFragment2;
import co.id.nordenor.bukukas.fragment_laporan.mainFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ContextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class MainActivity extends AppCompatActivity
{
    /**
     * Static fields are shared with other screens and survive recreation; onCreate resets all of
     * them except bankFilter, which each filter screen sets itself. selectedId is set by a row tap
     * and used by delete.
     */
    public static String selectedId, startDate, endDate, categoryFilter, bankFilter;
    /**
     * Read by onResume to pick the filtered queries. updateSummary sets it back to false after
     * every summary, so a filter holds for one refresh unless it is set again before the next
     * onResume.
     */
    public static boolean filterActive;
    /**
     * currentPage is zero-based. pageCount is the ceiling of itemCount / pageSize: 12 rows give 12
     * / 5 = 2 with remainder 2, so 3 pages. 10 rows give exactly 2 pages, and 0 rows give 0 pages.
     */
    private int currentPage = 0, pageCount;
    /**
     * Set from rows.size() by refreshList. In onCreate it is still 0, so the pageCount worked out
     * there is 0 until the first refresh.
     */
    public int itemCount=0;
    /**
     * Rows per page; showPage slices by it.
     */
    public final int pageSize=5;
    SwipeRefreshLayout swipeRefresh;
    private InterstitialAd interstitialAd;
    /**
     * Every row of the last list query, each map keyed by the names that showPage binds to the row
     * layout. showPage copies one pageSize window of it into a fresh adapter list, so this list
     * stays the full result.
     */
    final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    /**
     * onCreate moves this calendar seven days ahead. Later reads in onOptionsItemSelected
     * therefore see the shifted time, not the construction time.
     */
    final Calendar today = Calendar.getInstance();
    final Calendar monthCalender = Calendar.getInstance();
    /**
     * year, month and dayOfMonth are captured when the activity is constructed, before onCreate
     * shifts today, so they hold the construction date.
     */
    final int year = this.today.get(Calendar.YEAR);
    final int month = this.today.get(Calendar.MONTH);
    final int dayOfMonth = this.today.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH is zero-based, so this is the month as people count it. March gives 2 + 1 =
     * 3. It feeds the export file name and the month filter of the summary query.
     */
    final int monthNumber = this.month + 1;
    Button nextButton;
    Button previousButton;
    TextView cashInText;
    TextView cashOutText;
    TextView balanceText;
    TextView categoryText;
    TextView cashInCountText, cashOutCountText;
    ListView kasList;
    /**
     * listQuery and listArgs are used together by refreshList, and summaryQuery and summaryArgs by
     * updateSummary. The args are null when the query has no placeholders, and otherwise must hold
     * one value per ? in placeholder order.
     */
    String listQuery;
    String summaryQuery;
    String[] listArgs;
    String[] summaryArgs;
    DatabaseHelper dbHelper ;
    /**
     * Shared by refreshList and updateSummary. Each reassigns it to a new query and closes it
     * before returning.
     */
    Cursor resultCursor;
    Boolean flag;
    /**
     * Registered while the activity is constructed, because registerForActivityResult has to be
     * called before the activity is started. It receives the file picked in openFilePicker and, on
     * RESULT_OK, inserts each data row of the workbook's first sheet into transaksi.
     */
    final ActivityResultLauncher<Intent> importLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            Uri uri = data.getData();
            // Documents/BukuKas is created if missing. Below Android 11 the picked file is looked
            // up inside this folder.
            File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            File pathfile = Environment.getExternalStoragePublicDirectory("BukuKas/");
            File folder = new File(parent, pathfile.getName());

            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            Workbook workbook = null;
            try {
                String lang = String.valueOf(getResources().getConfiguration().locale);
                // The display name is used twice: as the file name opened below Android 11, and
                // for the name check before any row is inserted.
                String fileName = pickedFileName(this, Objects.requireNonNull(data.getData()));
                // From Android 11 the workbook is read through the content resolver. Below that,
                // the file is opened by its picked name from the BukuKas folder under Documents, so
                // the file must be in that folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        workbook = Workbook.getWorkbook(in);
                    }
                } else {
                    File path = new File(folder, fileName);
                    WorkbookSettings settings = new WorkbookSettings();
                    settings.setLocale(new Locale(lang));
                    workbook = Workbook.getWorkbook(path);
                }
                // Only the first sheet is read. Any other sheets in the workbook are ignored.
                Sheet sheet = workbook.getSheet(0);

                try {
                    // The picked file's name must contain the app title with all whitespace
                    // removed, the same prefix exportToExcel gives its files. Otherwise the
                    // exception goes to the catch below, and no row is inserted.
                    if (!fileName.contains(getResources().getString(R.string.title_activity_main).replaceAll("\\s", ""))) {
                        throw new IllegalArgumentException("salahImport");
                    }
                    // Row 0 holds the column headers
                    for (int i = 0; i < sheet.getRows(); i++) {
                        if (i != 0) {
                            Map<String, String> hasil = new HashMap<>();
                            List<String> listHeader = new ArrayList<>();
                            // For the current row, each header text is mapped to its cell, and the
                            // headers are also kept in column order. That way
                            // hasil.get(listHeader.get(n)) is the cell in column n.
                            for (int x = 0; x < sheet.getRow(i).length; x++) {
                                hasil.put(sheet.getCell(x, 0).getContents(), sheet.getCell(x, i).getContents());
                                listHeader.add(sheet.getCell(x, 0).getContents());
                            }
                            // Each data row is inserted by its own execSQL. Rows inserted before a
                            // failure stay in the table.
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            String sql = "INSERT INTO transaksi (status, id_kategori, jumlah,keterangan,tanggal,id_bank) VALUES(?,?,?,?,?,?)";
                            // Values come from columns 1 status, 2 category id, 5 amount, 6
                            // description, 7 date and 3 bank id, the layout exportToExcel writes.
                            // Column 0, the running number, and column 4, the bank name, are not
                            // stored.
                            db.execSQL(sql, new Object[]{
                                    hasil.get(listHeader.get(1)),
                                    hasil.get(listHeader.get(2)),
                                    hasil.get(listHeader.get(5)),
                                    hasil.get(listHeader.get(6)),
                                    hasil.get(listHeader.get(7)),
                                    hasil.get(listHeader.get(3))});
                            // Shown once per inserted row, so a sheet of n data rows shows n
                            // toasts.
                            Toast.makeText(MainActivity.this, R.string.suksesadd, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(MainActivity.this, R.string.salahImport, Toast.LENGTH_LONG).show();
                }
            } catch (IOException | BiffException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, R.string.salahImport, Toast.LENGTH_LONG).show();
            } finally {
                // Runs on every path once the workbook has been opened, to release it.
                if (workbook != null) {
                    workbook.close();
                }
            }
        }
    });

    /**
     * The name of a picked file: the provider's display name, else the last segment of the uri
     * path (a file uri, or a provider that gives no name).
     */
    public static String pickedFileName(Context context, Uri uri) {
        // try-with-resources skips close when query returns null. The name is taken only if the
        // first row exists and its value is non-null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        // Fallback: the text after the last slash. A path of
        // /storage/emulated/0/Documents/BukuKas/a.xls gives "a.xls".
        String path = uri.getPath();
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Counts every MASUK row across all dates, ignoring any filter. onCreate and onResume show the
     * count in parentheses next to the totals.
     */
    public int countCashIn(){
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String cacah = " SELECT Count(*) FROM  transaksi WHERE status = 'MASUK'  ";
        Cursor cursor = db.rawQuery(cacah, null);
        if (cursor.moveToFirst())
            count = cursor.getInt(0) ;
        cursor.close();
        return count;
    }

    /**
     * Same count as countCashIn, but for KELUAR rows.
     */
    public int countCashOut(){
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String cacah = " SELECT Count(*) FROM  transaksi WHERE status = 'KELUAR'  ";
        Cursor cursor = db.rawQuery(cacah, null);
        if (cursor.moveToFirst())
            count = cursor.getInt(0) ;
        cursor.close();
        return count;
    }
    /**
     * Field initializers run as part of this constructor, including the launcher registration and
     * the calendar fields.
     */
    public MainActivity() {
    }

    /**
     * onCreate turns on the up arrow in the toolbar, and pressing it finishes this activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Back does not return to an earlier screen. It moves the task to the background, then ends
     * the process and the VM.
     */
    @Override
    public void onBackPressed() {
        MainActivity.this.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Both buttons are first reset to enabled with the theme's colorAccent, so a button disabled
     * on an earlier page comes back. Then each button at an end is disabled with a grey rounded
     * shape. With pageCount 3 and currentPage 2 only next is disabled. With pageCount 0 both are,
     * since currentPage is 0.
     */
    @SuppressLint({"RestrictedApi", "InlinedApi", "UseCompatLoadingForColorStateLists"})
    private void updatePageButtons() {
        TypedValue typedValue = new TypedValue();
        Context context = ContextUtils.getActivity(this);
        Objects.requireNonNull(context);
        // The accent colour is resolved from the current theme, so the tint follows the theme that
        // ThemeActivity applied.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;
        previousButton.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        previousButton.setEnabled(true);
        previousButton.setTextColor(getResources().getColor(R.color.white));
        nextButton.setEnabled(true);
        nextButton.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        nextButton.setTextColor(getResources().getColor(R.color.white));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.GRAY);
        shape.setTintList(getResources().getColorStateList(R.color.tintwhite));
        shape.setCornerRadius(5);

        // currentPage + 1 == pageCount marks the last page. pageCount == 0 covers an empty list,
        // where there is no page to move to.
        if (this.currentPage + 1 == this.pageCount || this.pageCount == 0) {
            nextButton.setEnabled(false);
            nextButton.setBackground(shape);
            nextButton.setTextColor(getResources().getColor(R.color.black));
        }

        if (this.currentPage == 0) {
            previousButton.setEnabled(false);
            previousButton.setBackground(shape);
            previousButton.setTextColor(getResources().getColor(R.color.black));
        }


    }

    /**
     * Confirms before deleteSelected removes the row whose id onRowSelected stored in selectedId.
     * The negative button does nothing.
     */
    private void showDeleteConfirm() {
        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this,R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog);
        alert.setTitle(R.string.confirmation);
        alert.setMessage( R.string.confirm_hapus);
        alert.setPositiveButton(R.string.yes, (di, i) -> deleteSelected(di, i));
        alert.setNegativeButton(R.string.no, (di, i) -> ignoreDeleteCancel(di, i));
        alert.show();
    }

    /**
     * summaryQuery gives total in column 0, the MASUK sum in column 1 and the KELUAR sum in column
     * 2. The balance is column 1 minus column 2: 500000 in and 120000 out shows 380,000 in an
     * English locale. An aggregate without GROUP BY always returns one row, so moveToFirst finds
     * it.
     */
    private void updateSummary() {
        NumberFormat nf = NumberFormat.getNumberInstance(getResources().getConfiguration().locale);
        resultCursor = dbHelper.getReadableDatabase().rawQuery(summaryQuery, summaryArgs);
        resultCursor.moveToFirst();
        cashInText.setText(nf.format(resultCursor.getDouble(1)));
        cashOutText.setText(nf.format(resultCursor.getDouble(2)));
        balanceText.setText(nf.format(resultCursor.getDouble(1) - resultCursor.getDouble(2)));
        resultCursor.close();
        // Clearing this here ends the filter after one summary. The next onResume builds
        // unfiltered queries unless the flag is set again.
        filterActive = false;
    }

    /**
     * Edit starts EditActivity with no extras. Delete goes through showDeleteConfirm. Either way
     * the dialog is dismissed first.
     */
    private void showItemActions() {
        Dialog msg = new Dialog(this);
        msg.setContentView(R.layout.list_menu);
        Objects.requireNonNull(msg.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        msg.setTitle(R.string.pilih_aksi);
        msg.show();
        TextView textEdit = msg.findViewById(R.id.text_edit);
        TextView textDelete = msg.findViewById(R.id.text_hapus);
        textEdit.setOnClickListener(view -> openEdit(msg, view));
        textDelete.setOnClickListener(view -> confirmDelete(msg, view));
    }

    /**
     * Inserts six default banks, the first a cash entry, only when the bank table is empty.
     * onCreate and onResume both call it, and the count check keeps repeat calls from adding
     * duplicates. It also replaces dbHelper.
     */
    private void seedBanks() {
        dbHelper = new DatabaseHelper(this);
        if (dbHelper.countBanks() < 1) {
            dbHelper.addBank("CASH", "-","-");
            dbHelper.addBank("City Bank", "001","john");
            dbHelper.addBank("BRI", "002","john");
            dbHelper.addBank("BCA","003","john");
            dbHelper.addBank("BNI", "004","john");
            dbHelper.addBank("BSI","005","john");
        }
    }

    /**
     * Asks for any content of the .xls mime type. The result is handled by importLauncher.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.ms-excel");
        importLauncher.launch(intent);
    }

    /**
     * Writes every transaksi row, ignoring any filter, to one sheet. The file name is the title
     * without whitespace, then a dash and the year, month and day joined by dashes, unpadded, so
     * month 3 and day 5 end in "-3-5.xls".
     */
    private void exportToExcel(){
        Resources r = getResources();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The LEFT JOIN keeps transactions whose id_bank matches no bank. Their nama_bank is null.
        String query = "SELECT transaksi.*,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id= transaksi.id_bank";
        Cursor cursor = db.rawQuery(query, null);
        String tglExcel = year + "-" + monthNumber + "-" + dayOfMonth;
        File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File pathfile = Environment.getExternalStoragePublicDirectory("BukuKas/");
        String filename = r.getString(R.string.title_activity_main).replaceAll("\\s","")+"-"+tglExcel + ".xls";

        File folder = new File(parent, pathfile.getName());

        if (!folder.isDirectory()){
            folder.mkdirs();
        }

        OutputStream out = null;
        try {
                WritableWorkbook workbook = null;
                WritableSheet sheet;
                // From Android 11 the file is created through MediaStore under Documents/BukuKas,
                // with the display name minus ".xls" and the Excel mime type, and written through
                // a stream. Below that, the file is written straight into the folder created
                // above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename.replaceAll("\\.xls",""));
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + pathfile.getName());
                    Uri uri = getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                    out = getContentResolver().openOutputStream(uri);
                    workbook = Workbook.createWorkbook(out);

                } else {
                    File file = new File(folder,filename);
                    WorkbookSettings settings = new WorkbookSettings();
                    settings.setLocale(new Locale("en", "EN"));
                    workbook = Workbook.createWorkbook(file, settings);
                }
                // The header row fills columns 0 to 7. Import reads values by these positions, so
                // reordering them here changes what import stores.
                sheet = workbook.createSheet("dataKas", 0);

                sheet.addCell(new Label(0,0,r.getString(R.string.No)));
                sheet.addCell(new Label(1,0,r.getString(R.string.Status)));
                sheet.addCell(new Label(2,0,r.getString(R.string.kategori)));
                sheet.addCell(new Label(3,0,"id"+r.getString(R.string.Bank)));
                sheet.addCell(new Label(4,0,r.getString(R.string.Bank)));
                sheet.addCell(new Label(5,0,r.getString(R.string.Nominal)));
                sheet.addCell(new Label(6,0,r.getString(R.string.Keterangan)));
                sheet.addCell(new Label(7,0,r.getString(R.string.Tanggal)));



                // Each record goes at cursor position + 1, under the header. nomer counts from 1,
                // so it matches that sheet row: the first record is numbered 1 and written to row
                // 1.
                if(cursor.moveToFirst()){
                    int nomer=0;
                    do{
                        nomer++;
                        String no = String.valueOf(nomer);
                        String status = cursor.getString(cursor.getColumnIndex("status"));
                        String idkategori = cursor.getString(cursor.getColumnIndex("id_kategori"));
                        String bank_id = cursor.getString(cursor.getColumnIndex("id_bank"));
                        String nama_bank = cursor.getString(cursor.getColumnIndex("nama_bank"));
                        String jumlah = cursor.getString(cursor.getColumnIndex("jumlah"));
                        String keterangan = cursor.getString(cursor.getColumnIndex("keterangan"));
                        String tgl = cursor.getString(cursor.getColumnIndex("tanggal"));
                        int i = cursor.getPosition()+1;
                        sheet.addCell(new Label(0,i,no));
                        sheet.addCell(new Label(1,i,status));
                        sheet.addCell(new Label(2,i,idkategori));
                        sheet.addCell(new Label(3,i,bank_id));
                        sheet.addCell(new Label(4,i,nama_bank));
                        sheet.addCell(new Label(5,i,jumlah));
                        sheet.addCell(new Label(6,i,keterangan));
                        sheet.addCell(new Label(7,i,tgl));
                    }while (cursor.moveToNext());
                }
                cursor.close();

                // write puts the cells into the output, and close then finishes the workbook. Both
                // must run before the success toast.
                workbook.write();
                workbook.close();
                Toast.makeText(getApplication(), r.getString(R.string.KetExport),Toast.LENGTH_LONG).show();
        }catch  (WriteException |IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplication(), r.getString(R.string.gagalExport),Toast.LENGTH_LONG).show();
        } finally {
            cursor.close();
            try {
                // The stream exists only on the Android 11 and later path. Below that, jxl writes
                // to the file itself.
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cursor columns but tgl are read by position. transaksi.* comes first, then tgl and then
     * nama_bank, so index 8 being the bank name depends on the column count of transaksi.
     */
    private void refreshList() {
        Spinner spinner = findViewById(R.id.page);
        // Stops the swipe indicator, since reloadData calls this method from the swipe listener.
        swipeRefresh.setRefreshing(false);
        rows.clear();
        kasList.setAdapter(null);
        // Runs the query built by onResume or reloadData. listArgs must fill its placeholders in
        // order.
        resultCursor = dbHelper.getReadableDatabase().rawQuery(listQuery, listArgs);
        resultCursor.moveToFirst();
        NumberFormat nf = NumberFormat.getNumberInstance(getResources().getConfiguration().locale);
        for (int i = 0; i < resultCursor.getCount(); i++) {
            resultCursor.moveToPosition(i);
            HashMap<String, String> dataRow = new HashMap<>();
            dataRow.put("transaksi_id", resultCursor.getString(0));
            // The stored status is replaced by its localized label. showPage later colours a row
            // by comparing the label, not the raw value.
            if (resultCursor.getString(1).equals("MASUK"))
                dataRow.put("status", getString(R.string.cashin));
            else if (resultCursor.getString(1).equals("KELUAR"))
                dataRow.put("status", getString(R.string.cashout));
            // The amount is formatted for the current locale: 1500000 reads "1,500,000" in English
            // and "1.500.000" in Indonesian.
            dataRow.put("jumlah", nf.format(resultCursor.getDouble(2)));
            dataRow.put("text_kategori", resultCursor.getString(3));
            dataRow.put("keterangan", resultCursor.getString(4));
            dataRow.put("tgl", resultCursor.getString(resultCursor.getColumnIndex("tgl")));
            dataRow.put("text_bank", resultCursor.getString(8));
            rows.add(dataRow);
        }
        resultCursor.close();
        // Each reload returns to the first page, whatever page was showing.
        currentPage = 0;
        itemCount = rows.size();
        // Ceiling division: 7 rows give 7 / 5 = 1, and the remainder 2 adds one, so 2 pages.
        pageCount = itemCount / pageSize;
        if (itemCount % pageSize != 0){
            pageCount++;
        }

        // The summary runs last, and it clears filterActive.
        showPage(currentPage);
        updatePageButtons();
        updateSummary();

        //page
        List<String> listPage = new ArrayList<>();
        // Page labels run from 1 to pageCount. An empty list gives an empty spinner.
        for(int i = 1; i <= pageCount; i++){
            listPage.add(String.valueOf(i));
        }

        //Creating the ArrayAdapter instance having the page list
        ArrayAdapter<String> pageAdapter = new ArrayAdapter<>(MainActivity.this,android.R.layout.simple_spinner_item,listPage);
        pageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Setting the ArrayAdapter data on the Spinner
        try {
            spinner.setAdapter(pageAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Labels are 1-based, so picking "3" sets currentPage to 2 before showing it
                    // and updating the buttons.
                    showPage(currentPage = Integer.parseInt(parent.getItemAtPosition(position).toString())-1);
                    updatePageButtons();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }catch (NullPointerException ne){

        }
    }

    /**
     * Inserts seven KELUAR and four MASUK categories when the category table is empty. Their names
     * come from string resources, so they are stored in whatever language is active when seeding
     * first runs.
     */
    private void seedCategories() {
        dbHelper = new DatabaseHelper(this);
        Resources r = getResources();
        if (dbHelper.countCategories() < 1) {
            String BelanjaUmum = r.getString(R.string.BelanjaUmum);
            dbHelper.addCategory(BelanjaUmum, "KELUAR");
            String Makanan = r.getString(R.string.Makanan);
            dbHelper.addCategory(Makanan, "KELUAR");
            String minuman = r.getString(R.string.minuman);
            dbHelper.addCategory(minuman, "KELUAR");
            String pulsaHp = r.getString(R.string.PulsaHP);
            dbHelper.addCategory(pulsaHp, "KELUAR");
            String tglistrik = r.getString(R.string.TagihanListrik);
            dbHelper.addCategory(tglistrik, "KELUAR");
            String tpdam = r.getString(R.string.TagihanPDAM);
            dbHelper.addCategory(tpdam, "KELUAR");
            String trasnportasi = r.getString(R.string.Transportasi);
            dbHelper.addCategory(trasnportasi, "KELUAR");

            String Bonus = r.getString(R.string.Bonus);
            dbHelper.addCategory(Bonus, "MASUK");
            String Gaji = r.getString(R.string.Gaji);
            dbHelper.addCategory(Gaji, "MASUK");
            String lembur = r.getString(R.string.lembur);
            dbHelper.addCategory(lembur, "MASUK");
            String husaha = r.getString(R.string.HasilUsaha);
            dbHelper.addCategory(husaha, "MASUK");

        }
    }

    /**
     * Deletes by the bound selectedId, refreshes, then starts a new MainActivity on top of this
     * one.
     */
    private void deleteSelected(DialogInterface di, int i) {
        dbHelper.getWritableDatabase().execSQL("DELETE FROM transaksi WHERE transaksi_id=?", new Object[]{selectedId});
        Toast.makeText(this, R.string.hasil_hapus, Toast.LENGTH_LONG).show();
        refreshList();
        startActivity(new Intent(this,MainActivity.class));
    }

    private static void ignoreDeleteCancel(DialogInterface di, int i){}

    /**
     * Puts the bank first when it is set, to match the optional "id_bank=? AND" that comes first
     * in the WHERE text. withBank("2", "s", "e") gives [2, s, e], and withBank(null, "s", "e")
     * gives [s, e].
     */
    private static String[] withBank(String bank, String... values) {
        List<String> args = new ArrayList<>();
        if (bank != null) {
            args.add(bank);
        }
        for (String value : values) {
            args.add(value);
        }
        return args.toArray(new String[0]);
    }

    /**
     * A filtered summary's values: one subquery's, once for MASUK and once for KELUAR, then the
     * outer start/end pair.
     */
    private static String[] subqueryArgs(String[] subquery) {
        // [2, s, e] becomes [2, s, e, 2, s, e, startDate, endDate], which fills the MASUK
        // subquery, the KELUAR subquery and the outer date range in that order.
        List<String> args = new ArrayList<>(Arrays.asList(subquery));
        args.addAll(Arrays.asList(subquery));
        args.add(startDate);
        args.add(endDate);
        return args.toArray(new String[0]);
    }

    /**
     * Only the static selectedId, set on the row tap, tells which transaction was picked. The
     * intent carries nothing.
     */
    private void openEdit(Dialog msg, View view) {
        msg.dismiss();
        Intent intent = new Intent(this, EditActivity.class);
        startActivity(intent);
    }

    private void confirmDelete(Dialog msg, View view) {
        msg.dismiss();
        showDeleteConfirm();
    }

    /**
     * The id is read from the tapped row's text_transaksi_id view, not worked out from position,
     * so it is right on any page.
     */
    private void onRowSelected(AdapterView parent, View view, int position, long id) {
        selectedId = ((TextView) view.findViewById(R.id.text_transaksi_id)).getText().toString();
        showItemActions();
    }
    /**
     * Swipe-to-refresh handler. It always sets unfiltered queries without bound values, so a swipe
     * drops any filter, and then reloads.
     */
    private void reloadData() {

            final String DATE_COLUMN = "tgl";
            listQuery = "SELECT transaksi.*, strftime('%d/%m/%Y', tanggal) AS "+DATE_COLUMN+",bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank ORDER BY tanggal DESC";
            summaryQuery = "SELECT SUM(jumlah) AS total, (SELECT SUM(jumlah) FROM transaksi WHERE status ='MASUK') AS masuk,(SELECT SUM(jumlah) FROM transaksi WHERE status ='KELUAR') AS keluar FROM transaksi WHERE strftime('%m', tanggal)='0" + monthNumber + "'";
            listArgs = null;
            summaryArgs = null;

            refreshList();

    }

    /**
     * updatePageButtons disables next on the last page, which keeps the increment inside 0 to
     * pageCount - 1.
     */
    private void goNextPage(View view) {
        showPage(++this.currentPage);
        updatePageButtons();


    }

    /**
     * The previous button is disabled on page 0, so the decrement does not go below zero.
     */
    private void goPreviousPage(View view) {
        showPage(--this.currentPage);
        updatePageButtons();


    }

    private void openAdd(View view) { startActivity(new Intent(MainActivity.this,AddActivity.class)); }

    

    private static void onAdsInitialized(InitializationStatus initializationStatus) {}

    private static void ignoreClearCancel(DialogInterface di, int i) { }

    /**
     * Deletes every transaksi row. Categories and banks are not touched. Then it refreshes and
     * starts a new MainActivity.
     */
    private void clearAllTransactions(DialogInterface di, int i) {
        dbHelper.getWritableDatabase().execSQL("DELETE FROM transaksi");
        Toast.makeText(this, R.string.hasil_hapus, Toast.LENGTH_LONG).show();
        refreshList();
        startActivity(new Intent(this,MainActivity.class));
    }


    /**
     * Shows rows from newPage * pageSize up to pageSize rows, stopping at the end of rows. Page 2
     * of 12 rows shows indices 10 and 11. A new adapter is built for every page.
     */
    private void showPage(int newPage) {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            for (int i = newPage * pageSize; i < newPage * pageSize + pageSize && i < rows.size(); i++) {
                data.add(rows.get(i));
            }
            // The from keys and to ids are paired by position, so adding a column means adding
            // both at the same index.
            SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.list_kas,
                    new String[]{"transaksi_id", "status", "jumlah", "text_kategori", "keterangan", "tgl", "text_bank"},
                    new int[]{R.id.text_transaksi_id, R.id.text_status, R.id.text_jumlah, R.id.text_kategori, R.id.text_keterangan, R.id.text_tanggal, R.id.text_bank}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    Resources r = getResources();
                    String status = data.get(position).get("status");
                    TextView statusText = view.findViewById(R.id.text_status);
                    // The localized cash-in label is green, and anything else is pink. This
                    // matches the labels refreshList stored.
                    if (status.equals(r.getString(R.string.cashin)))
                        statusText.setTextColor(getResources().getColor(R.color.green));
                    else
                        statusText.setTextColor(getResources().getColor(R.color.pink));
                    return view;
                }
            };
            kasList.setAdapter(adapter);
            // The click listener is set again on every page change, together with the new adapter.
            kasList.setOnItemClickListener((parent, view, position, id) -> onRowSelected(parent, view, position, id));

    }


    /**
     * Confirms before clearAllTransactions empties the table. The negative button does nothing.
     */
    private void showClearConfirm() {
        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
        alert.setTitle(R.string.confirmation);
        alert.setMessage( R.string.clear_data);
        alert.setPositiveButton(R.string.yes, (di, i) -> clearAllTransactions(di, i));
        alert.setNegativeButton(R.string.no, (di, i) -> ignoreClearCancel(di, i));
        alert.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Most items first show the interstitial once nowDate reaches pref_month, if an ad has loaded,
     * and then act. nowDate comes from today, which onCreate moved seven days ahead.
     */
    @Override
    @SuppressLint("LogNotTimber")
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handle item selection
        int id = item.getItemId();

        long nowDate = today.getTime().getTime();
        // pref_month is stored by onCreate on first launch as launch time plus 30 days. If it is
        // missing, monthCalender's time is used instead.
        long prefDate = getApplicationContext().getSharedPreferences("date",Context.MODE_PRIVATE).getLong("pref_month", monthCalender.getTime().getTime());

        if (id == R.id.action_settings) {
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            intent = new Intent(MainActivity.this, FilterKetegori.class);
            startActivity(intent);
            return true;
        }
        // No return here, so after the dialog opens the remaining checks run and the method ends
        // at super.onOptionsItemSelected.
        if (id == R.id.action_clear) {
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            showClearConfirm();
        }
        if (id == R.id.action_kategori) {
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            intent = new Intent(MainActivity.this, KategoriActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_bank) {
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            intent = new Intent(MainActivity.this, mainFragment2.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.pengaturan){
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            intent = new Intent(MainActivity.this, pengaturanActivity.class);
            startActivity(intent);
            return true;
        }
        // With an account present, this deletes it, clears the "name" preferences that hold
        // isLoggedIn, and restarts MainActivity. Without one, it opens RegisterActivity.
        if (id == R.id.set_password) {
            dbHelper = new DatabaseHelper(this);
            if (dbHelper.countAccounts()>0){
                dbHelper.deleteAccount();
                SharedPreferences pref = getSharedPreferences("name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor ;
                editor = pref.edit();
                editor.clear();
                editor.apply();
                finish();
                intent = new Intent(MainActivity.this, MainActivity.class);
            }else{
                intent = new Intent(MainActivity.this, RegisterActivity.class);
            }
            startActivity(intent);
            return true;
        }
        // Clearing the "name" preferences sets isLoggedIn back to false, so while an account
        // exists onCreate and onResume send the user to loginActivity.
        if (id == R.id.logout){
            SharedPreferences pref = getSharedPreferences("name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor ;
            editor = pref.edit();
            editor.clear();
            editor.apply();
            finish();
            intent = new Intent(MainActivity.this, loginActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.importDB){
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            // From API 23, if WRITE_EXTERNAL_STORAGE has not been granted, it is requested with
            // code 132 in place of opening the picker. Export below uses the same check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWrite = ContextCompat.checkSelfPermission(Objects.requireNonNull(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWrite != PackageManager.PERMISSION_GRANTED) {
                    String[] permissionRequested = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(Objects.requireNonNull(this), permissionRequested, 132);
                } else {
                    openFilePicker();
                }
            } else {
                openFilePicker();
            }
            return true;
        }
        if (id == R.id.laporan){
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            intent = new Intent(MainActivity.this, mainFragment.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.info){
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            intent = new Intent(MainActivity.this, InfoActivity.class);
            startActivity(intent);
            return true;
        }
        // Export goes through the same ad and permission steps as import, then calls
        // exportToExcel.
        if (id == R.id.action_download) {
            if (nowDate >= prefDate){
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWrite = ContextCompat.checkSelfPermission(Objects.requireNonNull(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWrite != PackageManager.PERMISSION_GRANTED) {
                    String[] permissionRequested = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(Objects.requireNonNull(this), permissionRequested, 132);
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
     * Runs before the menu is shown. A logged-in user sees the delete-account title. Otherwise the
     * item reads set-account and logout is hidden.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        boolean isLoggedIn = getApplicationContext().getSharedPreferences("name", Context.MODE_PRIVATE).getBoolean("isLoggedIn",false);
        SharedPreferences prefs = getSharedPreferences("bahasa",Context.MODE_PRIVATE);
        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(MainActivity.this);
        }
        MenuItem accountItem = menu.findItem(R.id.set_password);
        MenuItem logoutItem = menu.findItem(R.id.logout);
        if (isLoggedIn){
            accountItem.setTitle(R.string.HapusAkun);
        }else{
            accountItem.setTitle(R.string.AturAkun);
            logoutItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Theme and saved language are applied before setContentView so the layout inflates with them.
     * If an account exists and no one is logged in, it opens loginActivity and returns before any
     * view is bound.
     */
    @SuppressLint("SuspiciousIndentation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeActivity.applySavedTheme(MainActivity.this);

        SharedPreferences prefs = getSharedPreferences("bahasa", MODE_PRIVATE);
        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(MainActivity.this);
        }
        dbHelper = new DatabaseHelper(this);
        boolean isLoggedIn = getApplicationContext().getSharedPreferences("name", Context.MODE_PRIVATE).getBoolean("isLoggedIn",false);
        if (dbHelper.countAccounts()>0){
            if (!isLoggedIn){
                Intent intent = new Intent(this,loginActivity.class);
                startActivity(intent);
                return;
            }
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.title_activity_main);
        // itemCount is still 0 here, so pageCount becomes 0. refreshList works it out again once
        // rows are loaded.
        int modulo = itemCount % pageSize;
        int page = itemCount / pageSize;
        if (modulo == 0){
            pageCount = page;
        }else {
            pageCount = page + 1;
        }

        // The filter and selection statics are cleared each time the activity is created, so a new
        // instance starts unfiltered.
        startDate = "";
        endDate = "";
        categoryFilter = "";
        flag = false;
        selectedId = "";
        filterActive = false;
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);
        kasList = findViewById(R.id.list_kas);
        cashInText = findViewById(R.id.text_masuk);
        cashOutText = findViewById(R.id.text_keluar);
        balanceText = findViewById(R.id.text_saldo);
        cashInCountText = findViewById(R.id.jumlah);
        cashOutCountText = findViewById(R.id.jumlah1);
        categoryText = findViewById(R.id.text_kategori);
        swipeRefresh = findViewById(R.id.swipe_rifresh);
        cashInText.setTextColor(getResources().getColor(R.color.green));
        cashOutText.setTextColor(getResources().getColor(R.color.pink));
        balanceText.setTextColor(getResources().getColor(R.color.darkblue));

        String kasin =" ("+countCashIn()+")";
        String kasout =" ("+countCashOut()+")";
        cashInCountText.setText(kasin);
        cashOutCountText.setText(kasout);

        swipeRefresh.setOnRefreshListener(this::reloadData);
        nextButton.setOnClickListener(this::goNextPage);
        previousButton.setOnClickListener(this::goPreviousPage);
        // Runs after the views are bound, so the first onResume finds the default categories and
        // banks in place.
        seedCategories();
        seedBanks();
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(this::openAdd);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));

        // nowDate is taken before the shift. Then today moves seven days ahead and monthCalender
        // thirty. On first launch these become pref_date and pref_month. The contains check keeps
        // later launches from moving them.
        long nowDate = today.getTime().getTime();
        today.add(Calendar.DAY_OF_MONTH, 7);
        monthCalender.add(Calendar.DATE, 30);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("date",Context.MODE_PRIVATE);
        if (!preferences.contains("pref_date")){
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("date",Context.MODE_PRIVATE).edit();
            editor.putLong("pref_date",today.getTime().getTime());
            editor.putLong("pref_month",monthCalender.getTime().getTime());
            editor.apply();
        }

        long longDate = preferences.getLong("pref_date",today.getTime().getTime());

        // The banner appears only once seven days have passed since the first launch
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.GONE);
        if(nowDate >= longDate) {
            AdView mAdViewBanner = new AdView(this);
            mAdViewBanner.setAdSize(AdSize.BANNER);
            mAdViewBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }
        // interstitialAd stays null until a load succeeds, and goes back to null on failure. The
        // menu handlers then log in place of showing an ad.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/1111111111",adRequest,new InterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad( LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded( InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    /**
     * Seeds, then runs the same login check as onCreate and returns before any view is used.
     * Counts are set inside try so a failure there does not stop the list from loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        seedCategories();
        seedBanks();
        dbHelper = new DatabaseHelper(this);
        boolean isLoggedIn = getApplicationContext().getSharedPreferences("name", Context.MODE_PRIVATE).getBoolean("isLoggedIn",false);
        if (dbHelper.countAccounts()>0){
            if (!isLoggedIn){
                Intent intent = new Intent(this,loginActivity.class);
                startActivity(intent);
                return;
            }
        }
        SharedPreferences prefs = getSharedPreferences("bahasa",Context.MODE_PRIVATE);
        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(MainActivity.this);
        }
        String kasin =" ("+countCashIn()+")";
        String kasout =" ("+countCashOut()+")";

        try {
            cashInCountText.setText(kasin);
            cashOutCountText.setText(kasout);
        }catch (Exception ignored){

        }

        // The unfiltered queries in the two branches differ only in the summary. From month 10 on,
        // the outer WHERE keeps rows whose month string equals monthNumber. In the other branch
        // there is no month condition. The masuk and keluar subqueries are whole-table sums either
        // way, so only total depends on the outer WHERE.
        if (monthNumber >= 10) {
            listQuery = "SELECT *, strftime('%d/%m/%Y', tanggal) AS tgl,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank  ORDER BY tanggal DESC";
            summaryQuery = "SELECT SUM(jumlah) AS total, (SELECT SUM(jumlah) FROM transaksi WHERE status ='MASUK') AS masuk,(SELECT SUM(jumlah) FROM transaksi WHERE status ='KELUAR') AS keluar FROM transaksi  WHERE strftime('%m', tanggal)='" + monthNumber + "'";
            listArgs = null;
            summaryArgs = null;
            if (filterActive) {
                // The filter value must equal "All Category" exactly to drop the category
                // condition. Any other value is bound to id_kategori.
                if(categoryFilter.equals("All Category")){
                    // Placeholders: optional bank, then start and end. Filtered lists are ordered
                    // by transaksi_id descending, while unfiltered lists are ordered by tanggal.
                    listQuery =  "SELECT *, strftime('%d/%m/%Y', tanggal) AS tgl,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE "
                            +( bankFilter == null? "" : "id_bank=? AND") +" (tanggal >= ? ) AND (tanggal <=?) ORDER BY transaksi_id DESC";
                    listArgs = withBank(bankFilter, startDate, endDate);
                    summaryQuery = "SELECT SUM(jumlah) AS total, (SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" (tanggal >= ? ) AND (tanggal <=?) AND status ='MASUK'),(SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" (tanggal >= ? ) " +
                            "AND (tanggal <=?) AND status ='KELUAR') FROM transaksi WHERE (tanggal >= ? ) AND (tanggal <=?)";
                    // Placeholders in order are: optional bank, start and end for MASUK, the same
                    // for KELUAR, then start and end for the outer query.
                    summaryArgs = subqueryArgs(withBank(bankFilter, startDate, endDate));

                }else{
                    // Placeholders: optional bank, category, start, end. withBank supplies exactly
                    // this order.
                    listQuery =  "SELECT *, strftime('%d/%m/%Y', tanggal) AS tgl,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE "
                            +( bankFilter == null? "" : "id_bank=? AND") +" id_kategori=? AND  (tanggal >= ? ) AND (tanggal <=?) ORDER BY transaksi_id DESC";
                    listArgs = withBank(bankFilter, categoryFilter, startDate, endDate);
                    summaryQuery = "SELECT SUM(jumlah) AS total, (SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" id_kategori=? AND  (tanggal >= ? ) AND (tanggal <=?) AND status ='MASUK'),(SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" id_kategori=? AND  (tanggal >= ? ) " +
                            "AND (tanggal <=?) AND status ='KELUAR') FROM transaksi WHERE (tanggal >= ? ) AND (tanggal <=?)";
                    // Bank, category, start and end for each subquery in placeholder order, then
                    // the outer start/end pair.
                    summaryArgs = subqueryArgs(withBank(bankFilter, categoryFilter, startDate, endDate));
                }
            }
            dbHelper = new DatabaseHelper(this);
        }else{
            listQuery = "SELECT *, strftime('%d/%m/%Y', tanggal) AS tgl,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank ORDER BY tanggal DESC";
            summaryQuery = "SELECT SUM(jumlah) AS total, (SELECT SUM(jumlah) FROM transaksi WHERE status ='MASUK') AS masuk,(SELECT SUM(jumlah) FROM transaksi WHERE status ='KELUAR') AS keluar FROM transaksi";
            listArgs = null;
            summaryArgs = null;
            if (filterActive) {
                if(categoryFilter.equals("All Category")){
                    listQuery =  "SELECT *, strftime('%d/%m/%Y', tanggal) AS tgl,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE "
                            +( bankFilter == null? "" : "id_bank=? AND") +" (tanggal >= ? ) AND (tanggal <=?) ORDER BY transaksi_id DESC";
                    listArgs = withBank(bankFilter, startDate, endDate);
                    summaryQuery = "SELECT SUM(jumlah) AS total, (SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" (tanggal >= ? ) " +
                            "AND (tanggal <=?) AND status ='MASUK'),(SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" (tanggal >= ? ) AND (tanggal <=?) AND status ='KELUAR') FROM transaksi WHERE (tanggal >= ? ) AND (tanggal <=?)";
                    // Both subqueries take the bank when set, so each takes bank, start, end, and
                    // the outer query takes start, end.
                    summaryArgs = subqueryArgs(withBank(bankFilter, startDate, endDate));

                }else{
                    listQuery = "SELECT *, strftime('%d/%m/%Y', tanggal) AS tgl,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE "
                            +( bankFilter == null? "" : "id_bank=? AND") +" id_kategori=? AND (tanggal >= ? ) AND (tanggal <=?) ORDER BY transaksi_id DESC";
                    listArgs = withBank(bankFilter, categoryFilter, startDate, endDate);
                    summaryQuery = "SELECT SUM(jumlah) AS total, (SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" id_kategori=? AND (tanggal >= ? ) AND (tanggal <=?) AND status ='MASUK'),(SELECT SUM(jumlah) FROM transaksi WHERE "
                            +( bankFilter != null? "id_bank=? AND" : "") +" id_kategori=? AND (tanggal >= ? ) " +
                            "AND (tanggal <=?) AND status ='KELUAR') FROM transaksi WHERE (tanggal >= ? ) AND (tanggal <=?)";
                    // With bank 2, category 4, start s and end e this gives ten values: 2, 4, s,
                    // e, 2, 4, s, e, s, e.
                    summaryArgs = subqueryArgs(withBank(bankFilter, categoryFilter, startDate, endDate));

                }
            }
            dbHelper = new DatabaseHelper(this);
        }
        // Loads the list and summary with the query strings and values just chosen.
        refreshList();
    }
}
