/*
 * RecyclerView adapter listing TapView entries. Each row shows a favicon, loaded by Glide from a
 * favicon service for the entry's URL, next to the entry's name. Clicks and long clicks are
 * forwarded as (TapView, adapter position) to optional Function2 listeners. addTap, removeTap and
 * editTap change the list in place and send the matching fine-grained notification, while setTaps
 * swaps the whole list and redraws every row. getContext throws if nothing has set the context, so
 * binding relies on onCreateViewHolder having run first.
 */
package com.example.garterio.view.browser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.garterio.view.browser.model.TapView;
import com.garterio.hammel.databinding.TapItemBinding;

import gyoom.hammel.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TapsAdapter extends RecyclerView.Adapter<TapsAdapter.ViewHolder> {

    private Function2 onClick;
    private Function2 onLongClick;
    /**
     * Starts as an empty mutable list. setTaps keeps the caller's list object itself, so later
     * addTap or removeTap calls change that same list.
     */
    private List<TapView> taps = new ArrayList<>();
    public Context context;

    public final Function2 getOnClick() {
        return this.onClick;
    }

    public final void setOnClick(Function2 listener) {
        this.onClick = listener;
    }

    public final Function2 getOnLongClick() {
        return this.onLongClick;
    }

    public final void setOnLongClick(Function2 listener) {
        this.onLongClick = listener;
    }

    public final List<TapView> getTaps() {
        return this.taps;
    }

    public final void setTaps(List<TapView> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.taps = value;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TapsAdapter.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TapView tapView = this.taps.get(i);
        // The tap URL is appended to the favicon query without encoding. The earth icon shows
        // while loading and again if the load fails.
        Glide.with(this.getContext()).load("https://www.google.com/s2/favicons?domain=" + tapView.getTapUrl()).error(R.drawable.earth_icon).placeholder(R.drawable.earth_icon).into(holder.binding.tapIcon);
        holder.binding.tapName.setText(tapView.getTapName());
        // The position is read when the click happens, not at bind time, so it follows moves. It
        // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.binding.getRoot().setOnClickListener(view -> onTapClicked(this, tapView, holder.getAdapterPosition(), view));
        holder.binding.getRoot().setOnLongClickListener(view -> onTapLongClicked(holder.getAdapterPosition(), this, tapView, view));
    }

    @Override
    public TapsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "getContext(...)");
        // Each view creation overwrites the stored context with the parent's, so getContext
        // returns the most recent one.
        this.setContext(parentContext);
        return new TapsAdapter.ViewHolder(TapItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public final Context getContext() {
        Context it = this.context;
        if (it != null) {
            return it;
        } else {
            // This call throws UninitializedPropertyAccessException, so the return below is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.taps.size();
    }

    public final void addTap(TapView tapView) {
        Intrinsics.checkNotNullParameter(tapView, "tapView");
        this.taps.add(tapView);
        // If an equal element is already earlier in the list, indexOf reports that earlier index
        // rather than the newly appended last slot.
        this.notifyItemInserted(this.taps.indexOf(tapView));
    }

    public final void removeTap(TapView tapView, int position) {
        Intrinsics.checkNotNullParameter(tapView, "tapView");
        // remove deletes the first element equal to tapView, while the notification uses the
        // caller's position, so the two must refer to the same row.
        this.taps.remove(tapView);
        this.notifyItemRemoved(position);
    }

    public final void editTap(String newTapName, TapView tapView) {
        Intrinsics.checkNotNullParameter(newTapName, "newTapName");
        Intrinsics.checkNotNullParameter(tapView, "tapView");
        // A tapView that is not in the list gives index -1, and get then throws
        // IndexOutOfBoundsException.
        int index = this.taps.indexOf(tapView);
        TapView editTap = this.taps.get(index);
        editTap.setTapName(newTapName);
        // This stores the same object back; setTapName has already renamed it in place.
        this.taps.set(index, editTap);
        this.notifyItemChanged(index);
    }

    private static final void onTapClicked(TapsAdapter adapter, TapView tapView, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(tapView, "$tap");
        Function2 listener = adapter.getOnClick();
        if (listener != null) {
            listener.invoke(tapView, position);

        }
    }

    private static boolean onTapLongClicked(int position, TapsAdapter adapter, TapView tapView, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(tapView, "$tap");
        Log.d("POSITION_CLICKED", String.valueOf(position));
        Function2 listener = adapter.getOnLongClick();
        if (listener != null) {
            listener.invoke(tapView, position);
        }

        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TapItemBinding binding;

        public ViewHolder(TapItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
