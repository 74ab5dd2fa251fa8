/*
 * Keeps a SQLite store with two tables: logs_data, which holds event text with date and time
 * strings, and trusted_data, which holds device names and MAC addresses. open() builds the helper
 * and puts it and a writable database into static fields that the other methods read, so it must
 * run before any of them. The three query methods each fetch a readable database from the helper
 * and overwrite the static database field with it. insertLog writes through whatever that field
 * holds at the time. getTrustedDevices also asks the system Bluetooth adapter about each stored
 * address to pick an icon.
 */
package app.preset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util2.BluetoothUtils;

import app.model.LabeledStrings;
import app.model.ProfileInfo;

public final class BluetoothDatabase {
    /**
     * Shared by all instances: the latest open() or query call replaces it, and insertLog uses
     * whichever value is current.
     */
    public static SQLiteDatabase database;
    public static DatabaseHelper helper;
    /**
     * Used to build the helper and to look up the system Bluetooth service.
     */
    public final Context context;

    public static final class DatabaseHelper extends android.database.sqlite.SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // The database file is named bluetooth_data.db, uses schema version 1 and the default
            // cursor factory.
            super(context, "bluetooth_data.db", null, 1);
            // reading the field makes sure BluetoothUtils is initialized
            boolean ready = BluetoothUtils.isReady;
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onCreate(SQLiteDatabase sQLiteDatabase) {
            // Apart from the autoincrement rowid, neither table has a unique constraint, so
            // duplicate events or duplicate MAC addresses can be stored.
            sQLiteDatabase.execSQL("create table logs_data (rowid integer primary key autoincrement, event varchar(1000),date varchar(100),time varchar(100));");
            sQLiteDatabase.execSQL("create table trusted_data (rowid integer primary key autoincrement, device_name varchar(100),device_mac varchar(100));");
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onOpen(SQLiteDatabase sQLiteDatabase) {
            super.onOpen(sQLiteDatabase);
            // Runs every time a connection opens, so the file never stays in write-ahead-log mode.
            sQLiteDatabase.disableWriteAheadLogging();
        }

        /**
         * Left empty, so a higher version number keeps the existing tables and rows as they are.
         */
        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        }
    }

    public BluetoothDatabase(Context context) {
        this.context = context;
    }

    public final void open() {
        // reading the field makes sure BluetoothUtils is initialized
        boolean ready = BluetoothUtils.isReady;
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        helper = databaseHelper;
        // On first use, getWritableDatabase creates the file and runs onCreate.
        database = databaseHelper.getWritableDatabase();
    }

    /**
     * Returns true when at least one trusted_data row has device_mac equal to str, compared as
     * exact, case-sensitive text; a null str is sent as the text "null". If open() has not run,
     * helper is null and this throws a NullPointerException.
     */
    public static boolean isTrustedDevice(String str) {
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        database = readableDatabase;
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM trusted_data WHERE device_mac=?", new String[]{String.valueOf(str)});
        // The cursor is closed on both the empty path and the found path.
        if (rawQuery == null || rawQuery.getCount() == 0) {
            if (rawQuery != null) {
                rawQuery.close();
            }
            return false;
        }
        rawQuery.close();
        return true;
    }

    /**
     * Maps each row, in table order, to a LabeledStrings with label as the event, text as the date
     * and tag as the time. Any exception is printed, and the rows collected up to that point are
     * returned, which may be an empty list.
     */
    public static java.util.ArrayList getLogs() {
        java.util.ArrayList arrayList = new java.util.ArrayList();
        try {
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            database = readableDatabase;
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM logs_data", null);
            if (rawQuery != null) {
                if (rawQuery.getCount() > 0) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            LabeledStrings labeledStrings = new LabeledStrings();
                            rawQuery.getInt(rawQuery.getColumnIndex("rowid"));
                            labeledStrings.label = rawQuery.getString(rawQuery.getColumnIndex("event"));
                            labeledStrings.text = rawQuery.getString(rawQuery.getColumnIndex("date"));
                            labeledStrings.tag = rawQuery.getString(rawQuery.getColumnIndex("time"));
                            arrayList.add(labeledStrings);
                        } while (rawQuery.moveToNext());
                    }
                } else {
                    // This branch runs when the table has no rows; the cursor is not null here.
                    Log.e("Cursor ::", "Cursor null...");
                }
                rawQuery.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Trims all three fields, so a label of "  Connected " is stored as "Connected". A null field
     * throws before anything is inserted. The write goes through the static database field, so
     * open() or a query must have set it first.
     */
    public static void insertLog(LabeledStrings labeledStrings) {
        String trim = labeledStrings.label.trim();
        String trim2 = labeledStrings.text.trim();
        String trim3 = labeledStrings.tag.trim();
        ContentValues contentValues = new ContentValues();
        contentValues.put("event", trim);
        contentValues.put("date", trim2);
        contentValues.put("time", trim3);
        database.insertWithOnConflict("logs_data", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Turns each trusted_data row into a ProfileInfo with its rowid, trimmed name and trimmed
     * address, plus an icon that BluetoothUtils picks from the device's major class. The cursor is
     * closed in finally on every path, and any exception leaves the list holding only the rows
     * read before it.
     */
    public final java.util.ArrayList getTrustedDevices() {
        java.util.ArrayList arrayList = new java.util.ArrayList();
        Cursor rawQuery = null;
        try {
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            database = readableDatabase;
            // "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
            BluetoothAdapter adapter = ((BluetoothManager) this.context.getSystemService("bluetooth")).getAdapter();
            rawQuery = readableDatabase.rawQuery("SELECT * FROM trusted_data", null);
            if (rawQuery != null) {
                if (rawQuery.getCount() > 0) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            String trim = rawQuery.getString(rawQuery.getColumnIndex("device_name")).trim();
                            String trim2 = rawQuery.getString(rawQuery.getColumnIndex("device_mac")).trim();
                            ProfileInfo profileInfo = new ProfileInfo();
                            // The rowid goes into rowId.
                            profileInfo.rowId = rawQuery.getInt(rawQuery.getColumnIndex("rowid"));
                            profileInfo.name = trim;
                            profileInfo.address = trim2;
                            // getRemoteDevice throws IllegalArgumentException for a malformed
                            // address; the catch then ends the loop, so later rows are not
                            // returned.
                            profileInfo.icon = BluetoothUtils.getDeviceIcon(adapter.getRemoteDevice(trim2).getBluetoothClass().getMajorDeviceClass());
                            arrayList.add(profileInfo);
                        } while (rawQuery.moveToNext());
                    }
                } else {
                    Log.e("Cursor ::", "Cursor null...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return arrayList;
    }
}
