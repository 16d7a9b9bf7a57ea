package app.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import co.id.nordenor.bukukas.R;

import java.util.Objects;

public class ThemeActivity extends AppCompatActivity {
    public static void saveThemeAndRecreate(Activity activity, String theme) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("tema", 0).edit();
        edit.putString("tema", String.valueOf(theme));
        edit.apply();
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
    }

    public static void applySavedTheme(Activity activity) {
        int themeId;
        String string = activity.getSharedPreferences("tema", 0).getString("tema", "0");
        Objects.requireNonNull(string);
        char themeIndex = 65535;
        switch (string.hashCode()) {
            case 48:
                if (string.equals("0")) {
                    themeIndex = 0;
                    break;
                }
                break;
            case 49:
                if (string.equals("1")) {
                    themeIndex = 1;
                    break;
                }
                break;
            case 50:
                if (string.equals("2")) {
                    themeIndex = 2;
                    break;
                }
                break;
            case 51:
                if (string.equals("3")) {
                    themeIndex = 3;
                    break;
                }
                break;
        }
        switch (themeIndex) {
            case 0:
                themeId = R.style.FirstTheme;
                break;
            case 1:
                themeId = R.style.SecondTheme;
                break;
            case 2:
                themeId = R.style.Thirdheme;
                break;
            case 3:
                themeId = R.style.fourttheme;
                break;
            default:
                return;
        }
        activity.setTheme(themeId);
    }
}
