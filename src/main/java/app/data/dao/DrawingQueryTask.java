/*
 * Turns rows of a Drawing query into DrawingEntity objects. Kind 0 walks the whole cursor and
 * returns an ArrayList; any other kind reads only the first row and returns one entity or null.
 * DrawingDaoImpl builds the query and passes itself in, and the task gets a Cursor from the DAO's
 * database through m. Both branches resolve the same 18 columns by name, map NULL in the nullable
 * columns to null and nonzero flags to true, and close the cursor and call p() on the query in
 * finally.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.e1_2;

import com.dordarel.wedraw.data.model.entity.DrawingEntity;

import j6.y_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DrawingQueryTask implements Callable {
    /**
     * A value of 0 reads every row into a list; any other value reads only the first row.
     */
    public final int kind;
    public final DrawingDaoImpl dao;
    public final e1_2 statement;

    public DrawingQueryTask(DrawingDaoImpl dao, e1_2 statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {

        switch (kind) {
            case 0: {
                // The statement belongs to this task and is finished in the finally below, so it
                // is used for one query only.
                Cursor cursor = this.dao.database.m(this.statement);

                try {
                    // Column positions are resolved by name once, before the loop, and then reused
                    // for every row.
                    int idColumn = y_2.w(cursor, "id");
                    int categoryIdColumn = y_2.w(cursor, "category_id");
                    int subcategoryIdColumn = y_2.w(cursor, "subcategory_id");
                    int drawingPathColumn = y_2.w(cursor, "drawing_path");
                    int stepsColumn = y_2.w(cursor, "steps");
                    int premiumColumn = y_2.w(cursor, "premium");
                    int unlockedColumn = y_2.w(cursor, "unlocked");
                    int favoriteColumn = y_2.w(cursor, "isFavorite");
                    int downloadedColumn = y_2.w(cursor, "isDownloaded");
                    int nameEnColumn = y_2.w(cursor, "name_en");
                    int nameEsColumn = y_2.w(cursor, "name_es");
                    int nameFrColumn = y_2.w(cursor, "name_fr");
                    int namePtColumn = y_2.w(cursor, "name_pt");
                    int votedFavColumn = y_2.w(cursor, "votedFav");
                    int votedFinColumn = y_2.w(cursor, "votedFin");
                    int weeklyPopularityColumn = y_2.w(cursor, "weekly_popularity");
                    int monthlyPopularityColumn = y_2.w(cursor, "monthly_popularity");
                    int alltimePopularityColumn = y_2.w(cursor, "alltime_popularity");
                    // getCount only presizes the list; a query with no rows returns an empty list
                    // rather than null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        Integer categoryId;
                        int id = cursor.getInt(idColumn);
                        // category_id, subcategory_id, drawing_path and the four name columns may
                        // be NULL and then map to null. The remaining columns are read with getInt
                        // directly.
                        if (cursor.isNull(categoryIdColumn)) {
                            categoryId = null;
                        } else {
                            // Boxing into Integer is what lets the entity hold null when a row has
                            // no category.
                            categoryId = Integer.valueOf(cursor.getInt(categoryIdColumn));
                        }

                        Integer subcategoryId;
                        if (cursor.isNull(subcategoryIdColumn)) {
                            subcategoryId = null;
                        } else {
                            subcategoryId = Integer.valueOf(cursor.getInt(subcategoryIdColumn));
                        }

                        String drawingPath = cursor.isNull(drawingPathColumn) ? null : cursor.getString(drawingPathColumn);
                        int steps = cursor.getInt(stepsColumn);
                        // Flags are stored as integers and any nonzero value counts as true:
                        // premium stored as 1 or 2 gives true, 0 gives false.
                        boolean premium = cursor.getInt(premiumColumn) != 0;
                        boolean unlocked = cursor.getInt(unlockedColumn) != 0;
                        boolean favorite = cursor.getInt(favoriteColumn) != 0;
                        boolean downloaded = cursor.getInt(downloadedColumn) != 0;

                        String nameEn = cursor.isNull(nameEnColumn) ? null : cursor.getString(nameEnColumn);
                        String nameEs = cursor.isNull(nameEsColumn) ? null : cursor.getString(nameEsColumn);
                        String nameFr = cursor.isNull(nameFrColumn) ? null : cursor.getString(nameFrColumn);
                        String namePt = cursor.isNull(namePtColumn) ? null : cursor.getString(namePtColumn);

                        boolean votedFav = cursor.getInt(votedFavColumn) != 0;

                        boolean votedFin;

                        // Same nonzero-is-true rule as votedFav, written out as if/else.
                        if (cursor.getInt(votedFinColumn) != 0) {
                            votedFin = true;
                        } else {
                            votedFin = false;
                        }

                        // The three popularity counters are plain ints, copied without any
                        // scaling.
                        int weeklyPopularity = cursor.getInt(weeklyPopularityColumn);
                        int monthlyPopularity = cursor.getInt(monthlyPopularityColumn);
                        int alltimePopularity = cursor.getInt(alltimePopularityColumn);

                        // Arguments are positional and must follow the DrawingEntity constructor
                        // order, 18 values from id to alltime_popularity. Swapping two of the same
                        // type, such as two names or two flags, would still compile but mix up
                        // fields.
                        DrawingEntity drawingEntity =
                                new DrawingEntity(id, categoryId, subcategoryId, drawingPath, steps, premium, unlocked, favorite, downloaded,
                                        nameEn, nameEs, nameFr, namePt, votedFav, votedFin, weeklyPopularity, monthlyPopularity, alltimePopularity);

                        arrayList.add(drawingEntity);
                    }

                    return arrayList;
                } finally {
                    cursor.close();
                    // Runs after the cursor is closed, both on success and when reading a row
                    // throws.
                    this.statement.p();
                }
            }
            // Any kind other than 0 lands here. It resolves the same 18 columns but turns at most
            // one row into an entity.
            default:
                Cursor cursor2 = this.dao.database.m(this.statement);

                try {
                    int idColumn = y_2.w(cursor2, "id");
                    int categoryIdColumn = y_2.w(cursor2, "category_id");
                    int subcategoryIdColumn = y_2.w(cursor2, "subcategory_id");
                    int drawingPathColumn = y_2.w(cursor2, "drawing_path");
                    int stepsColumn = y_2.w(cursor2, "steps");
                    int premiumColumn = y_2.w(cursor2, "premium");
                    int unlockedColumn = y_2.w(cursor2, "unlocked");
                    int favoriteColumn = y_2.w(cursor2, "isFavorite");
                    int downloadedColumn = y_2.w(cursor2, "isDownloaded");
                    int nameEnColumn = y_2.w(cursor2, "name_en");
                    int nameEsColumn = y_2.w(cursor2, "name_es");
                    int nameFrColumn = y_2.w(cursor2, "name_fr");
                    int namePtColumn = y_2.w(cursor2, "name_pt");
                    int votedFavColumn = y_2.w(cursor2, "votedFav");
                    int votedFinColumn = y_2.w(cursor2, "votedFin");
                    int weeklyPopularityColumn = y_2.w(cursor2, "weekly_popularity");
                    int monthlyPopularityColumn = y_2.w(cursor2, "monthly_popularity");
                    int alltimePopularityColumn = y_2.w(cursor2, "alltime_popularity");

                    // Stays null when the cursor is empty, so an id with no row returns null
                    // instead of throwing.
                    DrawingEntity drawingEntity = null;
                    Integer categoryId;
                    Integer subcategoryId;
                    String drawingPath;
                    boolean premium;
                    boolean unlocked;
                    boolean favorite;
                    boolean downloaded;
                    String nameEn;
                    String nameEs;
                    String nameFr;
                    String namePt;
                    boolean votedFav;
                    boolean votedFin;
                    int weeklyPopularity;
                    int monthlyPopularity;
                    int alltimePopularity;

                    // Only the first row is read; any further rows the query returns are ignored.
                    if (cursor2.moveToFirst()) {
                        int id = cursor2.getInt(idColumn);
                        if (cursor2.isNull(categoryIdColumn)) {
                            categoryId = null;
                        } else {
                            categoryId = Integer.valueOf(cursor2.getInt(categoryIdColumn));
                        }
                        if (cursor2.isNull(subcategoryIdColumn)) {
                            subcategoryId = null;
                        } else {
                            subcategoryId = Integer.valueOf(cursor2.getInt(subcategoryIdColumn));
                        }
                        if (cursor2.isNull(drawingPathColumn)) {
                            drawingPath = null;
                        } else {
                            drawingPath = cursor2.getString(drawingPathColumn);
                        }
                        int steps = cursor2.getInt(stepsColumn);
                        // Same nonzero-is-true rule as the list branch: premium stored as 0 gives
                        // false, stored as 1 gives true.
                        if (cursor2.getInt(premiumColumn) != 0) {
                            premium = true;
                        } else {
                            premium = false;
                        }
                        if (cursor2.getInt(unlockedColumn) != 0) {
                            unlocked = true;
                        } else {
                            unlocked = false;
                        }
                        if (cursor2.getInt(favoriteColumn) != 0) {
                            favorite = true;
                        } else {
                            favorite = false;
                        }
                        if (cursor2.getInt(downloadedColumn) != 0) {
                            downloaded = true;
                        } else {
                            downloaded = false;
                        }
                        // The name columns may be NULL independently, so a drawing can have an
                        // English name and null Spanish, French or Portuguese names.
                        if (cursor2.isNull(nameEnColumn)) {
                            nameEn = null;
                        } else {
                            nameEn = cursor2.getString(nameEnColumn);
                        }
                        if (cursor2.isNull(nameEsColumn)) {
                            nameEs = null;
                        } else {
                            nameEs = cursor2.getString(nameEsColumn);
                        }
                        if (cursor2.isNull(nameFrColumn)) {
                            nameFr = null;
                        } else {
                            nameFr = cursor2.getString(nameFrColumn);
                        }
                        if (cursor2.isNull(namePtColumn)) {
                            namePt = null;
                        } else {
                            namePt = cursor2.getString(namePtColumn);
                        }
                        if (cursor2.getInt(votedFavColumn) != 0) {
                            votedFav = true;
                        } else {
                            votedFav = false;
                        }
                        if (cursor2.getInt(votedFinColumn) != 0) {
                            votedFin = true;
                        } else {
                            votedFin = false;
                        }
                        weeklyPopularity = cursor2.getInt(weeklyPopularityColumn);
                        monthlyPopularity = cursor2.getInt(monthlyPopularityColumn);
                        alltimePopularity = cursor2.getInt(alltimePopularityColumn);
                        // Same positional order as the list branch; when a column is added, both
                        // constructor calls must change together.
                        drawingEntity = new DrawingEntity(id, categoryId, subcategoryId, drawingPath, steps, premium, unlocked, favorite, downloaded, nameEn,
                                nameEs, nameFr, namePt, votedFav, votedFin, weeklyPopularity, monthlyPopularity, alltimePopularity);
                    }
                    return drawingEntity;
                } finally {
                    cursor2.close();
                    // Same cleanup as the list branch, run on both the found and the empty path.
                    statement.p();
                }
        }
    }
}
