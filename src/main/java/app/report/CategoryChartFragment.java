package app.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.filter.filterGrafik;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.common.DatabaseHelper;

import u1.e_2;
import u1.f_2;

import v1.a_2;
import v1.b_2;
import v1.c_2;
import v1.h_2;
import v1.k_2;
import v1.l_2;
import v1.m_2;

import z1.g_2;

/**
 * Draws KELUAR totals per category as a pie chart and a bar chart. Unlike the list fragment, the
 * query has no LIMIT, so every category appears.
 */
public class CategoryChartFragment extends Fragment {
    PieChart pieChart;
    BarChart barChart;
    DatabaseHelper dbHelper;
    Cursor cursor;
    String query;
    ArrayList<c_2> barEntries;
    f_2[] legendEntries ;
    a_2 barData;
    b_2 barDataSet;
    Button filterButton;
    public static boolean filterActive;

    @SuppressLint("StaticFieldLeak")
    public static TextView filterLabel;


    public static String startDate, endDate;


    @Override
    public void n0(Bundle savedInstanceState) {
        super.n0(savedInstanceState);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_second, container, false);
         pieChart = view.findViewById(R.id.pieChart_view);
         barChart = view.findViewById(R.id.barchart);
        filterButton = view.findViewById(R.id.filt);
        filterLabel = view.findViewById(R.id.text_filter);
        // Filter state is reset on each view creation so a previous filter does not carry over.
        filterActive = false;
        startDate = "";
        endDate = "";
        dbHelper = new DatabaseHelper(l());
        filterButton.setOnClickListener(this::onFilterClick);

        query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC";

        // filterActive was set to false just above, so this branch does not run here. The date
        // filter takes effect only through I0.
        if(filterActive){

            query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' AND   (tanggal >= '" + startDate + "' ) AND (tanggal <='"+endDate+ "') GROUP BY id_kategori ORDER BY jumlah DESC ";

        }

        loadPieChart();
        loadBarChart();



        return view;
    }

    private void onFilterClick(View view) {
        startActivity(new Intent(l(), filterGrafik.class));

    }

    /**
     * Rebuilds the query on every call and restricts tanggal to an inclusive text range when
     * filterActive is set. It then redraws both charts and the "start/end" label.
     */
    @Override
    public void I0() {
        super.I0();
        query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC ";

        if (filterActive) {

            query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' AND   (tanggal >= '" + escapeSql(startDate) + "' ) AND (tanggal <='"+escapeSql(endDate)+ "') GROUP BY id_kategori ORDER BY jumlah DESC ";

        }

        loadPieChart();
        loadBarChart();

        // Text yang tampil
        String labelFilter = startDate+"/"+endDate;
            filterLabel.setText(labelFilter);

    }

    // Doubles single quotes so a value cannot break out of an SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }




    /**
     * Builds one pie slice per category from the current query.
     */
    private void loadPieChart(){
        ArrayList<m_2> entries = new ArrayList<>();
        cursor = dbHelper.getReadableDatabase().rawQuery(query,null);
        cursor.moveToFirst();
        Map<String, Float> dataSet = new HashMap<>();
        float jumlahTerbanyak = 0f;
        float persenTerbanyak ;
        for(int i = 0; i<cursor.getCount();++i){
            jumlahTerbanyak += cursor.getInt(2);
        }
        for(int i = 0; i<cursor.getCount();++i){
            cursor.moveToPosition(i);
            // getInt truncates the summed amount, so 1500.75 counts as 1500.
            persenTerbanyak  = (cursor.getInt(2) * 100) / jumlahTerbanyak;
            // Keyed by id_kategori, which GROUP BY makes unique. HashMap order is unspecified, so
            // slice order need not follow ORDER BY.
            dataSet.put(cursor.getString(3), persenTerbanyak);
        }

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#ef5350"));
        colors.add(Color.parseColor("#f06292"));
        colors.add(Color.parseColor("#ba68c8"));
        colors.add(Color.parseColor("#9575cd"));
        colors.add(Color.parseColor("#7986cb"));
        colors.add(Color.parseColor("#2196f3"));
        colors.add(Color.parseColor("#039be5"));
        colors.add(Color.parseColor("#78909c"));
        colors.add(Color.parseColor("#757575"));
        colors.add(Color.parseColor("#a1887f"));
        colors.add(Color.parseColor("#ff5722"));
        colors.add(Color.parseColor("#ef6c00"));
        colors.add(Color.parseColor("#ffc107"));
        colors.add(Color.parseColor("#fdd835"));
        colors.add(Color.parseColor("#cddc39"));
        colors.add(Color.parseColor("#689f38"));
        colors.add(Color.parseColor("#43a047"));
        colors.add(Color.parseColor("#26a69a"));
        colors.add(Color.parseColor("#039be5"));
        colors.add(Color.parseColor("#82b1ff"));

        for(String namaKategori : dataSet.keySet()){
            // This never throws, because every key came from put with a boxed float.
            float totalNilaiKategori = Objects.requireNonNull(dataSet.get(namaKategori));
            entries.add(new m_2(totalNilaiKategori,namaKategori));
        }
        l_2 dataSetPie = new l_2(entries,"");
        dataSetPie.w0(12);
        dataSetPie.v0(Color.WHITE);
        dataSetPie.u0(colors);

        dataSetPie.i0(new w1.c_2(pieChart));

        h_2<g_2> dataPie = new k_2(dataSetPie);
        dataPie.t(true);
        dataPie.u(new w1.c_2(pieChart));
        pieChart.setDrawEntryLabels(false);
        pieChart.getDescription().g(false);
        pieChart.getLegend().H(true);
        pieChart.getLegend().g(true);
        // The chart turns slice values into shares of their sum. Each slice therefore shows the
        // category's share whatever scale the values have.
        pieChart.setUsePercentValues(true);
        pieChart.K();
        pieChart.setData(dataPie);
        pieChart.invalidate();

    }

    /**
     * One bar per row. The x value is the row position, so bars run from the largest total to the
     * smallest.
     */
    private void loadBarChart(){
        cursor = dbHelper.getReadableDatabase().rawQuery(query,null);
        cursor.moveToFirst();
        barEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Sized to the row count on every load, so the legend has one entry per bar and an empty
        // result gives an empty legend.
        legendEntries = new f_2[cursor.getCount()];
        e_2 l = barChart.getLegend();

        colors.add(Color.parseColor("#ef5350"));
        colors.add(Color.parseColor("#f06292"));
        colors.add(Color.parseColor("#ba68c8"));
        colors.add(Color.parseColor("#9575cd"));
        colors.add(Color.parseColor("#7986cb"));
        colors.add(Color.parseColor("#2196f3"));
        colors.add(Color.parseColor("#039be5"));
        colors.add(Color.parseColor("#78909c"));
        colors.add(Color.parseColor("#757575"));
        colors.add(Color.parseColor("#a1887f"));
        colors.add(Color.parseColor("#ff5722"));
        colors.add(Color.parseColor("#ef6c00"));
        colors.add(Color.parseColor("#ffc107"));
        colors.add(Color.parseColor("#fdd835"));
        colors.add(Color.parseColor("#cddc39"));
        colors.add(Color.parseColor("#689f38"));
        colors.add(Color.parseColor("#43a047"));
        colors.add(Color.parseColor("#26a69a"));
        colors.add(Color.parseColor("#039be5"));
        colors.add(Color.parseColor("#82b1ff"));
        int index;
        for(int i = 0; i<cursor.getCount();++i){
            cursor.moveToPosition(i);
            barEntries.add(new c_2(i, cursor.getInt(2)));
            if(i>7){
                index = i % 7;
            }else{
                index = i;
            }
            legendEntries[i] = new f_2(cursor.getString(3), e_2.c_2.DEFAULT, 10f,1f,null, colors.get(index));
            l.F(legendEntries);
        }

        barDataSet = new b_2(barEntries,null);
        barData = new a_2(barDataSet);
        barChart.setData(barData);
        barDataSet.u0(colors);
        barDataSet.v0(Color.BLACK);
        barDataSet.w0(10f);
        barChart.getDescription().g(false);
        barChart.getLegend().H(true);

    }
}
