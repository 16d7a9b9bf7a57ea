/*
 * Robolectric tests of the date, category and bank filters and of the spreadsheet export and
 * import on the main screen. setUp seeds four transactions over two months and two banks straight
 * into the transaksi table. Each test then drives a filter screen, finishes it, and resumes
 * MainActivity to read the listed notes and the income, expense and balance totals. Filters live
 * in static MainActivity fields that outlive a test, so setUp clears bankFilter first. Export goes
 * through a registered MediaStore output stream, and import feeds bytes back through the
 * GET_CONTENT picker result, with the name taken from the uri or from the provider's display name.
 */
package co.id.nordenor.bukukas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import app.common.DatabaseHelper;
import co.id.nordenor.bukukas.filter.FilterActivity;
import co.id.nordenor.bukukas.filter.FilterKetegori;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

/** Filters by date, category and bank (FilterKetegori, FilterActivity); Excel export and import. */
@RunWith(RobolectricTestRunner.class)
public class FilterExcelJobsTest {
    /**
     * The controller is kept so that tests can pause and resume MainActivity, which rebuilds its
     * list from the database.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        // bankFilter is static and may still hold a bank id from an earlier test.
        MainActivity.bankFilter = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        db = new DatabaseHelper(main);
        // March 2024: two rows of bank 1 (CASH), one of bank 2; April: one row of bank 1
        add("MASUK", R.string.Gaji, 100, "gaji", "2024-03-05", 1);
        // The rows are seeded directly rather than through the add screen, so each test starts
        // from the same four notes and amounts.
        add("KELUAR", R.string.Makanan, 30, "makan", "2024-03-10", 1);
        add("KELUAR", R.string.Makanan, 50, "makan bank2", "2024-03-12", 2);
        add("MASUK", R.string.Bonus, 1000, "april", "2024-04-10", 1);
    }

    private void add(String status, int category, int amount, String note, String date, int bank) {
        // id_kategori receives the localized category name as text, not a numeric id.
        db.getWritableDatabase().execSQL("INSERT INTO transaksi (status,id_kategori,jumlah,keterangan,tanggal,id_bank) VALUES (?,?,?,?,?,?)",
                new Object[]{status, main.getString(category), amount, note, date, bank});
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is consumed, and its class is checked so that a different started screen
        // fails clearly.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a date in the picker the field opens and presses OK. */
    private static void pickDate(TextView field, int year, int month, int day) {
        // month is zero-based, as in the platform DatePicker, so a month argument of 2 is shown as
        // 03 in the field.
        field.performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Resumes MainActivity (back from the filter) and returns the notes of the listed rows. */
    private String notesAfterResume() {
        // Pause and resume make MainActivity reload its list; idle runs anything the reload
        // posted.
        controller.pause().resume();
        idle();
        ListView list = main.findViewById(R.id.list_kas);
        StringBuilder notes = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a HashMap, and its keterangan entry is the note. Notes are
            // joined in list order, each followed by ';'.
            notes.append(((HashMap<?, ?>) list.getAdapter().getItem(i)).get("keterangan")).append(';');
        }
        return notes.toString();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    // Filter
    @Test
    public void filterKetegoriDateRangeAllCategoriesListsRangeWithSums() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        idle();
        FilterKetegori filter = follow(main, FilterKetegori.class);
        Spinner category = filter.findViewById(R.id.id_kategori);
        // The category spinner starts on the all-categories entry.
        assertEquals("All Category", category.getSelectedItem());
        // no end date -> lengkapi, the screen stays
        filter.findViewById(R.id.btn_simpan).performClick();
        idle();
        assertEquals(main.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        pickDate(filter.findViewById(R.id.edit_dari), 2024, 2, 1);
        pickDate(filter.findViewById(R.id.edit_ke), 2024, 2, 31);
        assertEquals("31/03/2024", ((TextView) filter.findViewById(R.id.edit_ke)).getText().toString());
        filter.findViewById(R.id.btn_simpan).performClick();
        idle();
        assertTrue(filter.isFinishing());
        // The start date is stored year-first with dashes, even though the field displays it
        // day-first with slashes.
        assertEquals("2024-03-01", MainActivity.startDate);

        // Rows are listed newest first, and the row from the later month falls outside the range.
        assertEquals("makan bank2;makan;gaji;", notesAfterResume());
        assertEquals("100", text(R.id.text_masuk));
        assertEquals("80", text(R.id.text_keluar));
        // Sums: income 100; expenses 30 + 50 = 80; balance 100 − 80 = 20.
        assertEquals("20", text(R.id.text_saldo));
        // the filter holds for one refresh: the next resume lists every row again
        assertEquals(4, notesAfterResume().split(";").length);
    }

    /** Filters March 2024 by category and, from bank >= 0, the bank at that spinner position. */
    @SuppressWarnings("unchecked")
    private void filterMarch(String category, int bank) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        idle();
        FilterKetegori filter = follow(main, FilterKetegori.class);
        pickDate(filter.findViewById(R.id.edit_dari), 2024, 2, 1);
        pickDate(filter.findViewById(R.id.edit_ke), 2024, 2, 31);
        Spinner categories = filter.findViewById(R.id.id_kategori);
        // getPosition looks the category up by its text, so the name must match a spinner entry
        // exactly.
        categories.setSelection(((ArrayAdapter<String>) categories.getAdapter()).getPosition(category));
        // A bank of -1 leaves the bank spinner untouched and therefore unloaded.
        if (bank >= 0) {
            // touching the bank spinner loads the banks
            Spinner banks = filter.findViewById(R.id.id_bank);
            banks.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            banks.setSelection(bank);
        }
        filter.findViewById(R.id.btn_simpan).performClick();
        idle();
    }

    /** The rows and sums the filter gives in a January-September and an October-December month. */
    private void assertFiltered(String notes, String sums) throws Exception {
        // monthNumber is private, so it is set by reflection. Months 3 and 11 cover one-digit and
        // two-digit month numbers.
        Field monthNumber = MainActivity.class.getDeclaredField("monthNumber");
        monthNumber.setAccessible(true);
        for (int month : new int[]{3, 11}) {
            monthNumber.setInt(main, month);
            // filterActive is raised again on each pass because one refresh consumes the filter.
            MainActivity.filterActive = true;
            assertEquals(notes, notesAfterResume());
            assertEquals(sums, text(R.id.text_masuk) + " " + text(R.id.text_keluar) + " " + text(R.id.text_saldo));
        }
    }

    // Filter
    @Test
    public void filterKetegoriByCategoryAndBankListsOnlyMatchingRowsWithTheirSums() throws Exception {
        // position 1 is City Bank, id 2
        filterMarch(main.getString(R.string.Makanan), 1);
        // The bank filter is stored as the bank's id in text form.
        assertEquals("2", MainActivity.bankFilter);
        // Only the bank-2 expense remains: income 0, expenses 50, balance 0 − 50 = −50.
        assertFiltered("makan bank2;", "0 50 -50");
        filterMarch("All Category", 1);
        // With all categories, the bank alone decides, and the same single row results.
        assertFiltered("makan bank2;", "0 50 -50");
        // a later filter with the bank spinner untouched applies no bank
        filterMarch("All Category", -1);
        // Leaving the bank spinner unloaded clears the earlier bank, and all three rows in the
        // range return.
        assertNull(MainActivity.bankFilter);
        assertEquals("makan bank2;makan;gaji;", notesAfterResume());
    }

    // FilterActivity
    @Test
    public void filterActivityFromKategoriFiltersMainByDateRange() {
        MainActivity.bankFilter = "2"; // left by an earlier bank filter; a date-only filter drops it
        shadowOf(main).clickMenuItem(R.id.action_kategori);
        idle();
        KategoriActivity kategori = follow(main, KategoriActivity.class);
        shadowOf(kategori).clickMenuItem(R.id.action_settings);
        idle();
        FilterActivity filter = follow(kategori, FilterActivity.class);
        filter.findViewById(R.id.btn_simpan).performClick();
        idle();
        assertEquals(main.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());

        // The range runs from day 11 of the first month to day 30 of the next. It takes the day-12
        // expense and the later-month row, but not the day-5 and day-10 rows.
        pickDate(filter.findViewById(R.id.edit_dari), 2024, 2, 11);
        pickDate(filter.findViewById(R.id.edit_ke), 2024, 3, 30);
        filter.findViewById(R.id.btn_simpan).performClick();
        idle();
        assertTrue(filter.isFinishing());
        // The chosen range is echoed day-first on the filter screen before it finishes.
        assertEquals("11/03/2024 - 30/04/2024", ((TextView) filter.findViewById(R.id.text_filter)).getText().toString());

        // Rows from both banks are listed, so the date-only filter dropped the leftover bank id.
        assertEquals("april;makan bank2;", notesAfterResume());
    }

    private void importFile(Uri uri, byte[] xls) {
        // registerInputStream holds a single stream, so the bytes are registered again on every
        // call.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(xls));
        shadowOf(main).clickMenuItem(R.id.importDB);
        idle();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker must ask for the Excel MIME type.
        assertEquals("application/vnd.ms-excel", picker.getType());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private long countRows() {
        // Counts every row in transaksi, seeded and imported alike.
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "transaksi");
    }

    // Excel export and import
    @Test
    public void exportWritesBukuKasXlsAndImportReadsItBack() throws Exception {
        // without the storage permission the menu only asks for it
        shadowOf(main).clickMenuItem(R.id.action_download);
        // Idle runs the permission path; no toast at all shows that nothing was exported.
        idle();
        assertNull(ShadowToast.getLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ContentResolver resolver = main.getContentResolver();
        Uri saved = Uri.parse(MediaStore.Files.getContentUri("external") + "/1");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Captures whatever the export writes to the media files uri with id 1.
        shadowOf(resolver).registerOutputStream(saved, out);
        shadowOf(main).clickMenuItem(R.id.action_download);
        idle();
        assertEquals(main.getString(R.string.KetExport), ShadowToast.getTextOfLatestToast());
        Calendar now = Calendar.getInstance();
        // Expected display name: the prefix, then the year, the month (Calendar months are
        // zero-based, hence + 1) and the day, with no zero padding.
        String name = "BukuKas-" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        ContentValues values = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        assertEquals(name, values.get(MediaStore.MediaColumns.DISPLAY_NAME));

        byte[] xls = out.toByteArray();
        shadowOf(resolver).registerInputStream(saved, new ByteArrayInputStream(xls));
        Workbook book = Workbook.getWorkbook(resolver.openInputStream(saved));
        Sheet sheet = book.getSheet(0);
        // Five rows: one header plus the four seeded transactions.
        assertEquals(5, sheet.getRows());
        assertEquals(main.getString(R.string.Tanggal), sheet.getCell(7, 0).getContents());
        assertEquals("KELUAR", sheet.getCell(1, 3).getContents());
        // Column 3 holds the bank id and column 4 the bank's name, both for the bank-2 expense in
        // row 3.
        assertEquals("2", sheet.getCell(3, 3).getContents());
        assertEquals("City Bank", sheet.getCell(4, 3).getContents());
        assertEquals("makan bank2", sheet.getCell(6, 3).getContents());
        assertEquals("2024-03-12", sheet.getCell(7, 3).getContents());
        book.close();

        // a picked document whose last path segment is the exported name
        importFile(Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADocuments%2F" + name + ".xls"), xls);
        assertEquals(main.getString(R.string.suksesadd), ShadowToast.getTextOfLatestToast());
        // The name is read from the document uri's last path segment. Import appends rather than
        // replaces: 4 + 4 = 8 rows, and the bank-2 expense now exists twice with its id, amount
        // and date intact.
        assertEquals(8, countRows());
        assertEquals(2, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "transaksi",
                "keterangan='makan bank2' AND id_bank=2 AND jumlah=50 AND tanggal='2024-03-12'"));
        notesAfterResume();
        // The main list's item count follows the table after a refresh.
        assertEquals(8, main.itemCount);

        // a picked uri whose path holds no name: the provider's display name is the name
        RoboCursor named = new RoboCursor();
        named.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        named.setResults(new Object[][]{{name}});
        // The media uri has no name in its path, so the name comes from the DISPLAY_NAME cursor;
        // the second import of the same four rows gives 8 + 4 = 12.
        shadowOf(resolver).setCursor(saved, named);
        importFile(saved, xls);
        assertEquals(12, countRows());
    }

    // Excel export and import
    @Test
    public void importRejectsNameWithoutBukuKasAndShortSheets() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        // The workbook has only two columns, so it is shorter than an export.
        book.createSheet("dataKas", 0).addCell(new Label(0, 0, "No"));
        book.getSheet(0).addCell(new Label(1, 0, "Status"));
        book.getSheet(0).addCell(new Label(0, 1, "1"));
        book.getSheet(0).addCell(new Label(1, 1, "MASUK"));
        book.write();
        book.close();

        importFile(Uri.parse("content://docs/document/kas.xls"), out.toByteArray());
        // A name without the expected prefix is refused before the sheet matters.
        assertEquals(main.getString(R.string.salahImport), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // right name but fewer than eight columns
        importFile(Uri.parse("content://docs/document/BukuKas-2024-3-1.xls"), out.toByteArray());
        // The name is right this time, so the refusal comes from the sheet's narrow width.
        assertEquals(main.getString(R.string.salahImport), ShadowToast.getTextOfLatestToast());
        // Both refusals leave only the four seeded rows.
        assertEquals(4, countRows());
    }
}
