/*
 * Runs one write against the Drawing table inside the database's c(), n(), j() sequence. Kind 0
 * uses the DAO's insertAdapter and returns the long from t0; every other kind uses updateAdapter
 * and returns the int from C(). The statement comes from the adapter's a() and is passed back to
 * its c() in a finally block.
 */
package app.data.dao;

import androidx.room.a1_2;

import com.dordarel.wedraw.data.model.entity.DrawingEntity;

import java.util.concurrent.Callable;

import r1.f_2;

public final class DrawingWriteTask implements Callable {
    
    /**
     * 0 selects insertAdapter; any other value selects updateAdapter.
     */
    public final int kind;
    public final DrawingDaoImpl dao;
    public final DrawingEntity entity;

    public DrawingWriteTask(DrawingDaoImpl dao, DrawingEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {

        switch (kind) {
            case 0:  {
                a1_2 db = this.dao.database;
                db.c();

                try {
                    androidx.work.impl.model.c_2 insertAdapter = this.dao.insertAdapter;
                    f_2 statement = insertAdapter.a();

                    long result;

                    try {
                        insertAdapter.d(statement, this.entity);
                        result = statement.t0();
                    } finally {
                        insertAdapter.c(statement);
                    }

                    // Reached only when binding and t0 did not throw; j() in the finally below
                    // runs on every path.
                    this.dao.database.n();

                    return result;
                } finally {
                    this.dao.database.j();
                }
            }
            default:  {
                a1_2 db = this.dao.database;
                db.c();

                try {
                    DrawingUpdateAdapter updateAdapter = this.dao.updateAdapter;
                    f_2 statement = updateAdapter.a();

                    int result;

                    try {
                        updateAdapter.d(statement, this.entity);
                        // The int from C() becomes the task's result, boxed as an Integer.
                        result = statement.C();
                    } finally {
                        updateAdapter.c(statement);
                    }

                    // Skipped when d or C throws, while j() below still runs.
                    this.dao.database.n();

                    return 0 + result;
                } finally {
                    this.dao.database.j();
                }
            }
        }
    }
}
