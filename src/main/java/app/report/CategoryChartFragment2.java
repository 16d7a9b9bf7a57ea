/*
 * Charts the summed jumlah per id_kategori for transaksi rows whose status is 'MASUK': a pie chart
 * of percentage shares and a bar chart of totals, both from one grouped SQL query. onCreateView
 * binds the views, resets the static filter state and draws once. onResume rebuilds the query,
 * adding an inclusive tanggal range when filterApplied is set, then redraws both charts and shows
 * the range in dateRangeLabel. The query and its arguments live in fields that both draw methods
 * read, so they must be set before either draw runs.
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
import co.id.nordenor.bukukas.filter.filterGrafik2;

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
import java.util.Objects;

import app.common.DatabaseHelper;

public class CategoryChartFragment2 extends Fragment {

    PieChart pieChart;
    BarChart barChart2;
    DatabaseHelper databaseHelper;
    ArrayList<BarEntry> barEntries;
    LegendEntry[] legendEntries;
    BarData barData;
    BarDataSet barDataSet;
    /**
     * Set before each draw; queryArgs is null for the unfiltered query and otherwise holds the
     * start and end dates for the two placeholders.
     */
    String query;
    String[] queryArgs;
    /**
     * Shared by both draw methods; each opens its own cursor here and closes it before returning.
     */
    Cursor cursor;
    Button filterButton;
    /**
     * Public and static, so they are reachable without an instance and outlive any one fragment;
     * onCreateView resets them and onResume reads them.
     */
    public static boolean filterApplied;
    public static String filterStartDate, filterEndDate;
    /**
     * Static reference to a view in this fragment's layout, replaced by each onCreateView; the
     * lint warning about holding a view statically is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView dateRangeLabel;

    /**
     * Takes a View only to match View.OnClickListener, so it can serve as the button's listener by
     * method reference; it starts filterGrafik2 with no extras.
     */
    private void openFilter(View view) {
        Intent intent = new Intent(getContext(), filterGrafik2.class);
        startActivity(intent);
    }
    /**
     * Plots one bar per row at x = row index, with height equal to the summed jumlah in column 2.
     * Rows come ordered by jumlah descending, so x = 0 is the largest category. A custom legend
     * lists each row's id_kategori (column 3) in its bar's color, keeping the legend and bars
     * aligned by index.
     */
    private void drawBarChart(){
        cursor = databaseHelper.getReadableDatabase().rawQuery(query, queryArgs);
        cursor.moveToFirst();
        barEntries = new ArrayList<>();
        // One legend slot per row; with no rows the legend is empty.
        legendEntries = new LegendEntry[cursor.getCount()];
        Legend l = barChart2.getLegend();
        // Twenty colors; the data set picks bar i's color as index i modulo the list size, and the
        // legend below picks the same index.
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

        for (int x =0; x<cursor.getCount(); x++){
            cursor.moveToPosition(x);
            barEntries.add(new BarEntry(x, cursor.getFloat(2)));
            int colorIndex = x;
            // Each row takes the color of its bar; past the last color, rows wrap to x % 20, so
            // row 20 reuses color 0.
            if (x > 7) {
                colorIndex = x%colors.size();
            }
            // Form size 10 and line width 1 with no dash effect.
            legendEntries[x] = new LegendEntry(cursor.getString(3), Legend.LegendForm.DEFAULT, 10f, 1f, null, colors.get(colorIndex));
        }
        // Replaces the legend the chart would build itself with these per-row entries.
        l.setCustom(legendEntries);
        // Closed here because every needed value is already copied into barEntries and
        // legendEntries.
        cursor.close();
        barDataSet = new BarDataSet(barEntries, null);
        barData = new BarData(barDataSet);
        barChart2.setData(barData);
        barDataSet.setColors(colors);
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(10f);
        barChart2.getDescription().setEnabled(false);
        barChart2.getLegend().setWordWrapEnabled(true);

    }

    /**
     * Turns each row's summed jumlah into a percentage and plots one slice per id_kategori. Slices
     * come from a HashMap, so their order, and so which color each slice gets, follows the map's
     * iteration order rather than the query's descending order.
     */
    private void drawPieChart() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        cursor = databaseHelper.getReadableDatabase().rawQuery(query, queryArgs);
        cursor.moveToFirst();
        // GROUP BY id_kategori yields one row per category, so each put adds a distinct key.
        Map<String, Float> keys_values = new HashMap<String, Float>();
        float sum = 0;
        for (int x=0;x<cursor.getCount(); x++){
            sum = sum + cursor.getFloat(2);
        }
        for (int x=0;x<cursor.getCount(); x++){
            cursor.moveToPosition(x);
            // Example: 30 with sum 120 gives 30 * 100 / 120 = 25; with sum 0 the float division
            // yields NaN or Infinity instead of throwing.
            float persen = ((cursor.getFloat(2) * 100F) / sum);
            keys_values.put(cursor.getString(3), persen);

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
        for (String k : keys_values.keySet()) {
            // Each stored value is a boxed float, so the null check never throws.
            float persen = Objects.requireNonNull(keys_values.get(k));
            entries.add(new PieEntry(persen, k));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setColors(colors);

        pieChart.getDescription().setText(String.valueOf(R.string.pengeluaran));
        pieChart.getDescription().setTextSize(13f);
        dataSet.setValueFormatter(new PercentFormatter(pieChart));
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        // Setting the formatter on PieData applies it to all its data sets, so this repeats the
        // formatter set on dataSet above.
        data.setValueFormatter(new PercentFormatter(pieChart));
        pieChart.setDrawEntryLabels(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.getLegend().setEnabled(true);
        pieChart.setUsePercentValues(true);
        // Drops the old data, sets the new slices and invalidates, so each resume redraws the
        // chart at once.
        pieChart.clear();
        pieChart.setData(data);
        pieChart.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Column order matters: both draw methods read the sum at index 2 and id_kategori at index
        // 3.
        query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' GROUP BY id_kategori ORDER BY jumlah DESC ";
        queryArgs = null;
        if (filterApplied) {
            // Both tanggal bounds are inclusive and are bound through the placeholders rather than
            // joined into the SQL text.
            query =  "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' AND " +
                    "  (tanggal >= ? ) AND (tanggal <= ?) GROUP BY id_kategori ORDER BY jumlah DESC ";
            // String.valueOf turns a null date into the text "null".
            queryArgs = new String[]{String.valueOf(filterStartDate), String.valueOf(filterEndDate)};
        }
        // Pie first, then bar; each runs its own query through the shared cursor field.
        drawPieChart();
        drawBarChart();
        // With both dates empty, as onCreateView leaves them, the label reads just "/".
        String text = filterStartDate + "/" + filterEndDate;
        dateRangeLabel.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_second, container, false);

        pieChart = view.findViewById(R.id.pieChart_view);
        barChart2 = view.findViewById(R.id.barchart);
        databaseHelper = new DatabaseHelper(getContext());
        filterButton =  view.findViewById(R.id.filt);
        dateRangeLabel = view.findViewById(R.id.text_filter);
        // Resets the static filter state every time the view is created.
        filterApplied = false;
        filterStartDate = "";
        filterEndDate = "";
        //inisialisasi onClickListener
        View.OnClickListener listener = this::openFilter;

        //Assigning view to listener
        filterButton.setOnClickListener(listener);

        query = "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' GROUP BY id_kategori ORDER BY jumlah DESC";
        queryArgs = null;
        if (filterApplied) {
            query =  "SELECT transaksi_id, status,sum(jumlah) AS jumlah, id_kategori, keterangan, tanggal FROM transaksi WHERE status = 'MASUK' AND " +
                    "  (tanggal >= ? ) AND (tanggal <= ?) GROUP BY id_kategori ORDER BY jumlah DESC ";
            queryArgs = new String[]{String.valueOf(filterStartDate), String.valueOf(filterEndDate)};
        }
        // Draws once here; onResume, which runs after onCreateView, rebuilds the query and draws
        // again.
        drawPieChart();
        drawBarChart();
        return view;
    }
}
