/*
 * A report screen that applies the saved theme, and the saved language when one is stored, before
 * it inflates its layout. It then fills a three-tab strip whose selection swaps a new report
 * fragment into a single frame. onCreate adds the tabs and shows position 0 itself before it
 * attaches the listener, so the tab order and the switch in showTab must stay in step. The
 * toolbar's up arrow finishes the activity.
 */
package co.id.nordenor.bukukas.fragment_laporan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

import com.google.android.material.tabs.TabLayout;

import app.common.ThemeActivity;
import app.report.CategoryChartFragment;
import app.report.CategoryChartFragment2;
import app.report.TopCategoryListFragment;

import java.util.Objects;

/**
 * Hosts three report tabs: the top categories, and the KELUAR and MASUK charts by category.
 */
public class mainFragment extends AppCompatActivity {
    FrameLayout frameLayout;

    /**
     * Up navigation finishes this activity, which returns to whatever started it, and reports the
     * event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme and language are set before setContentView so that the layout inflates with them.
        ThemeActivity.applySavedTheme(this);

        SharedPreferences prefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);

        // The language is applied only when the "bahasa" preferences hold the "bahasaku" key;
        // otherwise the device locale stays in force.
        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_main_fragment);

        frameLayout = findViewById(R.id.simpleFrameLayout);
        TabLayout layout = findViewById(R.id.tablayout);
        // The order of tabs added here fixes the positions that showTab switches on.
        for (int title : new int[]{R.string.kategori, R.string.grafikK, R.string.grafikM}) {
            layout.addTab(layout.newTab().setText(title));
        }

        // The first tab is shown directly because the listener is not attached yet.
        showTab(0);

        // Selecting and reselecting a tab both rebuild the fragment for the tab's position.
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A layout without a usable support toolbar fails here with a NullPointerException instead
        // of failing at the calls below.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.laporan);
    }

    /**
     * Positions follow the tab order in onCreate.
     */
    public void showTab(int position) {
        Fragment fragment;
        // Each call builds a new fragment and replaces whatever the frame holds, so reselecting a
        // tab also throws away the current fragment's state.
        switch (position) {
            case 1:
                fragment = new CategoryChartFragment();
                break;
            case 2:
                fragment = new CategoryChartFragment2();
                break;
            // Position 0, and any position outside 0 to 2, falls through to the top-category list.
            default:
                fragment = new TopCategoryListFragment();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.simpleFrameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit() schedules the swap on the main thread, so the new fragment is in place only
        // after this method returns and the queue runs.
        fragmentTransaction.commit();
    }
}
