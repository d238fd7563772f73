/*
 * Holds eight loosely typed fields filled by one of two unrelated constructors, plus two static
 * helpers. The Context constructor reads the calendar style attributes, turns seven resource ids
 * into values through w_2.b and builds a Paint from the color list at index 6; the other
 * constructor only stores a config and its providers. Which constructor ran decides what each
 * field holds, so code reading a field must know how the instance was made.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.appcompat.widget.w_2;

import adclient.AdClientHub;
import adclient.AdServiceCall;
import adclient.ClientConfig;

import com.android.billingclient.api.r1_2;
import com.dordarel.wedraw.R;
import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.dw;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.ip;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.rc1;
import com.google.android.material.datepicker.n_2;

import helpers.NavControllerKt;

import styles.Styleables;

public final class h_2 {
    public Object a;
    public Object g;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object h;

    public h_2(Context context) {
        // The indices passed to getResourceId and r1_2.r are positions in
        // Styleables.calendarAttrs; getResourceId returns 0 when an attribute is absent.
        TypedArray obtainStyledArray = context.obtainStyledAttributes(NavControllerKt.resolveAttributeOrThrow(R.attr.materialCalendarStyle, context, n_2.class.getCanonicalName()), Styleables.calendarAttrs);
        this.a = w_2.b(context, obtainStyledArray.getResourceId(3, 0));
        this.g = w_2.b(context, obtainStyledArray.getResourceId(1, 0));
        this.b = w_2.b(context, obtainStyledArray.getResourceId(2, 0));
        this.c = w_2.b(context, obtainStyledArray.getResourceId(4, 0));
        ColorStateList todayColor = r1_2.r(context, obtainStyledArray, 6);
        this.d = w_2.b(context, obtainStyledArray.getResourceId(8, 0));
        this.e = w_2.b(context, obtainStyledArray.getResourceId(7, 0));
        this.f = w_2.b(context, obtainStyledArray.getResourceId(9, 0));
        // The Paint takes the default color of the state list read at index 6.
        this.h = new Paint();
        ((Paint) this.h).setColor(todayColor.getDefaultColor());
        // Recycled only after every index has been read; the TypedArray must not be touched
        // afterwards.
        obtainStyledArray.recycle();
    }

    /**
     * Field h stays null here, since only the Context constructor sets it, and g holds the fifth
     * provider rather than a style value.
     */
    public h_2(ClientConfig clientConfig, rc1 firstProvider, rc1 secondProvider, rc1 thirdProvider, ei eiValue, rc1 fourthProvider, rc1 fifthProvider) {
        this.a = clientConfig;
        this.b = firstProvider;
        this.c = secondProvider;
        this.d = thirdProvider;
        this.e = eiValue;
        this.f = fourthProvider;
        this.g = fifthProvider;
    }

    public static lr a(Context context, ip adUnit) {
        return (lr) new AdServiceCall(context, adUnit).execute(context, false);
    }

    /**
     * Sends a bundle with action set to no_ads_fallback and the given flow, using the helper and
     * version from the shared AdClientHub instance.
     */
    public static void b(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        AdClientHub config = AdClientHub.instance;
        dw helper = config.helper;
        String version = config.versionInfo.version;
        dw.j(context, version, bundle, new ac_2(9, helper));
    }
}
