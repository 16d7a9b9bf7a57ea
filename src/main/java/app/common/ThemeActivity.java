/*
 * Stores a chosen theme code in private preferences and applies it to activities, mapping the
 * codes "0" to "3" onto four styles. saveThemeAndRecreate writes the code and restarts the
 * activity, and applySavedTheme reads it back. setTheme only affects views inflated afterwards, so
 * applySavedTheme has to run before the activity sets its content.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import co.id.nordenor.bukukas.R;

import java.util.Objects;

public class ThemeActivity extends AppCompatActivity {
    public static void saveThemeAndRecreate(Activity activity, String theme) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("tema", Context.MODE_PRIVATE).edit();
        editor.putString("tema", theme);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the restarted activity sees the new code.
        editor.apply();
        activity.finish();
        // Finishing and then starting a new instance of the same class makes it read the new theme
        // as it starts.
        activity.startActivity(new Intent(activity, activity.getClass()));
    }

    public static void applySavedTheme(Activity activity) {
        int themeId;
        // Defaults to "0", so an unset preference gives FirstTheme.
        String theme = activity.getSharedPreferences("tema", Context.MODE_PRIVATE).getString("tema", "0");
        Objects.requireNonNull(theme);
        switch (theme) {
            case "0":
                themeId = R.style.FirstTheme;
                break;
            case "1":
                themeId = R.style.SecondTheme;
                break;
            case "2":
                themeId = R.style.Thirdheme;
                break;
            case "3":
                themeId = R.style.fourttheme;
                break;
            default:
                // Any unknown code leaves the activity's current theme in place.
                return;
        }
        activity.setTheme(themeId);
    }
}
