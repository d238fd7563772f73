/*
 * Supplies the UPDATE statement for Drawing rows and fills its placeholders from a DrawingEntity.
 * b() gives the SQL, and d() passes each property with its placeholder position, ending with the
 * id again for the WHERE clause. DrawingWriteTask gets a statement from this adapter through a(),
 * calls d and then C on it, and passes it back to c.
 */
package app.data.dao;

import androidx.room.a1_2;
import androidx.room.s_2;

import com.dordarel.wedraw.data.model.entity.DrawingEntity;

import r1.f_2;

public final class DrawingUpdateAdapter extends s_2 {
    public DrawingUpdateAdapter(a1_2 database) {
        super(database);
    }

    @Override // androidx.room.s_2
    public final String b() {
        // Nineteen placeholders: the 18 SET columns in the order d() fills them, then the id in
        // the WHERE clause. OR ABORT makes SQLite abort the statement on a constraint conflict.
        return "UPDATE OR ABORT `Drawing` SET `id` = ?,`category_id` = ?,`subcategory_id` = ?,`drawing_path` = ?,`steps` = ?,`premium` = ?,`unlocked` = ?,`isFavorite` = ?,`isDownloaded` = ?,`name_en` = ?,`name_es` = ?,`name_fr` = ?,`name_pt` = ?,`votedFav` = ?,`votedFin` = ?,`weekly_popularity` = ?,`monthly_popularity` = ?,`alltime_popularity` = ? WHERE `id` = ?";
    }

    @Override // androidx.room.s_2
    public final void d(f_2 statement, Object obj) {
        DrawingEntity drawingEntity = (DrawingEntity) obj;
        // Position 1 sets id to its current value and position 19 repeats it for the match, so an
        // entity with id 7 updates the row whose id is 7 and leaves that id at 7.
        statement.Z(1, drawingEntity.getId());
        // A null property goes through G with only its position; a present one goes through Z for
        // numbers and flags, or z for strings.
        if (drawingEntity.getCategory_id() == null) {
            statement.G(2);
        } else {
            statement.Z(2, drawingEntity.getCategory_id().intValue());
        }
        if (drawingEntity.getSubcategory_id() == null) {
            statement.G(3);
        } else {
            statement.Z(3, drawingEntity.getSubcategory_id().intValue());
        }
        if (drawingEntity.getDrawing_path() == null) {
            statement.G(4);
        } else {
            statement.z(4, drawingEntity.getDrawing_path());
        }
        statement.Z(5, drawingEntity.getSteps());
        // Flags are passed as 1L or 0L, the same nonzero-is-true encoding that DrawingQueryTask
        // reads back.
        statement.Z(6, drawingEntity.getPremium() ? 1L : 0L);
        statement.Z(7, drawingEntity.getUnlocked() ? 1L : 0L);
        statement.Z(8, drawingEntity.isFavorite() ? 1L : 0L);
        statement.Z(9, drawingEntity.isDownloaded() ? 1L : 0L);
        if (drawingEntity.getName_en() == null) {
            statement.G(10);
        } else {
            statement.z(10, drawingEntity.getName_en());
        }
        if (drawingEntity.getName_es() == null) {
            statement.G(11);
        } else {
            statement.z(11, drawingEntity.getName_es());
        }
        if (drawingEntity.getName_fr() == null) {
            statement.G(12);
        } else {
            statement.z(12, drawingEntity.getName_fr());
        }
        if (drawingEntity.getName_pt() == null) {
            statement.G(13);
        } else {
            statement.z(13, drawingEntity.getName_pt());
        }
        statement.Z(14, drawingEntity.getVotedFav() ? 1L : 0L);
        statement.Z(15, drawingEntity.getVotedFin() ? 1L : 0L);
        statement.Z(16, drawingEntity.getWeekly_popularity());
        statement.Z(17, drawingEntity.getMonthly_popularity());
        statement.Z(18, drawingEntity.getAlltime_popularity());
        // The WHERE id must be the last value passed, matching the final placeholder in b().
        statement.Z(19, drawingEntity.getId());
    }
}
