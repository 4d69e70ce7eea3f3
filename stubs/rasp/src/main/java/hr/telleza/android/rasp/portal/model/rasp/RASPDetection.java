// Stand-in for the outside app self-protection (RASP) SDK: the threats its checks detect.
package hr.telleza.android.rasp.portal.model.rasp;

public enum RASPDetection {
    DEBUGGING,
    EMULATOR,
    HOOK,
    ROOT
}
