/*
 * Generated entry point through which the main activity is injected, taking no arguments.
 */
package com.dordarel.wedraw;

import codegen.OriginatingElement;
import generated.GeneratedEntryPoint;

@GeneratedEntryPoint
@dagger.hilt.d_2
@OriginatingElement
public interface MainActivityInjector {
    void injectMainActivity();
}
