/*
 * Abstract base that keeps one shared Object field whose type depends on how the instance was
 * built, with each method casting it to the type it needs. As a map it backs the memoizing get, as
 * a queue of at most 20 Poolable items it backs offer, and as a file opener it feeds build. As a
 * text-direction algorithm it drives isRtl, and as a zzhy it supplies the components returned by
 * the zz accessors. A method used on an instance whose field holds another type fails with
 * ClassCastException, and subclasses supply create, defaultIsRtl and the value methods.
 */
package net.lingala.zip4j.model;

import android.content.Context;

import androidx.core.text.TextDirectionHeuristicsCompat$TextDirectionAlgorithm;
import androidx.transition.Transition$1;
import androidx.viewpager2.widget.ViewPager2;

import coil.util._Logs;

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.FileLoader$FileOpener;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.Util;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.mlkit_common.zzca;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzgh;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzhv;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzjc;
import com.google.android.gms.measurement.internal.zzos;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public abstract class ZipHeader implements ModelLoaderFactory, zzjc {
    /**
     * Kind code set by every constructor; it selects the container created in the int constructor
     * and the text produced by toString.
     */
    public /* synthetic */ int $r8$classId;
    /**
     * The single shared state; it is null for kinds other than 7 and 12 built through the int
     * constructor.
     */
    public Object signature;

    /**
     * Kind 7 gets an ArrayDeque of capacity 20 for offer, and kind 12 gets a HashMap for get; any
     * other kind leaves signature null.
     */
    public ZipHeader(int i) {
        this.$r8$classId = i;
        if (i != 7) {
            if (i != 12) {
                return;
            }
            this.signature = new HashMap();
            return;
        }
        char[] cArr = Util.HEX_CHAR_ARRAY;
        this.signature = new ArrayDeque(20);
    }

    public abstract Object create(Object obj);

    public abstract boolean defaultIsRtl();

    /**
     * Memoizes create per key; the map itself is the lock, so concurrent callers for one key see a
     * single create call, and every other caller waits while create runs.
     */
    public final Object get(Object obj) {
        Object obj2;
        synchronized (this.signature) {
            // containsKey rather than a null check, so a null result from create is cached and not
            // recomputed.
            if (!((Map) this.signature).containsKey(obj)) {
                Object create = create(obj);
                ((Map) this.signature).put(obj, create);
                return create;
            }
            obj2 = ((Map) this.signature).get(obj);
        }
        return obj2;
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Each call wraps the same stored opener in a new FileLoader.
        return new FileLoader((FileLoader$FileOpener) this.signature, 0);
    }

    public final boolean isRtl(CharSequence charSequence, int i) {
        // Requires a non-null text and 0 <= i <= length; e.g. length 5 with i = 6 gives 5 - 6 < 0
        // and throws.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        TextDirectionHeuristicsCompat$TextDirectionAlgorithm algorithm = (TextDirectionHeuristicsCompat$TextDirectionAlgorithm) this.signature;
        // With no algorithm stored, the subclass default decides.
        if (algorithm == null) {
            return defaultIsRtl();
        }
        // 0 means right-to-left, 1 means left-to-right, anything else falls back to the default
        int result = algorithm.checkRtl(charSequence, i);
        if (result == 0) {
            return true;
        }
        if (result == 1) {
            return false;
        }
        return defaultIsRtl();
    }

    /**
     * Items past 20 are silently dropped, matching the deque's initial capacity: with 20 queued, a
     * 21st offer does nothing.
     */
    public final void offer(Poolable poolable) {
        if (((Queue) this.signature).size() < 20) {
            ((Queue) this.signature).offer(poolable);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Kinds 9 and 10 produce "ClassName [value]" from the subclass value methods, and kind 9
        // also requires signature to be a zzca; other kinds use Object's text.
        switch (this.$r8$classId) {
            case 9:
                StringBuffer stringBuffer = new StringBuffer(64);
                stringBuffer.append(getClass().getName());
                stringBuffer.append(" [");
                ((zzca) this.signature).getClass();
                stringBuffer.append((String) null);
                stringBuffer.append(getValueText());
                stringBuffer.append("]");
                return stringBuffer.toString();
            case 10:
                StringBuffer stringBuffer2 = new StringBuffer(64);
                stringBuffer2.append(getClass().getName());
                stringBuffer2.append(" [");
                // e.g. a value text of "42" gives "pkg.Name [42]".
                stringBuffer2.append(getValueAsString());
                stringBuffer2.append("]");
                return stringBuffer2.toString();
            default:
                return super.toString();
        }
    }

    public abstract int getFDIndex(int i);

    public abstract float getValue(Object obj);

    public abstract String getValueAsString();

    public abstract String getValueText();

    public abstract void setValue(Object obj, float f);

    public ZipHeader(ViewPager2 viewPager2) {
        // Stores the view pager as signature under kind 6.
        this(viewPager2, 6);
    }

    public ZipHeader(Object obj, int i) {
        this.$r8$classId = i;
        this.signature = obj;
    }

    @Override // com.google.android.gms.measurement.internal.zzjc
    public final Context zza() {
        // This and the other zz accessors read fields of the zzhy held in signature, so they need
        // an instance built with one.
        return ((zzhy) this.signature).zzc;
    }

    @Override // com.google.android.gms.measurement.internal.zzjc
    public final Clock zzb() {
        return ((zzhy) this.signature).zzp;
    }

    @Override // com.google.android.gms.measurement.internal.zzjc
    public final Transition$1 zzd() {
        return ((zzhy) this.signature).zzh;
    }

    public final zzag zze() {
        return ((zzhy) this.signature).zzi;
    }

    public final zzgh zzi() {
        return ((zzhy) this.signature).zzo;
    }

    @Override // com.google.android.gms.measurement.internal.zzjc
    public final zzgo zzj() {
        zzgo component = ((zzhy) this.signature).zzk;
        // Some components are passed to zzhy.zza$1 and others to zzhy.zza before being returned,
        // the same step zzt performs before using its component.
        zzhy.zza$1(component);
        return component;
    }

    public final zzha zzk() {
        zzha component = ((zzhy) this.signature).zzj;
        zzhy.zza(component);
        return component;
    }

    @Override // com.google.android.gms.measurement.internal.zzjc
    public final zzhv zzl() {
        zzhv component = ((zzhy) this.signature).zzl;
        zzhy.zza$1(component);
        return component;
    }

    public final zzos zzq() {
        zzos component = ((zzhy) this.signature).zzn;
        zzhy.zza(component);
        return component;
    }

    /**
     * Forwards to the zzt of the zzhy's zzl component; left overridable so subclasses can replace
     * it.
     */
    public void zzt() {
        zzhv component = ((zzhy) this.signature).zzl;
        zzhy.zza$1(component);
        component.zzt();
    }

    public ZipHeader(zzhy signature) {
        // Fixes the kind at 11 and passes the argument to _Logs.checkNotNull before it becomes the
        // shared state.
        this.$r8$classId = 11;
        _Logs.checkNotNull(signature);
        this.signature = signature;
    }
}
