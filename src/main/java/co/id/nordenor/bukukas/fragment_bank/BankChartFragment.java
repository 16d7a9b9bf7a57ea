/*
 * Shows, for incoming transactions (status MASUK), how the summed amount splits across banks, as a
 * bar chart and as a pie chart of percentages. onCreateView builds an all-time grouped query and
 * draws both charts. onResume swaps in a date-bounded query when filterActive is set, redraws, and
 * shows the range in filterText. Both setup methods read the shared query field and reuse one
 * cursor field, each opening and closing it in turn. In the grouped rows, column 2 is the summed
 * jumlah and column 7 is the bank name.
 */
package co.id.nordenor.bukukas.fragment_bank;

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
import co.id.nordenor.bukukas.filter.filterBank2;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

public class BankChartFragment extends Fragment {
    /**
     * Public and static, so code without this instance can set the range; onCreateView resets both
     * to empty, and onResume splices them into the filter query and shows them.
     */
    public static String startDate;
    public static String endDate;
    PieChart pieChart;
    BarChart barChart;

    DatabaseHelper dbHelper;
    /**
     * Picks in onResume between the stored query and a date-bounded one; onCreateView sets it to
     * false, so a newly created fragment starts unfiltered.
     */
    public static boolean filterActive;
    /**
     * A static TextView outlives this fragment's view, which lint flags; the annotation silences
     * that warning.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView filterText;

    /**
     * setupBarChart and setupPieChart both run the query held here, so it must be set before
     * either one is called.
     */
    Cursor cursor;
    String query;
    Button filterButton;

    /**
     * Rebuilt on every setupBarChart call, so nothing from an earlier draw carries over.
     */
    BarDataSet barDataSet;
    ArrayList<BarEntry> barEntries;
    LegendEntry[] legendEntries;
    BarData barData;

    public BankChartFragment() {
    }

    private void onFilterClick(View view) {

        // Opens the date filter screen; when it closes, this fragment resumes and onResume redraws
        // with whatever filter state is then set.
        Intent intent = new Intent(requireActivity(), filterBank2.class);
        startActivity(intent);


    }


    /**
     * Draws one bar per grouped row: x is the row index, y is column 2, and a custom legend labels
     * each bar with the bank name in column 7.
     */
    private void setupBarChart() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(query, null);

        cursor.moveToFirst();


        barEntries = new ArrayList<>();
        // One legend slot per row, filled in the same order as the bars.
        legendEntries = new LegendEntry[cursor.getCount()];
        Legend legend = barChart.getLegend();

        // Twenty colors; the data set cycles through them by entry index, so row 20 takes the
        // color of row 0.
        final ArrayList<Integer> COLORFUL_COLORS = new ArrayList<>();
        COLORFUL_COLORS.add(Color.parseColor("#ef5350"));
        COLORFUL_COLORS.add(Color.parseColor("#f06292"));
        COLORFUL_COLORS.add(Color.parseColor("#ba68c8"));
        COLORFUL_COLORS.add(Color.parseColor("#9575cd"));
        COLORFUL_COLORS.add(Color.parseColor("#7986cb"));
        COLORFUL_COLORS.add(Color.parseColor("#2196f3"));
        COLORFUL_COLORS.add(Color.parseColor("#039be5"));
        COLORFUL_COLORS.add(Color.parseColor("#78909c"));
        COLORFUL_COLORS.add(Color.parseColor("#757575"));
        COLORFUL_COLORS.add(Color.parseColor("#a1887f"));
        COLORFUL_COLORS.add(Color.parseColor("#ff5722"));
        COLORFUL_COLORS.add(Color.parseColor("#ef6c00"));
        COLORFUL_COLORS.add(Color.parseColor("#ffc107"));
        COLORFUL_COLORS.add(Color.parseColor("#fdd835"));
        COLORFUL_COLORS.add(Color.parseColor("#cddc39"));
        COLORFUL_COLORS.add(Color.parseColor("#689f38"));
        COLORFUL_COLORS.add(Color.parseColor("#43a047"));
        COLORFUL_COLORS.add(Color.parseColor("#26a69a"));
        COLORFUL_COLORS.add(Color.parseColor("#039be5"));
        COLORFUL_COLORS.add(Color.parseColor("#82b1ff"));

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            // Column 2 is sum(jumlah) for one id_bank group.
            barEntries.add(new BarEntry(i, cursor.getFloat(2)));


            // Rows 0 to 7 use their own index and later rows wrap by the color count, as the bars
            // do, so each legend entry has its bar's color.
            int colorIndex = 0;
            if (i > 7) {
                colorIndex = i % COLORFUL_COLORS.size();
            } else {
                colorIndex = i;
            }


            legendEntries[i] = new LegendEntry(cursor.getString(7), Legend.LegendForm.DEFAULT, 10f, 1f, null, COLORFUL_COLORS.get(colorIndex));

            legend.setCustom(legendEntries);

        }
        cursor.close();

        // No data set label, because the legend is replaced by the custom entries built above.
        barDataSet = new BarDataSet(barEntries, null);
        barData = new BarData(barDataSet);
        barChart.setData(barData);

        barDataSet.setColors(COLORFUL_COLORS);
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(10f);

        barChart.getDescription().setEnabled(false);
        // Word wrap lets the legend break onto several lines when there are many banks.
        barChart.getLegend().setWordWrapEnabled(true);


    }

    /**
     * Pie slices are keyed by the bank name in column 7. Two groups with the same name collapse
     * into one slice holding their sum. A transaction with no matching bank row gives a null
     * key through the LEFT JOIN.
     */
    private void setupPieChart() {


        // The pie uses the same query as the bar chart, but its slices are percentages of the
        // overall total rather than raw sums.
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(query, null);

        cursor.moveToFirst();


        Map<String, Float> mpMap = new HashMap<>();
        float jml = 0;
        // First pass: total all group sums, to serve as the denominator for each slice.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            jml += cursor.getFloat(2);

        }

        for (int i = 0; i < cursor.getCount(); i++) {

            cursor.moveToPosition(i);

            // For example, groups of 300 and 100 give a total of 400, so the slices are 75 and 25.
            float percent = (cursor.getFloat(2) * 100F) / jml;
            Float earlier = mpMap.get(cursor.getString(7));
            mpMap.put(cursor.getString(7), earlier == null ? percent : earlier + percent);


        }
        cursor.close();


        final ArrayList<Integer> COLORFUL_COLORS = new ArrayList<>();
        COLORFUL_COLORS.add(Color.parseColor("#ef5350"));
        COLORFUL_COLORS.add(Color.parseColor("#f06292"));
        COLORFUL_COLORS.add(Color.parseColor("#ba68c8"));
        COLORFUL_COLORS.add(Color.parseColor("#9575cd"));
        COLORFUL_COLORS.add(Color.parseColor("#7986cb"));
        COLORFUL_COLORS.add(Color.parseColor("#2196f3"));
        COLORFUL_COLORS.add(Color.parseColor("#039be5"));
        COLORFUL_COLORS.add(Color.parseColor("#78909c"));
        COLORFUL_COLORS.add(Color.parseColor("#757575"));
        COLORFUL_COLORS.add(Color.parseColor("#a1887f"));
        COLORFUL_COLORS.add(Color.parseColor("#ff5722"));
        COLORFUL_COLORS.add(Color.parseColor("#ef6c00"));
        COLORFUL_COLORS.add(Color.parseColor("#ffc107"));
        COLORFUL_COLORS.add(Color.parseColor("#fdd835"));
        COLORFUL_COLORS.add(Color.parseColor("#cddc39"));
        COLORFUL_COLORS.add(Color.parseColor("#689f38"));
        COLORFUL_COLORS.add(Color.parseColor("#43a047"));
        COLORFUL_COLORS.add(Color.parseColor("#26a69a"));
        COLORFUL_COLORS.add(Color.parseColor("#039be5"));
        COLORFUL_COLORS.add(Color.parseColor("#82b1ff"));


        // HashMap iteration order is not the row order, so the slice order, and with it each
        // slice's color, can differ from the bar chart.
        for (String key : mpMap.keySet()) {
            float value = Objects.requireNonNull(mpMap.get(key));
            pieEntries.add(new PieEntry(value, key));
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");

        pieDataSet.setValueTextSize(12f);
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setColors(COLORFUL_COLORS);
        // Each value already sums to 100 with the others, so showing it with the percent formatter
        // and setUsePercentValues yields the same figures.
        pieDataSet.setValueFormatter(new PercentFormatter(pieChart));
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieChart.setDrawEntryLabels(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.getLegend().setEnabled(true);
        pieChart.setUsePercentValues(true);
        // Clears the earlier data before the new data is set, so a redraw after filtering replaces
        // the old slices.
        pieChart.clear();
        pieChart.setData(pieData);
        pieChart.invalidate();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreateView, so both charts are drawn twice when the
        // fragment first appears; with filterActive false, the all-time query is kept.
        if (filterActive) {
            query = "SELECT " +
                    "transaksi_id," +
                    "status," +
                    "sum(jumlah) as jumlah," +
                    "id_kategori," +
                    "keterangan," +
                    "tanggal," +
                    "id_bank," +
                    "bank.nama_bank " +
                    "FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank " +
                    "WHERE status='MASUK' AND   (tanggal >= '" + startDate + "' ) " +
                    "AND (tanggal <='" + endDate + "') " +
                    "GROUP BY id_bank ORDER BY tanggal ASC";

        }
        // Bar chart first, then pie chart; each one reruns the query on its own.
        setupBarChart();
        setupPieChart();

        // With no filter set, both dates are empty and the label reads just "/".
        String txfilter = startDate + "/" + endDate;
        filterText.setText(txfilter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Theme and saved language are applied before inflating, so the layout picks up those
        // resources.
        ThemeActivity.applySavedTheme(requireActivity());
        SharedPreferences prefs = requireActivity().getSharedPreferences("bahasa", Context.MODE_PRIVATE);

        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage((AppCompatActivity) requireActivity());
        }
        View view = inflater.inflate(R.layout.fragment_grafik_bank, container, false);
        pieChart = view.findViewById(R.id.pieChart_viewBank);
        barChart = view.findViewById(R.id.barchartBank);
        filterButton = view.findViewById(R.id.filt);
        filterText= view.findViewById(R.id.text_filter);
        // Static state is reset on every view creation, so a filter from an earlier instance never
        // survives.
        filterActive= false;
        endDate="";
        startDate="";
        dbHelper = new DatabaseHelper(requireActivity());
        filterButton.setOnClickListener(v -> onFilterClick(v));




        // Default query: incoming transactions summed per id_bank, with the bank name added by a
        // LEFT JOIN.
        query = "SELECT " +
                "transaksi_id," +
                "status," +
                "sum(jumlah) as jumlah," +
                "id_kategori," +
                "keterangan," +
                "tanggal," +
                "id_bank," +
                "bank.nama_bank " +
                "FROM transaksi LEFT JOIN bank ON bank.id=transaksi.id_bank " +
                "WHERE status='MASUK' " +
                "GROUP BY id_bank ORDER BY tanggal ASC";
        setupBarChart();
        setupPieChart();


        return view;
    }


}
