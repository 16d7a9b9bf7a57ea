/*
 * Registers a user after a confirmation dialog. confirmRegister trims the email, phone and
 * password fields and passes them to daftar only when the user confirms. daftar rejects empty
 * values and otherwise stores the user through DatabaseHelper.insertUser. On success it opens the
 * login screen and offers the email and phone number through a share chooser. onResume sends a
 * user who is already logged in straight to MainActivity, reading the same "name" preferences flag
 * that loginActivity writes.
 */
package co.id.nordenor.bukukas.auth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

public class RegisterActivity extends AppCompatActivity {

    EditText emailField, passwordField,noHpField;
    Button registerButton;
    DatabaseHelper dbHelper;
    /**
     * userDbHelper is the helper that daftar uses for the insert.
     */
    DatabaseHelper userDbHelper;


    /**
     * The values arrive already trimmed, so whitespace-only input counts as empty. A missing email
     * or password and a missing phone number give the same "lengkapi" toast.
     */
    private void daftar(String email, String password,String noHp, DialogInterface dialog, int which) {
        if (email.equals("") || password.equals("")) {
            Toast.makeText(this, R.string.lengkapi, Toast.LENGTH_LONG).show();
        }else if(noHp.equals("")){
            Toast.makeText(this, R.string.lengkapi, Toast.LENGTH_LONG).show();

        } else {
            // insertUser returns a long; a value above 0 counts as success, and 0 or a negative
            // value such as -1 counts as failure.
            long berhasil = userDbHelper.insertUser(email,noHp,password);
            if (berhasil > 0) {
                Toast.makeText(this, R.string.suksesDaftar, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, loginActivity.class);
                // The login screen is started first, then the chooser is started from this
                // activity on top of it.
                startActivity(intent);
                shareCredentials();
            } else {
                Toast.makeText(this, R.string.gagalDaftar, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void confirmRegister(View v) {
        // The values are captured when the dialog is built, so edits made while it is open are not
        // used.
        String email = emailField.getText().toString().trim();
        String noHp = noHpField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        MaterialAlertDialogBuilder konfirmasi = new MaterialAlertDialogBuilder(this);

        konfirmasi.setTitle(R.string.confirmation);
        konfirmasi.setMessage(R.string.alert);
        konfirmasi.setPositiveButton(R.string.yes, (dialog, which) -> daftar(email, password,noHp,dialog, which));
        // The negative button does nothing beyond the dialog's own dismissal.
        konfirmasi.setNegativeButton(R.string.no, (dialog, which) -> {});
        konfirmasi.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeActivity.applySavedTheme(this);
        SharedPreferences languagePrefs = getSharedPreferences("bahasa", Context.MODE_PRIVATE);
        if (languagePrefs.contains("bahasaku")) {
            pengaturanActivity.applySavedLanguage(this);
        }
        setContentView(R.layout.activity_register);

        dbHelper = new DatabaseHelper(this);
        userDbHelper = new DatabaseHelper(this);

        emailField = findViewById(R.id.etEmail);
        passwordField = findViewById(R.id.etPassword);
        noHpField = findViewById(R.id.etnoHp);
        registerButton = findViewById(R.id.btnRegister);

        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.AturAkun);
        registerButton.setOnClickListener(v -> confirmRegister(v));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same preferences file and key that loginActivity sets. This screen is not finished here,
        // so pressing back from MainActivity returns to it.
        SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
        if (isLoggedIn) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Rereads both fields rather than taking the values daftar received; the text sent is "Email:"
     * + email + " \nNomor Handphone:" + phone.
     */
    public void shareCredentials() {
        String email = emailField.getText().toString().trim();
        String noHp = noHpField.getText().toString().trim();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The password is not shared: any app the user picks would receive it.
        intent.putExtra(Intent.EXTRA_TEXT, "Email:" + email +" \nNomor Handphone:"+noHp);
        // If no activity can handle the chooser, the exception is caught and nothing is shown.
        try {
            startActivity(Intent.createChooser(intent, "Share ?"));
        } catch (ActivityNotFoundException ex) {
        }
    }
}
