package wedraw.kae;

import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.com.intellij.mock.MockProject;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * Since Kotlin 1.8, AndroidComponentRegistrar.registerProjectComponents only reports
 * "The Android extensions ('kotlin-android-extensions') compiler plugin is no longer supported",
 * but the synthetic-views machinery is still in the jar.  This registrar replaces it (via
 * META-INF/services) and registers just the view extensions (kotlinx.android.synthetic.*), K1 only.
 */
@SuppressWarnings("deprecation")
public class SyntheticViewsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, false, project);
    }

    @Override
    public boolean getSupportsK2() {
        return false;
    }
}
