/*
 * Exposes the adaptive view-model Koin module from the core UI library as a static constant.
 */
package hr.telleza.android.ui.adriatic.adaptive.dependency;

public abstract class AdaptiveModules {

    public static final org.koin.core.module.Module module = hr.telleza.android.core.ui.adaptive.dependency.AEViewModelModuleKt.getAeViewModelModule();
}
