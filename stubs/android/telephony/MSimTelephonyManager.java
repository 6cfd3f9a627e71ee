/*
 * Stand-in for the dual-SIM phone's android.telephony.MSimTelephonyManager, which QuickDial reaches
 * by reflection. It is compiled onto the test class path only. Each call is handed on to the host's
 * TelephonyManager (under Robolectric, ShadowTelephonyManager keeps the SIM states, the phone types
 * and the voicemail number).
 */
package android.telephony;

public class MSimTelephonyManager {
    private static final MSimTelephonyManager sInstance = new MSimTelephonyManager();

    public static MSimTelephonyManager getDefault() {
        return sInstance;
    }

    private static TelephonyManager host() {
        return TelephonyManager.getDefault();
    }

    public int getSimState() {
        return host().getSimState();
    }

    public int getSimState(int slot) {
        return host().getSimState(slot);
    }

    public int getCurrentPhoneType(int slot) {
        return host().getCurrentPhoneType(slot);
    }

    /** The host keeps one voicemail number, that of the default subscription. */
    public String getVoiceMailNumber(int subscription) {
        return host().getVoiceMailNumber();
    }
}
