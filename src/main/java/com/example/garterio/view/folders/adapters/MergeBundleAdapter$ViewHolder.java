package com.example.garterio.view.folders.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.bouncycastle.cms.CMSEnvelopedData;

/**
 * Holds the inflated row binding; its root view is the row itself.
 */
public final class MergeBundleAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final CMSEnvelopedData binding;

    // the root view of the row
    private static ConstraintLayout selectRecipientInfoStore(CMSEnvelopedData binding) {
        // Needed as a static helper because the root must be passed to super before fields can be
        // set.
        return (ConstraintLayout) binding.recipientInfoStore;
    }

    public MergeBundleAdapter$ViewHolder(@NonNull CMSEnvelopedData binding) {
        super(selectRecipientInfoStore(binding));
        this.binding = binding;
    }

}
