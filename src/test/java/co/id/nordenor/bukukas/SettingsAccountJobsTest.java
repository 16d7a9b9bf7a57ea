/*
 * Tests the settings, account and info screens and the date checks for ads by driving real
 * activities from MainActivity's menu. The helpers start the activity a captured intent names and
 * idle the main looper, tap a menu item and start what it opened, follow a restart through the
 * splash screen, and read the shared preference files the screens write ("bahasa", "tema", "name",
 * "date"). Preferences written in one step are what the next launch reads, so the order of steps
 * in each test matters.
 */
package co.id.nordenor.bukukas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.common.DatabaseHelper;
import co.id.nordenor.bukukas.auth.RegisterActivity;
import co.id.nordenor.bukukas.auth.loginActivity;

/** Settings, account, info and the ad date gates. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountJobsTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Starts the activity an intent names, as the system would. */
    private static Activity start(Intent intent) throws Exception {
        // Idling after setup lets anything the activity posted during startup run before the
        // caller inspects it.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a menu item and starts the activity it opens. */
    private static Activity menu(Activity from, int id) throws Exception {
        shadowOf(from).clickMenuItem(id);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Follows a restart intent (the launcher) until MainActivity shows. */
    private static Activity restart(Intent intent) throws Exception {
        // A restart has to target the splash screen and clear the task; the splash's own next
        // intent is then started, which callers expect to be MainActivity.
        assertEquals(Splashscreen.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity splash = start(intent);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest dialog must be an androidx AlertDialog, and the tap goes to its positive button.
     */
    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // Settings
    @Test
    public void languageDialogSavesCodeAndRestartsAppInThatLocale() throws Exception {
        // The JVM-wide default locale is saved here and set back at the end, because it outlives
        // this test.
        Locale before = Locale.getDefault();
        Activity settings = null;
        // Each pick opens settings from a fresh launch and stores its code; after the loop the
        // last choice, "en", is the saved one.
        for (String[] pick : new String[][]{{"Pakistan", "ur"}, {"English", "en"}}) {
            settings = menu(LauncherTest.launch(), R.id.pengaturan);
            click(settings, R.id.bahasa);
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Looks up the list position by its label; a label that is missing runs past the
            // adapter's end.
            int item = 0;
            while (!pick[0].equals(list.getAdapter().getItem(item))) item++;
            // performItemClick stands in for a tap on that row, which should save the code
            // straight away.
            list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pick[1], prefs(settings, "bahasa").getString("bahasaku", null));
        }
        // Only the settings screen from the last pass is followed through its restart, so the app
        // must come back in English.
        Activity main = restart(shadowOf(settings).getNextStartedActivity());
        assertTrue(main instanceof MainActivity);
        assertEquals("en", main.getResources().getConfiguration().locale.getLanguage());
        Locale.setDefault(before);
    }

    // Settings
    @Test
    public void themeButtonsSaveThemeAndRestartWithIt() throws Exception {
        // Button i must save the text "i" under "tema", and after the restart colorPrimary must
        // equal primary[i].
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        int[] primary = {R.color.darkblue, R.color.purple, R.color.teal, R.color.grey};
        Activity main = LauncherTest.launch();
        for (int i = 0; i < 4; i++) {
            Activity settings = menu(main, R.id.pengaturan);
            // Each loop starts settings from the MainActivity of the previous restart, so every
            // theme is applied on top of the one before.
            click(settings, buttons[i]);
            assertEquals(String.valueOf(i), prefs(settings, "tema").getString("tema", null));
            assertTrue(settings.isFinishing());
            // The restart intent is the first one settings started.
            main = restart(shadowOf(settings).getNextStartedActivity());
            // The second intent reopens settings over the restarted app.
            assertEquals(pengaturanActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            TypedValue value = new TypedValue();
            main.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            // resolveAttribute with resolveRefs true gives the final colour value, which can be
            // compared directly with the colour resource.
            assertEquals(main.getColor(primary[i]), value.data);
            assertTrue(((MainActivity) main).getSupportActionBar().isShowing());
        }
    }

    // Account
    @Test
    public void registerNeedsEveryFieldThenSavesUserOpensLoginAndSharesCredentials() throws Exception {
        // With no one logged in, the set_password menu item opens registration.
        Activity register = menu(LauncherTest.launch(), R.id.set_password);
        assertTrue(register instanceof RegisterActivity);
        // The first try has no phone number and the second has no email; each is confirmed and
        // must show the lengkapi toast without saving an account.
        type(register, R.id.etEmail, "a@b.c");
        type(register, R.id.etPassword, "rahasia");
        click(register, R.id.btnRegister);
        answerYes();
        assertEquals(register.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
        type(register, R.id.etnoHp, "0812");
        type(register, R.id.etEmail, "");
        click(register, R.id.btnRegister);
        answerYes();
        assertEquals(register.getString(R.string.lengkapi), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHelper(register).countAccounts());

        type(register, R.id.etEmail, "a@b.c");
        click(register, R.id.btnRegister);
        answerYes();
        // With all three fields filled, the account is saved and the success toast shows.
        assertEquals(register.getString(R.string.suksesDaftar), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DatabaseHelper(register).countAccounts());
        // The chooser is the first intent started and wraps an ACTION_SEND holding the email and
        // phone number as text.
        Intent chooser = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Email:a@b.c \nNomor Handphone:0812", send.getStringExtra(Intent.EXTRA_TEXT));
        // The stored password must not contain the typed text in plain form.
        try (Cursor user = new DatabaseHelper(register).getReadableDatabase().rawQuery("SELECT Password FROM user", null)) {
            assertTrue(user.moveToFirst());
            assertFalse(user.getString(0).contains("rahasia"));
        }
        // The login screen is started after the chooser.
        assertEquals(loginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    // Account
    @Test
    public void accountSendsLoggedOutUserToLoginThenLogoutAndDeleteAccount() throws Exception {
        Activity main = LauncherTest.launch();
        // Adds an account directly; the next launch then finds a stored user without the login
        // flag and starts the login screen, which the test follows.
        new DatabaseHelper(main).insertUser("a@b.c", "0812", "rahasia");
        // The intent comes from the MainActivity that launch() returns.
        Activity login = start(shadowOf(LauncherTest.launch()).getNextStartedActivity());
        assertTrue(login instanceof loginActivity);
        click(login, R.id.btnRegister);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A wrong password shows the failure toast and starts nothing.
        type(login, R.id.etEmail, "a@b.c");
        type(login, R.id.etPassword, "salah");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.gagalLogin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The phone number is accepted in the email field, so login matches either value.
        type(login, R.id.etEmail, "0812");
        type(login, R.id.etPassword, "rahasia");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.suksesLogin), ShadowToast.getTextOfLatestToast());
        // Success sets the isLoggedIn flag and keeps no "password" key in the "name" preferences.
        assertTrue(prefs(login, "name").getBoolean("isLoggedIn", false));
        assertFalse(prefs(login, "name").contains("password"));
        main = start(shadowOf(login).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.list_kas) != null);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // When logged in, the set_password item is titled HapusAkun and logout is visible.
        assertEquals(main.getString(R.string.HapusAkun), toolbar.getMenu().findItem(R.id.set_password).getTitle().toString());
        assertTrue(toolbar.getMenu().findItem(R.id.logout).isVisible());

        // Logout opens login, clears the flag and finishes MainActivity.
        Activity again = menu(main, R.id.logout);
        assertTrue(again instanceof loginActivity);
        assertFalse(prefs(main, "name").getBoolean("isLoggedIn", false));
        assertTrue(main.isFinishing());

        // The flag is forced back on, so the next launch shows the logged-in menu.
        prefs(main, "name").edit().putBoolean("isLoggedIn", true).apply();
        main = LauncherTest.launch();
        // In that state the item deletes the account: MainActivity restarts, no accounts are left
        // and the flag is cleared.
        Activity restarted = menu(main, R.id.set_password);
        assertTrue(restarted instanceof MainActivity);
        assertEquals(0, new DatabaseHelper(main).countAccounts());
        assertFalse(prefs(main, "name").getBoolean("isLoggedIn", false));
    }

    // Info
    @Test
    public void infoShowsNameAndVersionAndOpensContactLinks() throws Exception {
        Activity info = menu(LauncherTest.launch(), R.id.info);
        // The version label is compared as exact text.
        assertEquals("Buku Kas Versi 1.1", ((TextView) info.findViewById(R.id.versi)).getText().toString());

        click(info, R.id.contact);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The '+' of the number appears percent-encoded as %2B in the tel: URI.
        assertEquals("tel:%2B62000-0000-000", dial.getData().toString());

        click(info, R.id.email);
        // With no app able to handle a mailto SENDTO, tapping email starts nothing.
        assertNull(shadowOf(info).getNextStartedActivity());
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A fake mail activity with a matching filter is registered; CATEGORY_DEFAULT is needed
        // because implicit startActivity resolves only activities that declare it.
        shadowOf(info.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(info.getPackageManager()).addIntentFilterForActivity(mail, filter);
        click(info, R.id.email);
        Intent email = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:info@company.example", email.getData().toString());

        int[] links = {R.id.web, R.id.rating, R.id.lihatApk};
        String[] urls = {"http://company.example/", "https://play.google.com/store/apps/details?id=co.id.nordenor.bukukas",
                "https://play.google.com/store/apps/developer?id=Example+Developer"};
        // links and urls are paired by index, and each tap must start ACTION_VIEW with exactly
        // that URI.
        for (int i = 0; i < links.length; i++) {
            click(info, links[i]);
            Intent view = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getData().toString());
        }
    }

    // Ads
    @Test
    public void bannerShowsFromPrefDateOnMainAndInfo() throws Exception {
        // The first launch stores pref_date 7 days and pref_month 30 days after now; the tolerance
        // is DAY/24, one hour, or 3,600,000 ms.
        long now = System.currentTimeMillis();
        Activity main = LauncherTest.launch();
        SharedPreferences date = prefs(main, "date");
        // Before pref_date the banner stays hidden on both MainActivity and info.
        assertEquals(now + 7 * DAY, date.getLong("pref_date", 0), DAY / 24);
        assertEquals(now + 30 * DAY, date.getLong("pref_month", 0), DAY / 24);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, menu(main, R.id.info).findViewById(R.id.adView).getVisibility());

        // Moving pref_date to yesterday makes the banner visible after the next launch on both
        // screens.
        date.edit().putLong("pref_date", now - DAY).apply();
        main = LauncherTest.launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, menu(main, R.id.info).findViewById(R.id.adView).getVisibility());
    }

    // Ads
    @Test
    public void interstitialIsTriedOnlyFromPrefMonth() throws Exception {
        Activity main = LauncherTest.launch();
        // With pref_month 60 days ahead, tapping info on MainActivity must log nothing under
        // "TAG"; the info activity is not started here, so any log line comes from MainActivity.
        prefs(main, "date").edit().putLong("pref_month", System.currentTimeMillis() + 60 * DAY).apply();
        shadowOf(main).clickMenuItem(R.id.info);
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());

        prefs(main, "date").edit().putLong("pref_month", System.currentTimeMillis() - DAY).apply();
        // Once pref_month is in the past, the tap tries the interstitial, and the not-ready log
        // line is taken as the sign it was tried.
        shadowOf(main).clickMenuItem(R.id.info);
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }
}
