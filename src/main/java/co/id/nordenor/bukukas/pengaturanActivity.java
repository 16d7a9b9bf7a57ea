/*
 * Settings screen for theme and language. Four buttons each save a theme code, "0" to "3", through
 * ThemeActivity and then restart the app. The language button opens a single-choice dialog whose
 * display names map to language codes; the chosen code is applied to the resources and saved under
 * bahasaku in the bahasa preferences. The static applySavedLanguage reads that same preference
 * back, and other screens call it at startup so the saved language reaches them. Restarting
 * depends on the Android version: from API level 30 the whole task is restarted, below it the
 * launcher activity is started and a toast shown. A banner ad is gated by the stored pref_date.
 */
package co.id.nordenor.bukukas;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.ThemeActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

public class pengaturanActivity extends AppCompatActivity {


    /**
     * week is read as now and then moved 7 days ahead in onCreate to form the default banner date.
     */
    final Calendar week = Calendar.getInstance();
    final Calendar nextmonth = Calendar.getInstance();
    /** Apply the saved language to the given activity. */
    public static void applySavedLanguage(AppCompatActivity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        String language = sharedPref.getString("bahasaku", "");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(configuration,
                activity.getBaseContext().getResources().getDisplayMetrics());
    }
    /**
     * Same locale steps as applySavedLanguage for this activity, followed by an asynchronous write
     * of the code to the bahasa preferences so the choice survives restarts.
     */
    private void setLanguage(String languageCode) {
        Locale locale = new Locale(languageCode);
        // Changing the language and saving it to shared preferences
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences sharedPref = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("bahasaku", languageCode);
        editor.apply();
    }

    // show the language choice dialog
    private void showLanguageDialog() {
        // Display names shown in the dialog; each one must also be a key in langMap, since the tap
        // handler looks the code up by the tapped name.
        final String[] listItem = new String[]{"Indonesia", "English", "Indian","Bengali","Kenya", "Pakistan", "Afrikans","Arabic",
                "Croatia","Sweden","Vietnamese","Netherlands","Bulgarian","Denmark","France","Japan",
                "Germany","Korea","Iran","Poland","Portugal","Russia","Spain","Philippines","Thailand","Cambodia",
                "Finland","Italy","Malay","Nepal","Turkey","Ukraine","Czech","Slovenia","Mongolia",
                "Uzbekistan","South Africa(xhosa)","Greece","South Africa(zulu)","Armenian","Nigerian","Kazakhstan"};
        // Maps each display name to the language code given to Locale; for example English maps to
        // en and Indonesia to in.
        final TreeMap<String, String> langMap = new TreeMap<>();
        langMap.put("Indonesia", "in");
        langMap.put("English", "en");
        langMap.put("Indian", "hi");
        langMap.put("Bengali", "bn");
        langMap.put("Kenya", "sw");
        langMap.put("Pakistan", "ur");
        langMap.put("Afrikans", "af");
        langMap.put("Arabic", "ar");
        langMap.put("Croatia", "hr");
        langMap.put("Sweden", "sv");
        langMap.put("Vietnamese", "vi");
        langMap.put("Netherlands", "nl");
        langMap.put("Bulgarian", "bg");
        langMap.put("Denmark", "da");
        langMap.put("France", "fr");
        langMap.put("Japan", "ja");
        langMap.put("Germany", "de");
        langMap.put("Korea", "ko");
        langMap.put("Iran", "fa");
        langMap.put("Poland", "pl");
        langMap.put("Portugal", "pt");
        langMap.put("Russia", "ru");
        langMap.put("Spain", "es");
        langMap.put("Philippines", "tl");
        langMap.put("Thailand", "th");
        langMap.put("Cambodia", "km");
        langMap.put("Finland", "fi");
        langMap.put("Italy", "it");
        langMap.put("Malay", "ms");
        langMap.put("Nepal", "ne");
        langMap.put("Turkey", "tr");
        langMap.put("Ukraine", "uk");
        langMap.put("Czech", "cs");
        langMap.put("Slovenia", "sl");
        langMap.put("Mongolia", "mn");
        langMap.put("Uzbekistan", "uz");
        langMap.put("South Africa(xhosa)", "xh");
        langMap.put("Greece", "el");
        langMap.put("South Africa(zulu)", "zu");
        langMap.put("Armenian", "hy");
        langMap.put("Nigerian", "ig");
        langMap.put("Kazakhstan", "kk");

        MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(pengaturanActivity.this);
        mBuilder.setTitle("");
        // -1: no item is checked initially
        mBuilder.setSingleChoiceItems(listItem, -1 , (dialog, i) -> {
            // A tap saves and applies the code, recreates this screen and closes the dialog, then
            // restarts or relaunches the app by the version check below.
            setLanguage(langMap.get(listItem[i]));
            recreate();
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                restartApp();
            } else {
                launchMainApp();
                showToast();
            }
        });
        // Generate alert dialog object
        Dialog mDialog = mBuilder.create();
        Arrays.sort(listItem);
        mDialog.show();
    }



    private static void onAdsInitialized(InitializationStatus initializationStatus) {
        // nothing to do once the ads SDK is initialised
    }


// fungsi tombol untuk theme
    /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
    private void onLanguageClick(View view) {
        // Only opens the language dialog; the choice is handled inside it.
        showLanguageDialog();
    }
    /**
     * The four mode handlers differ only in the theme code they save; each then restarts by the
     * same version check.
     */
    private void onFirstModeClick(View view) {
        int sdk_version = Build.VERSION.SDK_INT;
        ThemeActivity.saveThemeAndRecreate(this, "0");
        // Build.VERSION_CODES.R is API level 30; at or above it the task is restarted, below it
        // the launcher activity is started and a toast shown.
        if (sdk_version >= Build.VERSION_CODES.R) {
            restartApp();
        } else {
            launchMainApp();
            showToast();
        }
    }
    private void onSecondModeClick(View view) {
        int sdk_version = Build.VERSION.SDK_INT;
        ThemeActivity.saveThemeAndRecreate(this, "1");
        if (sdk_version >= Build.VERSION_CODES.R) {
            restartApp();
        } else {
            launchMainApp();
            showToast();
        }
    }
    private void onThirdModeClick(View view) {
        int sdk_version = Build.VERSION.SDK_INT;
        ThemeActivity.saveThemeAndRecreate(this, "2");
        if (sdk_version >= Build.VERSION_CODES.R) {
            restartApp();
        } else {
            launchMainApp();
            showToast();
        }
    }
    private void onFourthModeClick(View view) {
        int sdk_version = Build.VERSION.SDK_INT;
        ThemeActivity.saveThemeAndRecreate(this, "3");
        if (sdk_version >= Build.VERSION_CODES.R) {
            restartApp();
        } else {
            launchMainApp();
            showToast();
        }
    }
    /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/


    //Launch the Main Activity of the app
    public void launchMainApp() {
        // Looks up the launcher intent for the package name written here and starts it.
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage("co.id.nordenor.bukukas");
        startActivity(mStartActivity);
    }


    /**
     * Restart the application.
     */
    public void restartApp() {
        // makeRestartActivityTask builds an intent that clears the task and starts the given
        // activity as its new root, which lets it be started from the application context.
        Context context = getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = intent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        context.startActivity(mainIntent);
    }



    public void showToast() {
        // Shows the string resource R.string.toast briefly after the launcher activity is started
        // on older versions.
        Toast.makeText(this, R.string.toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
        ThemeActivity.applySavedTheme(this);
        // The saved theme is applied before super.onCreate and the language before setContentView,
        // so the layout inflates with both.
        super.onCreate(savedInstanceState);
        /* """""""""""""""""""""""""""""""ubah bahasa"""""""""""""""""""""""""""*/
        SharedPreferences sharedPref = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if(sharedPref.contains("bahasaku")){
            applySavedLanguage(this);
        }

        setContentView(R.layout.activity_pengaturan);
        Toolbar toolbar = findViewById(R.id.toolbarP);
        // The layout's toolbar becomes the action bar before the title and Up button are set, so
        // requireNonNull holds here.
        setSupportActionBar(toolbar); Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.pengaturan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
        Button first_mode_button = findViewById(R.id.button1);
        Button second_mode_button = findViewById(R.id.button2);
        Button third_mode_button = findViewById(R.id.button3);
        Button fourth_mode_button = findViewById(R.id.button4);
        Button language = findViewById(R.id.bahasa);
        // Each button is wired by method reference to its private handler.
        language.setOnClickListener(this:: onLanguageClick);
        first_mode_button.setOnClickListener(this:: onFirstModeClick);
        second_mode_button.setOnClickListener(this:: onSecondModeClick);
        third_mode_button.setOnClickListener(this:: onThirdModeClick);
        fourth_mode_button.setOnClickListener(this:: onFourthModeClick);/* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/


/* """""""""""""""""""""""""""""""banner ads """""""""""""""""""""""""*/
        MobileAds.initialize(this, pengaturanActivity::onAdsInitialized);
        //tampilkan iklan jika hari ini lebih dri pref date
        long timeNow = week.getTime().getTime();
        // timeNow was read before this shift, so with no stored pref_date the default is 7 days
        // ahead and the banner stays hidden until a stored time at or before now exists.
        week.add(Calendar.DAY_OF_MONTH, 7);
        nextmonth.add(Calendar.DAY_OF_MONTH, 30);
        SharedPreferences myPrefs = this.getApplicationContext().getSharedPreferences("date", MODE_PRIVATE);
        long workingTime = myPrefs.getLong("pref_date", week.getTime().getTime());
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.GONE);
        if(timeNow >= workingTime) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }
        /* """""""""""""""""""""""""""""""banner ads"""""""""""""""""""""""""""""""""""""*/


    }
// membuat optio menu bertg (AppBar)
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pengaturan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up starts MainActivity with CLEAR_TOP and NEW_TASK, which removes activities above
            // an existing MainActivity in its task, then finishes this screen.
            case android.R.id.home:
                // Go back to the main screen
                Intent home = new Intent(this, MainActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
                finish();
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }

    }
    @Override
    public void onResume() {
        // The saved theme is applied again each time the screen returns to the foreground.
        super.onResume();
        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/
        ThemeActivity.applySavedTheme(this);
        /* """""""""""""""""""""""""""""""dark/light mode"""""""""""""""""""""""""""*/


    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
