/*
 * Subcomponent builder contract that adds nothing to ViewModelBuilder.
 */
package com.dordarel.wedraw;

import builders.ViewModelBuilder;
import injection.Subcomponent;

@Subcomponent.Builder
interface ActivityEntryPoint extends ViewModelBuilder {
}
