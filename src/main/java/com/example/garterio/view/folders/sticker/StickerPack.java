package com.example.garterio.view.folders.sticker;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A WhatsApp sticker pack the folders screen builds: its identifier, name, publisher and tray
 * image, and the stickers added to it (image files). StickerContentProvider serves it.
 */
public class StickerPack {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final Uri trayImageUri;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    /**
     * Grows only through addSticker and is never trimmed.
     */
    private final List<Sticker> stickers = new ArrayList<>();

    public StickerPack(String identifier, String name, String publisher, Uri trayImageUri, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite,
                       Context context) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageUri = trayImageUri;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    /** The image at uri (a file) becomes a sticker named after the file. */
    public void addSticker(Uri uri, Context context) {
        // The sticker is named by the URI's last path segment and starts with no emojis.
        // StickerContentProvider serves the first sticker with a requested name.
        stickers.add(new Sticker(uri.getLastPathSegment(), uri, new ArrayList<>()));
    }

    public List<Sticker> getStickers() {
        // The live list, not a copy: later addSticker calls show up in what StickerContentProvider
        // serves.
        return stickers;
    }
}
