/*
 * Checks that deleteDictionaryAll and deleteTranslatorAll each clear only their own status of
 * tbl_favrouit rows, seeding three raw rows, two translator and one dictionary, into the database
 * file that createDataBase copied.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.Database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void deleteDictionaryAllThenDeleteTranslatorAllEmptyTheirOwnRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DBManager dbManager = new DBManager(context);
        dbManager.createDataBase();
        dbManager.open();
        // A second connection on the same file lets the test insert and count rows without going
        // through DBManager.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("translatordb.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // status 0: translator rows, status 1: dictionary rows
        for (Object[] row : new Object[][]{{"hola", 0}, {"adiós", 0}, {"casa", 1}}) {
            db.execSQL("insert into tbl_favrouit (meaning, status, flang, scode, fcode) values (?, ?, 'English', 'es', 'en')", row);
        }
        assertEquals(1, dbManager.showRecordFavrouitDictionary().size());

        dbManager.deleteDictionaryAll();
        assertEquals(0, dbManager.showRecordFavrouitDictionary().size());
        // Two of the three rows survive, so only the status-1 row was removed.
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "tbl_favrouit"));

        dbManager.deleteTranslatorAll();
        // The two status-0 rows are now gone too.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "tbl_favrouit"));
        db.close();
    }
}
