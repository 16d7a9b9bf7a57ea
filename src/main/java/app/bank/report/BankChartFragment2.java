/*
 * Draws a bar chart and a pie chart of each bank's balance, which is the sum of its MASUK
 * transactions minus the sum of its KELUAR transactions. Both charts read the same query and
 * queryArgs fields. onCreateView sets an all-dates query and draws once, and onResume draws again,
 * first swapping in a date-bounded query when the static filterActive flag is set. The filter
 * button opens filterBank4, and the static filterview label shows the current date range. Each
 * drawing method opens and closes the shared cursor field itself, so barchart and pie never hold
 * it at the same time.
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
import co.id.nordenor.bukukas.filter.filterBank4;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class BankChartFragment2 extends Fragment {

    /**
     * Created in onCreateView; barchart and pie each open a readable database from it, so neither
     * may run before onCreateView.
     */
    DatabaseHelper dbHelper;
    /**
     * Shared by both drawing methods; each assigns a fresh cursor from the query and closes it
     * before returning.
     */
    Cursor cursor;
    PieChart pieChart;
    BarChart barChart;

    /**
     * SQL shared by both charts; each row must give the bank name in column 0, the income sum in
     * column 1 and the expense sum in column 2, since the charts read those positions.
     */
    String query;
    /**
     * Bound to the ? placeholders in query: null for the all-dates query, which has none, and four
     * values for the filtered one.
     */
    String[] queryArgs;
    Button filt;
    /**
     * Public and static, so it points at the label of the most recently created view.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView filterview;
    /**
     * These fields are static, so every instance shares them. onCreateView resets filterActive and
     * both dates, so each new view starts with all dates.
     */
    public static boolean filterActive;
    public static String startDate,endDate;

    /**
     * Rebuilt on every barchart call: one bar entry and one legend entry per query row.
     */
    ArrayList<BarEntry> entry;
    LegendEntry[] legendEntrys;
    BarDataSet dataSet;
    BarData data;

    /**
     * Opens filterBank4; when this screen comes back, onResume runs and redraws both charts.
     */
    private void openFilter(View view) {
        Intent intent = new Intent(requireActivity(), filterBank4.class);
        startActivity(intent);
    }

    /**
     * Fills the bar chart from query with one bar per row at x equal to the row index and height
     * income minus expense, plus a custom legend entry per row labelled with the bank name. Bars
     * and legend take colours from the same 20-colour list, so a bar and its legend swatch match.
     */
    private void barchart(){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery(query,queryArgs);
        cursor.moveToFirst();

        entry = new ArrayList<>();
        // Sized to the row count so each row fills exactly one slot.
        legendEntrys = new LegendEntry[cursor.getCount()];
        Legend legend = barChart.getLegend();

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The order of this list decides which colour each row index gets.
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

        for (int i =0 ;i<cursor.getCount();i++){
            cursor.moveToPosition(i);
            // Column 1 minus column 2: income 500000 and expense 120000 give a bar of 380000.
            entry.add(new BarEntry(i,(float) (cursor.getDouble(1)-cursor.getDouble(2))));

            // Rows 0 to 7 use their own index, and later rows wrap by the list size of 20, so row
            // 12 stays at 12 and row 23 takes colour 3.
            int colorNumber = i;
            if (colorNumber>7){
                colorNumber = colorNumber%colors.size();
            }
            // The label is the bank name from column 0, with form size 10, line width 1 and no
            // dash effect.
            legendEntrys[i] = new LegendEntry(cursor.getString(0), Legend.LegendForm.DEFAULT,10,1,null,colors.get(colorNumber));
            // Called on every pass; after the last pass the legend holds the full array.
            legend.setCustom(legendEntrys);
        }
        cursor.close();

        // No label, because the custom legend set above supplies the bank names.
        dataSet = new BarDataSet(entry,null);
        data = new BarData(dataSet);
        barChart.setData(data);
        // The dataset cycles through this list by bar index, so each bar gets the same colour as
        // its legend entry.
        dataSet.setColors(colors);

        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setValueTextSize(10);



        barChart.getDescription().setEnabled(false);

        Legend legend1 = barChart.getLegend();
        // Lets the legend run onto more lines when many banks are listed.
        legend1.setWordWrapEnabled(true);
    }

    /**
     * Builds the pie from the same query. Slices are keyed by bank name in a HashMap, so two banks
     * with the same name become one slice holding their sum. Slice order follows the map, not the
     * query's ORDER BY.
     */
    private void pie(){
        // A local list, separate from the field of the same name that barchart fills.
        ArrayList<PieEntry> entry = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        cursor = sqLiteDatabase.rawQuery(query,queryArgs);
        cursor.moveToFirst();
        Map<String,Float> sliceValues = new HashMap<>();
        for (int i = 0;i<cursor.getCount();i++){
            cursor.moveToPosition(i);
            // Same balance rule as the bars: income minus expense for the row.
            float saldo = (float) (cursor.getDouble(1)-cursor.getDouble(2));
            Float earlier = sliceValues.get(cursor.getString(0));
            // Adds to any earlier value under this name, so rows of 300 and 200 with one name give
            // a slice of 500.
            sliceValues.put(cursor.getString(0),earlier == null ? saldo : earlier + saldo);
        }
        cursor.close();

        ArrayList<Integer> colors = new ArrayList<Integer>();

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

        // One slice per distinct bank name, in the map's iteration order.
        for (String key : sliceValues.keySet() )
        {entry.add(new PieEntry(sliceValues.get(key), key));}

        PieDataSet dataSet = new PieDataSet(entry,"");
        dataSet.setValueTextSize(12);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setColors(colors);
        // Together with setUsePercentValues below, slices show their share of the total instead of
        // amounts.
        dataSet.setValueFormatter(new PercentFormatter(pieChart));

        //definisi pie data
        PieData pieDatawrp = new PieData(dataSet);
        pieDatawrp.setDrawValues(true);
        pieDatawrp.setValueFormatter(new PercentFormatter(pieChart));
        // Bank names stay off the slices and appear only in the legend.
        pieChart.setDrawEntryLabels(false);

        //description pie chart
        pieChart.getDescription().setEnabled(false);

        //legend pie chart
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.getLegend().setEnabled(true);
        pieChart.setUsePercentValues(true);

        //load pie chart
        pieChart.clear();
        // clear above drops the previous data before the new data is set, and invalidate forces a
        // redraw.
        pieChart.setData(pieDatawrp);
        pieChart.invalidate();
    }

    /**
     * Runs after onCreateView on first display and again on each return to the fragment, so both
     * charts are drawn a second time at start and redrawn after the filter screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // If filterActive, the query is replaced by a date-bounded one before redrawing.
        // Otherwise the query from onCreateView stays in use. Both date bounds are inclusive.
        if (filterActive){
            // Same three columns as the default query, so the charts keep reading positions 0, 1
            // and 2; rows here are sorted by bank name ascending, while the unfiltered query sorts
            // descending.
            query = "SELECT bank.nama_bank," +
                    "(SELECT SUM(jumlah) FROM transaksi WHERE status ='MASUK' AND id_bank = bank.id AND " +
                    "  (tanggal >= ? ) AND (tanggal <= ?) GROUP BY id_bank) AS masuk," +
                    "(SELECT SUM(jumlah) FROM transaksi WHERE status ='KELUAR'  AND id_bank = bank.id AND " +
                    "  (tanggal >= ? ) AND (tanggal <= ?)  GROUP BY id_bank) AS keluar " +
                    "FROM bank ORDER BY nama_bank ASC";
            // Four values because each subquery has its own start and end placeholder.
            queryArgs = new String[]{String.valueOf(startDate), String.valueOf(endDate),
                    String.valueOf(startDate), String.valueOf(endDate)};
        }
        // With no filter both dates are empty, so the label reads just /.
        String txt = startDate+"/"+endDate;
        filterview.setText(txt);
        barchart();
        pie();
    }

    /**
     * Applies the saved theme and, when a bahasaku preference exists, the saved language, then
     * inflates the layout, finds the views, resets the static filter state and draws both charts
     * with the all-dates query.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ThemeActivity.applySavedTheme(requireActivity());
        SharedPreferences sharedPreferences = this.requireActivity().getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        boolean gantiBahasa = sharedPreferences.contains("bahasaku");
        if (gantiBahasa){
            pengaturanActivity.applySavedLanguage((AppCompatActivity) requireActivity());
        }

        View rootview = inflater.inflate(R.layout.fragment_grafik_bank, container,false);
        pieChart = rootview.findViewById(R.id.pieChart_viewBank);
        barChart = rootview.findViewById(R.id.barchartBank);
        filt = rootview.findViewById(R.id.filt);
        filterview = rootview.findViewById(R.id.text_filter);
        filterActive = false;
        startDate="";endDate="";
        dbHelper = new DatabaseHelper(requireActivity());
        filt.setOnClickListener(this::openFilter);

        // Each subquery sums one status for the bank of the outer row; every bank appears, and a
        // bank with no transactions of a status gets NULL in that column.
        query =  "SELECT bank.nama_bank," +
                "(SELECT SUM(jumlah) FROM transaksi WHERE status ='MASUK' AND id_bank = bank.id GROUP BY id_bank) AS masuk," +
                "(SELECT SUM(jumlah) FROM transaksi WHERE status ='KELUAR' AND id_bank = bank.id GROUP BY id_bank) AS keluar " +
                "FROM bank ORDER BY nama_bank DESC";
        // This query has no placeholders, so it takes no arguments.
        queryArgs = null;

        // Draws once here; onResume runs next and draws again with the same query.
        barchart();
        pie();
        return rootview;
    }


}
