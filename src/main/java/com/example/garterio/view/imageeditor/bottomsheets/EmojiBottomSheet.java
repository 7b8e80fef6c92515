/*
 * Shows a bottom sheet with a grid of emoji characters built from a string-array resource, and
 * reports the one the user taps. onCreateView creates the binding; onViewCreated then creates the
 * adapter, attaches it to the list, installs the click handler and loads the strings that
 * emojiList produces. A tap passes the emoji string to onSelectEmoji, if one is set, and closes
 * the sheet.
 */
package com.example.garterio.view.imageeditor.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.example.garterio.helper.RecyclersKt;

import com.example.garterio.view.imageeditor.adapter.EmojiAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import com.garterio.hammel.databinding.BottomSheetEmojiBinding;

import gyoom.hammel.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;


public final class EmojiBottomSheet extends BottomSheetDialogFragment {
    public EmojiAdapter emojiAdapter;
    public BottomSheetEmojiBinding binding;
    /**
     * Set by the caller and given the tapped emoji's text; if left null, a tap only dismisses the
     * sheet.
     */
    public Function1<? super String, Unit> onSelectEmoji;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emoji, null, false);
        int i = R.id.emojiList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.emojiList);
        if (recyclerView != null) {
            // emojiList is the only required child; if it is missing, the exception below names
            // its resource.
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new BottomSheetEmojiBinding(root, recyclerView);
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
        Intrinsics.checkNotNullParameter(view, "view");
        // Built with 0 here and later given String items, which the cast in the click handler
        // relies on; a new adapter is made each time the view is created.
        this.emojiAdapter = new EmojiAdapter(0);
        BottomSheetEmojiBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView emojiList = binding.emojiList;
        Intrinsics.checkNotNullExpressionValue(emojiList, "emojiList");
        EmojiAdapter emojiAdapter = this.emojiAdapter;
        if (emojiAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emojiAdapter");
            throw null;
        }
        // Uses the shared grid helper and passes 5, where the sticker sheet passes 3.
        RecyclersKt.initGridRecycler(emojiList, emojiAdapter, 5);
        EmojiAdapter emojiAdapter2 = this.emojiAdapter;
        if (emojiAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emojiAdapter");
            throw null;
        }
        emojiAdapter2.setOnClick(emoji -> {
            if (onSelectEmoji != null) {
                // The cast holds because every item set below is a String.
                onSelectEmoji.invoke((String) emoji);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        Context context = requireContext();
        // The list is loaded after the click handler is in place, and notifyDataSetChanged makes
        // the adapter redraw with it.
        emojiAdapter2.setEmojisList(new ArrayList<>(emojiList(context)));
        emojiAdapter2.notifyDataSetChanged();
    }

    /**
     * Produces one entry per resource string, in resource order, so list positions match the
     * array.
     */
    private final ArrayList<String> emojiList(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        String[] stringArray = context.getResources().getStringArray(R.array.photo_editor_emoji);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        String[] strArr = stringArray;
        for (String str : strArr) {
            Intrinsics.checkNotNull(str);
            // Starts as the empty string, so an entry whose remainder is not valid hex stays in
            // the list as an empty item instead of being dropped or ending the loop.
            String str2 = "";
            try {
                // Skip the two-character prefix and decode the rest as a hex code point
                String substring = str.substring(2);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                CharsKt.checkRadix(16);
                // Parses base 16, then converts the code point to UTF-16; a remainder of 41 gives
                // 65 and a one-char string, while a code point above FFFF gives a two-char
                // surrogate pair.
                char[] chars = Character.toChars(Integer.parseInt(substring, 16));
                Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                str2 = new String(chars);
            } catch (NumberFormatException unused) {
            }
            arrayList.add(str2);
        }
        return arrayList;
    }
}
