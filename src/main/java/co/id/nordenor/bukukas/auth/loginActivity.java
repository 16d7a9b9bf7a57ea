/*
 * Acts as the entry gate. When the "name" preferences hold isLoggedIn=true, both onCreate and
 * onResume start MainActivity and finish this screen, so a logged-in user never sees the form.
 * Otherwise the login layout is shown. masuk checks the trimmed email and password with
 * DatabaseHelper.checkUserLogin, and on success stores the email and the logged-in flag before
 * opening MainActivity. The register button opens RegisterActivity.
 */
package co.id.nordenor.bukukas.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DatabaseHelper;
import app.common.ThemeActivity;

import co.id.nordenor.bukukas.MainActivity;
import co.id.nordenor.bukukas.R;
import co.id.nordenor.bukukas.pengaturanActivity;

public class loginActivity extends AppCompatActivity {
    EditText emailField, passwordField;
    Button loginButton;
    DatabaseHelper dbHelper;
    DatabaseHelper userDbHelper;


    /**
     * Empties both fields so the form is blank if this screen is shown again.
     */
    private void clearForm() {
        emailField.setText(null);
        passwordField.setText(null);
    }

    private void register(View v) {
        Intent registerIntent = new Intent(this, RegisterActivity.class);
        startActivity(registerIntent);
    }

    private void masuk(View v) {
        String username = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        boolean isValid = userDbHelper.checkUserLogin(username, password);

        // An empty email or password gives the "lengkapi" message whatever isValid holds.
        if (username.equals("") || password.equals("")) {
            Toast.makeText(loginActivity.this, R.string.lengkapi, Toast.LENGTH_LONG).show();
        } else {
            if (isValid) {
                // apply updates the in-memory preferences at once, so the isLoggedIn checks in
                // this class and in RegisterActivity see the flag straight away.
                SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("email", username);
                editor.putBoolean("isLoggedIn", true);
                editor.apply();

                clearForm();
                Toast.makeText(loginActivity.this, R.string.suksesLogin, Toast.LENGTH_SHORT).show();
                Intent mainIntent = new Intent(this, MainActivity.class);
                // This activity is not finished here; onResume finishes it when the user comes
                // back, because the flag is now true.
                startActivity(mainIntent);
            } else {
                Toast.makeText(loginActivity.this, R.string.gagalLogin, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivity.applySavedTheme(this);
        SharedPreferences languagePrefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (languagePrefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);

        // Skips inflating the layout entirely; finish removes the login screen from the back
        // stack.
        if (isLoggedIn) {
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainIntent);
            finish();
        } else {
            // The fields are bound only in this branch, and masuk and clearForm rely on them.
            setContentView(R.layout.activity_login);
            emailField = findViewById(R.id.etEmail);
            passwordField = findViewById(R.id.etPassword);
            loginButton = findViewById(R.id.btnLogin);

            dbHelper = new DatabaseHelper(this);
            userDbHelper = new DatabaseHelper(this);

            findViewById(R.id.btnRegister).setOnClickListener(v -> register(v));
            loginButton.setOnClickListener(v -> masuk(v));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
        if (isLoggedIn) {
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }
}
