/*
 * Mutable holder of native ad values with public fields and no logic; zze reads zzp and zzq to
 * decide whether impressions and clicks are forwarded when the listener has no zzbnd.
 */
package com.google.ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.ads.zzbmj;

import java.util.List;

public final class zza {
    public String zza$com$google$android$gms$ads$mediation$UnifiedNativeAdMapper;
    public List zzb;
    public String zzc;
    public zzbmj zzd;
    public String zze;
    public String zzf;
    public Double zzg;
    public String zzh;
    public String zzi;
    public VideoController zzj;
    public Object zzn;
    public Bundle zzo;
    public boolean zzp;
    public boolean zzq;
}
