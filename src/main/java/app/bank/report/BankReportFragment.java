/*
 * Shows three swipe-to-refresh lists per bank: total income, total expense and balance, which is
 * income minus expense. Each list has its own query and argument fields. onCreateView sets them to
 * all-dates versions, and onResume replaces them with date-bounded versions when the static
 * filterEnabled flag is on. Each load method reads its query fields, rebuilds its list of maps and
 * binds it through a SimpleAdapter, and a swipe on a list calls its load method again. The filter
 * button opens filterBank, and the static filterLabel shows the current start and end dates.
 */
package app.bank.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.filter.filterBank;
import co.id.nordenor.bukukas.pengaturanActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

public class BankReportFragment extends Fragment {

    /**
     * Swipe containers for the three lists; each one's refresh gesture reruns its own load method.
     */
    SwipeRefreshLayout incomeLayout,expenceLayout,saldoLayout;
    ListView incomeListView,expenceListView,saldoListView;
    Button filterButton;
    DatabaseHelper dbHelper;
    /**
     * Reassigned by every load method, which opens its own helper, reads, then closes the cursor
     * and the helper.
     */
    Cursor cursor;
    SQLiteDatabase db;
    /**
     * Backing lists for the three adapters; each load method clears its own list before refilling,
     * so rows never pile up across refreshes.
     */
    ArrayList<HashMap<String,String>> incomeList = new ArrayList<>();
    ArrayList<HashMap<String,String>> expenceList = new ArrayList<>();
    ArrayList<HashMap<String,String>> saldoList = new ArrayList<>();
    /**
     * Read on every load, so a swipe refresh repeats whichever query onCreateView or onResume set
     * last.
     */
    String incomeQuery,expenceQuery,saldoQuery;
    /**
     * Null for the unfiltered queries, which have no placeholders.
     */
    String[] incomeArgs,expenceArgs,saldoArgs;
    Locale locale;
    NumberFormat formatter;

    /**
     * Public and static, so all instances share them; onCreateView resets each one to empty.
     */
    public static String filterBankName;
    public static String startDate,endDate,filterKeyword;
    /**
     * A boxed Boolean: onCreateView sets it to false before onResume first unboxes it, and a null
     * value there would throw.
     */
    public static Boolean filterEnabled;
    /**
     * Public and static, pointing at the label of the most recently created view.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView filterLabel;

    /**
     * Opens filterBank; when this screen comes back, onResume runs and reloads all three lists.
     */
    private void openFilter(View view) {
        Intent intent = new Intent(requireActivity(), filterBank.class);
        startActivity(intent);
    }

    /**
     * Lists total income per bank from incomeQuery, one row per id_bank, with the MASUK sum in
     * column 2 and the bank name, taken from the LEFT JOIN, in column 7.
     */
    public void loadIncome(){
        dbHelper = new DatabaseHelper(requireActivity());

        db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(incomeQuery,incomeArgs);
        // Amounts are grouped by the current configuration locale, so 1500000 shows as 1,500,000
        // under an English US locale.
        locale = getResources().getConfiguration().locale;
        formatter = NumberFormat.getInstance(locale);
        // Stops the spinner whether this load came from a swipe or a direct call.
        incomeLayout.setRefreshing(false);
        incomeList.clear();
        // Detached first, so with zero rows the list stays empty instead of keeping old rows.
        incomeListView.setAdapter(null);
        cursor.moveToFirst();

        for (int count = 0;count<cursor.getCount();count++){
            cursor.moveToPosition(count);
            HashMap<String,String> hasil = new HashMap<>();
            // Column 0 is kept in the map but not bound to any view below.
            hasil.put("transaksi_id",cursor.getString(0));
            hasil.put("jumlah",formatter.format(cursor.getDouble(2)));
            // The key is id_bank but the value is column 7, the joined bank name, which the
            // adapter shows in the nama_bank view; a transaction whose id_bank matches no bank
            // gives a null name.
            hasil.put("id_bank",cursor.getString(7));
            incomeList.add(hasil);

            // Maps key id_bank to the nama_bank view and jumlah to the jumlah_uang view; built
            // again on every pass, so the adapter set on the last pass covers the whole list.
            SimpleAdapter simpleAdapter = new SimpleAdapter(requireActivity(),incomeList,R.layout.list_bank_mk,
                    new String[]{"id_bank","jumlah"},
                    new int[]{R.id.nama_bank,R.id.jumlah_uang}){
            };

            incomeListView.setAdapter(simpleAdapter);
        }
        cursor.close();
        // Closes the helper made at the top of this method; the next load makes its own.
        dbHelper.close();
    }

    /**
     * Same steps as loadIncome over expenceQuery, giving each bank's KELUAR sum, but it stores no
     * transaksi_id.
     */
    public void loadExpense(){

        dbHelper = new DatabaseHelper(requireActivity());

        db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(expenceQuery,expenceArgs);
        locale = getResources().getConfiguration().locale;
        formatter = NumberFormat.getInstance(locale);
        expenceLayout.setRefreshing(false);
        expenceList.clear();
        expenceListView.setAdapter(null);
        cursor.moveToFirst();

        for (int count = 0;count<cursor.getCount();count++){
            cursor.moveToPosition(count);
            HashMap<String,String> hasil = new HashMap<>();
            // Column 2 is sum(jumlah) for this bank's group.
            hasil.put("jumlah",formatter.format(cursor.getDouble(2)));
            hasil.put("id_bank",cursor.getString(7));
            expenceList.add(hasil);

            SimpleAdapter simpleAdapter = new SimpleAdapter(requireActivity(),expenceList,R.layout.list_bank_mk,
                    new String[]{"id_bank","jumlah"},
                    new int[]{R.id.nama_bank,R.id.jumlah_uang}){
            };

            expenceListView.setAdapter(simpleAdapter);
        }
        cursor.close();
        dbHelper.close();
    }

    /**
     * Lists each bank from saldoQuery with its income minus its expense; because the rows come
     * from the bank table, a bank with no transactions still appears.
     */
    public void loadBalance(){
        dbHelper = new DatabaseHelper(requireActivity());

        db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(saldoQuery,saldoArgs);
        locale = getResources().getConfiguration().locale;
        formatter = NumberFormat.getInstance(locale);
        saldoLayout.setRefreshing(false);
        saldoList.clear();
        saldoListView.setAdapter(null);
        cursor.moveToFirst();

        for (int count = 0;count<cursor.getCount();count++){
            cursor.moveToPosition(count);
            HashMap<String,String> hasil = new HashMap<>();
            // Column 1 minus column 2: income 500000 and expense 120000 give 380000, shown as
            // 380,000 under an English US locale; a larger expense gives a negative figure.
            hasil.put("jumlah",formatter.format(cursor.getDouble(1)-cursor.getDouble(2)));
            // Column 0 is the bank name, stored under the id_bank key that the adapter binds to
            // the nama_bank view.
            hasil.put("id_bank",cursor.getString(0));
            saldoList.add(hasil);

            SimpleAdapter simpleAdapter = new SimpleAdapter(requireActivity(),saldoList,R.layout.list_bank_mk,
                    new String[]{"id_bank","jumlah"},
                    new int[]{R.id.nama_bank,R.id.jumlah_uang}){
            };

            saldoListView.setAdapter(simpleAdapter);
        }
        cursor.close();
        dbHelper.close();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after onCreateView and again on each return to the fragment, for example after the
     * filter screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        incomeLayout.setOnRefreshListener(this::loadIncome);
        expenceLayout.setOnRefreshListener(this::loadExpense);
        saldoLayout.setOnRefreshListener(this::loadBalance);

        // Once the flag is on, all three queries become date-bounded, and both bounds are
        // inclusive.
        if (filterEnabled){
            // Keeps the same columns as the unfiltered query, so the load methods can still read
            // columns 2 and 7.
            expenceQuery = "SELECT transaksi_id,status,sum(jumlah) as jumlah,id_kategori,keterangan,tanggal,id_bank,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE status='KELUAR' AND" +
                    "   (tanggal >= ? ) AND (tanggal <= ?) GROUP BY id_bank ORDER BY " +
                    "tanggal ASC";
            expenceArgs = new String[]{String.valueOf(startDate), String.valueOf(endDate)};
            incomeQuery = "SELECT transaksi_id,status,sum(jumlah) as jumlah,id_kategori,keterangan,tanggal,id_bank,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE status='MASUK' AND" +
                    "   (tanggal >= ? ) AND (tanggal <= ?) GROUP BY id_bank ORDER BY " +
                    "tanggal ASC";
            incomeArgs = new String[]{String.valueOf(startDate), String.valueOf(endDate)};
            saldoQuery = "SELECT bank.nama_bank," +
                    "(SELECT SUM(jumlah) FROM transaksi WHERE status ='MASUK' AND id_bank = bank.id AND " +
                    "  (tanggal >= ? ) AND (tanggal <= ?) GROUP BY id_bank) AS masuk," +
                    "(SELECT SUM(jumlah) FROM transaksi WHERE status ='KELUAR'  AND id_bank = bank.id AND " +
                    "  (tanggal >= ? ) AND (tanggal <= ?)  GROUP BY id_bank) AS keluar " +
                    "FROM bank ORDER BY nama_bank ASC";
            // Four values, since each of the two subqueries has its own start and end placeholder.
            saldoArgs = new String[]{String.valueOf(startDate), String.valueOf(endDate),
                    String.valueOf(startDate), String.valueOf(endDate)};
        }

        // Reloads after the queries are chosen, so the lists reflect the current filter.
        loadIncome();loadExpense();loadBalance();
        // With no filter both dates are empty and the label reads just /.
        String txt = startDate+"/"+endDate;
        filterLabel.setText(txt);
    }

    /**
     * Applies the saved theme and, if a bahasaku preference exists, the saved language, then finds
     * the views, resets the static filter state, sets the all-dates queries and loads all three
     * lists once before onResume loads them again.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laporan_bank, container, false);

        ThemeActivity.applySavedTheme(requireActivity());
        SharedPreferences sharedPreferences = this.requireActivity().getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        boolean gantiBahasa = sharedPreferences.contains("bahasaku");
        if (gantiBahasa){
            pengaturanActivity.applySavedLanguage((AppCompatActivity) requireActivity());
        }

        // The first load method replaces this helper right away with one of its own.
        dbHelper = new DatabaseHelper(requireActivity());

        incomeListView = view.findViewById(R.id.list_masuk_bank);
        expenceListView = view.findViewById(R.id.list_bank_keluar);
        saldoListView = view.findViewById(R.id.list_bank_saldo);

        incomeLayout = view.findViewById(R.id.swipe_rifresh1);
        expenceLayout = view.findViewById(R.id.swipe_rifresh2);
        saldoLayout = view.findViewById(R.id.swipe_rifresh3);

        filterButton = view.findViewById(R.id.filt);

        filterLabel = view.findViewById(R.id.text_filter);
        // Resets the shared static filter state, so a new view starts unfiltered whatever an
        // earlier instance left behind.
        filterBankName = "";
        startDate = "";
        endDate = "";
        filterKeyword = "";
        filterEnabled = false;

        // Grouped by id_bank, so each row is one bank's KELUAR total; through the LEFT JOIN,
        // transactions with no matching bank still form their own group.
        expenceQuery = "SELECT transaksi_id,status,sum(jumlah) as jumlah,id_kategori,keterangan,tanggal,id_bank,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE status='KELUAR' GROUP BY id_bank" +
                " ORDER BY tanggal ASC";
        incomeQuery = "SELECT transaksi_id,status,sum(jumlah) as jumlah,id_kategori,keterangan,tanggal,id_bank,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE status='MASUK' GROUP BY id_bank" +
                " ORDER BY tanggal ASC";
        // Every bank row appears, and a subquery with no matching transactions gives NULL for that
        // column.
        saldoQuery = "SELECT bank.nama_bank," +
                "(SELECT SUM(jumlah) FROM transaksi WHERE status ='MASUK' AND id_bank = bank.id GROUP BY id_bank) AS masuk," +
                "(SELECT SUM(jumlah) FROM transaksi WHERE status ='KELUAR' AND id_bank = bank.id GROUP BY id_bank) AS keluar " +
                "FROM bank ORDER BY nama_bank ASC";
        incomeArgs = null;
        expenceArgs = null;
        saldoArgs = null;

        incomeLayout.setOnRefreshListener(this::loadIncome);
        expenceLayout.setOnRefreshListener(this::loadExpense);
        saldoLayout.setOnRefreshListener(this::loadBalance);

        // Menampilkan Seluruh List Transaksi

        loadIncome();loadExpense();loadBalance();

        // The button opens the filter screen through openFilter.
        filterButton.setOnClickListener(this::openFilter);

        return view;
    }
}
