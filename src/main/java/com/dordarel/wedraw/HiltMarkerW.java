/*
 * Empty module interface that is excluded from the install-in check.
 */
package com.dordarel.wedraw;

import injection.Module;
import migration.DisableInstallInCheck;

@Module
@DisableInstallInCheck
interface HiltMarkerW {
}
