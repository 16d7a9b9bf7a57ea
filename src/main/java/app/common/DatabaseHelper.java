/*
 * Wraps a versioned SQLite database with tables for users, transactions, categories and banks, and
 * offers queries and inserts over them. The constructor opens a writable database at once, which
 * makes SQLiteOpenHelper run onCreate or onUpgrade. Both of those lead into upgradeSchema, so a
 * fresh install and an upgrade from version 1 reach the same version-2 schema. Passwords go
 * through hashPassword when a user is inserted and again at login, where the salt is taken back
 * out of the stored value. Most read methods open a database, walk a cursor, then close both
 * before returning plain lists or counts.
 */
package app.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Holds the cursor of the latest login check or account count; each of those methods replaces
     * it and closes it.
     */
    Cursor cursor;
    /**
     * Writable handle opened in the constructor; insertUser closes it after inserting.
     */
    private final SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // Version 2 is what triggers upgradeSchema for databases created at version 1.
        super(context, "nordenor_BukuKas", null, 2);
        this.database = getWritableDatabase();
    }

    /**
     * Brings a schema from oldVersion up to version 2; onCreate passes 0, so new databases get the
     * same steps.
     */
    private void upgradeSchema(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 2) {
            // Any failure, such as the column or table already existing, is printed and swallowed,
            // so opening the database still goes on.
            try {
                db.execSQL("ALTER TABLE transaksi ADD id_bank INTEGER DEFAULT NULL");
                db.execSQL("CREATE TABLE bank (id INTEGER PRIMARY KEY AUTOINCREMENT,nama_bank TEXT,nomor_rekening TEXT,atas_nama TEXT);");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public List<String> getCategoriesByStatus(String status) {
        List<String> categories = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // The status is bound as a parameter rather than joined into the SQL text.
        Cursor rawQuery = readableDatabase.rawQuery("SELECT  * FROM kategori WHERE status=?", new String[]{String.valueOf(status)});
        if (rawQuery.moveToFirst()) {
            do {
                // Column 1 is nama_kategori, given the column order in onCreate.
                categories.add(rawQuery.getString(1));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        readableDatabase.close();
        return categories;
    }

    public List<String> getAllCategories() {
        List<String> categories = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT  * FROM kategori", null);
        if (rawQuery.moveToFirst()) {
            do {
                // Same column-1 read as getCategoriesByStatus, without the status filter.
                categories.add(rawQuery.getString(1));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        readableDatabase.close();
        return categories;
    }

    public void deleteAccount() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Removes every user row; other tables are left as they are.
        writableDatabase.execSQL("DELETE FROM user");
        writableDatabase.close();
    }

    public long insertUser(String email, String phone, String password) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("email", email);
        contentValues.put("no_hp", phone);
        // A null salt makes hashPassword draw a fresh one, so two users with the same password
        // store different values.
        contentValues.put("password", hashPassword(password, null));
        // insert returns the new row id, or -1 when the insert fails.
        long insert = writableDatabase.insert("user", null, contentValues);
        this.database.close();
        return insert;
    }

    public boolean checkUserLogin(String login, String password) {
        String query;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // A login containing '@' is an e-mail address, otherwise a phone number
        if (login.indexOf('@') >= 0) {
            query = "SELECT * FROM user WHERE email=?";
        } else {
            query = "SELECT * FROM user WHERE no_hp=?";
        }
        // Only a salted hash of the password is stored, so each row of that login is checked here.
        Cursor rawQuery = readableDatabase.rawQuery(query, new String[]{login});
        this.cursor = rawQuery;
        int count = 0;
        while (rawQuery.moveToNext()) {
            String stored = rawQuery.getString(rawQuery.getColumnIndexOrThrow("Password"));
            // The stored value is "salt:hash"; its salt part goes back into hashPassword to
            // rebuild the same PBKDF2 input, so the whole string can be compared.
            if (stored != null && stored.equals(hashPassword(password, stored.split(":")[0]))) {
                count++;
            }
        }
        this.cursor.close();
        readableDatabase.close();
        // True when the hash of at least one row for this login matches.
        return count > 0;
    }

    /**
     * PBKDF2 of the password as "salt:hash" (both Base64); a null salt makes a new random one.
     */
    static String hashPassword(String password, String salt) {
        // Sixteen bytes apply only when a new salt is drawn; a given salt replaces this array with
        // whatever it decodes to.
        byte[] saltBytes = new byte[16];
        if (salt == null) {
            new SecureRandom().nextBytes(saltBytes);
        } else {
            saltBytes = Base64.decode(salt, Base64.NO_WRAP);
        }
        try {
            // The iteration count and key length must stay the same for stored hashes to match. A
            // 16-byte salt encodes to 24 Base64 characters and the 32-byte hash to 44, so the
            // result is 24 characters, a colon, then 44.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), saltBytes, 10000, 256)).getEncoded();
            return Base64.encodeToString(saltBytes, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A failed algorithm lookup is rethrown unchecked, so callers need no checked
            // exception handling.
            throw new IllegalStateException(e);
        }
    }

    public int countAccounts() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Counts users by loading every row and taking the cursor's row count.
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM user;", null);
        this.cursor = rawQuery;
        rawQuery.moveToFirst();
        this.cursor.close();
        int count = this.cursor.getCount();
        readableDatabase.close();
        return count;
    }

    public long countCategories() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // queryNumEntries counts the rows in SQL without loading them.
        long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase, "kategori");
        readableDatabase.close();
        return queryNumEntries;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column is named Password; SQLite matches column names without regard to case, so the
        // lowercase key in insertUser fills it.
        db.execSQL("CREATE TABLE user(_id INTEGER PRIMARY KEY AUTOINCREMENT,email TEXT,no_hp TEXT,Password TEXT)");
        // tanggal is set to the current date when an insert leaves it out.
        db.execSQL("CREATE TABLE transaksi (transaksi_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, status TEXT,jumlah DECIMAL(10,2), id_kategori TEXT, keterangan TEXT, tanggal DATE DEFAULT CURRENT_DATE );");
        db.execSQL("CREATE TABLE kategori (kategori_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, nama_kategori TEXT, status TEXT);");
        // Runs the version-2 steps as if upgrading from 0, adding id_bank and the bank table.
        upgradeSchema(db, 0);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version checks inside upgradeSchema decide which steps run.
        upgradeSchema(db, oldVersion);
    }

    public long countBanks() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase, "bank");
        readableDatabase.close();
        return queryNumEntries;
    }

    /**
     * Returns two parallel lists: index 0 holds display labels and index 1 the matching row ids,
     * so position i in one belongs to position i in the other.
     */
    public List<List<String>> getBanks() {
        List<String> labels = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<List<String>> banks = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM bank", null);
        if (rawQuery.moveToFirst()) {
            do {
                // The label joins nomor_rekening, nama_bank and atas_nama; number 123, bank X and
                // holder Y give "123 X Y".
                labels.add(rawQuery.getString(2) + " " + rawQuery.getString(1) + " " + rawQuery.getString(3));
                ids.add(rawQuery.getString(0));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        readableDatabase.close();
        banks.add(labels);
        banks.add(ids);
        return banks;
    }

    public void addCategory(String name, String status) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("nama_kategori", name);
        contentValues.put("status", status);
        // The new row's id is not returned.
        writableDatabase.insert("kategori", null, contentValues);
    }

    public void addBank(String bankName, String accountNumber, String accountHolder) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("nama_bank", bankName);
        contentValues.put("nomor_rekening", accountNumber);
        contentValues.put("atas_nama", accountHolder);
        writableDatabase.insert("bank", null, contentValues);
    }
}
