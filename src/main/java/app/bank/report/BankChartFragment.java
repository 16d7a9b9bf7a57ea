/*
 * Shows total spending per bank as a bar chart and a pie chart, both built from the same SQLite
 * query. onCreateView resets the static date filter, sets an unfiltered query with null queryArgs,
 * then loads both charts. onResume reloads them, first swapping in a date-bounded query when
 * filterActive is true. The query and queryArgs fields are the shared state both loaders read, and
 * each loader opens and closes its own result in the shared cursor field. Column 2 of each row
 * holds the summed amount and column 7 the bank name.
 */
package app.bank.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.filter.filterBank3;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

public class BankChartFragment extends Fragment
{
    /**
     * Reused by both chart loaders; each assigns a fresh query result here and closes it before
     * returning.
     */
    Cursor cursor;

    PieChart pieChart;

    BarChart barChart;

    Button filterButton;

    DatabaseHelper dbHelper;

    /**
     * Both loaders index columns 2 (sum of jumlah) and 7 (bank name), so any query stored here
     * must keep that column order.
     */
    String query;

    /**
     * Bind values for the two ? markers of the filtered query; null for the unfiltered query,
     * which has none.
     */
    String[] queryArgs;

    LegendEntry[] legendEntries;

    ArrayList<BarEntry> barEntries;

    BarDataSet barDataSet;

    /**
     * Public and static, so these are shared by every instance; onResume reads them and
     * onCreateView resets them to false and empty strings.
     */
    public static boolean filterActive;

    public static String filterStart;

    public static String filterEnd;

    @SuppressLint("StaticFieldLeak")
    public static TextView filterStatusView;

    BarData barData;

    /**
     * Opens the date filter screen; the charts are rebuilt in onResume when this fragment returns
     * to the foreground.
     */
    private void onFilterClick(View view)
    {
        startActivity(new Intent(requireActivity(), filterBank3.class));
    }

    /**
     * Builds one bar per result row, with x set to the row index and height set to the summed
     * amount, and adds a custom legend entry per row labelled with the bank name. An empty result
     * leaves zero bars and an empty legend array.
     */
    private void loadBarChart()
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        cursor = db.rawQuery(query, queryArgs);
        cursor.moveToFirst();
        barEntries = new ArrayList<BarEntry>();
        legendEntries = new LegendEntry[cursor.getCount()];
        Legend legend = barChart.getLegend();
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
        for(int i = 0; i < cursor.getCount(); i++)
        {
            int colorIndex = i;
            cursor.moveToPosition(i);
            // x is the row position, not the bank id, so bar 0 is the first group in the query's
            // order.
            barEntries.add(new BarEntry(i, cursor.getFloat(2)));
            // Indices 0 to 7 use their own color. Above that the index wraps by the color count,
            // as the bars do, so each legend entry has its bar's color.
            if(i > 7)
            {
                colorIndex = i % colors.size();
            }
            legendEntries[i] = new LegendEntry(cursor.getString(7), Legend.LegendForm.DEFAULT, 10.0f, 1.0f, null,
                colors.get(colorIndex));
            legend.setCustom(legendEntries);
        }
        cursor.close();

        barDataSet = new BarDataSet(barEntries, null);
        barData = new BarData(barDataSet);

        barChart.setData(barData);
        // The whole 20-color list goes to the bars, in the same order as the legend.
        barDataSet.setColors(colors);
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(10f);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setWordWrapEnabled(true);

    };

    /**
     * Turns each group's sum into a percentage of the grand total over two passes of the same
     * cursor: the first pass adds up column 2, and the second divides by that total. For sums 300
     * and 100 the total is 400, giving slices of 75 and 25. With no rows the total stays 0, the
     * second loop never runs, and the pie is cleared and given empty data.
     */
    private void loadPieChart()
    {
        ArrayList<PieEntry> entry = new ArrayList<PieEntry>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(query, queryArgs);
        cursor.moveToFirst();
        Map<String, Float> map = new HashMap<>();
        float percent;
        float total = 0;
        for(int a = 0; a < cursor.getCount(); a++)
        {
            cursor.moveToPosition(a);
            total += cursor.getFloat(2);
        }

        for(int count = 0; count < cursor.getCount(); count++)
        {
            cursor.moveToPosition(count);
            percent = (cursor.getFloat(2) * 100F / total);
            // Keyed by bank name, so groups sharing a name, null included, collapse to one slice
            // holding their sum. Slice order follows the HashMap, not the query.
            Float earlier = map.get(cursor.getString(7));
            map.put(cursor.getString(7), earlier == null ? percent : earlier + percent);
        }
        cursor.close();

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
        for(String key : map.keySet())
        {
            entry.add(new PieEntry(map.get(key), key));
        }

        PieDataSet pieDataSet = new PieDataSet(entry, "");
        pieDataSet.setValueTextSize(12f);
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setColors(colors);
        // PercentFormatter appends a percent sign. setUsePercentValues below draws each slice as
        // its share of the entries' sum, which matches the stored values because they already add
        // up to 100.
        pieDataSet.setValueFormatter(new PercentFormatter(pieChart));
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieChart.setDrawEntryLabels(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.getLegend().setEnabled(true);
        pieChart.setUsePercentValues(true);
        // Clearing drops the previous data before the new data is set, and invalidate then redraws
        // the chart.
        pieChart.clear();
        pieChart.setData(pieData);
        pieChart.invalidate();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(filterActive == true)
        {
            // Same grouping as the unfiltered query, with inclusive bounds on tanggal: a row dated
            // exactly filterStart or filterEnd is counted.
            query =
                "SELECT transaksi_id,status,sum(jumlah) as jumlah,id_kategori,keterangan,tanggal,id_bank,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE status='KELUAR' AND   (tanggal >= ? ) AND (tanggal <= ?) GROUP BY id_bank ORDER BY tanggal ASC";
            queryArgs = new String[] {filterStart, filterEnd};
        }
        // With no filter set, both strings are empty and the label reads just "/".
        String dateLabel = filterStart + "/" + filterEnd;
        filterStatusView.setText(dateLabel);
        loadBarChart();
        loadPieChart();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        ThemeActivity.applySavedTheme(requireActivity());
        SharedPreferences bahasa = requireActivity().getSharedPreferences("bahasa",
            Context.MODE_PRIVATE);

        if(bahasa.contains("bahasaku"))
        {
            pengaturanActivity.applySavedLanguage((AppCompatActivity)requireActivity());
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(
            R.layout.fragment_grafik_bank, container, false);
        pieChart = view.findViewById(R.id.pieChart_viewBank);
        barChart = view.findViewById(R.id.barchartBank);
        filterButton = view.findViewById(R.id.filt);
        filterStatusView = view.findViewById(R.id.text_filter);
        filterActive = false;
        filterStart = "";
        filterEnd = "";
        dbHelper = new DatabaseHelper(requireActivity());
        filterButton.setOnClickListener((v) -> onFilterClick(v));
        // Sums jumlah of every KELUAR transaction per id_bank. The LEFT JOIN keeps groups whose
        // bank row is missing and gives them a null name in column 7.
        query =
            "SELECT transaksi_id,status,sum(jumlah) as jumlah,id_kategori,keterangan,tanggal,id_bank,bank.nama_bank FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank WHERE status='KELUAR' GROUP BY id_bank ORDER BY tanggal ASC";
        queryArgs = null;

        loadBarChart();
        loadPieChart();
        return view;
    }

}
