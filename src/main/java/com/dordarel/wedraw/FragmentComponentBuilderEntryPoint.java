/*
 * Subcomponent builder contract that adds nothing to FragmentBuilder.
 */
package com.dordarel.wedraw;

import builders.FragmentBuilder;
import injection.Subcomponent;

@Subcomponent.Builder
interface FragmentComponentBuilderEntryPoint extends FragmentBuilder {
}
