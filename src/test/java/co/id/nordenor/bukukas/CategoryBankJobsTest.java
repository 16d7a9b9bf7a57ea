/*
 * Robolectric tests that drive the category and bank screens from the main activity's menu and
 * check the database behind them. Each test launches the main screen and follows started intents
 * into the list, add and edit activities. It taps list rows to reach the row action dialog and
 * counts rows by raw SQL through a DatabaseHelper on the same context. Export tests capture the
 * spreadsheet through a registered MediaStore output stream and read it back with jxl. Import
 * tests feed those bytes back through the file picker's result, and whether an import is accepted
 * depends on the file name. The counts assume eleven seeded categories and six seeded banks.
 */
package co.id.nordenor.bukukas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

import app.bank.report.BankListFragment;
import app.common.DatabaseHelper;
import co.id.nordenor.bukukas.add.AddKategoriActivity;
import co.id.nordenor.bukukas.add.addBankActivity;
import co.id.nordenor.bukukas.edit.EditKategoriActivity;
import co.id.nordenor.bukukas.edit.editBankActivity;
import co.id.nordenor.bukukas.fragment_bank.mainFragment2;
import jxl.Sheet;
import jxl.Workbook;

/** Categories and banks. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBankJobsTest {
    /**
     * A main screen is launched fresh for every test, and every other screen is reached from its
     * menu.
     */
    private MainActivity main;
    /**
     * Opened on the main activity's context so that raw counts see what the screens wrote.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // filterActive is static and can outlive a test in the same JVM, so it is reset before
        // launching; otherwise a leftover filter could carry into the main screen.
        MainActivity.filterActive = false;
        main = (MainActivity) LauncherTest.launch();
        db = new DatabaseHelper(main);
    }

    /**
     * Runs the tasks queued on the paused main looper, so dialogs, toasts and fragment commits
     * posted by a click have happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that `from` started last, checking its class. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // once. If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() drives create, start and resume with the intent the screen under test sent, so
        // extras reach the new activity.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle();
        return c;
    }

    private ActivityController<KategoriActivity> openCategories() {
        shadowOf(main).clickMenuItem(R.id.action_kategori);
        return follow(main, KategoriActivity.class);
    }

    private ActivityController<mainFragment2> openBanks() {
        shadowOf(main).clickMenuItem(R.id.action_bank);
        return follow(main, mainFragment2.class);
    }

    /**
     * The args fill the ? placeholders in order, and try-with-resources closes the cursor.
     */
    private int count(String sql, String... args) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    /** Taps row pos of the list and returns the action dialog (list_menu). */
    private static Dialog tapRow(ListView list, int pos) {
        // performItemClick needs a row view; getView with no convertView builds one from the
        // adapter, so the list's item click listener fires as it would on a real tap.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
        // Returns whichever dialog was shown last, which is the row's action dialog only if the
        // click opened one.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the positive button of the newest dialog, which must be an androidx AlertDialog or
     * the cast fails.
     */
    private static void confirmYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void toast(Activity a, int id) {
        // Only the newest toast is compared, so the expected message must be the last one shown.
        assertEquals(a.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /** Exports through the menu and returns the bytes written to the MediaStore uri. */
    private static byte[] export(Activity a) {
        // Export needs the storage permission; without it, the menu only asks for the permission
        // and writes nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        // Fixes the ids that the shadow resolver hands to inserts, so that the export's insert
        // resolves to the uri registered below, whose stream captures the written file.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse("content://media/external/file/1"), out);
        shadowOf(a).clickMenuItem(R.id.action_download);
        idle();
        // Every caller therefore also asserts that the export reported success.
        toast(a, R.string.KetExport);
        return out.toByteArray();
    }

    /** The storage path of the file the last export wrote through MediaStore. */
    private static String exportedPath(Activity a) {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(a.getContentResolver()).getInsertStatements();
        // The last insert statement belongs to the most recent export. DISPLAY_NAME holds the name
        // without an extension, so ".xls" is added.
        ContentValues v = inserts.get(inserts.size() - 1).getContentValues();
        return v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/"
                + v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".xls";
    }

    /** Picks, through the menu's file picker, the storage document at path holding bytes. */
    private static void importFile(Activity a, String path, byte[] bytes) {
        // The document id is "primary:" plus the path, percent-encoded, so the folder and the file
        // name that the import checks are carried in the uri itself.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/"
                + Uri.encode("primary:" + path));
        // A supplier returns a new stream on each open, so the same uri can be read more than
        // once.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(a).clickMenuItem(R.id.importDB);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The import menu must start a GET_CONTENT picker for a result; the chosen uri is then
        // delivered as if the user picked it.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private static Sheet sheet(ContentResolver resolver, byte[] bytes) throws Exception {
        Uri uri = Uri.parse("content://media/external/file/1");
        // The bytes are registered as readable at the media uri, so jxl parses them through the
        // same resolver API the app would use.
        shadowOf(resolver).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return Workbook.getWorkbook(resolver.openInputStream(uri)).getSheet(0);
    }

    // Categories
    @Test
    public void categoriesListAddEditDeleteClear() {
        ActivityController<KategoriActivity> c = openCategories();
        KategoriActivity k = c.get();
        assertEquals(k.getString(R.string.kategori), k.getSupportActionBar().getTitle());
        ListView list = k.findViewById(R.id.list_kategori);
        // Eleven seeded categories.
        assertEquals(11, list.getAdapter().getCount());

        k.findViewById(R.id.fab).performClick();
        AddKategoriActivity add = follow(k, AddKategoriActivity.class).get();
        type(add, R.id.edit_kategori, "Hadiah");
        ((RadioButton) add.findViewById(R.id.radio_masuk)).setChecked(true);
        add.findViewById(R.id.btn_simpan).performClick();
        toast(add, R.string.suksesadd);
        assertTrue(add.isFinishing());
        // Checking the income radio button stores the status as 'MASUK'.
        assertEquals(1, count("SELECT * FROM kategori WHERE nama_kategori='Hadiah' AND status='MASUK'"));
        // Pause and resume make the list reload from the database. The new row is appended last,
        // so it sits at index 11 of 12.
        c.pause().resume();
        assertEquals(12, list.getAdapter().getCount());

        // The row dialog offers edit and delete; the edit screen opens prefilled with the row's
        // name and status.
        tapRow(list, 11).findViewById(R.id.text_edit).performClick();
        EditKategoriActivity edit = follow(k, EditKategoriActivity.class).get();
        assertEquals("Hadiah", text(edit, R.id.edit_kategori));
        assertTrue(((RadioButton) edit.findViewById(R.id.radio_masuk)).isChecked());
        type(edit, R.id.edit_kategori, "Parkir");
        ((RadioButton) edit.findViewById(R.id.radio_keluar)).setChecked(true);
        edit.findViewById(R.id.btn_simpan).performClick();
        toast(edit, R.string.suksesedit);
        assertEquals(1, count("SELECT * FROM kategori WHERE nama_kategori='Parkir' AND status='KELUAR'"));
        c.pause().resume();
        // The status column shows the localized KELUAR string, not the stored raw value.
        assertEquals(k.getString(R.string.KELUAR), ((TextView) list.getAdapter().getView(11, null, list)
                .findViewById(R.id.text_status)).getText().toString());

        tapRow(list, 11).findViewById(R.id.text_hapus).performClick();
        // Delete first shows a confirmation; idle lets it appear so that confirmYes presses its
        // button and not the row dialog's.
        idle();
        confirmYes();
        toast(k, R.string.hasil_hapus);
        assertEquals(0, count("SELECT * FROM kategori WHERE nama_kategori='Parkir'"));
        assertEquals(11, list.getAdapter().getCount());

        // Clear removes every category, including the seeded ones, which leaves the list empty.
        shadowOf(k).clickMenuItem(R.id.action_clear);
        idle();
        confirmYes();
        assertEquals(0, count("SELECT * FROM kategori"));
        assertEquals(0, list.getAdapter().getCount());
    }

    // Categories: empty name on add and edit -> lengkapi, nothing written
    @Test
    public void categoryEmptyNameIsRefused() {
        KategoriActivity k = openCategories().get();
        k.findViewById(R.id.fab).performClick();
        AddKategoriActivity add = follow(k, AddKategoriActivity.class).get();
        add.findViewById(R.id.btn_simpan).performClick();
        toast(add, R.string.lengkapi);
        // Still the eleven seeded rows, so nothing was inserted.
        assertEquals(11, count("SELECT * FROM kategori"));

        ListView list = k.findViewById(R.id.list_kategori);
        tapRow(list, 0).findViewById(R.id.text_edit).performClick();
        EditKategoriActivity edit = follow(k, EditKategoriActivity.class).get();
        // Row 0 is a seeded category; renaming it to an empty name is refused, and no row with an
        // empty name exists afterwards.
        type(edit, R.id.edit_kategori, "");
        edit.findViewById(R.id.btn_simpan).performClick();
        toast(edit, R.string.lengkapi);
        assertEquals(0, count("SELECT * FROM kategori WHERE nama_kategori=''"));
    }

    // Categories
    @Test
    public void categoriesExportAndImportBack() throws Exception {
        KategoriActivity k = openCategories().get();
        byte[] bytes = export(k);
        Sheet sheet = sheet(k.getContentResolver(), bytes);
        // Twelve rows: one header plus the eleven categories.
        assertEquals(12, sheet.getRows());
        assertEquals(k.getString(R.string.Status), sheet.getCell(1, 0).getContents());
        // Column 1 holds the status, with a localized header and the stored status shown as
        // display text in the data rows.
        assertEquals("Pengeluaran", sheet.getCell(1, 1).getContents());
        String path = exportedPath(k);
        assertTrue(path.contains("/Categori-"));

        // The table is emptied first so that the import's result can be counted exactly: 7 KELUAR
        // plus 4 MASUK gives the eleven exported rows.
        db.getWritableDatabase().execSQL("DELETE FROM kategori");
        importFile(k, path, bytes);
        toast(k, R.string.suksesadd);
        assertEquals(7, count("SELECT * FROM kategori WHERE status='KELUAR'"));
        assertEquals(4, count("SELECT * FROM kategori WHERE status='MASUK'"));
        assertEquals(1, count("SELECT * FROM kategori WHERE nama_kategori=?", k.getString(R.string.Makanan)));

        // a file of another name is refused
        importFile(k, "Download/bank-2024-1-1.xls", bytes);
        // The bytes are the same and only the name differs, so the refusal comes from the file
        // name. The eleven rows from the first import stay.
        toast(k, R.string.salahImport);
        assertEquals(11, count("SELECT * FROM kategori"));
    }

    // Categories: a file picked through a document provider is known by its display name, not
    // its uri
    @Test
    public void categoriesImportDocumentByDisplayName() throws Exception {
        KategoriActivity k = openCategories().get();
        byte[] bytes = export(k);
        db.getWritableDatabase().execSQL("DELETE FROM kategori");
        // A downloads-provider uri whose id holds no file name; the name comes only from the
        // DISPLAY_NAME cursor registered for this uri.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A42");
        RoboCursor name = new RoboCursor();
        name.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        name.setResults(new Object[][]{{"Categori-2024-1-1"}});
        shadowOf(k.getContentResolver()).setCursor(uri, name);
        shadowOf(k.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        shadowOf(k).clickMenuItem(R.id.importDB);
        shadowOf(k).receiveResult(shadowOf(k).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        toast(k, R.string.suksesadd);
        // The four income categories prove that the rows were read and inserted, not only that a
        // toast appeared.
        assertEquals(4, count("SELECT * FROM kategori WHERE status='MASUK'"));
    }

    // Categories: a name with no status chosen -> lengkapi, nothing written
    @Test
    public void categoryWithoutStatusIsRefused() {
        KategoriActivity k = openCategories().get();
        k.findViewById(R.id.fab).performClick();
        AddKategoriActivity add = follow(k, AddKategoriActivity.class).get();
        type(add, R.id.edit_kategori, "Hadiah");
        add.findViewById(R.id.btn_simpan).performClick();
        // A name with neither radio button checked is refused.
        toast(add, R.string.lengkapi);
        assertEquals(0, count("SELECT * FROM kategori WHERE nama_kategori='Hadiah'"));
    }

    // Banks
    @Test
    public void banksListAddEditDeleteClear() {
        ActivityController<mainFragment2> c = openBanks();
        mainFragment2 m = c.get();
        assertEquals(m.getString(R.string.data_bank), m.getSupportActionBar().getTitle());
        // The bank screen carries five tabs, and the first one shows BankListFragment.
        assertEquals(5, ((TabLayout) m.findViewById(R.id.tablayout)).getTabCount());
        Fragment f = m.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout);
        assertTrue(f instanceof BankListFragment);
        ListView list = f.requireView().findViewById(R.id.list_bank);
        // Six seeded banks.
        assertEquals(6, list.getAdapter().getCount());

        f.requireView().findViewById(R.id.fab).performClick();
        addBankActivity add = follow(m, addBankActivity.class).get();
        type(add, R.id.nama_bank, "Mandiri");
        type(add, R.id.nomor_rekening, "006");
        type(add, R.id.atas_nama, "jane");
        add.findViewById(R.id.simpanB).performClick();
        toast(add, R.string.suksesadd);
        assertEquals(1, count("SELECT * FROM bank WHERE nama_bank='Mandiri' AND nomor_rekening='006' AND atas_nama='jane'"));
        c.pause().resume();
        // Pause and resume reload the list, and idle lets any reload posted to the main thread
        // finish.
        idle();
        assertEquals(7, list.getAdapter().getCount());

        // The added bank is the last of seven rows, index 6; its edit screen opens with all three
        // fields prefilled.
        tapRow(list, 6).findViewById(R.id.text_edit).performClick();
        editBankActivity edit = follow(m, editBankActivity.class).get();
        assertEquals("Mandiri", text(edit, R.id.nama_bank));
        assertEquals("006", text(edit, R.id.nomor_rekening));
        assertEquals("jane", text(edit, R.id.atas_nama));
        type(edit, R.id.nama_bank, "BTN");
        edit.findViewById(R.id.simpanB).performClick();
        toast(edit, R.string.suksesedit);
        // Only the name changed; the account number still matches the edited row.
        assertEquals(1, count("SELECT * FROM bank WHERE nama_bank='BTN' AND nomor_rekening='006'"));

        tapRow(list, 6).findViewById(R.id.text_hapus).performClick();
        idle();
        confirmYes();
        toast(m, R.string.hasil_hapus);
        assertEquals(0, count("SELECT * FROM bank WHERE nomor_rekening='006'"));
        assertEquals(6, list.getAdapter().getCount());

        // Clear removes every bank and then restarts the screen instead of refreshing the list in
        // place.
        shadowOf(m).clickMenuItem(R.id.action_clear);
        idle();
        confirmYes();
        assertEquals(0, count("SELECT * FROM bank"));
        // the screen restarts itself to show the empty list
        assertEquals(mainFragment2.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    // Banks: clearing all banks finishes the old screen, and the restarted one lists no bank
    @Test
    public void bankClearLeavesNoStaleScreen() {
        mainFragment2 m = openBanks().get();
        shadowOf(m).clickMenuItem(R.id.action_clear);
        idle();
        confirmYes();
        // The old screen ends, so a stale list with the cleared banks is not left behind.
        assertTrue(m.isFinishing());
        mainFragment2 again = follow(m, mainFragment2.class).get();
        Fragment f = again.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout);
        assertEquals(0, ((ListView) f.requireView().findViewById(R.id.list_bank)).getAdapter().getCount());
    }

    // Banks: each empty field -> lengkapi; a known account number -> rekening_ada; nothing written
    @Test
    public void bankAddRulesAndEditEmptyField() {
        mainFragment2 m = openBanks().get();
        Fragment f = m.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout);
        f.requireView().findViewById(R.id.fab).performClick();
        addBankActivity add = follow(m, addBankActivity.class).get();
        // Each pass leaves one field as a single space and fills the other two, so a value of only
        // whitespace is refused like an empty one; the three passes cover every field.
        int[] fields = {R.id.nama_bank, R.id.nomor_rekening, R.id.atas_nama};
        for (int empty : fields) {
            for (int id : fields) {
                type(add, id, id == empty ? " " : "x");
            }
            add.findViewById(R.id.simpanB).performClick();
            toast(add, R.string.lengkapi);
        }
        // After the last pass, only the holder field is blank. Filling it and reusing the seeded
        // account number "003" passes the empty checks and hits the duplicate-account rule.
        type(add, R.id.atas_nama, "x");
        type(add, R.id.nomor_rekening, "003");
        add.findViewById(R.id.simpanB).performClick();
        toast(add, R.string.rekening_ada);
        // Still the six seeded banks, so none of the refused saves wrote a row.
        assertEquals(6, count("SELECT * FROM bank"));

        ListView list = f.requireView().findViewById(R.id.list_bank);
        // Row 1 is the seeded bank with account "001". Clearing its holder is refused, and the
        // stored row stays unchanged.
        tapRow(list, 1).findViewById(R.id.text_edit).performClick();
        editBankActivity edit = follow(m, editBankActivity.class).get();
        type(edit, R.id.atas_nama, "");
        edit.findViewById(R.id.simpanB).performClick();
        toast(edit, R.string.lengkapi);
        assertEquals(1, count("SELECT * FROM bank WHERE atas_nama='john' AND nomor_rekening='001'"));
    }

    // Banks
    @Test
    public void banksExportAndImportBack() throws Exception {
        mainFragment2 m = openBanks().get();
        byte[] bytes = export(m);
        Sheet sheet = sheet(m.getContentResolver(), bytes);
        // Seven rows: one header plus the six banks.
        assertEquals(7, sheet.getRows());
        assertEquals(m.getString(R.string.nama_bank), sheet.getCell(1, 0).getContents());
        // Column 1 holds the bank name, and the first data row is the first seeded bank.
        assertEquals("CASH", sheet.getCell(1, 1).getContents());
        String path = exportedPath(m);
        assertTrue(path.contains("/bank-"));

        // The table is emptied so that the import must restore exactly six banks, the seeded
        // account "003" among them.
        db.getWritableDatabase().execSQL("DELETE FROM bank");
        importFile(m, path, bytes);
        toast(m, R.string.suksesadd);
        assertEquals(6, count("SELECT * FROM bank"));
        assertEquals(1, count("SELECT * FROM bank WHERE nama_bank='BCA' AND nomor_rekening='003' AND atas_nama='john'"));

        // a file of another name is refused
        importFile(m, "Download/Categori-2024-1-1.xls", bytes);
        // A file named as a category export is refused, and the six restored banks stay.
        toast(m, R.string.salahImport);
        assertEquals(6, count("SELECT * FROM bank"));
    }

    // Banks: a picked document uri holds only an id; the provider's display name carries "bank-"
    @Test
    public void bankImportTakesProviderDisplayName() {
        mainFragment2 m = openBanks().get();
        byte[] bytes = export(m);
        db.getWritableDatabase().execSQL("DELETE FROM bank");
        // The uri's id is an opaque number; the "bank-" prefix the import requires is present only
        // in the provider's display name.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A42");
        RoboCursor name = new RoboCursor();
        name.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        name.setResults(new Object[][]{{"bank-2024-1-1"}});
        shadowOf(m.getContentResolver()).setCursor(uri, name);
        shadowOf(m.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(m).clickMenuItem(R.id.importDB);
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        toast(m, R.string.suksesadd);
        // All six exported banks come back through the display-name path.
        assertEquals(6, count("SELECT * FROM bank"));
    }
}
