/*
 * RecyclerView row holder that keeps the generated merge row binding and passes that binding's
 * root layout to the base class as the item view.
 */
package com.example.garterio.view.folders.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.hammel.databinding.MergeBundleRowBinding;

public final class MergeBundleAdapter$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * onBindViewHolder reaches every row view through this binding rather than through
     * findViewById.
     */
    @NonNull
    public final MergeBundleRowBinding binding;

    // the root view of the row
    private static ConstraintLayout selectRoot(MergeBundleRowBinding binding) {
        return (ConstraintLayout) binding.getRoot();
    }

    public MergeBundleAdapter$ViewHolder(@NonNull MergeBundleRowBinding binding) {
        // A static helper is used because the super call must come first, so the root cannot be
        // read into a local beforehand; a root that is not a ConstraintLayout throws
        // ClassCastException.
        super(selectRoot(binding));
        this.binding = binding;
    }

}
