/*
 * Implements DrawingDao by wrapping each operation in a Callable and handing it to d6.a_2 together
 * with the shared database. Writes go through DrawingWriteTask and d6.a_2.x. Reads build a query
 * and go through DrawingQueryTask and d6.a_2.w with a fresh CancellationSignal. The adapters
 * created in the constructor are read by DrawingWriteTask, so they must exist before any write
 * task runs.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.a1_2;
import androidx.room.e1_2;

import com.dordarel.wedraw.data.model.entity.DrawingEntity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class DrawingDaoImpl implements DrawingDao {
    public final a1_2 database;
    public final androidx.work.impl.model.c_2 insertAdapter;
    public final DrawingUpdateAdapter updateAdapter;

    public DrawingDaoImpl(a1_2 database) {
        this.database = database;
        this.insertAdapter = new androidx.work.impl.model.c_2(this, database, 7);
        new AtomicBoolean(false);
        this.updateAdapter = new DrawingUpdateAdapter(database);
    }

    @Override // DrawingDao
    public final Object insertDrawing(DrawingEntity drawingEntity, Continuation continuation) {
        return d6.a_2.x(this.database, new DrawingWriteTask(this, drawingEntity, 0), continuation);
    }

    @Override // DrawingDao
    public final Object deleteDrawing(DrawingEntity drawingEntity, Continuation continuation) {
        return d6.a_2.x(this.database, new DrawingWriteTask(this, drawingEntity, 1), continuation);
    }

    @Override // DrawingDao
    public final Object getDrawing(int id, Continuation continuation) {
        // The first argument to h matches the number of ? placeholders (1 here, 0 in
        // loadDrawings), and id is passed with position 1, the only placeholder.
        e1_2 query = e1_2.h(1, "SELECT * FROM Drawing WHERE id == ?");
        query.Z(1, id);
        // Kind 1 makes DrawingQueryTask read only the first row, so the result is one
        // DrawingEntity, or null when no row has this id.
        return d6.a_2.w(this.database, new CancellationSignal(), new DrawingQueryTask(this, query, 1), continuation);
    }

    @Override // DrawingDao
    public final Object loadDrawings(Continuation lifecycleContinuation) {
        e1_2 query = e1_2.h(0, "SELECT * FROM Drawing");
        return d6.a_2.w(this.database, new CancellationSignal(), new DrawingQueryTask(this, query, 0), lifecycleContinuation);
    }
}
