/*
 * Creates and versions the local SQLite database with two tables, favoritos and puntos, whose
 * table and column names are public constants for the code that builds queries. Every column
 * except _id is TEXT NOT NULL, so inserts must supply all of them. On upgrade, favoritos is
 * dropped and recreated empty, while puntos is created only if it is missing and otherwise keeps
 * its rows.
 */
package com.pelvovo.elpenitente.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBhelper extends SQLiteOpenHelper {

    static final String DB_NAME="DBFAVORITOS";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases, passing the
     * stored old version.
     */
    static final int DB_VERSION = 2;

    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS favoritos(_id INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT NOT NULL, tipo TEXT NOT NULL, idc TEXT NOT NULL, notas TEXT NOT NULL, visto TEXT NOT NULL, pro TEXT NOT NULL, dia TEXT NOT NULL);";
    private static final String CREATE_TABLE2 = "CREATE TABLE IF NOT EXISTS puntos(_id INTEGER PRIMARY KEY AUTOINCREMENT, pro TEXT NOT NULL, dia TEXT NOT NULL, idc TEXT NOT NULL, cofradia TEXT NOT NULL, fecha TEXT NOT NULL, calle TEXT NOT NULL, lon TEXT NOT NULL, lat TEXT NOT NULL, c1 TEXT NOT NULL, c2 TEXT NOT NULL, c3 TEXT NOT NULL);";

    /**
     * These are the table names; the FAV_ column constants below cover both tables, and pro, dia
     * and idc exist in both.
     */
    public static final String FAV_MEMBER = "favoritos";
    public static final String FAV_MEMBER2 = "puntos";

    public static final String FAV_ID = "_id";
    public static final String FAV_NOMBRE = "nombre";
    public static final String FAV_TIPO = "tipo";
    public static final String FAV_IDC = "idc";
    public static final String FAV_NOTAS = "notas";
    public static final String FAV_VISTO = "visto";
    public static final String FAV_PRO = "pro";
    public static final String FAV_DIA = "dia";

    public static final String FAV_COFRADIA = "cofradia";
    public static final String FAV_FECHA = "fecha";
    public static final String FAV_CALLE = "calle";
    public static final String FAV_LON = "lon";
    public static final String FAV_LAT = "lat";
    public static final String FAV_C1 = "c1";
    public static final String FAV_C2 = "c2";
    public static final String FAV_C3 = "c3";

    public DBhelper(Context context) { super(context, DB_NAME, null, DB_VERSION);}

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_TABLE2);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + FAV_MEMBER);
        if(newVersion == 2) {
            db.execSQL(CREATE_TABLE2);
        }
        // Both CREATE statements use IF NOT EXISTS, so this rebuilds favoritos and leaves an
        // existing puntos table untouched.
        onCreate(db);
    }
}
