/*
 * Subcomponent builder contract that adds nothing to ViewWithFragmentBuilder.
 */
package com.dordarel.wedraw;

import builders.ViewWithFragmentBuilder;
import injection.Subcomponent;

@Subcomponent.Builder
interface FragmentComponentEntryPoint extends ViewWithFragmentBuilder {
}
