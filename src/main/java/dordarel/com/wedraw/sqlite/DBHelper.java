package dordarel.com.wedraw.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import dordarel.com.wedraw.pojos.PojoDibujo;
import dordarel.com.wedraw.pojos.PojoGrupo;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps favourite drawings, downloaded drawings and downloaded groups in three SQLite tables. Each
 * query helper opens the database and closes its cursor before returning. The returned lists are
 * never null; they are empty when no row matches.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String NOMBRE_BD = "WeDraw.db"; //Nombre de la base de datos SQLite

    private static final String RUTA_DESCARGADOS = "Descargados";

    //Estructura de base de datos: dibujos favoritos
    private static final String FAVORITOS_NOMBRE_TABLA = "favoritos"; //Nombre de la tabla con el mismo nombre
    /**
     * The row key comes from AUTOINCREMENT. id_dibujo has no UNIQUE constraint, so the same
     * drawing can be stored in more than one row.
     */
    private static final String FAVORITOS_COLUMNA_COD = "cod";  //Columna con el código autoincremental
    private static final String FAVORITOS_COLUMNA_IDDIBUJO = "id_dibujo"; //Columna con el código del dibujo
    private static final String FAVORITOS_COLUMNA_COD_GRUPO = "cod_grupo"; //Columna con el código del grupo
    private static final String FAVORITOS_COLUMNA_ID_CATEGORIA = "id_categoria"; //Columna con el código de la categoría
    private static final String FAVORITOS_COLUMNA_NOMBRE = "nombre"; //Columna con el nombre del dibujo
    private static final String FAVORITOS_COLUMNA_PASOS = "pasos"; //Columna con el número de pasos del dibujo
    private static final String FAVORITOS_COLUMNA_RUTA = "ruta"; //Columna con la ruta del dibujo
    private static final String FAVORITOS_COLUMNA_RUTA_CARPETA = "ruta_carpeta"; //Columna con la ruta de la carpeta del dibujo

    //Estructura de base de datos: dibujos descargados
    private static final String DESCARGADOS_NOMBRE_TABLA = "descargados"; //Nombre de la tabla con el mismo nombre
    private static final String DESCARGADOS_COLUMNA_COD = "cod";  //Columna con el código autoincremental
    private static final String DESCARGADOS_COLUMNA_IDDIBUJO = "id_dibujo"; //Columna con el código del dibujo
    private static final String DESCARGADOS_COLUMNA_COD_GRUPO = "cod_grupo"; //Columna con el código del grupo
    /**
     * The same column name as in favoritos. The grupos table uses "cod_categoria" instead.
     */
    private static final String DESCARGADOS_COLUMNA_ID_CATEGORIA = "id_categoria"; //Columna con el código de la categoría
    private static final String DESCARGADOS_COLUMNA_NOMBRE = "nombre"; //Columna con el nombre del dibujo
    private static final String DESCARGADOS_COLUMNA_PASOS = "pasos"; //Columna con el número de pasos del dibujo
    private static final String DESCARGADOS_COLUMNA_RUTA = "ruta"; //Columna con la ruta del dibujo
    private static final String DESCARGADOS_COLUMNA_RUTA_CARPETA = "ruta_carpeta"; //Columna con la ruta de la carpeta del dibujo

    //Estructura de grupos descargados
    private static final String GRUPOS_NOMBRE_TABLA = "grupos"; //Nombre de la tabla
    /**
     * Unlike the other two tables, this key has no AUTOINCREMENT. It takes the group id passed by
     * insertarGrupo, so each group can be stored only once.
     */
    private static final String GRUPOS_COLUMNA_COD = "cod"; //Columna con el código del grupo
    private static final String GRUPOS_COLUMNA_COD_CATEGORIA = "cod_categoria"; //Código de la categoría del grupo
    private static final String GRUPOS_COLUMNA_NOMBRE_CARPETA = "nombre_carpeta"; //Cadena del nombre de la carpeta del grupo
    private static final String GRUPOS_COLUMNA_TITULO = "titulo"; //Título del grupo
    private static final String GRUPOS_COLUMNA_IMAGEN = "miniatura"; //Nombre de la imagen miniatura de la carpeta

    public DBHelper(Context context) {
        // Version 11 is the schema version. Raising it makes Android call onUpgrade, which drops
        // all three tables, so stored favourites, downloads and groups are lost.
        super(context, NOMBRE_BD, null, 11);
        // Opening the database here creates or upgrades it as soon as the helper is built, instead
        // of at the first query.
        getReadableDatabase();
        Log.d("DBHELPER", "constructor");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d("DBHELPER", "oncreate");
        //Creación de tabla favoritos
        String createTableFavoritos = "create table " + FAVORITOS_NOMBRE_TABLA + " (" +
                FAVORITOS_COLUMNA_COD + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                FAVORITOS_COLUMNA_IDDIBUJO + " INTEGER NOT NULL, " +
                FAVORITOS_COLUMNA_COD_GRUPO + " INTEGER NOT NULL, " +
                FAVORITOS_COLUMNA_ID_CATEGORIA + " INTEGER NOT NULL, " +
                FAVORITOS_COLUMNA_NOMBRE + " TEXT, " +
                FAVORITOS_COLUMNA_PASOS + " INTEGER, " +
                FAVORITOS_COLUMNA_RUTA + " TEXT, " +
                FAVORITOS_COLUMNA_RUTA_CARPETA + " TEXT" + " )";
        sqLiteDatabase.execSQL(createTableFavoritos);

        //Creación de la tabla descargados
        String createTableDescargados = "create table " + DESCARGADOS_NOMBRE_TABLA + " (" +
                DESCARGADOS_COLUMNA_COD + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                DESCARGADOS_COLUMNA_IDDIBUJO + " INTEGER NOT NULL, " +
                DESCARGADOS_COLUMNA_COD_GRUPO + " INTEGER NOT NULL, " +
                DESCARGADOS_COLUMNA_ID_CATEGORIA + " INTEGER NOT NULL, " +
                DESCARGADOS_COLUMNA_NOMBRE + " TEXT, " +
                DESCARGADOS_COLUMNA_PASOS + " INTEGER, " +
                DESCARGADOS_COLUMNA_RUTA + " TEXT, " +
                DESCARGADOS_COLUMNA_RUTA_CARPETA + " TEXT" + " )";
        sqLiteDatabase.execSQL(createTableDescargados);

        //Creación de la tabla grupos
        String createTableGrupos = "create table " + GRUPOS_NOMBRE_TABLA + " (" +
                GRUPOS_COLUMNA_COD + " INTEGER PRIMARY KEY NOT NULL, " +
                GRUPOS_COLUMNA_COD_CATEGORIA + " INTEGER NOT NULL, " +
                GRUPOS_COLUMNA_NOMBRE_CARPETA + " TEXT, " +
                GRUPOS_COLUMNA_TITULO + " TEXT, " +
                GRUPOS_COLUMNA_IMAGEN + " TEXT" + " )";
        sqLiteDatabase.execSQL(createTableGrupos);
    }

    /**
     * Both version numbers are ignored. Every upgrade drops the three tables and rebuilds them
     * empty through onCreate, so a schema change only needs onCreate edited and the version
     * raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //Eliminamos las tablas si ya existen y las volvemos a crear.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FAVORITOS_NOMBRE_TABLA);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DESCARGADOS_NOMBRE_TABLA);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + GRUPOS_NOMBRE_TABLA);
        onCreate(sqLiteDatabase);
    }

    /**
     * Método que inserta los datos en la tabla GRUPOS de la base de datos.
     */
    public boolean insertarGrupo(PojoGrupo pojoGrupo) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The group id is stored as the primary key. Inserting an id that already exists breaks
        // the constraint, and SQLiteDatabase.insert then adds no row.
        contentValues.put(GRUPOS_COLUMNA_COD, pojoGrupo.getIdGrupo());
        contentValues.put(GRUPOS_COLUMNA_COD_CATEGORIA, pojoGrupo.getIdCategoria());
        contentValues.put(GRUPOS_COLUMNA_NOMBRE_CARPETA, pojoGrupo.carpetaGrupo);
        contentValues.put(GRUPOS_COLUMNA_TITULO, pojoGrupo.nombreGrupo);
        contentValues.put(GRUPOS_COLUMNA_IMAGEN, pojoGrupo.imagenGrupo);
        dbWrite.insert(GRUPOS_NOMBRE_TABLA, null, contentValues);
        return true;
    }

    /**
     * Método que inserta los datos en la tabla FAVORITOS de la base de datos.
     */
    public boolean insertarFavorito(PojoDibujo pojoDibujo) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // Nothing here checks for an existing row. Saving the same drawing twice gives two rows,
        // and both are removed together by eliminarFavorito.
        contentValues.put(FAVORITOS_COLUMNA_IDDIBUJO, pojoDibujo.getIdDibujo());
        contentValues.put(FAVORITOS_COLUMNA_COD_GRUPO, pojoDibujo.getGrupo());
        contentValues.put(FAVORITOS_COLUMNA_ID_CATEGORIA, pojoDibujo.getCategoria());
        contentValues.put(FAVORITOS_COLUMNA_NOMBRE, pojoDibujo.getTituloDibujo());
        contentValues.put(FAVORITOS_COLUMNA_PASOS, pojoDibujo.getPasosDibujo());
        contentValues.put(FAVORITOS_COLUMNA_RUTA, pojoDibujo.getRutaDibujo());
        contentValues.put(FAVORITOS_COLUMNA_RUTA_CARPETA, pojoDibujo.getRutaCarpeta());
        dbWrite.insert(FAVORITOS_NOMBRE_TABLA, null, contentValues);
        return true;
    }

    /**
     * Método que inserta los dibujos descargados en la base de datos.
     */
    public boolean insertarDibujoDescargado(PojoDibujo pojoDibujo) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(DESCARGADOS_COLUMNA_IDDIBUJO, pojoDibujo.getIdDibujo());
        contentValues.put(DESCARGADOS_COLUMNA_COD_GRUPO, pojoDibujo.getGrupo());
        contentValues.put(DESCARGADOS_COLUMNA_ID_CATEGORIA, pojoDibujo.getCategoria());
        contentValues.put(DESCARGADOS_COLUMNA_NOMBRE, pojoDibujo.getTituloDibujo());
        contentValues.put(DESCARGADOS_COLUMNA_PASOS, pojoDibujo.getPasosDibujo());
        contentValues.put(DESCARGADOS_COLUMNA_RUTA, pojoDibujo.getRutaDibujo());
        contentValues.put(DESCARGADOS_COLUMNA_RUTA_CARPETA, pojoDibujo.getRutaCarpeta());
        dbWrite.insert(DESCARGADOS_NOMBRE_TABLA, null, contentValues);
        return true;
    }

    /**
     * Devuelve true si comprueba que se ha descargado ese dibujo concreto.
     */
    public boolean comprobarDescargado(int idDibujo) {
        SQLiteDatabase dbRead = this.getWritableDatabase();

        // Any row with this drawing id counts, so duplicates still give true. No row gives false.
        Cursor cursor = dbRead.rawQuery("SELECT * FROM " + DESCARGADOS_NOMBRE_TABLA + " WHERE " +
                DESCARGADOS_COLUMNA_IDDIBUJO + " = " + idDibujo, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Elimina un descargado de la base de datos.
     *
     * @return Número de filas eliminadas.
     */
    public int eliminarDescargado(int idDibujo) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();
        // Every row with this drawing id is deleted. The count is 0 when none exists and can be
        // above 1 when the drawing was stored more than once.
        return dbWrite.delete(DESCARGADOS_NOMBRE_TABLA,
                DESCARGADOS_COLUMNA_IDDIBUJO + " = ? ",
                new String[]{Integer.toString(idDibujo)});
    }

    /**
     * Elimina un favorito de la base de datos.
     *
     * @return Número de filas eliminadas.
     */
    public int eliminarFavorito(int idDibujo) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();
        return dbWrite.delete(FAVORITOS_NOMBRE_TABLA,
                FAVORITOS_COLUMNA_IDDIBUJO + " = ? ",
                new String[]{Integer.toString(idDibujo)});
    }

    /**
     * Devuelve true si ESE dibujo es favorito.
     */
    public boolean comprobarFavorito(int idDibujo) {
        SQLiteDatabase dbRead = this.getWritableDatabase();

        // This returns true when at least one favourite row has this drawing id.
        Cursor cursor = dbRead.rawQuery("SELECT * FROM " + FAVORITOS_NOMBRE_TABLA + " WHERE " +
                FAVORITOS_COLUMNA_IDDIBUJO + " = " + idDibujo, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Comprueba que ese grupo está descargado.
     */
    public boolean comprobarGrupo(int idGrupo) {
        SQLiteDatabase dbRead = this.getWritableDatabase();

        // The id is matched against the grupos primary key, so at most one row can be found.
        Cursor cursor = dbRead.rawQuery("SELECT * FROM " + GRUPOS_NOMBRE_TABLA + " WHERE " +
                GRUPOS_COLUMNA_COD + " = " + idGrupo, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Método que devuelve TODOS los dibujos como favoritos, de todos los grupos, en un array.
     *
     * @return ArrayList de POJOS de dibujos.
     */
    public ArrayList<PojoDibujo> obtenerFavoritos() {
        ArrayList<PojoDibujo> arrayDibujos = new ArrayList<>();

        SQLiteDatabase dbRead = this.getWritableDatabase();
        // The column order here sets the cursor indices read below. Changing it means changing the
        // getInt/getString indices too.
        Cursor cursor = dbRead.rawQuery("SELECT " +
                FAVORITOS_COLUMNA_IDDIBUJO + ", " +
                FAVORITOS_COLUMNA_NOMBRE + ", " +
                FAVORITOS_COLUMNA_PASOS + ", " +
                FAVORITOS_COLUMNA_ID_CATEGORIA + ", " +
                FAVORITOS_COLUMNA_RUTA + ", " +
                FAVORITOS_COLUMNA_RUTA_CARPETA + ", " +
                FAVORITOS_COLUMNA_COD_GRUPO + " FROM " + FAVORITOS_NOMBRE_TABLA, null);

        if (cursor.moveToFirst()) {
            do {
                // Indices follow the SELECT list: 0 id_dibujo, 1 nombre, 2 pasos, 3 id_categoria,
                // 4 ruta, 5 ruta_carpeta, 6 cod_grupo. They must also line up with the PojoDibujo
                // constructor.
                PojoDibujo pojoDibujo = new PojoDibujo(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6));
                arrayDibujos.add(pojoDibujo);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayDibujos;
    }

    /**
     * Método que devuelve TODOS los grupos descargados pertenecientes a una categoría determinada y los meta en un array
     *
     * @param idCategoria El código de la categoría.
     * @return ArrayList de POJOS de grupos.
     */
    public ArrayList<PojoGrupo> obtenerGruposDescargados(int idCategoria) {
        ArrayList<PojoGrupo> arrayGrupos = new ArrayList<>();
        SQLiteDatabase dbRead = this.getWritableDatabase();

        // Only groups whose cod_categoria equals idCategoria are returned. A category with no
        // downloaded groups gives an empty list.
        Cursor cursor = dbRead.rawQuery("SELECT " +
                GRUPOS_COLUMNA_COD + ", " +
                GRUPOS_COLUMNA_COD_CATEGORIA + ", " +
                GRUPOS_COLUMNA_NOMBRE_CARPETA + ", " +
                GRUPOS_COLUMNA_TITULO + ", " +
                GRUPOS_COLUMNA_IMAGEN + " FROM " + GRUPOS_NOMBRE_TABLA + " WHERE " +
                GRUPOS_COLUMNA_COD_CATEGORIA + " = " + idCategoria, null);

        if (cursor.moveToFirst()) {
            do {
                // Indices follow the SELECT list: 0 cod, 1 cod_categoria, 2 nombre_carpeta, 3
                // titulo, 4 miniatura.
                PojoGrupo pojoGrupo = new PojoGrupo(
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4));
                arrayGrupos.add(pojoGrupo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayGrupos;
    }

    /**
     * Método que devuelve TODOS los dibujos descargados perteneciente a un grupo determinado.
     *
     * @param idGrupo Código del grupo de dibujos.
     * @return ArrayList de pojos de dibujos.
     */
    public ArrayList<PojoDibujo> obtenerDibujosDescargados(String idGrupo) {
        ArrayList<PojoDibujo> arrayDibujos = new ArrayList<>();
        SQLiteDatabase dbRead = this.getWritableDatabase();

        // idGrupo is bound as text, but cod_grupo has INTEGER affinity, so SQLite compares it as a
        // number. For example "5" matches rows with 5, while a non-numeric string matches nothing.
        Cursor cursor = dbRead.rawQuery("SELECT " +
                DESCARGADOS_COLUMNA_IDDIBUJO + " ," +
                DESCARGADOS_COLUMNA_NOMBRE + " ," +
                DESCARGADOS_COLUMNA_PASOS + " ," +
                DESCARGADOS_COLUMNA_ID_CATEGORIA + " ," +
                DESCARGADOS_COLUMNA_RUTA + " ," +
                DESCARGADOS_COLUMNA_RUTA_CARPETA + " ," +
                DESCARGADOS_COLUMNA_COD_GRUPO + " FROM " + DESCARGADOS_NOMBRE_TABLA +
                " WHERE " + DESCARGADOS_COLUMNA_COD_GRUPO + " = ?", new String[]{idGrupo});

        if (cursor.moveToFirst()) {
            do {
                PojoDibujo pojoDibujo = new PojoDibujo(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getInt(6));
                arrayDibujos.add(pojoDibujo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayDibujos;
    }

    /**
     * Método que devuelve TODOS los dibujos descargados de todos los grupos.
     *
     * @return ArrayList de pojos de dibujos.
     */
    public ArrayList<PojoDibujo> obtenerDibujosDescargados() {
        ArrayList<PojoDibujo> arrayDibujos = new ArrayList<>();
        SQLiteDatabase dbRead = this.getWritableDatabase();

        // This uses the same column order and index mapping as the version filtered by group, but
        // with no WHERE clause.
        Cursor cursor = dbRead.rawQuery("SELECT " +
                DESCARGADOS_COLUMNA_IDDIBUJO + " ," +
                DESCARGADOS_COLUMNA_NOMBRE + " ," +
                DESCARGADOS_COLUMNA_PASOS + " ," +
                DESCARGADOS_COLUMNA_ID_CATEGORIA + " ," +
                DESCARGADOS_COLUMNA_RUTA + " ," +
                DESCARGADOS_COLUMNA_RUTA_CARPETA + " ," +
                DESCARGADOS_COLUMNA_COD_GRUPO + " FROM " + DESCARGADOS_NOMBRE_TABLA, null);

        if (cursor.moveToFirst()) {
            do {
                PojoDibujo pojoDibujo = new PojoDibujo(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getInt(6));
                arrayDibujos.add(pojoDibujo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayDibujos;
    }

    /**
     * Borrado recursivo de la carpeta completa del dibujo descargado.
     */
    public void eliminarArchivoDeDibujo(File fichero){
        // File.delete fails on a directory that still has entries, so children are removed
        // depth-first before the directory itself. This only touches the file system and leaves
        // the database rows in place.
        if (fichero.isDirectory()) {
            File[] hijos = fichero.listFiles();
            for (File hijo : hijos)
                eliminarArchivoDeDibujo(hijo);
        }
        fichero.delete();
    }
}
