/*
 * Runs one of several unrelated jobs chosen by kind. The types that first and second must hold
 * depend on kind, so a mismatched pair fails with ClassCastException inside call(). Kinds 0 and 1
 * work on UnlockEntity rows through the d_2 held in second. Kind 2 resolves a user-agent string,
 * kind 3 configures a WebSettings, kind 4 asks an i5.a_2 for click signals, and any other kind
 * calls G4 on an i5.b_2.
 */
package app.data.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.room.a1_2;
import androidx.room.e1_2;

import c5.k0_2;
import c5.l0_2;
import c5.q0_2;

import com.dordarel.wedraw.data.model.entity.UnlockEntity;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.qv;
import com.google.android.gms.internal.ads.xh;

import j6.y_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import r1.f_2;
import z4.q_2;

public final class BackgroundTask implements Callable {

    /**
     * Picks the branch in call(): 0 to 4 have their own cases, and every other value runs the G4
     * call at the end.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public BackgroundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument order differs from the other constructor: the d_2 goes to second and obj goes
     * to first, which is where cases 0 and 1 look for them.
     */
    public BackgroundTask(androidx.work.impl.model.d_2 unlockDao, Object obj, int i) {
        this.kind = i;
        this.second = unlockDao;
        this.first = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {

        switch (this.kind) {
            case 0:
                a1_2 db = ((androidx.work.impl.model.d_2) this.second).a;
                // n() is reached only after d and t0 finish without throwing, while j() in the
                // outer finally runs on every path, failures included.
                db.c();

                try {
                    androidx.work.impl.model.c_2 insertAdapter = ((androidx.work.impl.model.d_2) this.second).b;
                    f_2 statement = insertAdapter.a();

                    long t0;

                    try {
                        insertAdapter.d(statement, (UnlockEntity) this.first);
                        t0 = statement.t0();
                    } finally {
                        // The statement from a() is passed back to c() even when d or t0 throws.
                        insertAdapter.c(statement);
                    }

                    ((androidx.work.impl.model.d_2) this.second).a.n();

                    return t0;
                } finally {
                    ((androidx.work.impl.model.d_2) this.second).a.j();
                }

            case 1:
                a1_2 database = ((androidx.work.impl.model.d_2) this.second).a;
                e1_2 query = (e1_2) this.first;

                Cursor cursor = database.m(query);

                try {

                    int idColumn = y_2.w(cursor, "id");
                    int unlockDateColumn = y_2.w(cursor, "unlockDate");
                    ArrayList arrayList = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        arrayList.add(new UnlockEntity(cursor.getInt(idColumn), cursor.getLong(unlockDateColumn)));
                    }

                    return arrayList;
                } finally {
                    cursor.close();
                    // Both the cursor and the query are finished here, even when reading a row
                    // throws.
                    query.p();
                }


            case 2: {

                Context context = (Context) this.first;
                Context context2 = (Context) this.second;

                boolean persist;
                SharedPreferences preferences;

                // A non-null first supplies the preferences and turns persisting off. Only when
                // first is null is second's cache used and a freshly read value written back.
                if (context != null) {
                    k0_2.a("Attempting to read user agent from Google Play Services.");
                    preferences = context.getSharedPreferences("admob_user_agent", 0);
                    persist = false;
                } else {
                    k0_2.a("Attempting to read user agent from local cache.");
                    preferences = context2.getSharedPreferences("admob_user_agent", 0);
                    persist = true;
                }

                String str = preferences.getString("user_agent", "");
                // A missing key yields the empty default, so it is handled like a stored empty
                // string and falls back to the WebSettings value.
                if (TextUtils.isEmpty(str)) {
                    k0_2.a("Reading user agent from WebSettings");
                    str = WebSettings.getDefaultUserAgent(context2);


                    if (persist) {
                        preferences.edit().putString("user_agent", str).apply();
                        k0_2.a("Persisting user agent.");
                    }
                }

                return str;
            }

            case 3: {
                l0_2 adsComponent = q0_2.l;
                String absolutePath = ((Context) this.second).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings webSettings = (WebSettings) this.first;
                webSettings.setDatabasePath(absolutePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);

                // Text zoom is pinned to 100 only when the flag read through q_2.d.c.a is true;
                // otherwise whatever zoom was already set stays.
                xh textZoomFlag = bi.B0;
                if (((Boolean) q_2.d.c.a(textZoomFlag)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }


                webSettings.setAllowContentAccess(false);

                return Boolean.TRUE;

            }

            case 4: {
                return ((i5.a_2) this.first).getClickSignals((String) this.second);
            }
        }

        // Any kind outside 0 to 4 lands here. second must be a qv whose c, s, t and u fields go to
        // G4 after the t field of first.
        i5.b_2 signals = (i5.b_2) this.first;
        qv params = (qv) this.second;

        return signals.G4(signals.t, params.c, params.s, params.t, params.u);
    }
}
