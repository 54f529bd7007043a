/*
 * Serves movie rows from a SQLite file shipped in the app's assets. On first use openDatabase
 * copies data.db into the databases directory, and every later call opens that copy. Each static
 * query creates a MovieDao only to reach openDatabase, binds its arguments as SQL parameters and
 * maps each row onto a new DataModel. It then closes the cursor and the database before returning.
 * The two update methods write the collect and record columns that queryByCollect and
 * queryByRecord filter on.
 */
package com.elnodor.thai.leight.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates the moviemodel table in data.db; every call opens the database again through
 * openDatabase and closes it when done.
 */
public class MovieDao {

    /**
     * Returns an empty list when no row has the id; the id is bound as its decimal text, so 42
     * becomes "42". movieType is not read here, so it stays at DataModel's default.
     */
    public static List<DataModel> queryById(long id) {
        String sql = "select * from moviemodel where id=?";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery(sql, new String[]{id + ""});
        List<DataModel> data = new ArrayList<>();
        // moveToFirst is false on an empty result, so the do-while body runs only when at least
        // one row exists.
        if (cursor.moveToFirst()) {
            do {
                DataModel m = new DataModel();
                // Columns are found by name, so the order that select * returns them in does not
                // matter; the name column fills title and story fills des.
                m.id = cursor.getLong(cursor.getColumnIndex("id"));
                m.record = cursor.getInt(cursor.getColumnIndex("record"));
                m.collect = cursor.getInt(cursor.getColumnIndex("collect"));
                m.title = cursor.getString(cursor.getColumnIndex("name"));
                m.des = cursor.getString(cursor.getColumnIndex("story"));
                m.img = cursor.getString(cursor.getColumnIndex("img"));
                m.content = cursor.getString(cursor.getColumnIndex("content"));
                m.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                m.rating = cursor.getString(cursor.getColumnIndex("rating"));
                m.directors = cursor.getString(cursor.getColumnIndex("directors"));
                m.actors = cursor.getString(cursor.getColumnIndex("actors"));
                m.locationName = cursor.getString(cursor.getColumnIndex("locationName"));

                data.add(m);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Substring match: "love" becomes "%love%", which also matches "Lovely Day" because SQLite
     * LIKE ignores ASCII case; a % or _ inside name also acts as a wildcard. Unlike queryById,
     * this also fills movieType.
     */
    public static List<DataModel> queryByName(String name) {
        String sql = "select * from moviemodel where name like ?";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + name + "%"});
        List<DataModel> data = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel m = new DataModel();
                m.id = cursor.getLong(cursor.getColumnIndex("id"));
                m.record = cursor.getInt(cursor.getColumnIndex("record"));
                m.collect = cursor.getInt(cursor.getColumnIndex("collect"));
                m.title = cursor.getString(cursor.getColumnIndex("name"));
                m.des = cursor.getString(cursor.getColumnIndex("story"));
                m.img = cursor.getString(cursor.getColumnIndex("img"));
                m.content = cursor.getString(cursor.getColumnIndex("content"));
                m.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                m.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                m.rating = cursor.getString(cursor.getColumnIndex("rating"));
                m.directors = cursor.getString(cursor.getColumnIndex("directors"));
                m.actors = cursor.getString(cursor.getColumnIndex("actors"));
                m.locationName = cursor.getString(cursor.getColumnIndex("locationName"));

                data.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    public static List<DataModel> queryByLocation(String location) {
        // In SQLite "limit 20,150" skips the first 20 matches and returns at most 150, so it gives
        // matches 21 to 170.
        String sql = "select * from moviemodel where locationName like ? limit 20,150";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + location + "%"});
        List<DataModel> data = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel m = new DataModel();
                m.id = cursor.getLong(cursor.getColumnIndex("id"));
                m.record = cursor.getInt(cursor.getColumnIndex("record"));
                m.collect = cursor.getInt(cursor.getColumnIndex("collect"));
                m.title = cursor.getString(cursor.getColumnIndex("name"));
                m.des = cursor.getString(cursor.getColumnIndex("story"));
                m.img = cursor.getString(cursor.getColumnIndex("img"));
                m.content = cursor.getString(cursor.getColumnIndex("content"));
                m.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                m.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                m.rating = cursor.getString(cursor.getColumnIndex("rating"));
                m.directors = cursor.getString(cursor.getColumnIndex("directors"));
                m.actors = cursor.getString(cursor.getColumnIndex("actors"));
                m.locationName = cursor.getString(cursor.getColumnIndex("locationName"));

                data.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Returns only the img value of each row whose movieType contains type, one string per row,
     * with duplicates kept and in query order.
     */
    public static List<String> queryImagesByType(String type) {
        String sql = "select * from moviemodel where movieType like ?";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + type + "%"});
        List<String> data = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                data.add(cursor.getString(cursor.getColumnIndex("img")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Exact match on the value that updateCollect writes; movieType is not read here.
     */
    public static List<DataModel> queryByCollect(int collect) {
        String sql = "select * from moviemodel where collect=?";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery(sql, new String[]{collect + ""});
        List<DataModel> data = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel m = new DataModel();
                m.id = cursor.getLong(cursor.getColumnIndex("id"));
                m.record = cursor.getInt(cursor.getColumnIndex("record"));
                m.collect = cursor.getInt(cursor.getColumnIndex("collect"));
                m.title = cursor.getString(cursor.getColumnIndex("name"));
                m.des = cursor.getString(cursor.getColumnIndex("story"));
                m.img = cursor.getString(cursor.getColumnIndex("img"));
                m.content = cursor.getString(cursor.getColumnIndex("content"));
                m.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                m.rating = cursor.getString(cursor.getColumnIndex("rating"));
                m.directors = cursor.getString(cursor.getColumnIndex("directors"));
                m.actors = cursor.getString(cursor.getColumnIndex("actors"));
                m.locationName = cursor.getString(cursor.getColumnIndex("locationName"));

                data.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    public static List<DataModel> queryByTypeAndContentType(String movieContentType, String movieType) {
        // movieContentType has to match exactly, while movieType only has to contain the given
        // text; at most 30 rows come back.
        String sql = "select * from moviemodel where movieContentType=? and movieType like ? limit 30";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // The argument order follows the placeholders: content type first, then the wrapped type
        // pattern.
        Cursor cursor = db.rawQuery(sql, new String[]{movieContentType, "%" + movieType + "%"});
        List<DataModel> data = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel m = new DataModel();
                m.id = cursor.getLong(cursor.getColumnIndex("id"));
                m.record = cursor.getInt(cursor.getColumnIndex("record"));
                m.collect = cursor.getInt(cursor.getColumnIndex("collect"));
                m.title = cursor.getString(cursor.getColumnIndex("name"));
                m.des = cursor.getString(cursor.getColumnIndex("story"));
                m.img = cursor.getString(cursor.getColumnIndex("img"));
                m.content = cursor.getString(cursor.getColumnIndex("content"));
                m.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                m.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                m.rating = cursor.getString(cursor.getColumnIndex("rating"));
                m.directors = cursor.getString(cursor.getColumnIndex("directors"));
                m.actors = cursor.getString(cursor.getColumnIndex("actors"));
                m.locationName = cursor.getString(cursor.getColumnIndex("locationName"));

                data.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * The arguments bind in placeholder order, the new value for SET and then the id for WHERE; an
     * id that matches no row changes nothing and raises no error.
     */
    public static void updateCollect(long id, int collect) {
        String sql = "UPDATE moviemodel SET collect=? WHERE id=?";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        db.execSQL(sql, new String[]{collect + "", id + ""});
        db.close();
    }

    /**
     * Same pattern as updateCollect, for the record column that queryByRecord filters on.
     */
    public static void updateRecord(long id, int record) {
        String sql = "UPDATE moviemodel SET record=? WHERE id=?";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        db.execSQL(sql, new String[]{record + "", id + ""});
        db.close();
    }

    /**
     * Exact match on the value that updateRecord writes; like queryByCollect, it leaves movieType
     * unset.
     */
    public static List<DataModel> queryByRecord(int record) {
        String sql = "select * from moviemodel where record=?";
        MovieDao dao = new MovieDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery(sql, new String[]{record + ""});
        List<DataModel> data = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel m = new DataModel();
                m.id = cursor.getLong(cursor.getColumnIndex("id"));
                m.record = cursor.getInt(cursor.getColumnIndex("record"));
                m.collect = cursor.getInt(cursor.getColumnIndex("collect"));
                m.title = cursor.getString(cursor.getColumnIndex("name"));
                m.des = cursor.getString(cursor.getColumnIndex("story"));
                m.img = cursor.getString(cursor.getColumnIndex("img"));
                m.content = cursor.getString(cursor.getColumnIndex("content"));
                m.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                m.rating = cursor.getString(cursor.getColumnIndex("rating"));
                m.directors = cursor.getString(cursor.getColumnIndex("directors"));
                m.actors = cursor.getString(cursor.getColumnIndex("actors"));
                m.locationName = cursor.getString(cursor.getColumnIndex("locationName"));

                data.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Returns an open handle to the local copy of data.db, making the copy from assets first when
     * none exists; the caller owns the handle and has to close it.
     */
    public SQLiteDatabase openDatabase(Context context) {
        String databaseFilename = context.getDatabasePath("data.db").getPath();
        File dbfile = new File(databaseFilename);
        if (dbfile.exists()) {//如果存在数据库，直接打开
            Log.i("test","存在数据库");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            return db;
        }
        File pathfile = dbfile.getParentFile();
        Log.i("test", "pathStr="+pathfile);
        // mkdir creates only the last directory level and returns false when it already exists, so
        // the failure message also appears in that case.
        Log.i("test", pathfile.mkdir()?"创建成功":"创建失败");
        try {
            InputStream stream = context.getAssets().open("data.db");
            Log.i("test", stream+"");
            FileOutputStream fos = new FileOutputStream(dbfile);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = stream.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            stream.close();
            // Recursing after the copy takes the exists branch, so the new file is opened by the
            // same code as on every later call.
            return openDatabase(context);
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed, so the next call copies the asset again.
            dbfile.delete();
        }
        // Reached only when copying the asset failed.
        return null;
    }
}
