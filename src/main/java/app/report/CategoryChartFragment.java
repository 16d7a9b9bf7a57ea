/*
 * Shows outgoing (status KELUAR) spending per category as a pie chart of percentage slices and as
 * a bar chart of summed amounts, both fed by the one SQL string held in query. onCreateView binds
 * the views, resets the static filter state and draws both charts. onResume rebuilds query, adding
 * an inclusive tanggal range when filterActive is set, then redraws and updates the label.
 * loadPieChart and loadBarChart each open their own cursor on query, so query must be set before
 * either is called. The filter button opens filterGrafik, and the static filter fields are read in
 * onResume.
 */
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

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class CategoryChartFragment extends Fragment {
    PieChart pieChart;
    BarChart barChart;
    DatabaseHelper dbHelper;
    Cursor cursor;
    String query;
    ArrayList<BarEntry> barEntries;
    LegendEntry[] legendEntries ;
    BarData barData;
    BarDataSet barDataSet;
    Button filterButton;
    /**
     * Static, so it is shared by every instance and outlives the view; onCreateView resets it to
     * false and onResume checks it to pick the filtered query.
     */
    public static boolean filterActive;

    /**
     * Static reference to the label in the newest view, replaced on each onCreateView; onResume
     * writes the date range into it.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView filterLabel;


    /**
     * Bounds of the date filter, placed into query as quoted literals compared with tanggal,
     * inclusive at both ends; onCreateView resets both to empty strings.
     */
    public static String startDate, endDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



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
        // Each new view starts unfiltered and drops any earlier range, because these fields are
        // static and would otherwise carry over.
        filterActive = false;
        startDate = "";
        endDate = "";
        dbHelper = new DatabaseHelper(getContext());
        filterButton.setOnClickListener(this::onFilterClick);

        // Sums jumlah per id_kategori, largest first; the other selected columns come from one row
        // of each group as SQLite picks it, and the chart loaders read only jumlah (index 2) and
        // id_kategori (index 3).
        query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC";

        // filterActive was set to false just above, so this branch does not run here. The date
        // filter takes effect only through onResume.
        if(filterActive){

            query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' AND   (tanggal >= '" + startDate + "' ) AND (tanggal <='"+endDate+ "') GROUP BY id_kategori ORDER BY jumlah DESC ";

        }

        // On first display onResume runs after this, rebuilds query and draws both charts again.
        loadPieChart();
        loadBarChart();



        return view;
    }

    private void onFilterClick(View view) {
        // The charts change only when this fragment resumes after that screen, since onResume is
        // where the filter fields are read.
        startActivity(new Intent(getContext(), filterGrafik.class));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The unfiltered query is set first, so a resume with filterActive false clears any
        // earlier date range.
        query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' GROUP BY id_kategori ORDER BY jumlah DESC ";

        if (filterActive) {

            // Both dates pass through escapeSql before being quoted, so a quote inside a value
            // stays inside the literal.
            query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'KELUAR' AND   (tanggal >= '" + escapeSql(startDate) + "' ) AND (tanggal <='"+escapeSql(endDate)+ "') GROUP BY id_kategori ORDER BY jumlah DESC ";

        }

        loadPieChart();
        loadBarChart();

        // Text yang tampil
        String labelFilter = startDate+"/"+endDate;
            // With no filter both dates are empty and the label reads just "/"; with dates a and b
            // it reads "a/b".
            filterLabel.setText(labelFilter);

    }

    // Doubles single quotes so a value cannot break out of an SQL string literal
    private static String escapeSql(String value) {
        // Example: it's becomes it''s. A null value returns null, which string concatenation then
        // writes as the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }




    /**
     * Turns each query row into one pie slice keyed by category; the cursor is opened, read and
     * closed here, and the shared cursor field is overwritten by loadBarChart afterwards.
     */
    private void loadPieChart(){
        ArrayList<PieEntry> entries = new ArrayList<>();
        cursor = dbHelper.getReadableDatabase().rawQuery(query,null);
        cursor.moveToFirst();
        // Keyed by the id_kategori text, so slices are added in HashMap iteration order rather
        // than the query's largest-first order, and a repeated key would keep only its last value.
        Map<String, Float> sliceValues = new HashMap<>();
        float total = 0f;
        float persen ;
        for(int i = 0; i<cursor.getCount();++i){
            total += cursor.getFloat(2);
        }
        for(int i = 0; i<cursor.getCount();++i){
            cursor.moveToPosition(i);
            // The summed amount is read as a decimal, so 1500.75 counts as 1500.75.
            persen  = (cursor.getFloat(2) * 100F) / total;
            sliceValues.put(cursor.getString(3), persen);
        }
        cursor.close();

        // Twenty colors; the data set takes them in turn and starts over when there are more
        // slices than colors.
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

        for(String namaKategori : sliceValues.keySet()){
            float totalNilaiKategori = Objects.requireNonNull(sliceValues.get(namaKategori));
            entries.add(new PieEntry(totalNilaiKategori,namaKategori));
        }
        PieDataSet dataSetPie = new PieDataSet(entries,"");
        dataSetPie.setValueTextSize(12);
        dataSetPie.setValueTextColor(Color.WHITE);
        dataSetPie.setColors(colors);

        // PercentFormatter adds a percent sign to each drawn value; setUsePercentValues below
        // makes the chart show each slice's share of the data-set sum.
        dataSetPie.setValueFormatter(new PercentFormatter(pieChart));

        PieData dataPie = new PieData(dataSetPie);
        dataPie.setDrawValues(true);
        dataPie.setValueFormatter(new PercentFormatter(pieChart));
        pieChart.setDrawEntryLabels(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.getLegend().setEnabled(true);
        pieChart.setUsePercentValues(true);
        // clear drops the previous data before setData, and invalidate triggers the redraw with
        // the new slices.
        pieChart.clear();
        pieChart.setData(dataPie);
        pieChart.invalidate();

    }

    /**
     * Builds one bar per query row in largest-first order, with x as the row position and y as the
     * summed jumlah, plus a matching custom legend entry labelled with id_kategori.
     */
    private void loadBarChart(){
        cursor = dbHelper.getReadableDatabase().rawQuery(query,null);
        cursor.moveToFirst();
        barEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Sized to the row count, so the loop fills every slot before setCustom reads the array.
        legendEntries = new LegendEntry[cursor.getCount()];
        Legend l = barChart.getLegend();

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
            barEntries.add(new BarEntry(i, cursor.getFloat(2)));
            // Rows 0 to 7 use their own index; later rows use i mod 20, which equals i up to 19
            // and wraps at 20, so row 21 gets color 1. The bar data set takes colors from the same
            // list in the same turn, so each legend swatch matches its bar.
            if(i>7){
                index = i % colors.size();
            }else{
                index = i;
            }
            // Square of the default form at size 10, line width 1 and no dash effect, in the bar's
            // color.
            legendEntries[i] = new LegendEntry(cursor.getString(3), Legend.LegendForm.DEFAULT, 10f,1f,null, colors.get(index));
        }
        // Replaces the automatic legend, which would otherwise show one entry for the unnamed data
        // set.
        l.setCustom(legendEntries);
        cursor.close();

        barDataSet = new BarDataSet(barEntries,null);
        barData = new BarData(barDataSet);
        barChart.setData(barData);
        barDataSet.setColors(colors);
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(10f);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setWordWrapEnabled(true);

    }
}
