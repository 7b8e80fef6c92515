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
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import coil.memory.DelegateService;

import com.bumptech.glide.Glide;
import com.example.garterio.view.browser.model.TapView;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

@Keep
public final class TapsAdapter extends RecyclerView.Adapter<TapsAdapter.ViewHolder> {

    private Function2 onClick;
    private Function2 onLongClick;
    /**
     * Initially empty; setTaps replaces the list reference itself rather than copying it, so later
     * outside changes to that list show up here.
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
        Hawk.checkNotNullParameter(value, "value");
        this.taps = value;
        // Redraws every row, since the new list may differ in any position.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TapsAdapter.ViewHolder holder, int i) {
        Hawk.checkNotNullParameter(holder, "holder");
        final TapView tapView = this.taps.get(i);
        // The favicon service URL is built from the raw tap URL without encoding; earth_icon is
        // shown while loading and when loading fails.
        Glide.with(this.getContext()).load("https://www.google.com/s2/favicons?domain=" + tapView.getTapUrl()).error(R.drawable.earth_icon).placeholder(R.drawable.earth_icon).into((ImageView) holder.binding.referenceCounter);
        ((TextView) holder.binding.logger).setText(tapView.getTapName());
        ((LinearLayout) holder.binding.imageLoader).setOnClickListener(view -> onTapClicked(this, tapView, i, view));
        ((LinearLayout) holder.binding.imageLoader).setOnLongClickListener(view -> onTapLongClicked(i, this, tapView, view));
    }

    @Override
    public TapsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Hawk.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Hawk.checkNotNullExpressionValue(parentContext, "getContext(...)");
        // The context is set here, so getContext throws until the first view holder is created.
        this.setContext(parentContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tap_item, parent, false);
        // missingId tracks which required child was not found, so the exception names the first
        // missing view.
        int missingId = R.id.tapIcon;
        ImageView tapIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.tapIcon);
        if (tapIcon != null) {
            missingId = R.id.tapName;
            TextView tapName = (TextView) ViewBindings.findChildViewById(view, R.id.tapName);
            if (tapName != null) {
                // The LinearLayout root is stored on the binding as imageLoader and later used as
                // the clickable row.
                return new TapsAdapter.ViewHolder(new DelegateService((LinearLayout) view, tapIcon, tapName, 29));
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final Context getContext() {
        Context it = this.context;
        if (it != null) {
            return it;
        } else {
            // This helper throws, so the return of null is never reached.
            Hawk.throwUninitializedPropertyAccessException("context");
            return null;
        }
    }

    public final void setContext(Context context) {
        Hawk.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.taps.size();
    }

    public final void addTap(TapView tapView) {
        Hawk.checkNotNullParameter(tapView, "tapView");
        this.taps.add(tapView);
        // indexOf returns the first equal item; if an equal tap is already in the list, the wrong
        // position is notified.
        this.notifyItemInserted(this.taps.indexOf(tapView));
    }

    public final void removeTap(TapView tapView, int position) {
        Hawk.checkNotNullParameter(tapView, "tapView");
        // Removes the first equal element, while the notification uses the caller's position; the
        // two must refer to the same item.
        this.taps.remove(tapView);
        this.notifyItemRemoved(position);
    }

    public final void editTap(String newTapName, TapView tapView) {
        Hawk.checkNotNullParameter(newTapName, "newTapName");
        Hawk.checkNotNullParameter(tapView, "tapView");
        // An index of -1 for a tap not in the list makes get throw.
        int index = this.taps.indexOf(tapView);
        TapView editTap = this.taps.get(index);
        editTap.setTapName(newTapName);
        // The item is changed in place, so set only keeps the list consistent; notifyItemChanged
        // triggers the rebind.
        this.taps.set(index, editTap);
        this.notifyItemChanged(index);
    }

    private static final void onTapClicked(TapsAdapter adapter, TapView tapView, int position, View view) {
        Hawk.checkNotNullParameter(adapter, "this$0");
        Hawk.checkNotNullParameter(tapView, "$tap");
        Function2 listener = adapter.getOnClick();
        if (listener != null) {
            listener.invoke(tapView, position);

        }
    }

    private static boolean onTapLongClicked(int position, TapsAdapter adapter, TapView tapView, View view) {
        Hawk.checkNotNullParameter(adapter, "this$0");
        Hawk.checkNotNullParameter(tapView, "$tap");
        Log.d("POSITION_CLICKED", String.valueOf(position));
        Function2 listener = adapter.getOnLongClick();
        if (listener != null) {
            listener.invoke(tapView, position);
        }

        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final DelegateService binding;

        public ViewHolder(DelegateService binding) {
            super((LinearLayout) binding.imageLoader);
            this.binding = binding;
        }
    }

}
