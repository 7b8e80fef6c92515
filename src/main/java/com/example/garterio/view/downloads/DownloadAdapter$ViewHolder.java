package com.example.garterio.view.downloads;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.google.android.gms.internal.ads.zzdis;

/**
 * binding.zza must be the row's CardView; it becomes itemView.
 */
public final class DownloadAdapter$ViewHolder extends RecyclerView$ViewHolder {
    public final zzdis binding;

    public DownloadAdapter$ViewHolder(zzdis binding) {
        super((CardView) binding.zza);
        this.binding = binding;
    }
}
