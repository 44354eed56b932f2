package com.pelvovo.elpenitente.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the favourites (favoritos) and the planning points (puntos) in DBhelper's
 * database. abrirBaseDeDatos must be called before any other method.
 */
public class SQLControlador {

    private final Context ourcontext;
    private SQLiteDatabase database;

    public SQLControlador(Context c) {
        ourcontext = c;
    }

    public void abrirBaseDeDatos() {
        database = new DBhelper(ourcontext).getWritableDatabase();
    }

    public void cerrar() {
        database.close();
    }

    public Cursor leerDatos() {
        return database.query(DBhelper.FAV_MEMBER, null, null, null, null, null, null);
    }

    public Cursor comprobar(String idc) {
        return database.query(DBhelper.FAV_MEMBER, null, DBhelper.FAV_IDC + "=?", new String[]{idc}, null, null, null);
    }

    /**
     * pro is the city name ("malaga"/"sevilla"); visto starts as "0".
     */
    public void insertarDatos(String nombre, String tipo, String dia, String idc, String notas, String pro) {
        ContentValues cv = new ContentValues();
        cv.put(DBhelper.FAV_NOMBRE, nombre);
        cv.put(DBhelper.FAV_TIPO, tipo);
        cv.put(DBhelper.FAV_DIA, dia);
        cv.put(DBhelper.FAV_IDC, idc);
        cv.put(DBhelper.FAV_NOTAS, notas);
        cv.put(DBhelper.FAV_VISTO, "0");
        cv.put(DBhelper.FAV_PRO, pro);
        database.insert(DBhelper.FAV_MEMBER, null, cv);
    }

    public void borrarDatos(String idc) {
        database.delete(DBhelper.FAV_MEMBER, DBhelper.FAV_IDC + "=?", new String[]{idc});
    }

    /**
     * Callers pass the latitude as lat and the longitude as lon; the readers (PlaningCursorAdapter,
     * VerMapaPlaning) expect the latitude in column lon and the longitude in column lat.
     */
    public void insertarPlaning(String pro, String dia, String idc, String cofradia, String fecha, String calle, String lat, String lon) {
        ContentValues cv = new ContentValues();
        cv.put(DBhelper.FAV_PRO, pro);
        cv.put(DBhelper.FAV_DIA, dia);
        cv.put(DBhelper.FAV_IDC, idc);
        cv.put(DBhelper.FAV_COFRADIA, cofradia);
        cv.put(DBhelper.FAV_FECHA, fecha);
        cv.put(DBhelper.FAV_CALLE, calle);
        cv.put(DBhelper.FAV_LON, lat);
        cv.put(DBhelper.FAV_LAT, lon);
        cv.put(DBhelper.FAV_C1, "");
        cv.put(DBhelper.FAV_C2, "");
        cv.put(DBhelper.FAV_C3, "");
        database.insert(DBhelper.FAV_MEMBER2, null, cv);
    }

    /**
     * The day's points for one province, ordered by the stored time text.
     */
    public Cursor leerPlaning(String dia, String pro) {
        return database.query(DBhelper.FAV_MEMBER2, null, DBhelper.FAV_DIA + "=? AND " + DBhelper.FAV_PRO + "=?",
                new String[]{dia, pro}, null, null, DBhelper.FAV_FECHA);
    }

    public void borrarPlaning(String _id) {
        database.delete(DBhelper.FAV_MEMBER2, DBhelper.FAV_ID + "=?", new String[]{_id});
    }
}
