/*
 * Robolectric tests that drive MainActivity, AddActivity and EditActivity through their views,
 * dialogs and menu, then check the outcome both on screen and with SQL run on the app's own
 * database through DatabaseHelper. Rows are inserted straight into transaksi before startMain,
 * because the list and totals are loaded while the activity is being set up. After each click the
 * tests idle the main looper so that posted work and dialogs are in place before the next
 * assertion. follow takes the intent that MainActivity started and runs the target activity with
 * it, so the edit form gets whatever the intent carries.
 */
package co.id.nordenor.bukukas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.DatabaseHelper;
import co.id.nordenor.bukukas.add.AddActivity;
import co.id.nordenor.bukukas.edit.EditActivity;

/** Add, list, edit, delete and clear transactions. */
@RunWith(RobolectricTestRunner.class)
public class TransactionJobsTest {
    /**
     * Set by startMain and read by every helper that looks at views; the controller is kept so
     * editRowFromActionDialog can pause and resume the same MainActivity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // bankFilter is a static field, so it is cleared before each test to stop a value left
        // behind by an earlier test from carrying over.
        MainActivity.bankFilter = null;
    }

    private static void idle() {
        // Runs every task posted to the main looper so far. Clicks and refreshes whose effects are
        // posted to the looper only show up after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DatabaseHelper db() {
        // Each call builds a new helper on the application context, so it opens the same database
        // file the activities write to.
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * The keys are transaksi column names. The category goes in as text, and a null bank is stored
     * as SQL NULL, which the bank-less tests query with IS NULL.
     */
    private static void insert(String status, int amount, String category, String note, String date, String bank) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        v.put("jumlah", amount);
        v.put("id_kategori", category);
        v.put("keterangan", note);
        v.put("tanggal", date);
        v.put("id_bank", bank);
        db().getWritableDatabase().insert("transaksi", null, v);
    }

    private static String query(String sql) {
        try (Cursor c = db().getReadableDatabase().rawQuery(sql, null)) {
            // Returns column 0 of the first row as a string, or null when there is no row, so
            // COUNT(*) results are compared as strings such as "2".
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private void startMain() {
        // setup() runs the activity through create, start and resume, so rows must already be
        // inserted for the first load to see them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private ListView list() {
        return view(R.id.list_kas);
    }

    private String rowText(int position, int id) {
        // Builds the row through the adapter instead of reading a child of the ListView, so any
        // position can be read whether or not the list has laid it out.
        View row = list().getAdapter().getView(position, null, list());
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a list row and returns the action dialog (list_menu). */
    private Dialog tapRow(int position) {
        // The row view, its position and a matching id are passed as if the user had tapped it.
        // The latest dialog after idling is the row's action dialog.
        list().performItemClick(list().getAdapter().getView(position, null, list()), position, position);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static void touchUp(View v) {
        // A bare ACTION_UP at (0,0). addTransactionFromFab sends it to the bank spinner before it
        // checks the spinner's six entries.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private <T extends android.app.Activity> T follow(Class<T> type) {
        // Takes the next intent MainActivity started and fails the test unless it targets the
        // expected class. The target is then set up with that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    // Adding a transaction
    @Test
    public void addTransactionFromFab() {
        startMain();
        view(R.id.fab).performClick();
        AddActivity add = follow(AddActivity.class);
        // Uses the default locale with a dd/MM/yyyy pattern, so the date field is expected to
        // start at today in that form.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        EditText date = add.findViewById(R.id.edit_tanggal);
        assertEquals(today, date.getText().toString());
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the +1 before the picker's date is compared with
        // today's text.
        assertEquals(today, String.format(Locale.US, "%02d/%02d/%d", picker.getDatePicker().getDayOfMonth(),
                picker.getDatePicker().getMonth() + 1, picker.getDatePicker().getYear()));
        // Month 4 is May, so day 3 reads back as "03/05/2026" in the form and is stored as
        // "2026-05-03" (shown dd/MM/yyyy, stored yyyy-MM-dd).
        picker.updateDate(2026, 4, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("03/05/2026", date.getText().toString());

        ((RadioButton) add.findViewById(R.id.radio_keluar)).setChecked(true);
        Spinner kategori = add.findViewById(R.id.id_kategori);
        // KELUAR offers 7 categories and MASUK 4. Their sum of 11 is the kategori count that
        // clearAllTransactionsFromMenu expects to survive.
        assertEquals(7, kategori.getAdapter().getCount());
        ((RadioButton) add.findViewById(R.id.radio_masuk)).setChecked(true);
        assertEquals(4, kategori.getAdapter().getCount());
        // Position 1 of the MASUK list is expected to be stored as the Gaji string.
        kategori.setSelection(1);
        Spinner bank = add.findViewById(R.id.bank);
        touchUp(bank);
        assertEquals(6, bank.getAdapter().getCount());
        // Position 2 is stored as id_bank 3, i.e. the spinner position plus one.
        bank.setSelection(2);
        ((EditText) add.findViewById(R.id.edit_jumlah)).setText("15000");
        ((EditText) add.findViewById(R.id.edit_keterangan)).setText("gaji Mei");
        add.findViewById(R.id.btn_simpan).performClick();

        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.suksesadd), ShadowToast.getTextOfLatestToast());
        try (Cursor c = db().getReadableDatabase().rawQuery("SELECT status, jumlah, id_kategori, keterangan, tanggal, id_bank FROM transaksi", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("MASUK", c.getString(0));
            assertEquals(15000, c.getInt(1));
            assertEquals(add.getString(R.string.Gaji), c.getString(2));
            assertEquals("gaji Mei", c.getString(3));
            assertEquals("2026-05-03", c.getString(4));
            assertEquals(3, c.getInt(5));
        }
    }

    // Adding a transaction: no status, an empty note, no amount or a status without categories
    // -> lengkapi, nothing saved; defaults: today, no bank -> NULL
    @Test
    public void addRefusesIncompleteForm() {
        startMain();
        // Leaves MASUK without categories, so the second save below checks the
        // status-without-categories case.
        db().getWritableDatabase().execSQL("DELETE FROM kategori WHERE status='MASUK'");
        view(R.id.fab).performClick();
        AddActivity add = follow(AddActivity.class);
        EditText note = add.findViewById(R.id.edit_keterangan);
        EditText amount = add.findViewById(R.id.edit_jumlah);
        Button save = add.findViewById(R.id.btn_simpan);
        note.setText("tanpa status");
        amount.setText("100");
        // No status radio is checked yet, so this save must be refused.
        save.performClick();
        assertEquals(add.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
        ((RadioButton) add.findViewById(R.id.radio_masuk)).setChecked(true);
        ShadowToast.reset();
        save.performClick();
        assertEquals(add.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
        ((RadioButton) add.findViewById(R.id.radio_keluar)).setChecked(true);
        // First an empty note with an amount, then a note with an empty amount, both with KELUAR
        // checked.
        for (String[] form : new String[][]{{"", "100"}, {"tanpa jumlah", ""}}) {
            note.setText(form[0]);
            amount.setText(form[1]);
            ShadowToast.reset();
            save.performClick();
            assertEquals(add.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
        }
        // Nothing was written and the form stays open after all four refusals.
        assertEquals("0", query("SELECT COUNT(*) FROM transaksi"));
        assertFalse(add.isFinishing());

        note.setText("tanpa bank");
        amount.setText("100");
        // The date and bank are never touched, so the row must carry today's date and a NULL bank.
        save.performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                query("SELECT tanggal FROM transaksi WHERE id_bank IS NULL AND jumlah = 100"));
    }

    // Transaction list
    @Test
    public void listPagesSumsAndRefresh() {
        for (int day = 1; day <= 7; day++) {
            // Days 3 and 6 are KELUAR: 300+600 = 900. The other five are MASUK:
            // 100+200+400+500+700 = 1900. The balance is 1000, with counts 5 and 2, all on bank
            // "1".
            insert(day % 3 == 0 ? "KELUAR" : "MASUK", day * 100, "Gaji", "n" + day, "2026-01-0" + day, "1");
        }
        startMain();
        // Five rows per page, newest first: n7 down to n3 here, then n2 and n1 on the second page.
        assertEquals(5, list().getAdapter().getCount());
        assertEquals("n7", rowText(0, R.id.text_keterangan));
        assertEquals("07/01/2026", rowText(0, R.id.text_tanggal));
        assertEquals("CASH", rowText(0, R.id.text_bank));
        // Row 1 is n6, a KELUAR row, so its status shows the cashout string.
        assertEquals(main.getString(R.string.cashout), rowText(1, R.id.text_status));
        assertEquals("n3", rowText(4, R.id.text_keterangan));
        assertEquals("1,900", ((TextView) view(R.id.text_masuk)).getText().toString());
        assertEquals("900", ((TextView) view(R.id.text_keluar)).getText().toString());
        assertEquals("1,000", ((TextView) view(R.id.text_saldo)).getText().toString());
        assertEquals(" (5)", ((TextView) view(R.id.jumlah)).getText().toString());
        assertEquals(" (2)", ((TextView) view(R.id.jumlah1)).getText().toString());

        Button next = view(R.id.next), previous = view(R.id.previous);
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("n1", rowText(1, R.id.text_keterangan));
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());
        previous.performClick();
        assertEquals("n7", rowText(0, R.id.text_keterangan));

        Spinner page = view(R.id.page);
        assertEquals(2, page.getAdapter().getCount());
        // The page spinner has one item per page. Choosing index 1 jumps straight to the second
        // page, which disables next.
        page.setSelection(1);
        idle();
        assertEquals("n2", rowText(0, R.id.text_keterangan));
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());

        // Dated later than every other row, so after the refresh it leads the list and MASUK grows
        // by 50 to 1,950.
        insert("MASUK", 50, "Gaji", "baru", "2026-01-09", null);
        swipe();
        assertEquals("baru", rowText(0, R.id.text_keterangan));
        assertEquals("1,950", ((TextView) view(R.id.text_masuk)).getText().toString());
        assertFalse(((SwipeRefreshLayout) view(R.id.swipe_rifresh)).isRefreshing());
    }

    /** Pulls to refresh: runs the listener MainActivity gave the SwipeRefreshLayout. */
    private void swipe() {
        try {
            // SwipeRefreshLayout has no public getter for its listener, so the private mListener
            // field is read to fire onRefresh as a pull would. If the field is missing, the
            // AssertionError fails the test.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(view(R.id.swipe_rifresh))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    // Transaction list: an empty list disables both page buttons and sums to 0
    @Test
    public void emptyListDisablesBothPageButtons() {
        startMain();
        // With no rows, both page buttons are off and the balance text is a plain "0".
        assertEquals(0, list().getAdapter().getCount());
        assertFalse(view(R.id.next).isEnabled());
        assertFalse(view(R.id.previous).isEnabled());
        assertEquals("0", ((TextView) view(R.id.text_saldo)).getText().toString());
    }

    // Editing a transaction
    @Test
    public void editRowFromActionDialog() {
        // The older KELUAR row sorts below the bonus row, so tapping row 0 opens the 2026-02-03
        // MASUK row.
        insert("KELUAR", 200, "x", "lama", "2026-01-01", null);
        String bonus = RuntimeEnvironment.getApplication().getString(R.string.Bonus);
        insert("MASUK", 300, bonus, "bonus", "2026-02-03", "2");
        startMain();
        tapRow(0).findViewById(R.id.text_edit).performClick();
        EditActivity edit = follow(EditActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.radio_masuk)).isChecked());
        assertEquals(bonus, ((Spinner) edit.findViewById(R.id.id_kategori)).getSelectedItem());
        // id_bank "2" is expected to select this bank label in the edit form's spinner.
        assertEquals("001 City Bank john", ((Spinner) edit.findViewById(R.id.bank)).getSelectedItem());
        assertEquals("300", ((EditText) edit.findViewById(R.id.edit_jumlah)).getText().toString());
        assertEquals("bonus", ((EditText) edit.findViewById(R.id.edit_keterangan)).getText().toString());
        assertEquals("03/02/2026", ((EditText) edit.findViewById(R.id.edit_tanggal)).getText().toString());

        ((RadioButton) edit.findViewById(R.id.radio_keluar)).setChecked(true);
        ((Spinner) edit.findViewById(R.id.id_kategori)).setSelection(1);
        ((EditText) edit.findViewById(R.id.edit_jumlah)).setText("450");
        ((EditText) edit.findViewById(R.id.edit_keterangan)).setText("makan");
        edit.findViewById(R.id.btn_simpan).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(edit.getString(R.string.suksesedit), ShadowToast.getTextOfLatestToast());
        // Status, amount, category and note change, while the date and the bank (2) stay as they
        // were.
        assertEquals("KELUAR|450|" + edit.getString(R.string.Makanan) + "|makan|2026-02-03|2",
                query("SELECT status||'|'||jumlah||'|'||id_kategori||'|'||keterangan||'|'||tanggal||'|'||id_bank FROM transaksi WHERE keterangan='makan'"));

        // Pausing and resuming the same MainActivity must reload the list, which then shows the
        // edited row as KELUAR.
        controller.pause().resume();
        idle();
        assertEquals("makan", rowText(0, R.id.text_keterangan));
        assertEquals(main.getString(R.string.cashout), rowText(0, R.id.text_status));
    }

    // Editing a transaction: an emptied note -> lengkapi, the row is kept; a row without bank
    // keeps NULL
    @Test
    public void editRefusesEmptyNote() {
        insert("KELUAR", 200, "Makan", "lama", "2026-01-01", null);
        startMain();
        tapRow(0).findViewById(R.id.text_edit).performClick();
        EditActivity edit = follow(EditActivity.class);
        EditText note = edit.findViewById(R.id.edit_keterangan);
        note.setText("");
        edit.findViewById(R.id.btn_simpan).performClick();
        assertEquals(edit.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored note unchanged.
        assertEquals("lama", query("SELECT keterangan FROM transaksi"));
        note.setText("baru");
        edit.findViewById(R.id.btn_simpan).performClick();
        // The saved edit keeps the bank NULL because the bank spinner was never changed.
        assertEquals("baru", query("SELECT keterangan FROM transaksi WHERE id_bank IS NULL"));
    }

    // Deleting a transaction
    @Test
    public void deleteRowAfterConfirm() {
        insert("MASUK", 100, "Gaji", "tetap", "2026-01-01", "1");
        insert("KELUAR", 200, "Makan", "hapus", "2026-01-02", "1");
        startMain();
        // The "hapus" row is newer, so it is row 0.
        tapRow(0).findViewById(R.id.text_hapus).performClick();
        idle();
        // Answering negative keeps both rows.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2", query("SELECT COUNT(*) FROM transaksi"));

        tapRow(0).findViewById(R.id.text_hapus).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tetap", query("SELECT group_concat(keterangan) FROM transaksi"));
        assertEquals(main.getString(R.string.hasil_hapus), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list().getAdapter().getCount());
        // After the delete, MainActivity starts itself again. getNextStartedActivity takes that
        // intent off the queue.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Clearing all transactions
    @Test
    public void clearAllTransactionsFromMenu() {
        insert("MASUK", 100, "Gaji", "a", "2026-01-01", "1");
        insert("KELUAR", 200, "Makan", "b", "2026-01-02", "1");
        startMain();
        shadowOf(main).clickMenuItem(R.id.action_clear);
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2", query("SELECT COUNT(*) FROM transaksi"));

        shadowOf(main).clickMenuItem(R.id.action_clear);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", query("SELECT COUNT(*) FROM transaksi"));
        // Only transaksi is emptied. The 6 banks and the 11 categories (7 KELUAR + 4 MASUK)
        // remain.
        assertEquals("6", query("SELECT COUNT(*) FROM bank"));
        assertEquals("11", query("SELECT COUNT(*) FROM kategori"));
        assertEquals(0, list().getAdapter().getCount());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
