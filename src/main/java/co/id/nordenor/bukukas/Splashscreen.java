package co.id.nordenor.bukukas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ThemeActivity;

/**
 * Suppresses the lint warning for a custom splash activity.
 */
@SuppressLint("CustomSplashScreen")
public class Splashscreen extends AppCompatActivity {
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply saved theme
        ThemeActivity.applySavedTheme(this);

        final SharedPreferences prefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (prefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }

        setContentView(R.layout.activity_splashscreen);
        progressBar = findViewById(R.id.splash_screen_progress_bar);

        // Check if the device's OS version is below Android 12 (API 31)
        // If it is, start the app after a delay. Otherwise, open the MainActivity directly and close
        // the splash screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            openMainActivity();
            finish();
        } else {
            // Start the app after a delay for older devices
            new Thread(Splashscreen.this::startAppAfterDelay).start();
        }
    }

    private void animateProgress() {
        // Steps 0 and 50 take about two seconds in all, and the bar never reaches 100.
        for (int progress = 0; progress < 100; progress += 50) {
            try {
                // Sleep for 1 second between progress steps
                Thread.sleep(1000);
                // Updating the progress bar's progress
                progressBar.setProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startAppAfterDelay() {
        // Animate the progress bar
        animateProgress();

        // Open the MainActivity
        openMainActivity();

        // Close the splash screen
        finish();
    }

    private void openMainActivity() {
        Intent intent = new Intent(Splashscreen.this, MainActivity.class);
        startActivity(intent);
    }
}
