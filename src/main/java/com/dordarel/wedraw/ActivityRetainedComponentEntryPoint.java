/*
 * Subcomponent builder contract that adds nothing to ActivityBuilder.
 */
package com.dordarel.wedraw;

import builders.ActivityBuilder;
import injection.Subcomponent;

@Subcomponent.Builder
interface ActivityRetainedComponentEntryPoint extends ActivityBuilder {
}
