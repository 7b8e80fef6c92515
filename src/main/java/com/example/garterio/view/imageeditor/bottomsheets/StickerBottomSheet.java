/*
 * Shows a grid of sticker images in a bottom sheet and reports the tapped one to onSelectSticker
 * before closing. onViewCreated decodes a fixed list of asset files into Bitmaps on the calling
 * thread, gives them to the shared emoji adapter and installs the click handler. Any failure while
 * reading the assets passes through sneakyThrow unwrapped, so a missing or unreadable file stops
 * view creation.
 */
package com.example.garterio.view.imageeditor.bottomsheets;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.example.garterio.helper.RecyclersKt;
import com.garterio.hammel.databinding.BottomSheetStickerBinding;

import com.example.garterio.view.imageeditor.adapter.EmojiAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StickerBottomSheet extends BottomSheetDialogFragment {
    public EmojiAdapter stickerAdapter;
    public BottomSheetStickerBinding binding;
    /**
     * A raw Function1 that receives the adapter's item unchanged, here a Bitmap, with no cast
     * checked at this point.
     */
    public Function1 onSelectSticker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_sticker, null, false);
        int i = R.id.stickerList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.stickerList);
        if (recyclerView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new BottomSheetStickerBinding(root, recyclerView);
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The try is needed because AssetManager.open throws IOException, a checked exception that
        // onViewCreated cannot declare.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            // Built with 2 and given Bitmap items, unlike the String items of the emoji sheet.
            this.stickerAdapter = new EmojiAdapter(2);
            BottomSheetStickerBinding startStopTokens = this.binding;
            if (startStopTokens == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView stickerList = startStopTokens.stickerList;
            Intrinsics.checkNotNullExpressionValue(stickerList, "stickerList");
            EmojiAdapter emojiAdapter2 = this.stickerAdapter;
            if (emojiAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
                throw null;
            }
            // Uses the grid helper with 3, where the emoji sheet passes 5.
            RecyclersKt.initGridRecycler(stickerList, emojiAdapter2, 3);
            EmojiAdapter emojiAdapter3 = this.stickerAdapter;
            if (emojiAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
                throw null;
            }
            emojiAdapter3.setOnClick(sticker -> {
                if (onSelectSticker != null) {
                    onSelectSticker.invoke(sticker);
                }
                dismiss();
                return Unit.INSTANCE;
            });
            // Eighteen asset paths; this order becomes the order of the list handed to the
            // adapter.
            List list = CollectionsKt.listOf(new String[]{"stickers/1.png", "stickers/001.png", "stickers/2.png", "stickers/002.png", "stickers/003.png", "stickers/004.png", "stickers/5.png", "stickers/005.png", "stickers/6.png", "stickers/006.png", "stickers/007.png", "stickers/8.png", "stickers/008.png", "stickers/9.png", "stickers/009.png", "stickers/010.png", "stickers/011.png", "stickers/012.png"});
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Paths are relative to the app's assets folder; an absent file throws IOException
                // and ends the loop before setEmojisList runs.
                InputStream open = requireActivity().getAssets().open((String) it.next());
                Intrinsics.checkNotNullExpressionValue(open, "open(...)");
                Bitmap decodeStream = BitmapFactory.decodeStream(open);
                // decodeStream returns null for data it cannot decode, and this check then throws,
                // so every listed file must be a decodable image.
                Intrinsics.checkNotNullExpressionValue(decodeStream, "decodeStream(...)");
                arrayList.add(decodeStream);
            }
            // Set only after all eighteen files decode, so the adapter never receives a partial
            // list.
            emojiAdapter3.setEmojisList(arrayList);
            emojiAdapter3.notifyDataSetChanged();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as IOException from the assets) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown as it is;
        // the declared RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
