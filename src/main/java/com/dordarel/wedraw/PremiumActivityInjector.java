/*
 * Generated entry point with one inject method that takes no arguments.
 */
package com.dordarel.wedraw;

import codegen.OriginatingElement;
import generated.GeneratedEntryPoint;

@GeneratedEntryPoint
@dagger.hilt.d_2
@OriginatingElement
public interface PremiumActivityInjector {
    void inject();
}
