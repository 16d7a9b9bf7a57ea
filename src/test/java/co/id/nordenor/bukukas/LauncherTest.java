/*
 * Drives the app from its launcher entry to MainActivity, renders that screen to a PNG and checks
 * the rows a first start seeds into the database. launch() is also what ReportJobsTest and
 * SettingsAccountJobsTest call to reach MainActivity before their own steps.
 */
package co.id.nordenor.bukukas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.common.DatabaseHelper;

/**
 * The start command (README) and the test of the start: starts the activity the manifest marks
 * MAIN/LAUNCHER, follows the activities it starts until MainActivity shows, saves a PNG of that
 * screen as target/main-screen.png and checks the first-start seeding.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    /** Starts the launcher activity and follows started activities until MainActivity is showing. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER activity; if it is null the loop never runs and
        // launch returns null.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Each pass builds the activity the intent names, then takes the next intent it started;
        // the loop stops at MainActivity or when nothing was started, and in that case it returns
        // the last activity, so callers assert its type. With the splash screen as launcher, it
        // takes two passes.
        while (intent != null && !(activity instanceof MainActivity)) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and makes the activity visible, so any
            // startActivity in that path has already been recorded when the next line reads it.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    @Test
    public void launcherOpensMainActivityAndSeedsCategoriesAndBanks() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);

        View root = main.getWindow().getDecorView();
        // The decor view has been measured and laid out by setup(); a width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test run's working directory, and the target
        // directory must already exist for the stream to open.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);

        DatabaseHelper db = new DatabaseHelper(main);
        // The first start seeds seven expense (KELUAR) and four income (MASUK) categories, with
        // Makanan given by its localized string.
        assertEquals(7, db.getCategoriesByStatus("KELUAR").size());
        assertEquals(4, db.getCategoriesByStatus("MASUK").size());
        assertTrue(db.getCategoriesByStatus("KELUAR").contains(main.getString(R.string.Makanan)));
        assertEquals(6, db.countBanks());
        // Ordered by id, the first bank is CASH, the bank the other tests use as id 1.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT nama_bank FROM bank ORDER BY id", null)) {
            c.moveToFirst();
            assertEquals("CASH", c.getString(0));
        }
    }
}
