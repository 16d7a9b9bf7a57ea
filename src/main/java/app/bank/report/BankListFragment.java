/*
 * Lists every row of the bank table in a pull-to-refresh ListView and lets the user edit or delete
 * a row. loadBanks reads columns 0 to 3 into maps bound to the list_bank row views. Tapping a row
 * stores its id in the static selectedBankId and opens an action dialog: the edit choice starts
 * the edit screen, and the delete choice asks for confirmation, deletes by that id and reloads.
 * onCreateView also uses saved timestamps to decide whether to show a banner and an interstitial
 * ad.
 */
package app.bank.report;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.add.addBankActivity;
import co.id.nordenor.bukukas.edit.editBankActivity;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

public class BankListFragment extends Fragment
{

    ListView bankList;

    TextView namaBankText;

    TextView nomorRekeningText;

    TextView atasNamaText;

    String query;

    InterstitialAd interstitialAd;
    /**
     * Both calendars start at construction time; onCreateView moves them forward in place to build
     * the default ad dates.
     */
    Calendar weekCalendar = Calendar.getInstance();
    Calendar monthCalendar = Calendar.getInstance();
    int currentYear = weekCalendar.get(Calendar.YEAR);
    int currentMonth = weekCalendar.get(Calendar.MONTH); // bulan bersarkan
                                                         // tanggal program
                                                         // berjalan
    int currentDay = weekCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH counts from 0, so March gives currentMonth 2 and displayMonth 3.
     */
    int displayMonth = currentMonth + 1;

    /**
     * Backing list for the adapter; each map holds one bank row keyed by the adapter's from-names,
     * and loadBanks clears the list before refilling it.
     */
    ArrayList<HashMap<String, String>> bankRows = new ArrayList<HashMap<String, String>>();

    Cursor cursor;

    DatabaseHelper dbHelper;

    /**
     * Public and static, so the tapped row's id is reachable outside this instance. It is reset to
     * empty in onCreateView, set on each row tap and used as the delete key.
     */
    public static String selectedBankId;

    SwipeRefreshLayout refreshLayout;

    @SuppressLint({"MissingInflatedId", "LogNotTimber"})
    public BankListFragment()
    {
        super();
    }

    /**
     * Reads the id from the tapped row's id_bank view, which holds the text the adapter bound from
     * column 0, rather than looking it up in bankRows by position.
     */
    private void onBankItemClick(AdapterView parent, View view, int position, long id)
    {
        selectedBankId = ((TextView)view.findViewById(R.id.id_bank)).getText()
            .toString();

        showActionMenu();
    }

    /**
     * Runs on the confirm button; the id is passed as a bound argument, and the list is rebuilt
     * afterwards so the deleted row disappears.
     */
    private void deleteSelectedBank(DialogInterface dialog, int which)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM bank WHERE id=?", new Object[] {selectedBankId});
        Toast
            .makeText(requireActivity(), R.string.hasil_hapus, Toast.LENGTH_LONG)
            .show();
        loadBanks();
    }

    /**
     * Does nothing; the dialog's negative button closes the dialog by itself, and selectedBankId
     * keeps its value.
     */
    private static void onCancelDelete(DialogInterface dialog, int which)
    {

    }

    private void onEditChosen(Dialog dialog, View view)
    {
        dialog.dismiss();
        startActivity(new Intent(requireActivity(), editBankActivity.class));
    }

    private void onDeleteChosen(Dialog dialog, View view)
    {
        dialog.dismiss();
        showDeleteConfirm();
    }

    /**
     * Pull-to-refresh handler; loadBanks stops the refresh spinner before it reloads.
     */
    private void reloadBanks()
    {
        query = "SELECT * FROM bank";
        loadBanks();
    }

    private void onAddClicked(View view)
    {
        Intent intent = new Intent(requireActivity(), addBankActivity.class);
        startActivity(intent);
    };

    /**
     * Rebuilds the list each time the fragment returns to the foreground, so banks added or edited
     * in the started activities show up.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadBanks();
    }

    /**
     * Stops the refresh spinner, empties bankRows and detaches the adapter, then reads every bank
     * row and binds a new SimpleAdapter. Columns come from SELECT *, so positions 0 to 3 of the
     * table must stay id, name, account number and holder name. An empty table leaves an empty
     * list.
     */
    public void loadBanks()
    {

        refreshLayout.setRefreshing(false);
        bankRows.clear();
        bankList.setAdapter(null);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        query = "SELECT * FROM bank";

        cursor = db.rawQuery(query, null);
        cursor.moveToFirst();

        for(int count = 0; count < cursor.getCount(); count++)
        {
            cursor.moveToPosition(count);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("bank_id", cursor.getString(0));
            map.put("nama_bank", cursor.getString(1));
            map.put("nomor_rekening", cursor.getString(2));
            map.put("atas_nama", cursor.getString(3));

            bankRows.add(map);
        }
        cursor.close();

        SimpleAdapter adapter = new SimpleAdapter(requireActivity(),
            bankRows, R.layout.list_bank, new String[] {
                "bank_id", "nama_bank", "nomor_rekening", "atas_nama"}, new int[] {
                    R.id.id_bank, R.id.nama_bank, R.id.nomor_rekening,
                    R.id.atas_nama});

        bankList.setAdapter(adapter);

        // The click listener is set again on each load and replaces the earlier one.
        bankList.setOnItemClickListener((parent, view, position,
            id) -> onBankItemClick(parent, view, position, id));
    }

    public void showDeleteConfirm()
    {
        MaterialAlertDialogBuilder confirm = new MaterialAlertDialogBuilder(requireActivity());
        confirm.setTitle(R.string.confirmation);
        confirm.setMessage(R.string.confirm_hapus);
        confirm.setPositiveButton(R.string.yes, (dialog, which) ->
            deleteSelectedBank(dialog, which));
        confirm.setNegativeButton(R.string.no, (dialog, which) ->
            onCancelDelete(dialog, which));
        confirm.show();
    }

    /**
     * The menu is shown before its views are looked up; setContentView has already inflated them,
     * so the lookups find them. The window fills the screen's width and its height wraps the two
     * choices.
     */
    public void showActionMenu()
    {
        Dialog actionMenu = new Dialog(requireActivity());
        actionMenu.setContentView(R.layout.list_menu);
        Objects.requireNonNull(actionMenu.getWindow()).setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        actionMenu.setTitle(R.string.pilih_aksi);
        actionMenu.show();

        TextView toEdit = actionMenu.findViewById(R.id.text_edit);
        TextView toDelete = actionMenu.findViewById(R.id.text_hapus);
        toEdit.setOnClickListener((view) -> onEditChosen(actionMenu, view));
        toDelete
            .setOnClickListener((view) -> onDeleteChosen(actionMenu, view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
            R.layout.fragment_bank, container, false);
        ThemeActivity.applySavedTheme(requireActivity());
        SharedPreferences bahasa = requireActivity().getSharedPreferences("bahasa",
            Context.MODE_PRIVATE);

        if(bahasa.contains("bahasaku"))
        {
            pengaturanActivity.applySavedLanguage((AppCompatActivity)requireActivity());
        }
        dbHelper = new DatabaseHelper(requireActivity());
        selectedBankId = "";
        refreshLayout = view.findViewById(R.id.swipe_rifreshB);
        bankList = view.findViewById(R.id.list_bank);
        namaBankText = view.findViewById(R.id.nama_bank);
        atasNamaText = view.findViewById(R.id.atas_nama);
        nomorRekeningText = view.findViewById(R.id.nomor_rekening);
        refreshLayout.setOnRefreshListener(() -> reloadBanks());
        // dateNow is the real current time; it is read before weekCalendar is moved 7 days ahead
        // below.
        long dateNow = weekCalendar.getTime().getTime();
        weekCalendar.add(Calendar.DAY_OF_MONTH, 7);
        monthCalendar.add(Calendar.DAY_OF_MONTH, 30);
        SharedPreferences datePref =
            requireActivity().getApplicationContext().getSharedPreferences("date",
                Context.MODE_PRIVATE);
        // With no saved values, the defaults are now plus 7 days and now plus 30 days, so on a
        // first run both ad checks below fail and no ad shows.
        long dateWas = datePref.getLong("pref_date", weekCalendar.getTime()
            .getTime());
        long monthWas = datePref.getLong("pref_month", monthCalendar.getTime()
            .getTime());

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setVisibility(View.GONE);
        // The banner becomes visible only once the saved pref_date is at or before now.
        if(dateNow >= dateWas)
        {
            BaseAdView mBanner = new AdView(requireActivity());
            mBanner.setAdSize(AdSize.BANNER);
            mBanner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);

        }
        // fullscreen ad
        InterstitialAd
            .load(
                requireActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {

                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad)
                    {

                        interstitialAd = ad;
                        // The ad is kept in the field either way, but it is shown from this
                        // callback only when the saved pref_month time has passed.
                        if(dateNow >= monthWas)
                        {
                            ad.show(requireActivity());
                        }
                    }
                });

        // This check runs right after the load is requested, before its callback can run on this
        // thread. It can therefore only show an ad left in the field by an earlier load; otherwise
        // it logs a message.
        if(dateNow >= monthWas)
        {
            if(interstitialAd != null)
            {
                interstitialAd.show(requireActivity());
            }
            else
            {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener((v) -> onAddClicked(v));

        loadBanks();
        return view;
    }
}
