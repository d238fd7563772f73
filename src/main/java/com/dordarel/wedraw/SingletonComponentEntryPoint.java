/*
 * Subcomponent builder contract that adds nothing to ActivityRetainedBuilder.
 */
package com.dordarel.wedraw;

import builders.ActivityRetainedBuilder;
import injection.Subcomponent;

@Subcomponent.Builder
interface SingletonComponentEntryPoint extends ActivityRetainedBuilder {
}
