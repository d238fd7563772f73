/*
 * Subcomponent builder contract that adds nothing to ViewBuilder.
 */
package com.dordarel.wedraw;

import builders.ViewBuilder;
import injection.Subcomponent;

@Subcomponent.Builder
interface ActivityRetainedEntryPoint extends ViewBuilder {
}
