package app.core.data.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The one database of every screen. Its schema and rows ship as assets/database.sql, which runs
 * when the database is first created, so the first open, readable or writable, finds it filled.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "content.db";
    public final Context context;

    public DatabaseHelper(Context context) {
        // There is no cursor factory, and the version is 1, so onCreate runs only when content.db
        // does not yet exist.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Makes sure the database exists with the content that ships with the app.
     */
    public void createDatabase() {
        // The first open runs onCreate, which loads database.sql.
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("database.sql")) {
            // The delimiter "\A" makes the whole stream one token. An empty file makes next()
            // throw NoSuchElementException.
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // statements end with ";" at the end of a line
            for (String statement : script.split(";\\s*\n")) {
                // Blank pieces, such as the one after the last ";", are skipped. A ";" that is not
                // followed by a line end stays inside its statement.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so an unreadable asset fails the open
            // with an unchecked SQLException.
            throw new SQLException("database.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
