/*
 * Adapts a zzee instance to the zzik interface by sending every interface method straight to one
 * delegate method. Arguments pass through unchanged and results come back as is. Apart from the
 * final delegate the wrapper keeps no state, so all behaviour, threading and null handling come
 * from zzee.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzik;

import java.util.List;
import java.util.Map;

public final class AnalyticsWrapper implements zzik {

    /**
     * Set once in the constructor and never replaced; the constructor does not check it, so a null
     * here would only show up as a NullPointerException on the first forwarded call.
     */
    public final zzee delegate;

    public AnalyticsWrapper(zzee delegate) {
        this.delegate = delegate;
    }

    @Override
    public int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public long zzb() {
        return this.delegate.zzb();
    }

    /**
     * The names do not line up: zzg forwards to zzh, zzh to zzl, zzm to zzp, zzu to zzB and so on.
     * When tracing a call, follow the body rather than the method name.
     */
    @Override
    public Object zzg(int i) {
        return this.delegate.zzh(i);
    }

    @Override
    public String zzh() {
        return this.delegate.zzl();
    }

    @Override
    public String zzi() {
        return this.delegate.zzm();
    }

    @Override
    public String zzj() {
        return this.delegate.zzn();
    }

    @Override
    public String zzk() {
        return this.delegate.zzo();
    }

    @Override
    public List zzm(String str, String str2) {
        return this.delegate.zzp(str, str2);
    }

    @Override
    public Map zzo(String str, String str2, boolean z) {
        return this.delegate.zzq(str, str2, z);
    }

    @Override
    public void zzp(String str) {
        this.delegate.zzu(str);
    }

    @Override
    public void zzq(String str, String str2, Bundle bundle) {
        this.delegate.zzv(str, str2, bundle);
    }

    @Override
    public void zzr(String str) {
        this.delegate.zzw(str);
    }

    @Override
    public void zzs(String str, String str2, Bundle bundle) {
        this.delegate.zzy(str, str2, bundle);
    }

    @Override
    public void zzt(String str, String str2, Bundle bundle, long j) {
        this.delegate.zzz(str, str2, bundle, j);
    }

    @Override
    public void zzu(zzhf zzgsVar) {
        this.delegate.zzB(zzgsVar);
    }

    @Override
    public void zzv(Bundle bundle) {
        this.delegate.zzD(bundle);
    }

    @Override
    public void zzw(zzhe zzgrVar) {
        this.delegate.zzJ(zzgrVar);
    }

    @Override
    public void zzx(zzhf zzgsVar) {
        this.delegate.zzO(zzgsVar);
    }
}
