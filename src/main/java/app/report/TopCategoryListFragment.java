/*
 * Lists the three categories with the largest summed amount for incoming (MASUK) and outgoing
 * (KELUAR) transactions in two lists, each inside a swipe-to-refresh layout. queryKeluar and
 * queryMasuk hold the SQL, and loadKeluarList and loadMasukList run it and rebuild the rows. The
 * refresh and resume handlers choose which query to set before loading. onResume adds an inclusive
 * tanggal range to both queries when the static filterActive is set, and shows startDate and
 * endDate in filterLabel.
 */
package app.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import co.id.nordenor.bukukas.filter.filterLaporan;
import co.id.nordenor.bukukas.pengaturanActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

public class TopCategoryListFragment extends Fragment {

    ListView listMasuk,listKeluar;
    DatabaseHelper dbHelper;
    SwipeRefreshLayout refreshMasuk,refreshKeluar;
    Cursor cursor;
    /**
     * Backing data of the two list adapters: one map per row from column key to display text,
     * cleared and refilled on every load.
     */
    final ArrayList<HashMap<String, String>> itemsKeluar = new ArrayList<>();
    final ArrayList<HashMap<String, String>> itemsMasuk = new ArrayList<>();
    String queryMasuk,queryKeluar;
    /**
     * Static and shared across instances; onCreateView resets all four to empty strings, and
     * onResume reads startDate and endDate.
     */
    public static String startDate, endDate, filterStartDraft, filterEndDraft;
    Button filterButton;
    public static boolean filterActive;

    @SuppressLint("StaticFieldLeak")
    public static TextView filterLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first, container, false);

        // Theme and language are applied to the host activity before the views are bound.
        ThemeActivity.applySavedTheme(requireActivity());
        // The saved language is applied only when the bahasa preferences hold the bahasaku key.
        if (requireActivity().getSharedPreferences("bahasa", Context.MODE_PRIVATE).contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage((AppCompatActivity) requireActivity());
        }
        dbHelper = new DatabaseHelper(getContext());
        listKeluar = view.findViewById(R.id.list_terbanyakK);
        listMasuk = view.findViewById(R.id.list_terbanyakM);
        refreshMasuk = view.findViewById(R.id.swipe_rifresh1);
        refreshKeluar = view.findViewById(R.id.swipe_rifresh2);
        filterButton = view.findViewById(R.id.filt);
        filterStartDraft = "";
        startDate = "";
        endDate = "";
        filterEndDraft = "";
        filterActive = false;
        filterLabel = view.findViewById(R.id.text_filter);


        dbHelper  = new DatabaseHelper(getContext());
        cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM kategori",null);
        cursor.moveToFirst();
        for(int i =0; i<cursor.getCount();++i){
            cursor.moveToPosition(i);
        }
        cursor.close();
        // onResume replaces these refresh listeners with onRefreshKeluar and onRefreshMasuk, which
        // keep the filtered query that onResume built while a filter is active.
        refreshKeluar.setOnRefreshListener(this::reloadKeluar);
        refreshMasuk.setOnRefreshListener(this::reloadMasuk);
        filterButton.setOnClickListener(this::onFilterClick);


        // Same grouping as the category charts but capped at three rows, largest sum first.
        queryKeluar = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";

        queryMasuk = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";

        loadKeluarList();
        loadMasukList();


        return view;
    }



    /**
     * Stops the refresh spinner and empties both the list and its adapter first, so a query with
     * no rows leaves the list blank instead of showing stale rows.
     */
    private void loadKeluarList() {
        refreshKeluar.setRefreshing(false);
        itemsKeluar.clear();
        listKeluar.setAdapter(null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(queryKeluar, null);
        cursor.moveToFirst();

        // Formats with the device locale, so 1234567.5 shows as 1,234,567.5 in US English.
        NumberFormat nf = NumberFormat.getNumberInstance(getResources().getConfiguration().locale);
        for (int i = 0; i < cursor.getCount(); ++i) {
            cursor.moveToPosition(i);

            final HashMap<String, String> map = new HashMap<>();
            map.put("transaksi_id", cursor.getString(0));
            // Maps the stored status to a localized label; any other value leaves the status key
            // unset for that row.
            if (cursor.getString(1).equals("MASUK")) {
                map.put("status", getString(R.string.cashin));
            } else if (cursor.getString(1).equals("KELUAR")) {
                map.put("status", getString(R.string.cashout));
            }
            map.put("jumlah", nf.format(cursor.getDouble(2)));
            map.put("text_kategori", cursor.getString(3));
            map.put("keterangan", cursor.getString(4));
            map.put("tgl", cursor.getString(5));

            itemsKeluar.add(map);

            // A new adapter over the same itemsKeluar list is set after each row, so the one set
            // last covers every row read; the key array and the view id array pair up by position.
            SimpleAdapter adapter = new SimpleAdapter(getContext(), itemsKeluar,
                    R.layout.list_terbanyak, new String[]{"transaksi_id", "status", "jumlah","text_kategori", "keterangan", "tgl"},
                    new int[]{R.id.text_transaksi_id, R.id.text_status, R.id.text_jumlah,R.id.text_kategori, R.id.text_keterangan, R.id.text_tanggal}) {
            };

            listKeluar.setAdapter(adapter);



        }
        cursor.close();

    }

    /**
     * Same steps as loadKeluarList, but fills itemsMasuk and listMasuk from queryMasuk.
     */
    private void loadMasukList() {
        refreshMasuk.setRefreshing(false);
        itemsMasuk.clear();
        listMasuk.setAdapter(null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(queryMasuk, null);
        cursor.moveToFirst();

        NumberFormat nf = NumberFormat.getNumberInstance(getResources().getConfiguration().locale);
        for (int i = 0; i < cursor.getCount(); ++i) {
            cursor.moveToPosition(i);

            final HashMap<String, String> map = new HashMap<>();
            map.put("transaksi_id", cursor.getString(0));
            if (cursor.getString(1).equals("MASUK")) {
                map.put("status", getString(R.string.cashin));
            } else if (cursor.getString(1).equals("KELUAR")) {
                map.put("status", getString(R.string.cashout));
            }
            map.put("jumlah", nf.format(cursor.getDouble(2)));
            map.put("text_kategori", cursor.getString(3));
            map.put("keterangan", cursor.getString(4));
            map.put("tgl", cursor.getString(5));

            itemsMasuk.add(map);

            SimpleAdapter adapter = new SimpleAdapter(getContext(), itemsMasuk,
                    R.layout.list_terbanyak, new String[]{"transaksi_id", "status", "jumlah","text_kategori", "keterangan", "tgl"},
                    new int[]{R.id.text_transaksi_id, R.id.text_status, R.id.text_jumlah,R.id.text_kategori, R.id.text_keterangan, R.id.text_tanggal}) {
            };

            listMasuk.setAdapter(adapter);



        }
        cursor.close();

    }
    /**
     * Refresh handler set in onCreateView; it resets queryKeluar to the unfiltered top-three query
     * before loading.
     */
    private void reloadKeluar(){
        queryKeluar = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";
        loadKeluarList();
    }
    /**
     * Refresh handler set in onCreateView; it resets queryMasuk to the unfiltered top-three query
     * before loading.
     */
    private void reloadMasuk(){
        queryMasuk = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";
        loadMasukList();
    }

    private void onFilterClick(View v) {

        // The lists change only when this fragment resumes after filterLaporan, since onResume is
        // where the filter fields are read.
        startActivity(new Intent(getContext(), filterLaporan.class));
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshKeluar.setOnRefreshListener(this::onRefreshKeluar);
        refreshMasuk.setOnRefreshListener(this::onRefreshMasuk);

        // The unfiltered queries are set first, so a resume with filterActive false drops any
        // earlier date range.
        queryKeluar = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3 ";

        queryMasuk = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";

        if(filterActive){

            // Both dates pass through escapeSql before being quoted, and both ends of the range
            // are inclusive.
            queryKeluar = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' AND   (tanggal >= '" + escapeSql(startDate) + "' ) AND (tanggal <='"+escapeSql(endDate)+ "') GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";

            queryMasuk = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' AND   (tanggal >= '" + escapeSql(startDate) + "' ) AND (tanggal <='"+escapeSql(endDate)+ "') GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";

        }

        loadKeluarList();
        loadMasukList();

        // With no filter both dates are empty and the label reads just "/"; with dates a and b it
        // reads "a/b".
        String labelFilter = startDate+"/"+endDate;
            filterLabel.setText(labelFilter);



    }


    private void onRefreshKeluar() {
        // With a filter active the query is left as onResume built it, so a swipe reloads the same
        // date range.
        if (!filterActive) queryKeluar = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";
        loadKeluarList();
    }
    private void onRefreshMasuk() {
        // Same rule as onRefreshKeluar, applied to queryMasuk and the incoming list.
        if (!filterActive) queryMasuk = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' GROUP BY id_kategori ORDER BY jumlah DESC LIMIT 3";
        loadMasukList();
    }

    // Doubles single quotes so a value cannot break out of an SQL string literal
    private static String escapeSql(String value) {
        // Example: it's becomes it''s; a null value returns null, which concatenation writes as
        // the text null.
        return value == null ? null : value.replace("'", "''");
    }
}
