/*
 * Subcomponent builder contract that adds nothing to ServiceBuilder.
 */
package com.dordarel.wedraw;

import builders.ServiceBuilder;
import injection.Subcomponent;

@Subcomponent.Builder
interface ActivityComponentEntryPoint extends ServiceBuilder {
}
