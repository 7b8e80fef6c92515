package com.example.garterio.view.folders.sticker;

import java.util.ArrayList;
import java.util.List;

/** The sticker packs the app has built while it runs, for StickerContentProvider. */
public final class StickerBook {
    /**
     * Every access goes through a synchronized static method, so the class lock guards this list.
     */
    private static final List<StickerPack> packs = new ArrayList<>();

    private StickerBook() {
    }

    public static synchronized void addStickerPackExisting(StickerPack pack) {
        packs.add(pack);
    }

    public static synchronized List<StickerPack> getAllStickerPacks() {
        // A copy, so callers can iterate while packs are being added.
        return new ArrayList<>(packs);
    }

    public static synchronized StickerPack getStickerPackById(String identifier) {
        for (StickerPack pack : packs) {
            // The first pack added with this identifier wins; null when none matches.
            if (pack.identifier.equals(identifier)) return pack;
        }
        return null;
    }
}
