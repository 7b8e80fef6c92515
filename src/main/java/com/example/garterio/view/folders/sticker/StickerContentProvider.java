package com.example.garterio.view.folders.sticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Hands the sticker packs of StickerBook to WhatsApp under the authority the ENABLE_STICKER_PACK
 * intent names: metadata (all packs, or one by identifier), a pack's stickers, and each image file
 * (stickers_asset/identifier/file name; the tray image by its name too). Read only.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Incoming URIs are matched against this authority, so it has to be the one the provider is
     * registered under.
     */
    public static final String AUTHORITY = "gyoom.hammel.WhatsAppLicensedCode.StickerContentProvider";
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    /**
     * addPackRow fills these columns by position, so the names and the row values must change
     * together.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // Each * stands for exactly one path segment: metadata/identifier, stickers/identifier,
        // stickers_asset/identifier/file name.
        matcher.addURI(AUTHORITY, "metadata", METADATA);
        matcher.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(AUTHORITY, "stickers/*", STICKERS);
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case METADATA: {
                MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
                // A snapshot of StickerBook at query time; packs added later are not in this
                // cursor.
                for (StickerPack pack : StickerBook.getAllStickerPacks()) addPackRow(cursor, pack);
                return cursor;
            }
            case METADATA_SINGLE_PACK: {
                MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
                StickerPack pack = StickerBook.getStickerPackById(uri.getLastPathSegment());
                // An unknown identifier gives an empty cursor rather than an error.
                if (pack != null) addPackRow(cursor, pack);
                return cursor;
            }
            case STICKERS: {
                MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
                StickerPack pack = StickerBook.getStickerPackById(uri.getLastPathSegment());
                if (pack != null) {
                    for (Sticker sticker : pack.getStickers()) {
                        // Emojis are joined with commas; a sticker without emojis gets an empty
                        // string.
                        cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                    }
                }
                return cursor;
            }
            default:
                // stickers_asset URIs end up here too, because their files are served only through
                // openAssetFile.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private static void addPackRow(MatrixCursor cursor, StickerPack pack) {
        // The icon column is the tray image's file name, which openAssetFile matches under
        // stickers_asset. The two store links are empty, the data version is "1", and both flags
        // are 0.
        cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageUri.getLastPathSegment(),
                "", "", pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                pack.licenseAgreementWebsite, "1", 0, 0});
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != STICKERS_ASSET) throw new FileNotFoundException(uri.toString());
        List<String> segments = uri.getPathSegments();
        // Segment 0 is "stickers_asset", 1 the identifier and 2 the file name; the match above
        // guarantees all three.
        StickerPack pack = StickerBook.getStickerPackById(segments.get(1));
        String fileName = segments.get(2);
        if (pack != null) {
            // The tray image is checked first, so a sticker with the tray's file name is never
            // served.
            if (fileName.equals(pack.trayImageUri.getLastPathSegment())) return open(pack.trayImageUri);
            for (Sticker sticker : pack.getStickers()) {
                if (fileName.equals(sticker.imageFileName)) return open(sticker.uri);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    private static AssetFileDescriptor open(Uri file) throws FileNotFoundException {
        // The URI's path is opened as a local file, read only; a missing file throws
        // FileNotFoundException.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(file.getPath()),
                ParcelFileDescriptor.MODE_READ_ONLY);
        // The whole file from offset 0, with its length left unknown.
        return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Every asset is reported as PNG, whatever the file holds.
                return "image/png";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
