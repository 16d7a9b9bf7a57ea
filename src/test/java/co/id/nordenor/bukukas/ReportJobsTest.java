/*
 * Tests the report tabs of the bank screen and of the report screen end to end. Each test reaches
 * MainActivity through LauncherTest.launch, inserts transactions straight into SQL, opens a screen
 * from the menu at a given tab, and reads lists and charts back as "name=value" strings or
 * label-to-percent maps. Filtering goes through the real filter activity: the host is paused, both
 * date pickers are set to 1 and 31 March 2024, saving finishes the filter, and the resumed host
 * must show only rows in that range. The main looper is idled after UI steps so that work the
 * screens post has run before anything is read.
 */
package co.id.nordenor.bukukas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.common.DatabaseHelper;
import co.id.nordenor.bukukas.filter.filterBank;
import co.id.nordenor.bukukas.filter.filterBank2;
import co.id.nordenor.bukukas.filter.filterBank3;
import co.id.nordenor.bukukas.filter.filterBank4;
import co.id.nordenor.bukukas.filter.filterGrafik;
import co.id.nordenor.bukukas.filter.filterGrafik2;
import co.id.nordenor.bukukas.filter.filterLaporan;

/** The bank report and chart tabs of the bank screen and the report screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    // seeded banks: 1 CASH, 2 City Bank, 3 BRI, 4 BCA, 5 BNI, 6 BSI
    static final int CASH = 1, BCA = 4;

    /**
     * Runs every task queued on the main looper.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Bypasses the UI: id_kategori receives the category name and id_bank the numeric bank id,
     * with "t" as a fixed description.
     */
    static void tx(Activity a, String status, long jumlah, String kategori, String tanggal, int bank) {
        new DatabaseHelper(a).getWritableDatabase().execSQL("INSERT INTO transaksi (status,jumlah,id_kategori,keterangan,tanggal,id_bank) VALUES(?,?,?,?,?,?)",
                new Object[]{status, jumlah, kategori, "t", tanggal, bank});
    }

    /**
     * asSubclass throws if the intent names a class that is not an Activity.
     */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** MainActivity with the given transactions inserted, then its menu item opens the screen at the tab. */
    static ActivityController<? extends Activity> open(int menu, int tab, Object[]... rows) throws Exception {
        // Each transaction is added after launch() and before the screen opens, so the screen's
        // first load already sees it.
        Activity main = LauncherTest.launch();
        // Each row is {status, amount, category, yyyy-MM-dd date, bank id}; the amount goes
        // through Number so int literals such as 800 work, while the bank must be an Integer.
        for (Object[] r : rows) tx(main, (String) r[0], ((Number) r[1]).longValue(), (String) r[2], (String) r[3], (Integer) r[4]);
        // The menu item has to start an activity, or the next started intent is null and start()
        // fails.
        shadowOf(main).clickMenuItem(menu);
        ActivityController<? extends Activity> host = start(shadowOf(main).getNextStartedActivity());
        ((TabLayout) host.get().findViewById(R.id.tablayout)).getTabAt(tab).select();
        idle();
        return host;
    }

    /** Taps the tab's filter button and starts the filter screen it asks for. */
    static Activity openFilter(ActivityController<? extends Activity> host, Class<?> type) throws Exception {
        // The intent the filter button starts must name exactly the expected filter class.
        host.get().findViewById(R.id.filt).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Pausing here pairs with host.resume() in filterMarch, so the host goes through its
        // resume path once the filter closes.
        host.pause();
        return start(intent).get();
    }

    /**
     * Taps a date field, sets its picker to the given day and confirms; DatePickerDialog months
     * count from zero, so 2 is March.
     */
    static void pick(Activity filter, int field, int day) {
        filter.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, 2, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Filters the tab to 1-31 March 2024 through its filter screen and returns to the tab. */
    static void filterMarch(ActivityController<? extends Activity> host, Class<?> type) throws Exception {
        Activity filter = openFilter(host, type);
        pick(filter, R.id.edit_dari, 1);
        pick(filter, R.id.edit_ke, 31);
        // Saving with both dates set must finish the filter screen, which the next assertion
        // checks.
        filter.findViewById(R.id.btn_simpan).performClick();
        assertTrue(filter.isFinishing());
        // The host is resumed and idled before reading, and its label must then show the range as
        // start/end in yyyy-MM-dd.
        host.resume();
        idle();
        assertEquals("2024-03-01/2024-03-31", ((TextView) host.get().findViewById(R.id.text_filter)).getText().toString());
    }

    /** The rows of a list as "name=amount", from the given keys of the row maps. */
    static List<String> rows(Activity a, int list, String name, String amount) {
        // A list with no adapter gives an empty result; each item must be a Map, and a row such as
        // {id_bank=CASH, jumlah=800} becomes "CASH=800".
        List<String> out = new ArrayList<>();
        ListAdapter adapter = ((ListView) a.findViewById(list)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
            out.add(row.get(name) + "=" + row.get(amount));
        }
        return out;
    }

    /** The bars as "legend label=value". */
    static List<String> bars(Activity a, int chart) {
        // Only the first data set is read, and bar i is paired with legend entry i, so the output
        // also checks that the legend follows the bar order.
        BarChart bar = a.findViewById(chart);
        BarDataSet set = bar.getData().getDataSets().get(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // The value is cut to a whole number, as in "CASH=800".
            out.add(bar.getLegend().getEntries()[i].label + "=" + (long) set.getEntryForIndex(i).getY());
        }
        return out;
    }

    /** The pie slices as label -> the percent text shown on the slice. */
    static Map<String, String> pie(Activity a, int chart) {
        // Percentages are recomputed from each slice's absolute value over the sum of all absolute
        // values, then passed through the data set's own formatter; for 800 and 200 that gives 80
        // and 20, shown as "80.0 %".
        PieDataSet set = ((PieChart) a.findViewById(chart)).getData().getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        Map<String, String> out = new TreeMap<>();
        // Two slices with the same label share one key, and the later one overwrites the earlier;
        // the sorted map makes the result independent of slice order.
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.put(set.getEntryForIndex(i).getLabel(),
                    set.getValueFormatter().getFormattedValue(Math.abs(set.getEntryForIndex(i).getValue()) / total * 100));
        }
        return out;
    }

    /**
     * Takes alternating keys and values; an odd count makes kv[i + 1] run past the end of the
     * array.
     */
    static Map<String, String> map(String... kv) {
        Map<String, String> m = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * March: CASH has 800 in and 300 out; April: BCA has 200 in. Unfiltered balances are therefore
     * CASH 500 and BCA 200, and in March BCA's is 0.
     */
    static final Object[][] BANK_ROWS = {
            {"MASUK", 800, "Gaji", "2024-03-05", CASH},
            {"KELUAR", 300, "Makanan", "2024-03-10", CASH},
            {"MASUK", 200, "Bonus", "2024-04-02", BCA}};

    // Bank report tab
    @Test
    public void bankReportTabListsIncomeExpenseAndBalancePerBankAndFilters() throws Exception {
        // Bank screen tab 1; with no filter applied, the label shows only the separator.
        ActivityController<? extends Activity> host = open(R.id.action_bank, 1, BANK_ROWS);
        Activity a = host.get();
        assertEquals("/", ((TextView) a.findViewById(R.id.text_filter)).getText().toString());
        assertEquals(Arrays.asList("CASH=800", "BCA=200"), rows(a, R.id.list_masuk_bank, "id_bank", "jumlah"));
        assertEquals(Arrays.asList("CASH=300"), rows(a, R.id.list_bank_keluar, "id_bank", "jumlah"));
        // The balance list shows all six seeded banks, zero balances included, sorted by name;
        // "CASH" comes before "City Bank" because 'A' sorts before 'i'.
        assertEquals(Arrays.asList("BCA=200", "BNI=0", "BRI=0", "BSI=0", "CASH=500", "City Bank=0"),
                rows(a, R.id.list_bank_saldo, "id_bank", "jumlah"));

        filterMarch(host, filterBank.class);
        assertEquals(Arrays.asList("CASH=800"), rows(a, R.id.list_masuk_bank, "id_bank", "jumlah"));
        assertEquals(Arrays.asList("CASH=300"), rows(a, R.id.list_bank_keluar, "id_bank", "jumlah"));
        // The April income drops out of the March range, so BCA's balance falls to 0.
        assertEquals("BCA=0", rows(a, R.id.list_bank_saldo, "id_bank", "jumlah").get(0));
    }

    // Bank income chart tab
    @Test
    public void bankIncomeChartTabShowsMasukPerBankAndFilters() throws Exception {
        // Tab 2 shows income only: bars 800 and 200, and pie shares 800/1000 and 200/1000.
        ActivityController<? extends Activity> host = open(R.id.action_bank, 2, BANK_ROWS);
        Activity a = host.get();
        assertEquals(Arrays.asList("CASH=800", "BCA=200"), bars(a, R.id.barchartBank));
        // BCA's 200 out of 1000 is 20%, and CASH's 800 out of 1000 is 80%.
        assertEquals(map("BCA", "20.0 %", "CASH", "80.0 %"), pie(a, R.id.pieChart_viewBank));

        filterMarch(host, filterBank2.class);
        // Filtered to March, only CASH's income is left, so it takes the whole pie.
        assertEquals(Arrays.asList("CASH=800"), bars(a, R.id.barchartBank));
        assertEquals(map("CASH", "100.0 %"), pie(a, R.id.pieChart_viewBank));
        // a rotation on this tab rebuilds the screen from its saved fragment without a crash
        host.recreate();
        idle();
        assertTrue(host.get() != a && host.get().findViewById(R.id.tablayout) != null);
    }

    // Bank income chart tab (two accounts of one bank name share one slice holding both their
    // amounts)
    @Test
    public void bankIncomePieSumsBanksOfTheSameName() throws Exception {
        // Bank 7 is named BCA only after the screen has opened, hence the insert and pause/resume
        // that follow; income is CASH 800, bank 4 100 and bank 7 100, 1000 in all.
        ActivityController<? extends Activity> host = open(R.id.action_bank, 2,
                new Object[]{"MASUK", 800, "Gaji", "2024-03-05", CASH},
                new Object[]{"MASUK", 100, "Bonus", "2024-03-06", BCA},
                new Object[]{"MASUK", 100, "Bonus", "2024-03-07", 7});
        new DatabaseHelper(host.get()).getWritableDatabase().execSQL("INSERT INTO bank (id,nama_bank) VALUES(7,'BCA')");
        // Pause then resume so the screen loads again and sees the new bank row.
        host.pause().resume();
        idle();
        // The two BCA accounts give (100+100)/1000 = 20%; two separate BCA slices would leave only
        // one of them in pie()'s map, at 10%.
        assertEquals(map("BCA", "20.0 %", "CASH", "80.0 %"), pie(host.get(), R.id.pieChart_viewBank));
    }

    // Bank expense chart tab (amounts over 21,474,836 once overflowed the int percent in the pie)
    @Test
    public void bankExpenseChartTabShowsKeluarPerBankAndFilters() throws Exception {
        // Tab 3 shows expenses: 30,000,000 for CASH in March and 10,000,000 for BCA in April,
        // while the MASUK row must not appear.
        ActivityController<? extends Activity> host = open(R.id.action_bank, 3,
                new Object[]{"KELUAR", 30000000, "Gaji", "2024-03-05", CASH},
                new Object[]{"KELUAR", 10000000, "Makanan", "2024-04-10", BCA},
                new Object[]{"MASUK", 500, "Bonus", "2024-03-02", BCA});
        Activity a = host.get();
        assertEquals(Arrays.asList("CASH=30000000", "BCA=10000000"), bars(a, R.id.barchartBank));
        // 30,000,000 of 40,000,000 is 75% and 10,000,000 is 25%.
        assertEquals(map("BCA", "25.0 %", "CASH", "75.0 %"), pie(a, R.id.pieChart_viewBank));

        // BCA's expense is in April, so after the March filter only CASH's bar is left.
        filterMarch(host, filterBank3.class);
        assertEquals(Arrays.asList("CASH=30000000"), bars(a, R.id.barchartBank));
    }

    // Bank balance chart tab (the pie's slices are the balances the bars show)
    @Test
    public void bankBalanceChartTabShowsMasukMinusKeluarPerBankAndFilters() throws Exception {
        // Tab 4 shows income minus expense per bank for all six banks.
        ActivityController<? extends Activity> host = open(R.id.action_bank, 4, BANK_ROWS);
        Activity a = host.get();
        assertEquals(Arrays.asList("City Bank=0", "CASH=500", "BSI=0", "BRI=0", "BNI=0", "BCA=200"), bars(a, R.id.barchartBank));
        // Zero balances add nothing to the total, so CASH is 500/700 = 71.4% and BCA 200/700 =
        // 28.6%.
        assertEquals("71.4 %", pie(a, R.id.pieChart_viewBank).get("CASH"));
        assertEquals("28.6 %", pie(a, R.id.pieChart_viewBank).get("BCA"));

        filterMarch(host, filterBank4.class);
        // the filtered query orders the banks A-Z, the unfiltered one Z-A
        assertEquals(Arrays.asList("BCA=0", "BNI=0", "BRI=0", "BSI=0", "CASH=500", "City Bank=0"), bars(a, R.id.barchartBank));
        // In March BCA's balance is 0, so CASH alone makes up 100%.
        assertEquals("100.0 %", pie(a, R.id.pieChart_viewBank).get("CASH"));
    }

    /**
     * Expenses: Makanan 500, Minuman 300, Transportasi 200 (April), Pulsa 100; income: Gaji 1000
     * (March), Bonus 3000 (April).
     */
    static final Object[][] CATEGORY_ROWS = {
            {"KELUAR", 500, "Makanan", "2024-03-05", CASH},
            {"KELUAR", 300, "Minuman", "2024-03-06", CASH},
            {"KELUAR", 200, "Transportasi", "2024-04-07", CASH},
            {"KELUAR", 100, "Pulsa", "2024-03-08", CASH},
            {"MASUK", 1000, "Gaji", "2024-03-01", CASH},
            {"MASUK", 3000, "Bonus", "2024-04-01", CASH}};

    // Report screen
    @Test
    public void reportTopCategoryTabListsTopThreeOutAndInAndFilters() throws Exception {
        // Tab 0 keeps the three largest expenses, so Pulsa, the fourth, is left out; income
        // amounts are shown with a thousands separator.
        ActivityController<? extends Activity> host = open(R.id.laporan, 0, CATEGORY_ROWS);
        Activity a = host.get();
        assertEquals(Arrays.asList("Makanan=500", "Minuman=300", "Transportasi=200"), rows(a, R.id.list_terbanyakK, "text_kategori", "jumlah"));
        assertEquals(Arrays.asList("Bonus=3,000", "Gaji=1,000"), rows(a, R.id.list_terbanyakM, "text_kategori", "jumlah"));

        filterMarch(host, filterLaporan.class);
        // With April excluded, Transportasi drops out and Pulsa moves into the top three; only
        // Gaji is left on the income side.
        assertEquals(Arrays.asList("Makanan=500", "Minuman=300", "Pulsa=100"), rows(a, R.id.list_terbanyakK, "text_kategori", "jumlah"));
        assertEquals(Arrays.asList("Gaji=1,000"), rows(a, R.id.list_terbanyakM, "text_kategori", "jumlah"));
    }

    // Report screen: pulling either list to refresh keeps the applied filter
    @Test
    public void reportTopCategoryRefreshKeepsFilter() throws Exception {
        ActivityController<? extends Activity> host = open(R.id.laporan, 0, CATEGORY_ROWS);
        Activity a = host.get();
        filterMarch(host, filterLaporan.class);
        // The listener is read from SwipeRefreshLayout's private field, so each refresh can be run
        // without a touch gesture; this depends on the library keeping that field name.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        for (int id : new int[]{R.id.swipe_rifresh1, R.id.swipe_rifresh2}) {
            ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(id))).onRefresh();
        }
        assertEquals(Arrays.asList("Makanan=500", "Minuman=300", "Pulsa=100"), rows(a, R.id.list_terbanyakK, "text_kategori", "jumlah"));
        assertEquals(Arrays.asList("Gaji=1,000"), rows(a, R.id.list_terbanyakM, "text_kategori", "jumlah"));
    }

    // Report screen
    @Test
    public void reportCategoryChartTabsShowKeluarAndMasukByCategoryAndFilter() throws Exception {
        // Report tab 1 charts the expense categories in descending order; the total is 1100.
        ActivityController<? extends Activity> host = open(R.id.laporan, 1, CATEGORY_ROWS);
        Activity a = host.get();
        assertEquals(Arrays.asList("Makanan=500", "Minuman=300", "Transportasi=200", "Pulsa=100"), bars(a, R.id.barchart));
        // 500/1100 = 45.45…, shown with one decimal as "45.5 %".
        assertEquals("45.5 %", pie(a, R.id.pieChart_view).get("Makanan"));
        filterMarch(host, filterGrafik.class);
        assertEquals(Arrays.asList("Makanan=500", "Minuman=300", "Pulsa=100"), bars(a, R.id.barchart));

        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        idle();
        // Tab 2 charts income, which still holds April's Bonus before its own filter; 3000/4000 =
        // 75%.
        assertEquals(Arrays.asList("Bonus=3000", "Gaji=1000"), bars(a, R.id.barchart));
        assertEquals(map("Bonus", "75.0 %", "Gaji", "25.0 %"), pie(a, R.id.pieChart_view));
        filterMarch(host, filterGrafik2.class);
        assertEquals(map("Gaji", "100.0 %"), pie(a, R.id.pieChart_view));
    }

    // Report screen: past eight categories, each legend entry keeps its bar's colour on both
    // chart tabs
    @Test
    public void reportCategoryChartLegendColoursMatchBarsPastEight() throws Exception {
        // Nine expense categories K0..K8 and nine income categories M0..M8, with amounts from 900
        // down to 892 so the bars come in index order; index 8 is the ninth entry, the first past
        // eight.
        Object[][] rows = new Object[18][];
        for (int i = 0; i < 9; i++) {
            rows[i] = new Object[]{"KELUAR", 900 - i, "K" + i, "2024-03-05", CASH};
            rows[9 + i] = new Object[]{"MASUK", 900 - i, "M" + i, "2024-03-05", CASH};
        }
        ActivityController<? extends Activity> host = open(R.id.laporan, 1, rows);
        for (int tab : new int[]{1, 2}) {
            ((TabLayout) host.get().findViewById(R.id.tablayout)).getTabAt(tab).select();
            idle();
            BarChart bar = host.get().findViewById(R.id.barchart);
            // The ninth bar's colour must equal its legend entry's form colour on both the expense
            // and the income tab.
            assertEquals(bar.getData().getDataSets().get(0).getColor(8), bar.getLegend().getEntries()[8].formColor);
        }
    }

    // Bank and report tabs: every filter screen refuses to apply without an end date
    @Test
    public void filterScreensWithoutEndDateToastLengkapiAndStayOpen() throws Exception {
        // Indexed by tab: bank tab 0 has no filter screen, so its entry is null and the loop
        // starts at 1 for the bank screen and at 0 for the report screen.
        Class<?>[] bankFilters = {null, filterBank.class, filterBank2.class, filterBank3.class, filterBank4.class};
        Class<?>[] reportFilters = {filterLaporan.class, filterGrafik.class, filterGrafik2.class};
        for (int menu : new int[]{R.id.action_bank, R.id.laporan}) {
            Class<?>[] filters = menu == R.id.action_bank ? bankFilters : reportFilters;
            // Each tab is opened on a fresh launch without inserted rows, since only the filter's
            // validation is checked.
            for (int tab = menu == R.id.action_bank ? 1 : 0; tab < filters.length; tab++) {
                ActivityController<? extends Activity> host = open(menu, tab);
                Activity filter = openFilter(host, filters[tab]);
                pick(filter, R.id.edit_dari, 1);
                // Clearing earlier toasts makes sure the toast checked next comes from this tap.
                ShadowToast.reset();
                filter.findViewById(R.id.btn_simpan).performClick();
                // The filter's class name is the assertion message, so a failure names the screen
                // that let the save through.
                assertEquals(filters[tab].getSimpleName(), filter.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
                assertFalse(filter.isFinishing());
            }
        }
    }
}
