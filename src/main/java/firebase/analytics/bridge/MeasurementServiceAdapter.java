/*
 * Adapts a zzef to the zzil interface by forwarding each method to the delegate. The arguments go
 * through unchanged and the delegate's result is returned as is. The adapter holds no state beyond
 * the delegate and adds no checks, so nulls and failures come straight from zzef. The adapter's
 * method names do not match the delegate's, so the mapping below is the whole point of the class.
 */
package firebase.analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceAdapter implements zzil {
    /**
     * Set once in the constructor. Every method reads it, so it must not be null.
     */
    public final zzef delegate;

    public MeasurementServiceAdapter(zzef delegate) {
        this.delegate = delegate;
    }

    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    public final long zzb() {
        return this.delegate.zzb();
    }

    /**
     * Maps zzg to zzi and passes the int argument through.
     */
    public final Object zzg(int i) {
        return this.delegate.zzi(i);
    }

    /**
     * The four string getters that follow map zzh, zzi, zzj and zzk to zzm, zzn, zzo and zzp, in
     * that order.
     */
    public final String zzh() {
        return this.delegate.zzm();
    }

    public final String zzi() {
        return this.delegate.zzn();
    }

    public final String zzj() {
        return this.delegate.zzo();
    }

    public final String zzk() {
        return this.delegate.zzp();
    }

    /**
     * The list query maps to zzq; the map query below takes an extra boolean and maps to zzr.
     */
    public final List zzm(String str, String str2) {
        return this.delegate.zzq(str, str2);
    }

    public final Map zzo(String str, String str2, boolean z) {
        return this.delegate.zzr(str, str2, z);
    }

    /**
     * The single-string zzp and zzr calls go to zzv and zzx.
     */
    public final void zzp(String str) {
        this.delegate.zzv(str);
    }

    public final void zzq(String str, String str2, Bundle bundle) {
        this.delegate.zzw(str, str2, bundle);
    }

    public final void zzr(String str) {
        this.delegate.zzx(str);
    }

    /**
     * zzq and zzs both take two strings and a Bundle but go to different delegate methods, zzw and
     * zzz.
     */
    public final void zzs(String str, String str2, Bundle bundle) {
        this.delegate.zzz(str, str2, bundle);
    }

    /**
     * The same call as zzs with an added long, forwarded to zzA.
     */
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        this.delegate.zzA(str, str2, bundle, j);
    }

    /**
     * Registers a zzhg through zzC; zzx further down passes the same listener type to zzP.
     */
    public final void zzu(zzhg listener) {
        this.delegate.zzC(listener);
    }

    public final void zzv(Bundle bundle) {
        this.delegate.zzE(bundle);
    }

    /**
     * Passes the zzhf handler to zzK.
     */
    public final void zzw(zzhf handler) {
        this.delegate.zzK(handler);
    }

    public final void zzx(zzhg listener) {
        this.delegate.zzP(listener);
    }
}
