package hr.telleza.android.ui.adriatic.adaptive.dependency;

public abstract class AdaptiveModules {

    public static final gf.a_2 module = z.a_2.L(AEViewModelModuleKt$aeViewModelModule$1.instance);
}
