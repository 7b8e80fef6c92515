package com.example.garterio.view.imageeditor.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.android.billingclient.api.zzaw;
import com.example.garterio.view.imageeditor.adapter.EmojiAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.tasks.TasksKt$awaitImpl$2$2;

/**
 * Bottom sheet that lists every PhotoFilter in a horizontal row and reports the chosen one through
 * onSelectEffect.
 */
public final class SetEffectBottomSheet extends BottomSheetDialogFragment  {
    public EmojiAdapter effectAdapter;
    public zzaw binding;
    public Function1<? super PhotoFilter, Unit> onSelectEffect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Hawk.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_set_effect, null, false);
        int i = R.id_2.effectList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id_2.effectList);
        if (recyclerView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            // The binding keeps the root layout together with the effect list.
            this.binding = new zzaw(root, 7, recyclerView);
            Hawk.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Hawk.checkNotNullParameter(view, "view");
        // EmojiAdapter is reused here; the constructor argument 1 selects the effect mode, while
        // the emoji and sticker sheets pass 0 and 2.
        this.effectAdapter = new EmojiAdapter(1);
        zzaw binding = this.binding;
        if (binding == null) {
            Hawk.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView effectList = (RecyclerView) binding.zzb_2;
        Hawk.checkNotNullExpressionValue(effectList, "effectList");
        EmojiAdapter emojiAdapter2 = this.effectAdapter;
        if (emojiAdapter2 == null) {
            Hawk.throwUninitializedPropertyAccessException("effectAdapter");
            throw null;
        }
        WorkInfo.initHorizontalRecycler(effectList, emojiAdapter2);
        EmojiAdapter emojiAdapter3 = this.effectAdapter;
        if (emojiAdapter3 == null) {
            Hawk.throwUninitializedPropertyAccessException("effectAdapter");
            throw null;
        }
        // The tag 9 picks the effect callback; the emoji and sticker sheets use 8 and 10.
        emojiAdapter3.onClick = new TasksKt$awaitImpl$2$2(this, 9);
        // Filters appear in declaration order of the PhotoFilter enum, so adding or reordering
        // constants changes what the list shows.
        ArrayList arrayList = new ArrayList();
        PhotoFilter[] values = PhotoFilter.values();
        int length = values.length;
        int i = 0;
        while (i < length) {
            PhotoFilter photoFilter = values[i];
            i++;
            arrayList.add(photoFilter);
        }
        emojiAdapter3.emojisList = arrayList;
        emojiAdapter3.notifyDataSetChanged();
    }
}
