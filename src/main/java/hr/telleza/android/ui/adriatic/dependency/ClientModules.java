package hr.telleza.android.ui.adriatic.dependency;

public abstract class ClientModules {

    public static final gf.a_2 module = z.a_2.L(ClientModuleKt$clientModule$1.instance);
}
