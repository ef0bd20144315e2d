/*
 * Keeps the app's recent translations and favourites in a SQLite file that ships in the app's
 * assets. createDataBase copies that file into the app's database folder when no openable copy
 * exists there. After that, open supplies the shared writable handle db that every insert, delete
 * and query method uses. Recent entries live in tbl_recent and favourites in tbl_favrt, while the
 * bulk deletes by status and the dictionary listing work on tbl_favrouit. Reads map rows by column
 * position into FavrouitModel objects.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.widget.Toast;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.FavrouitModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.SharedClass;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class DBManager {

	/**
	 * The same name is used for the asset and for the file under the app's database folder, so the
	 * copy and the helper work on one file.
	 */
	public String DATABASE_NAME="translatordb.sqlite";
    static final int DATABASE_VERSION = 1;
      
    final Context context;
     
    DatabaseHelper DBHelper;
    /**
     * Stays null until open runs, and the read and write methods use it directly, so calling them
     * first throws a NullPointerException.
     */
    SQLiteDatabase db;
     
    public DBManager(Context ctx)
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
     
    /**
     * Its create and upgrade hooks do nothing, so this class relies on the tables already being in
     * the file that createDataBase copies from assets.
     */
    private class DatabaseHelper extends SQLiteOpenHelper 
    {
      public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
  
     public void onCreate(SQLiteDatabase db) 
    {        
    }

@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

}
}

/**
 * Returning this lets a caller chain open() onto the constructor.
 */
public DBManager open()throws SQLException
{
    db = DBHelper.getWritableDatabase();
    return this;
}

/**
 * Closing the helper also closes db, so open must run again before further reads or writes.
 */
public void close()
    {
        DBHelper.close();
    }

    /**
     * The copy runs only when checkDataBase finds no openable file, so an existing file with saved
     * rows is not replaced. A copy failure is rethrown as an Error, which catch (Exception) blocks
     * do not catch.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper first makes the databases directory exist, so the
            // FileOutputStream below has a folder to write into. It is closed again, so no handle
            // to the empty file stays cached, and the copy then overwrites that file.
            this.DBHelper.getReadableDatabase();
            this.DBHelper.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

        /**
         * A missing or unreadable file makes openDatabase throw SQLiteException, which leaves
         * checkDb null and gives false. A successful open is closed at once, because only its
         * existence matters.
         */
        private boolean checkDataBase() {
            SQLiteDatabase checkDb = null;
            try {
                String myPath = this.context.getDatabasePath(DATABASE_NAME).getPath();
                checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (SQLiteException e) {

            }
            if (checkDb != null) {
                checkDb.close();
            }
            return  checkDb != null;
        }


    /**
     * Streams the asset into the database path in 1024-byte chunks until read reports no more
     * bytes. FileOutputStream replaces whatever file was there.
     */
    public long copyDataBase() throws IOException
    {

        String path =  this.context.getDatabasePath(DATABASE_NAME).getPath();
        InputStream myInput = this.context.getAssets().open(DATABASE_NAME);
        OutputStream myOutput = new FileOutputStream(path);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();

        return  length;
    }

    /**
     * fvrid goes to the fvrtid column and flag and secondflag go to Fimg and Simg. db.insert
     * returns -1 instead of a row id when the row cannot be written, so the success toast appears
     * only for a stored row. Exceptions, including one from db still being null, are shown as a
     * toast rather than thrown.
     */
    public void insertRecent(String firstLanguage, String secondLanguage, String firstCode, String secondCode, String word, String meaning, String firstLocale, String secondLocale, int fvrid, String str10, String str11, int flag,int secondflag, LayoutInflater inflater)
     {
         ContentValues cv=new ContentValues();
         cv.put( "Flng",firstLanguage);
         cv.put("Slng",secondLanguage);
         cv.put( "Fcode",firstCode);
         cv.put("Scode",secondCode);
         cv.put("word",word);
         cv.put("mean",meaning);
         cv.put("Flocale",firstLocale);
         cv.put("Slocale",secondLocale);
         cv.put("fvrtid",fvrid);
         cv.put("Fimg",flag);
         cv.put("Simg",secondflag);

         try {

             if (db.insert("tbl_recent", null, cv) > 0) {

                 SharedClass.showToast(context,"Text Translated Success",inflater);

             }
         }catch (Exception e)
         {
             Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
         }
     }

    /**
     * Unlike insertRecent, the word and meaning come before the language codes. fvrid is stored in
     * the flag column, which isFavouriteWord queries.
     */
    public void insertFvrt(String firstLanguage, String secondLanguage, String word, String meaning, String firstCode, String secondCode, String firstLocale, String secondLocale, int fvrid, int flag,int secondflag)
    {
        ContentValues cv=new ContentValues();
        cv.put( "FirstLng",firstLanguage);
        cv.put("SecondLng",secondLanguage);
        cv.put( "word",word);
        cv.put( "mean",meaning);
        cv.put("FirstLocal",firstLocale);
        cv.put( "SecondLocale",secondLocale);
        cv.put("Scode",secondCode);
        cv.put("Fcode",firstCode);
        cv.put( "flag",fvrid);
        cv.put("Fimg",flag);
        cv.put("Simg",secondflag);

        try {

            // As in insertRecent, only a positive row id shows the toast.
            if (db.insert("tbl_favrt", null, cv) > 0) {

                Toast.makeText(context,"Added to Favorite",Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e)
        {
            Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Removes every recent row whose mean equals the text, so two entries with the same meaning
     * are removed together. The text is bound as a parameter.
     */
    public void deleteRecent(String mean)
    {
       Boolean record =db.delete("tbl_recent","mean=?",new String[]{mean})>0;
        if (record) {
            Toast.makeText(context,"Recent Deleted",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Same matching as deleteRecent, on tbl_favrt.
     */
    public void deleteFvrt(String mean)
    {
        Boolean record =db.delete("tbl_favrt","mean=?",new String[]{mean})>0;
        if (record) {
            Toast.makeText(context,"Favorite Deleted",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Clears the status 0 rows of tbl_favrouit and leaves the status 1 rows that
     * deleteDictionaryAll removes and showRecordFavrouitDictionary lists.
     */
    public void deleteTranslatorAll()
    {
        String sql = "Delete from tbl_favrouit where status=" + 0;
        db.execSQL(sql);

    }

    public void deleteDictionaryAll()
    {
        String sql = "Delete from tbl_favrouit where status=" + 1;
        db.execSQL(sql);

    }

    /**
     * A null where clause removes every row of the table.
     */
    public void deleteRecentAll()
    {
        Boolean record =db.delete("tbl_recent",null,null)>0;
        if (record) {
            Toast.makeText(context,"Deleted",Toast.LENGTH_LONG).show();

        }
    }

    public void deleteFavrtAll()
    {

        Boolean record =db.delete("tbl_favrt",null,null)>0;
        if (record) {

            Toast.makeText(context,"Deleted",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Reads all of tbl_favrouit but keeps only rows whose column 3 (status) is 1. Columns map by
     * position: 0 id, 2 meaning, 4 first language, 6 second code, 7 first code, 8 and 9 the
     * locales. An empty table gives an empty list.
     */
    public ArrayList<FavrouitModel> showRecordFavrouitDictionary()
    {
         ArrayList<FavrouitModel> favrouitModelArrayList =new ArrayList<>();
         String sql = "select * from tbl_favrouit";
         Cursor cursor = db.rawQuery(sql, null);

         if (cursor.getCount() > 0) {
             if (cursor.moveToFirst()) {
                 do {


                     FavrouitModel favrouitModel = new FavrouitModel();

                     favrouitModel.setId(cursor.getInt(0));
                     favrouitModel.setMeaning(cursor.getString(2));
                     favrouitModel.setStatus(cursor.getInt(3));
                     favrouitModel.setFlang(cursor.getString(4));
                     favrouitModel.setScode(cursor.getString(6));
                     favrouitModel.setFcode(cursor.getString(7));
                     favrouitModel.setFlocale(cursor.getString(8));
                     favrouitModel.setSlocale(cursor.getString(9));
                     if (cursor.getInt(3) == 1) {
                         favrouitModelArrayList.add(favrouitModel);
                     }

                 } while (cursor.moveToNext());
             }

         }
         cursor.close();

        return favrouitModelArrayList;

     }
    /**
     * Column positions must match tbl_favrt: 1 and 2 the languages, 3 first locale, 4 and 5 the
     * codes, 6 meaning, 7 word, 8 second locale, 9 and 10 the images, 11 read into fvrtid.
     */
    public ArrayList<FavrouitModel> getFavrts()
    {
        ArrayList<FavrouitModel> favrouitModelArrayList=new ArrayList<>();
        String sql="select * from tbl_favrt";
        Cursor cursor=db.rawQuery(sql,null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    FavrouitModel model=new FavrouitModel();
                    model.setId(cursor.getInt(0));
                    model.setFlang(cursor.getString(1));
                    model.setSlng(cursor.getString(2));
                    model.setFlocale(cursor.getString(3));
                    model.setFcode(cursor.getString(4));
                    model.setScode(cursor.getString(5));
                    model.setWord(cursor.getString(7));
                    model.setMeaning(cursor.getString(6));
                    model.setSlocale(cursor.getString(8));
                    model.setFimg(cursor.getInt(9));
                    model.setSimg(cursor.getInt(10));
                    model.setFvrtid(cursor.getInt(11));
                    favrouitModelArrayList.add(model);

                }while (cursor.moveToNext());
            }
        }
        cursor.close();
        return  favrouitModelArrayList;

    }
    public void deletefavrt(String meaning)
    {

    }
     /**
      * Columns map as 1 word, 2 meaning, 3 fvrtid, 4 and 5 the languages, 6 and 7 the codes, 8 and
      * 9 the locales, 10 and 11 the images. The list is then reversed, so rows read as A, B, C
      * come back as C, B, A.
      */
     public ArrayList<FavrouitModel> showRecentData()
     {
         ArrayList<FavrouitModel> historylist =new ArrayList<>();
         String sql = "select * from tbl_recent";
         Cursor cursor = db.rawQuery(sql, null);
         if (cursor.getCount() > 0) {


             cursor.moveToFirst();
             do {
                 FavrouitModel model = new FavrouitModel();
                 model.setId(cursor.getInt(0));
                 model.setWord(cursor.getString(1));
                 model.setMeaning(cursor.getString(2));
                 model.setFvrtid(cursor.getInt(3));
                 model.setFlang(cursor.getString(4));
                 model.setSlng(cursor.getString(5));
                 model.setFcode(cursor.getString(6));
                 model.setScode(cursor.getString(7));
                 model.setFlocale(cursor.getString(8));
                 model.setSlocale(cursor.getString(9));
                 model.setFimg(cursor.getInt(10));
                 model.setSimg(cursor.getInt(11));
                 historylist.add(model);
             }while (cursor.moveToNext());
         }
         cursor.close();
         Collections.reverse(historylist);

         return historylist;
     }

    /**
     * Returns true when any tbl_favrt row's flag equals the given number, which is the value
     * insertFvrt stores from fvrid. A query error is ignored and reads as false.
     */
    public boolean isFavouriteWord(int flag) {

        Boolean result = false;

        String sql = "Select * from tbl_favrt where flag = " + flag;


        try {

            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                result = true;
                cursor.close();
            }
            cursor.close();
        } catch (Exception ignored) {

        }
        return result;
    }
}
