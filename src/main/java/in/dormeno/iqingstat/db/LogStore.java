/*
 * Keeps stat events in one SQLite table until they are uploaded. insert adds a row, loadLatest
 * hands out the oldest batch, and deleteItems removes a batch's rows by the _id that query read
 * back. A single helper instance serves the whole process, so every caller works on the same
 * database.
 */
package in.dormeno.iqingstat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.dormeno.iqingstat.bean.LogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton SQLite store of LogItems waiting to be uploaded. Rows are read in insertion order
 * (_id ascending).
 */
public class LogStore extends SQLiteOpenHelper {

    private static final String DB_NAME = "stat_log.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "log";
    /**
     * Created lazily under the synchronized getInstance, so concurrent first calls still build
     * only one helper.
     */
    private static LogStore instance;

    public static synchronized LogStore getInstance(Context context) {
        if (instance == null) {
            // Holding the application Context rather than the caller's keeps the singleton from
            // pinning an Activity.
            instance = new LogStore(context.getApplicationContext());
        }
        return instance;
    }

    private LogStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id, even after deletes. Ordering by _id therefore always
        // follows insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " timestamp INTEGER, type TEXT, name TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(LogItem item) {
        ContentValues values = new ContentValues();
        values.put("timestamp", item.getTimestamp());
        values.put("type", item.getType());
        values.put("name", item.getName());
        values.put("data", item.getData());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The next batch to upload: at most limit items, oldest first, so the store drains in the
     * order events happened.
     */
    public List<LogItem> loadLatest(int limit) {
        // The limit is bound as a string parameter. With limit 50 and 120 stored rows, this
        // returns the rows with the 50 smallest ids.
        return query("SELECT * FROM " + TABLE + " ORDER BY _id LIMIT ?",
            new String[] {String.valueOf(limit)});
    }

    public List<LogItem> loadAll() {
        return query("SELECT * FROM " + TABLE + " ORDER BY _id", null);
    }

    /**
     * Deletes the items by _id in one transaction. True when every item's row was deleted.
     */
    public boolean deleteItems(List<LogItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        int deleted = 0;
        db.beginTransaction();
        try {
            for (LogItem item : items) {
                // delete returns the number of rows removed. An item whose row is already gone
                // adds 0, so the count falls short.
                deleted += db.delete(TABLE, "_id = ?", new String[] {String.valueOf(item.get_id())});
            }
            // Reached only if no delete threw. Otherwise endTransaction rolls every delete of the
            // batch back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // If 3 items come in and one row was already gone, deleted is 2 and the result is false,
        // yet the other two deletes are still committed. An empty list gives 0 == 0, which is
        // true.
        return deleted == items.size();
    }

    private List<LogItem> query(String sql, String[] args) {
        List<LogItem> items = new ArrayList<>();
        // args is null for loadAll, which has no placeholders.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                LogItem item = new LogItem();
                // getColumnIndexOrThrow throws if the table lacks a column, rather than reading
                // index -1.
                item.set_id(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                item.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
                item.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                item.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                items.add(item);
            }
        } finally {
            // Closed in finally so that a throwing row still releases the cursor.
            cursor.close();
        }
        return items;
    }
}
