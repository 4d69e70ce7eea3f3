package hr.telleza.android.ui.adriatic.dependency;

public abstract class ProviderModules {

    public static final gf.a_2 module = z.a_2.L(ProviderModuleKt$adriaticProviderModule$1.instance);
}
