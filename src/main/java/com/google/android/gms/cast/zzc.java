/*
 * Rebuilds media, cast device and common service objects from a Parcel, with the type picked by
 * the int passed to the constructor. For every id except 18 and 28, createFromParcel reads an end
 * bound with zzcf.validateObjectHeader and loops while dataPosition() is below it. Inside the loop
 * it dispatches each field header on its low 16 bits to a zzcf reader and sends unknown ids to
 * skipUnknownField, then it calls ensureAtEnd and builds the object from locals. Fields that never
 * arrive keep their declared defaults, and a repeated id keeps the value read last. newArray maps
 * the same ids to typed arrays, and both switches send unlisted ids to zzk.
 */
package com.google.android.gms.cast;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzaa;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzk;

import java.util.ArrayList;

// Shared Parcelable.Creator; $r8$classId selects which parcelable type is read or allocated.
public final class zzc implements Parcelable.Creator {
    /**
     * Set once in the constructor and read by both createFromParcel and newArray, so one instance
     * only ever produces one type. Ids 0 to 28 have their own branches; any other value, negative
     * ones included, reaches the default branch that builds zzk.
     */
    public final int $r8$classId;

    /**
     * No range check is made here. An id with no matching case is accepted and only shows its
     * effect later, when both switches route it to their default branch.
     */
    public zzc(int i) {
        this.$r8$classId = i;
    }

    /**
     * Decodes one object starting at the parcel's current position and returns it as Object for
     * the caller to cast. Nested values such as MediaMetadata, MediaTrack lists or AdBreakStatus
     * are decoded by handing their own CREATOR to zzcf helpers, so each branch here walks only the
     * outer field list of its type.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Branches 18 and 28 read the parcel directly. Every other branch, default included,
        // repeats the same sequence of header read, field loop, end check and construction, so a
        // change to that sequence has to be made in each of them.
        switch ($r8$classId) {
            // AdBreakStatus: field ids 2 to 6, three longs and two strings. Ids 1 and above 6 fall
            // to skipUnknownField.
            case 0: {
                // The returned int is the bound the field loop compares dataPosition() against.
                // Each case therefore has to move the parcel position forward, or the loop would
                // never reach the bound.
                int v5 = zzcf.validateObjectHeader(parcel);
                // Defaults used when a field is missing: 0 for the longs and null for the strings,
                // so an encoding with no fields at all still yields an AdBreakStatus.
                long ad_break_status_current_media_position_millis = 0L;
                long ad_break_status_current_break_time_ms = 0L;
                String ad_break_status_current_break_id = null;
                String ad_break_status_current_break_clip_id = null;
                long ad_break_status_whenSkippableMs = 0L;
                while (parcel.dataPosition() < v5) {
                    // Each field begins with one header int. It is kept whole because every zzcf
                    // reader below is given the full header, not just the id.
                    int v2 = parcel.readInt();
                    // Casting to char keeps the low 16 bits as an unsigned id. For example, a
                    // header of 0x00080003 selects case 3, and its upper half is only seen by the
                    // reader that receives the header.
                    switch ((char) v2) {
                        case 2:
                            ad_break_status_current_media_position_millis =
                                    zzcf.readLong(parcel, v2);
                            break;
                        case 3:
                            ad_break_status_current_break_time_ms =
                                    zzcf.readLong(parcel, v2);
                            break;
                        case 4:
                            ad_break_status_current_break_id =
                                    zzcf.createString(parcel, v2);
                            break;
                        case 5:
                            ad_break_status_current_break_clip_id =
                                    zzcf.createString(parcel, v2);
                            break;
                        case 6:
                            ad_break_status_whenSkippableMs =
                                    zzcf.readLong(parcel, v2);
                            break;
                        // Unknown ids go to skipUnknownField rather than ending the loop, so
                        // fields this branch does not know are passed over. If a case were
                        // removed, its field would take this path and the local would keep its
                        // default.
                        default:
                            zzcf.skipUnknownField(parcel, v2);
                    }
                }
                // Sits between the loop and construction, with the same bound the loop used, so
                // whatever it checks is settled before AdBreakStatus is created.
                zzcf.ensureAtEnd(parcel, v5);
                // Constructor order differs from field-id order: whenSkippableMs (id 6) goes
                // third, ahead of the strings with ids 4 and 5. Reordering these arguments would
                // still compile, since three are longs and two are Strings, but would swap values.
                return new AdBreakStatus(
                        ad_break_status_current_media_position_millis,
                        ad_break_status_current_break_time_ms,
                        ad_break_status_whenSkippableMs,
                        ad_break_status_current_break_id,
                        ad_break_status_current_break_clip_id);
            }
            // MediaError: ids 2 to 6. Field 4 is a nullable Integer, and field 6 is JSON text that
            // is converted only after the loop.
            case 1: {
                int v6 = zzcf.validateObjectHeader(parcel);
                long media_error_type = 0L;
                Integer media_error_reason = null;
                String media_error_detailed_error_code = null;
                String media_error_reason_text = null;
                String customDataJson = null;
                while (parcel.dataPosition() < v6) {
                    int v14 = parcel.readInt();
                    switch ((char) v14) {
                        case 2:
                            // Id 2 is the detailed error code; it is declared third among the
                            // locals but passed first to the constructor.
                            media_error_detailed_error_code = zzcf.createString(parcel, v14);
                            break;
                        case 3:
                            media_error_type = zzcf.readLong(parcel, v14);
                            break;
                        case 4:
                            // Nullable Integer: a zero-sized field means null
                            int v17 = zzcf.readSize(parcel, v14);
                            if (v17 == 0) {
                                media_error_reason = null;
                            } else {
                                zzcf.zza(parcel, v17, 4);
                                // Boxing into Integer keeps a sent reason of 0 distinct from the
                                // null used when no reason was encoded.
                                media_error_reason = Integer.valueOf(parcel.readInt());
                            }
                            break;
                        case 5:
                            media_error_reason_text = zzcf.createString(parcel, v14);
                            break;
                        case 6:
                            customDataJson = zzcf.createString(parcel, v14);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v14);
                    }
                }
                zzcf.ensureAtEnd(parcel, v6);
                // The JSON string is converted once, here, through
                // CastUtils.jsonStringToJsonObject, and receives the null default when id 6 never
                // arrived. The argument order is id 2, 3, 4, 5, then the converted id 6.
                return new MediaError(media_error_detailed_error_code,
                        media_error_type,
                        media_error_reason,
                        media_error_reason_text,
                        CastUtils.jsonStringToJsonObject(customDataJson));
            }
            // MediaInfo: seventeen fields with ids 2 to 18, made of eight strings, two longs, one
            // int, three typed lists and three nested parcelables.
            case 2: {
                int v0 = zzcf.validateObjectHeader(parcel);
                long mediaInfoStreamDuration = 0L;
                long mediaInfoStartAbsoluteTime = 0L;
                // streamType and both longs stay 0 when their fields are missing; every string,
                // list and nested object stays null.
                int streamType = 0;
                String mediaInfoContentId = null;
                String contentType = null;
                MediaMetadata mediaInfoMetadata = null;
                ArrayList mediaInfoMediaTracks = null;
                TextTrackStyle mediaInfoTextTrackStyle = null;
                String mediaInfoCustomDataJson = null;
                ArrayList mediaInfoAdBreaks = null;
                ArrayList mediaInfoAdBreakClips = null;
                String mediaInfoEntity = null;
                VastAdsRequest mediaInfoVastAdsRequest = null;
                String mediaInfoHlsSegmentFormat = null;
                String mediaInfoHlsVideoSegmentFormat = null;
                String mediaInfoAtvEntity = null;
                String mediaInfoContentUrl = null;
                // Fields may arrive in any order because each case only assigns its own local. If
                // an id appears twice, the later value replaces the earlier one.
                while (parcel.dataPosition() < v0) {
                    int v12 = parcel.readInt();
                    switch ((char) v12) {
                        case 2:
                            mediaInfoContentId = zzcf.createString(parcel, v12);
                            break;
                        case 3:
                            streamType = zzcf.readInt(parcel, v12);
                            break;
                        case 4:
                            contentType = zzcf.createString(parcel, v12);
                            break;
                        case 5:
                            // The nested object is decoded by MediaMetadata.CREATOR through
                            // zzcf.createParcelable, and the Object result is cast here. If id 5
                            // is absent the local stays null.
                            mediaInfoMetadata = (MediaMetadata) zzcf.createParcelable(parcel, v12, MediaMetadata.CREATOR);
                            break;
                        case 6:
                            mediaInfoStreamDuration = zzcf.readLong(parcel, v12);
                            break;
                        case 7:
                            // createTypedList returns a raw ArrayList whose elements come from
                            // MediaTrack.CREATOR. The raw type means element types are not checked
                            // at compile time.
                            mediaInfoMediaTracks = zzcf.createTypedList(parcel, v12, MediaTrack.CREATOR);
                            break;
                        case 8:
                            mediaInfoTextTrackStyle = (TextTrackStyle) zzcf.createParcelable(parcel, v12, TextTrackStyle.CREATOR);
                            break;
                        case 9:
                            // Custom data for MediaInfo is kept as a string and passed on as is.
                            // MediaError, MediaTrack, MediaLoadRequestData and SessionState
                            // instead convert theirs before construction.
                            mediaInfoCustomDataJson = zzcf.createString(parcel, v12);
                            break;
                        case 10:
                            mediaInfoAdBreaks = zzcf.createTypedList(parcel, v12, AdBreakInfo.CREATOR);
                            break;
                        case 11:
                            mediaInfoAdBreakClips = zzcf.createTypedList(parcel, v12, AdBreakClipInfo.CREATOR);
                            break;
                        case 12:
                            mediaInfoEntity = zzcf.createString(parcel, v12);
                            break;
                        case 13:
                            mediaInfoVastAdsRequest = (VastAdsRequest) zzcf.createParcelable(parcel, v12, VastAdsRequest.CREATOR);
                            break;
                        case 14:
                            mediaInfoStartAbsoluteTime = zzcf.readLong(parcel, v12);
                            break;
                        case 15:
                            mediaInfoAtvEntity = zzcf.createString(parcel, v12);
                            break;
                        case 16:
                            mediaInfoContentUrl = zzcf.createString(parcel, v12);
                            break;
                        case 17:
                            mediaInfoHlsSegmentFormat = zzcf.createString(parcel, v12);
                            break;
                        case 18:
                            mediaInfoHlsVideoSegmentFormat = zzcf.createString(parcel, v12);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v12);
                    }
                }
                zzcf.ensureAtEnd(parcel, v0);
                // Arguments follow field-id order from 2 to 18 exactly. A new field therefore
                // needs both a case above and the matching constructor position.
                return new MediaInfo(mediaInfoContentId,
                        streamType,
                        contentType,
                        mediaInfoMetadata,
                        mediaInfoStreamDuration,
                        mediaInfoMediaTracks,
                        mediaInfoTextTrackStyle,
                        mediaInfoCustomDataJson,
                        mediaInfoAdBreaks,
                        mediaInfoAdBreakClips,
                        mediaInfoEntity,
                        mediaInfoVastAdsRequest,
                        mediaInfoStartAbsoluteTime,
                        mediaInfoAtvEntity,
                        mediaInfoContentUrl,
                        mediaInfoHlsSegmentFormat,
                        mediaInfoHlsVideoSegmentFormat);
            }
            // MediaLiveSeekableRange: ids 2 to 5, two longs and two booleans. The longs are
            // declared before the header is read, which changes nothing because no field is read
            // until the loop starts.
            case 3: {
                long start = 0L;
                long end = 0L;
                int v8 = zzcf.validateObjectHeader(parcel);
                boolean isMovingWindow = false;
                boolean isLiveDone = false;
                while (parcel.dataPosition() < v8) {
                    int v20 = parcel.readInt();

                    switch ((char) v20) {
                        case 2:
                            start = zzcf.readLong(parcel, v20);
                            break;
                        case 3:
                            end = zzcf.readLong(parcel, v20);
                            break;
                        case 4:
                            isMovingWindow = zzcf.readBoolean(parcel, v20);
                            break;
                        case 5:
                            isLiveDone = zzcf.readBoolean(parcel, v20);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v20);
                    }
                }
                zzcf.ensureAtEnd(parcel, v8);
                // Arguments match id order 2 to 5. With no fields sent, the result has start and
                // end 0 and both flags false.
                return new MediaLiveSeekableRange(start, end, isMovingWindow, isLiveDone);
            }
            // MediaLoadRequestData: ids 2 to 13, holding a nested MediaInfo and MediaQueueData, a
            // nullable Boolean, a long array, a JSON string, credential strings and a request id.
            case 4: {
                int v1 = zzcf.validateObjectHeader(parcel);
                double mediaLoadRequestDataPlaybackRate = 0.0;
                long mediaLoadRequestDataCurrentTime = 0L;
                MediaInfo mediaLoadRequestDataMediaInfo = null;
                MediaQueueData mediaLoadRequestDataQueue = null;
                // A Boolean object rather than a primitive, so a request that never carried id 4
                // passes null instead of false.
                Boolean mediaLoadRequestDataAutoplay = null;
                // Active track ids arrive through createLongArray. An absent field leaves null,
                // not an empty array.
                long[] mediaLoadRequestDataActiveTracks = null;
                String mediaLoadRequestDataCustomDataJson = null;
                long mediaLoadRequestDataRequestId = 0L;
                String mediaLoadRequestDataCredentials = null;
                String atvCredentials = null;
                String atvCredentialsType = null;
                String mediaLoadRequestDataCredentialsType = null;
                while (parcel.dataPosition() < v1) {
                    int v11 = parcel.readInt();
                    switch ((char) v11) {
                        case 2:
                            mediaLoadRequestDataMediaInfo = (MediaInfo) zzcf.createParcelable(parcel, v11, MediaInfo.CREATOR);
                            break;
                        case 3:
                            mediaLoadRequestDataQueue = (MediaQueueData) zzcf.createParcelable(parcel, v11, MediaQueueData.CREATOR);
                            break;
                        case 4:
                            mediaLoadRequestDataAutoplay = zzcf.readBooleanObject(parcel, v11);
                            break;
                        case 5:
                            mediaLoadRequestDataCurrentTime = zzcf.readLong(parcel, v11);
                            break;
                        case 6:
                            // Playback rate is a double at id 6; a missing field leaves 0.0.
                            mediaLoadRequestDataPlaybackRate = zzcf.readDouble(parcel, v11);
                            break;
                        case 7:
                            mediaLoadRequestDataActiveTracks = zzcf.createLongArray(parcel, v11);
                            break;
                        case 8:
                            mediaLoadRequestDataCustomDataJson = zzcf.createString(parcel, v11);
                            break;
                        case 9:
                            mediaLoadRequestDataCredentials = zzcf.createString(parcel, v11);
                            break;
                        case 10:
                            mediaLoadRequestDataCredentialsType = zzcf.createString(parcel, v11);
                            break;
                        case 11:
                            atvCredentials = zzcf.createString(parcel, v11);
                            break;
                        case 12:
                            atvCredentialsType = zzcf.createString(parcel, v11);
                            break;
                        case 13:
                            mediaLoadRequestDataRequestId = zzcf.readLong(parcel, v11);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v11);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                // Argument order matches ids 2 to 13: the credentials type (id 10) comes before
                // the two atv strings (ids 11 and 12), and the request id (id 13) is last. Custom
                // data is converted from its string here, after all fields are read.
                return new MediaLoadRequestData(mediaLoadRequestDataMediaInfo,
                        mediaLoadRequestDataQueue,
                        mediaLoadRequestDataAutoplay,
                        mediaLoadRequestDataCurrentTime,
                        mediaLoadRequestDataPlaybackRate,
                        mediaLoadRequestDataActiveTracks,
                        CastUtils.jsonStringToJsonObject(mediaLoadRequestDataCustomDataJson),
                        mediaLoadRequestDataCredentials,
                        mediaLoadRequestDataCredentialsType,
                        atvCredentials,
                        atvCredentialsType,
                        mediaLoadRequestDataRequestId);
            }
            // MediaMetadata: ids 2 to 4, holding a WebImage list, a Bundle and an int.
            case 5: {
                int v3 = zzcf.validateObjectHeader(parcel);
                ArrayList mediaMetadataImages = null;
                Bundle mediaMetadataBundle = null;
                int mediaMetadataWidthLimit = 0;

                while (parcel.dataPosition() < v3) {
                    int v5 = parcel.readInt();
                    switch ((char) v5) {
                        case 2:
                            mediaMetadataImages = zzcf.createTypedList(parcel, v5, WebImage.CREATOR);
                            break;
                        case 3:
                            // The Bundle is read by zzcf.createBundle from the header; a missing
                            // field leaves it null.
                            mediaMetadataBundle = zzcf.createBundle(parcel, v5);
                            break;
                        case 4:
                            mediaMetadataWidthLimit = zzcf.readInt(parcel, v5);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v5);
                    }
                }
                zzcf.ensureAtEnd(parcel, v3);
                // Arguments are the images, the bundle and then the int from id 4, in id order.
                return new MediaMetadata(mediaMetadataImages, mediaMetadataBundle, mediaMetadataWidthLimit);
            }
            // MediaQueueContainerMetadata is built with its no-argument constructor and then
            // filled field by field. For that to work, fields zza_3 through zze must stay writable
            // from this package.
            case 6: {
                int v2 = zzcf.validateObjectHeader(parcel);
                double mediaQueueContainerMetadataListPrice = 0.0;
                String mediaQueueContainerMetadataTitle = null;
                ArrayList mediaQueueContainerMetadataImages = null;
                ArrayList mediaQueueContainerMetadataSections = null;
                int mediaQueueContainerMetadataType = 0;
                while (parcel.dataPosition() < v2) {
                    int v9 = parcel.readInt();
                    switch ((char) v9) {
                        case 2:
                            mediaQueueContainerMetadataType = zzcf.readInt(parcel, v9);
                            break;
                        case 3:
                            mediaQueueContainerMetadataTitle = zzcf.createString(parcel, v9);
                            break;
                        case 4:
                            mediaQueueContainerMetadataSections = zzcf.createTypedList(parcel, v9, MediaMetadata.CREATOR);
                            break;
                        case 5:
                            mediaQueueContainerMetadataImages = zzcf.createTypedList(parcel, v9, WebImage.CREATOR);
                            break;
                        case 6:
                            mediaQueueContainerMetadataListPrice = zzcf.readDouble(parcel, v9);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v9);
                    }
                }
                zzcf.ensureAtEnd(parcel, v2);
                // Assignments run only after ensureAtEnd. Id 2 goes to zza_3, id 3 to zzb, id 4
                // (the MediaMetadata list) to zzc, id 5 (the WebImage list) to zzd and id 6 to
                // zze.
                MediaQueueContainerMetadata mediaQueueContainerMetadata = new MediaQueueContainerMetadata();
                mediaQueueContainerMetadata.zza_3 = mediaQueueContainerMetadataType;
                mediaQueueContainerMetadata.zzb = mediaQueueContainerMetadataTitle;
                mediaQueueContainerMetadata.zzc = mediaQueueContainerMetadataSections;
                mediaQueueContainerMetadata.zzd = mediaQueueContainerMetadataImages;
                mediaQueueContainerMetadata.zze = mediaQueueContainerMetadataListPrice;
                return mediaQueueContainerMetadata;
            }
            // MediaQueueData: ids 2 to 11, including a nested MediaQueueContainerMetadata at id 6
            // and a MediaQueueItem list at id 8. The object is built empty and filled, like the
            // branch above.
            case 7: {
                int v1 = zzcf.validateObjectHeader(parcel);
                String mediaQueueDataId = null;
                String mediaQueueDataEntity = null;
                int mediaQueueDataListPrice = 0;
                String mediaQueueDataQueueId = null;
                MediaQueueContainerMetadata mediaQueueDataTitle = null;
                int mediaQueueDataActiveTracks = 0;
                ArrayList mediaQueueDataImages = null;
                int mediaQueueDataRepeatMode = 0;
                long mediaQueueDataId2 = 0L;
                boolean mediaQueueDataEntity2 = false;
                while (parcel.dataPosition() < v1) {
                    int v28 = parcel.readInt();
                    switch ((char) v28) {
                        case 2:
                            mediaQueueDataId = zzcf.createString(parcel, v28);
                            break;
                        case 3:
                            mediaQueueDataEntity = zzcf.createString(parcel, v28);
                            break;
                        case 4:
                            mediaQueueDataListPrice = zzcf.readInt(parcel, v28);
                            break;
                        case 5:
                            mediaQueueDataQueueId = zzcf.createString(parcel, v28);
                            break;
                        case 6:
                            mediaQueueDataTitle = (MediaQueueContainerMetadata) zzcf.createParcelable(parcel, v28, MediaQueueContainerMetadata.CREATOR);
                            break;
                        case 7:
                            mediaQueueDataActiveTracks = zzcf.readInt(parcel, v28);
                            break;
                        case 8:
                            mediaQueueDataImages = zzcf.createTypedList(parcel, v28, MediaQueueItem.CREATOR);
                            break;
                        case 9:
                            mediaQueueDataRepeatMode = zzcf.readInt(parcel, v28);
                            break;
                        case 10:
                            mediaQueueDataId2 = zzcf.readLong(parcel, v28);
                            break;
                        case 11:
                            mediaQueueDataEntity2 = zzcf.readBoolean(parcel, v28);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v28);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                // Fields zza to zzj receive ids 2 to 11 in order, so zza holds id 2 and zzj holds
                // id 11.
                MediaQueueData mediaQueueData = new MediaQueueData();
                mediaQueueData.zza = mediaQueueDataId;
                mediaQueueData.zzb = mediaQueueDataEntity;
                mediaQueueData.zzc = mediaQueueDataListPrice;
                mediaQueueData.zzd = mediaQueueDataQueueId;
                mediaQueueData.zze = mediaQueueDataTitle;
                mediaQueueData.zzf = mediaQueueDataActiveTracks;
                mediaQueueData.zzg = mediaQueueDataImages;
                mediaQueueData.zzh = mediaQueueDataRepeatMode;
                mediaQueueData.zzi = mediaQueueDataId2;
                mediaQueueData.zzj = mediaQueueDataEntity2;
                return mediaQueueData;
            }
            // MediaQueueItem: ids 2 to 9, holding a nested MediaInfo, an int, a boolean, three
            // doubles at ids 5, 6 and 7, a long array and a string.
            case 8: {
                double mediaQueueItemListPrice = 0.0;
                double mediaQueueItemQueueId = 0.0;
                int v4 = zzcf.validateObjectHeader(parcel);
                MediaInfo mediaQueueItemMediaInfo = null;
                int mediaQueueItemId = 0;
                boolean mediaQueueItemAutoplay = false;
                double mediaQueueItemPlaybackRate = 0.0;
                long[] mediaQueueItemActiveTracks = null;
                // Custom data is kept as a string here; this branch does not convert it to JSON.
                String mediaQueueItemCustomData = null;

                while (parcel.dataPosition() < v4) {
                    int v9 = parcel.readInt();
                    switch ((char) v9) {
                        case 2:
                            mediaQueueItemMediaInfo = (MediaInfo) zzcf.createParcelable(parcel, v9, MediaInfo.CREATOR);
                            break;
                        case 3:
                            mediaQueueItemId = zzcf.readInt(parcel, v9);
                            break;
                        case 4:
                            mediaQueueItemAutoplay = zzcf.readBoolean(parcel, v9);
                            break;
                        case 5:
                            mediaQueueItemPlaybackRate = zzcf.readDouble(parcel, v9);
                            break;
                        case 6:
                            mediaQueueItemListPrice = zzcf.readDouble(parcel, v9);
                            break;
                        case 7:
                            mediaQueueItemQueueId = zzcf.readDouble(parcel, v9);
                            break;
                        case 8:
                            mediaQueueItemActiveTracks = zzcf.createLongArray(parcel, v9);
                            break;
                        case 9:
                            mediaQueueItemCustomData = zzcf.createString(parcel, v9);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v9);
                    }
                }
                zzcf.ensureAtEnd(parcel, v4);
                // Arguments follow id order 2 to 9. The three doubles sit side by side, so
                // swapping any two would compile and silently exchange their values.
                return new MediaQueueItem(mediaQueueItemMediaInfo,
                        mediaQueueItemId,
                        mediaQueueItemAutoplay,
                        mediaQueueItemPlaybackRate,
                        mediaQueueItemListPrice,
                        mediaQueueItemQueueId,
                        mediaQueueItemActiveTracks,
                        mediaQueueItemCustomData);
            }
            // MediaStatus: 21 fields with ids 2 to 22, the largest branch. It includes nested
            // MediaInfo, AdBreakStatus, VideoInfo, MediaLiveSeekableRange and MediaQueueData
            // objects, each decoded through its own CREATOR.
            case 9: {
                int v1 = zzcf.validateObjectHeader(parcel);
                MediaInfo mediaStatusMediaInfo = null;
                long mediaStatusMediaSessionId = 0L;
                int mediaStatusCurrentItemId = 0;
                double mediaStatusPlaybackRate = 0.0;
                int mediaStatusPlayerState = 0;
                int mediaStatusIdleReason = 0;
                long mediaStatusStreamPosition = 0L;
                // Supported commands is a long read at id 9, left at 0 when absent.
                long mediaStatusSupportedCommands = 0L;
                double mediaStatusVolume = 0.0;
                boolean mediaStatusMuted = false;
                long[] mediaStatusActiveTrackIds = null;
                int mediaStatusLoadingItemId = 0;
                int mediaStatusPreloadedItemId = 0;
                String mediaStatusCustomDataJson = null;
                int mediaStatusRepeatMode = 0;
                // Queue items are a raw ArrayList whose elements are produced by
                // MediaQueueItem.CREATOR; the list is null when id 17 is absent.
                ArrayList mediaQueueItems = null;
                boolean mediaStatusPlayingAd = false;
                AdBreakStatus adBreakStatus = null;
                VideoInfo videoInfo = null;
                MediaLiveSeekableRange liveSeekableRange = null;
                MediaQueueData queueData = null;
                while (parcel.dataPosition() < v1) {
                    int v27 = parcel.readInt();
                    switch ((char) v27) {
                        case 2:
                            mediaStatusMediaInfo = (MediaInfo) zzcf.createParcelable(parcel, v27, MediaInfo.CREATOR);
                            break;
                        case 3:
                            mediaStatusMediaSessionId = zzcf.readLong(parcel, v27);
                            break;
                        case 4:
                            mediaStatusCurrentItemId = zzcf.readInt(parcel, v27);
                            break;
                        case 5:
                            mediaStatusPlaybackRate = zzcf.readDouble(parcel, v27);
                            break;
                        case 6:
                            mediaStatusPlayerState = zzcf.readInt(parcel, v27);
                            break;
                        case 7:
                            mediaStatusIdleReason = zzcf.readInt(parcel, v27);
                            break;
                        case 8:
                            mediaStatusStreamPosition = zzcf.readLong(parcel, v27);
                            break;
                        case 9:
                            mediaStatusSupportedCommands = zzcf.readLong(parcel, v27);
                            break;
                        case 10:
                            mediaStatusVolume = zzcf.readDouble(parcel, v27);
                            break;
                        case 11:
                            mediaStatusMuted = zzcf.readBoolean(parcel, v27);
                            break;
                        case 12:
                            mediaStatusActiveTrackIds = zzcf.createLongArray(parcel, v27);
                            break;
                        case 13:
                            mediaStatusLoadingItemId = zzcf.readInt(parcel, v27);
                            break;
                        case 14:
                            mediaStatusPreloadedItemId = zzcf.readInt(parcel, v27);
                            break;
                        case 15:
                            mediaStatusCustomDataJson = zzcf.createString(parcel, v27);
                            break;
                        case 16:
                            mediaStatusRepeatMode = zzcf.readInt(parcel, v27);
                            break;
                        case 17:
                            mediaQueueItems = zzcf.createTypedList(parcel, v27, MediaQueueItem.CREATOR);
                            break;
                        case 18:
                            mediaStatusPlayingAd = zzcf.readBoolean(parcel, v27);
                            break;
                        case 19:
                            adBreakStatus = (AdBreakStatus) zzcf.createParcelable(parcel, v27, AdBreakStatus.CREATOR);
                            break;
                        case 20:
                            videoInfo = (VideoInfo) zzcf.createParcelable(parcel, v27, VideoInfo.CREATOR);
                            break;
                        case 21:
                            liveSeekableRange = (MediaLiveSeekableRange) zzcf.createParcelable(parcel, v27, MediaLiveSeekableRange.CREATOR);
                            break;
                        case 22:
                            queueData = (MediaQueueData) zzcf.createParcelable(parcel, v27, MediaQueueData.CREATOR);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v27);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                // Arguments follow id order 2 to 22. Custom data (id 15) is passed as the raw
                // string, not converted to JSON.
                return new MediaStatus(mediaStatusMediaInfo,
                        mediaStatusMediaSessionId,
                        mediaStatusCurrentItemId,
                        mediaStatusPlaybackRate,
                        mediaStatusPlayerState,
                        mediaStatusIdleReason,
                        mediaStatusStreamPosition,
                        mediaStatusSupportedCommands,
                        mediaStatusVolume,
                        mediaStatusMuted,
                        mediaStatusActiveTrackIds,
                        mediaStatusLoadingItemId,
                        mediaStatusPreloadedItemId,
                        mediaStatusCustomDataJson,
                        mediaStatusRepeatMode,
                        mediaQueueItems,
                        mediaStatusPlayingAd,
                        adBreakStatus,
                        videoInfo,
                        liveSeekableRange,
                        queueData);
            }
            // MediaTrack: ids 2 to 10, holding a long, two ints, four plain strings, a string list
            // of roles and a JSON string.
            case 10: {
                long mediaTrackId = 0L;
                int mediaTrackActiveTracks = 0;
                int v2 = zzcf.validateObjectHeader(parcel);
                String mediaTrackLanguage = null;
                String mediaTrackName = null;
                String mediaTrackLanguageName = null;
                String mediaTrackContentId = null;
                String mediaTrackCustomDataJson = null;
                ArrayList mediaTrackRoles = null;
                int mediaTrackSubtype = 0;
                while (parcel.dataPosition() < v2) {
                    int v13 = parcel.readInt();
                    switch ((char) v13) {
                        case 2:
                            mediaTrackId = zzcf.readLong(parcel, v13);
                            break;
                        case 3:
                            mediaTrackActiveTracks = zzcf.readInt(parcel, v13);
                            break;
                        case 4:
                            mediaTrackLanguage = zzcf.createString(parcel, v13);
                            break;
                        case 5:
                            mediaTrackName = zzcf.createString(parcel, v13);
                            break;
                        case 6:
                            mediaTrackLanguageName = zzcf.createString(parcel, v13);
                            break;
                        case 7:
                            mediaTrackContentId = zzcf.createString(parcel, v13);
                            break;
                        case 8:
                            mediaTrackSubtype = zzcf.readInt(parcel, v13);
                            break;
                        case 9:
                            // Roles come through createStringList as a raw ArrayList of strings,
                            // null when absent.
                            mediaTrackRoles = zzcf.createStringList(parcel, v13);
                            break;
                        case 10:
                            mediaTrackCustomDataJson = zzcf.createString(parcel, v13);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v13);
                    }
                }
                zzcf.ensureAtEnd(parcel, v2);
                // Arguments follow id order 2 to 10. Custom data is the last argument and the only
                // one passed through CastUtils.
                return new MediaTrack(mediaTrackId,
                        mediaTrackActiveTracks,
                        mediaTrackLanguage,
                        mediaTrackName,
                        mediaTrackLanguageName,
                        mediaTrackContentId,
                        mediaTrackSubtype,
                        mediaTrackRoles,
                        CastUtils.jsonStringToJsonObject(mediaTrackCustomDataJson));
            }
            // ApplicationMetadata: ten handled ids, 2 to 11, but the constructor receives nine
            // values because id 4 is read without being kept.
            case 11: {
                Boolean appMetadataIsPlayServicesAvailable = null;
                Boolean appMetadataOptionalFlag = null;
                String appMetadataId = null;
                String appMetadataName = null;
                ArrayList appMetadataSupportedTypes = null;
                Uri appMetadataLastModified = null;
                String appMetadataCustomData = null;
                String appMetadataTimestamp = null;
                String appMetadataSenderId = null;
                // The header is read only after the locals are set up; the parcel position does
                // not move until this call.
                int v1 = zzcf.validateObjectHeader(parcel);
                while (parcel.dataPosition() < v1) {
                    int v13 = parcel.readInt();
                    switch ((char) v13) {
                        case 2:
                            appMetadataId = zzcf.createString(parcel, v13);
                            break;
                        case 3:
                            appMetadataName = zzcf.createString(parcel, v13);
                            break;
                        case 4:
                            // The image list is read to advance the parcel but not used
                            zzcf.createTypedList(parcel, v13, WebImage.CREATOR);
                            break;
                        case 5:
                            appMetadataSupportedTypes = zzcf.createStringList(parcel, v13);
                            break;
                        case 6:
                            appMetadataCustomData = zzcf.createString(parcel, v13);
                            break;
                        case 7:
                            // Id 7 is a Uri decoded with Uri.CREATOR and cast; it stays null when
                            // absent.
                            appMetadataLastModified = (Uri) zzcf.createParcelable(parcel, v13, Uri.CREATOR);
                            break;
                        case 8:
                            appMetadataTimestamp = zzcf.createString(parcel, v13);
                            break;
                        case 9:
                            appMetadataSenderId = zzcf.createString(parcel, v13);
                            break;
                        case 10:
                            // Ids 10 and 11 both use readBooleanObject, so each can reach the
                            // constructor as null when its field is missing.
                            appMetadataIsPlayServicesAvailable = zzcf.readBooleanObject(parcel, v13);
                            break;
                        case 11:
                            appMetadataOptionalFlag = zzcf.readBooleanObject(parcel, v13);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v13);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                // Arguments go in id order with id 4 left out: 2, 3, 5, 6, 7, 8, 9, 10, 11.
                return new ApplicationMetadata(appMetadataId,
                        appMetadataName,
                        appMetadataSupportedTypes,
                        appMetadataCustomData,
                        appMetadataLastModified,
                        appMetadataTimestamp,
                        appMetadataSenderId,
                        appMetadataIsPlayServicesAvailable,
                        appMetadataOptionalFlag);
            }
            // SessionState: ids 2 and 3, a nested MediaLoadRequestData and a JSON string that is
            // converted at construction.
            case 12: {
                int v1 = zzcf.validateObjectHeader(parcel);
                MediaLoadRequestData sessionStateMediaLoadRequestData = null;
                String sessionStateCustomData = null;
                while (parcel.dataPosition() < v1) {
                    int v3 = parcel.readInt();
                    switch ((char) v3) {
                        case 2:
                            sessionStateMediaLoadRequestData = (MediaLoadRequestData) zzcf.createParcelable(parcel, v3, MediaLoadRequestData.CREATOR);
                            break;
                        case 3:
                            sessionStateCustomData = zzcf.createString(parcel, v3);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v3);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                return new SessionState(sessionStateMediaLoadRequestData, CastUtils.jsonStringToJsonObject(sessionStateCustomData));
            }
            // TextTrackStyle: ids 2 to 13, holding a float, nine ints, a string at id 10 and a
            // custom data string at id 13.
            case 13: {
                int v4 = zzcf.validateObjectHeader(parcel);
                // Font scale defaults to 0.0F when id 2 is missing; this branch applies no other
                // fallback.
                float textTrackStyleFontScale = 0.0F;
                int textTrackStyleFontStyle = 0;
                int textTrackStyleBackgroundColor = 0;
                int textTrackStyleEdgeColor = 0;
                int textTrackStyleWindowColor = 0;
                int textTrackStyleWindowType = 0;
                int textTrackStyleForegroundColor = 0;
                int textTrackStyleFontFamily = 0;
                String textTrackStyleFontFamily2 = null;
                int textTrackStyleEdgeType = 0;
                int textTrackStyleWindowRoundedCornerRadius = 0;
                String textTrackStyleCustomDataJson = null;
                while (parcel.dataPosition() < v4) {
                    int v13 = parcel.readInt();
                    switch ((char) v13) {
                        case 2:
                            textTrackStyleFontScale = zzcf.readFloat(parcel, v13);
                            break;
                        case 3:
                            textTrackStyleFontStyle = zzcf.readInt(parcel, v13);
                            break;
                        case 4:
                            textTrackStyleBackgroundColor = zzcf.readInt(parcel, v13);
                            break;
                        case 5:
                            textTrackStyleEdgeColor = zzcf.readInt(parcel, v13);
                            break;
                        case 6:
                            textTrackStyleWindowColor = zzcf.readInt(parcel, v13);
                            break;
                        case 7:
                            textTrackStyleWindowType = zzcf.readInt(parcel, v13);
                            break;
                        case 8:
                            textTrackStyleForegroundColor = zzcf.readInt(parcel, v13);
                            break;
                        case 9:
                            // Id 9 is an int and id 10 a string. Both locals are named for the
                            // font family, and they must keep their constructor positions in that
                            // order.
                            textTrackStyleFontFamily = zzcf.readInt(parcel, v13);
                            break;
                        case 10:
                            textTrackStyleFontFamily2 = zzcf.createString(parcel, v13);
                            break;
                        case 11:
                            textTrackStyleEdgeType = zzcf.readInt(parcel, v13);
                            break;
                        case 12:
                            textTrackStyleWindowRoundedCornerRadius = zzcf.readInt(parcel, v13);
                            break;
                        case 13:
                            textTrackStyleCustomDataJson = zzcf.createString(parcel, v13);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v13);
                    }
                }
                zzcf.ensureAtEnd(parcel, v4);
                // Arguments follow id order 2 to 13. Custom data goes in as the raw string, unlike
                // MediaTrack, which converts it.
                return new TextTrackStyle(textTrackStyleFontScale,
                        textTrackStyleFontStyle,
                        textTrackStyleBackgroundColor,
                        textTrackStyleEdgeColor,
                        textTrackStyleWindowColor,
                        textTrackStyleWindowType,
                        textTrackStyleForegroundColor,
                        textTrackStyleFontFamily,
                        textTrackStyleFontFamily2,
                        textTrackStyleEdgeType,
                        textTrackStyleWindowRoundedCornerRadius,
                        textTrackStyleCustomDataJson);
            }
            // VastAdsRequest: two strings at ids 2 and 3, either of which stays null if missing.
            case 14: {
                int v1 = zzcf.validateObjectHeader(parcel);
                String vastAdsRequestAdTagUri = null;
                String vastAdsRequestAdsResponse = null;
                while (parcel.dataPosition() < v1) {
                    int v3 = parcel.readInt();
                    switch ((char) v3) {
                        case 2:
                            vastAdsRequestAdTagUri = zzcf.createString(parcel, v3);
                            break;
                        case 3:
                            vastAdsRequestAdsResponse = zzcf.createString(parcel, v3);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v3);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                return new VastAdsRequest(vastAdsRequestAdTagUri, vastAdsRequestAdsResponse);
            }
            // VideoInfo: three ints at ids 2 to 4, each 0 when absent.
            case 15: {
                int v5 = zzcf.validateObjectHeader(parcel);
                int videoInfoWidth = 0;
                int videoInfoHeight = 0;
                int videoInfoAspectRatio = 0;
                while (parcel.dataPosition() < v5) {
                    int v15 = parcel.readInt();
                    switch ((char) v15) {
                        case 2:
                            videoInfoAspectRatio = zzcf.readInt(parcel, v15);
                            break;
                        case 3:
                            videoInfoWidth = zzcf.readInt(parcel, v15);
                            break;
                        case 4:
                            videoInfoHeight = zzcf.readInt(parcel, v15);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v15);
                    }
                }
                zzcf.ensureAtEnd(parcel, v5);
                // The constructor takes id 2 first, then ids 3 and 4. This is the order they are
                // read in, not the order the locals are declared.
                return new VideoInfo(videoInfoAspectRatio, videoInfoWidth,videoInfoHeight);
            }
            // CastDevice: eighteen fields with ids 2 to 19, including a WebImage list, a byte
            // array, a nested zzaa and a nullable Integer at id 19.
            case 16: {
                int v6 = zzcf.validateObjectHeader(parcel);
                zzaa castDeviceExtras = null;
                String castDeviceId = null;
                String castDeviceHostName = null;
                String castDeviceFriendlyName = null;
                String castDeviceModelName = null;
                String castDeviceName = null;
                int castDeviceServicePort = 0;
                ArrayList castDeviceIconUrls = null;
                int castDeviceCapabilities = 0;
                // Unlike the other ints in this branch, id 10 defaults to -1, so an encoding
                // without it passes -1 as the constructor's ninth argument instead of 0.
                int castDeviceDeviceTypeRestrictions = -1;
                String castDeviceUniqueId = null;
                String castDeviceImageUrl = null;
                int castDeviceDeviceCapabilities = 0;
                String castDeviceManufacturer = null;
                // Byte array read at id 15 through createByteArray; null when absent.
                byte[] castDeviceInstanceId = null;
                String castDeviceSecondaryId = null;
                boolean castDeviceOptionFlag = false;
                Integer castDeviceStatus = null;
                while (parcel.dataPosition() < v6) {
                    int v30 = parcel.readInt();
                    switch ((char) v30) {
                        case 2:
                            castDeviceId = zzcf.createString(parcel, v30);
                            break;
                        case 3:
                            castDeviceHostName = zzcf.createString(parcel, v30);
                            break;
                        case 4:
                            castDeviceFriendlyName = zzcf.createString(parcel, v30);
                            break;
                        case 5:
                            castDeviceModelName = zzcf.createString(parcel, v30);
                            break;
                        case 6:
                            castDeviceName = zzcf.createString(parcel, v30);
                            break;
                        case 7:
                            castDeviceServicePort = zzcf.readInt(parcel, v30);
                            break;
                        case 8:
                            castDeviceIconUrls = zzcf.createTypedList(parcel, v30, WebImage.CREATOR);
                            break;
                        case 9:
                            castDeviceCapabilities = zzcf.readInt(parcel, v30);
                            break;
                        case 10:
                            castDeviceDeviceTypeRestrictions = zzcf.readInt(parcel, v30);
                            break;
                        case 11:
                            castDeviceUniqueId = zzcf.createString(parcel, v30);
                            break;
                        case 12:
                            castDeviceImageUrl = zzcf.createString(parcel, v30);
                            break;
                        case 13:
                            castDeviceDeviceCapabilities = zzcf.readInt(parcel, v30);
                            break;
                        case 14:
                            castDeviceManufacturer = zzcf.createString(parcel, v30);
                            break;
                        case 15:
                            castDeviceInstanceId = zzcf.createByteArray(parcel, v30);
                            break;
                        case 16:
                            castDeviceSecondaryId = zzcf.createString(parcel, v30);
                            break;
                        case 17:
                            castDeviceOptionFlag = zzcf.readBoolean(parcel, v30);
                            break;
                        case 18:
                            // Decoded through zzaa.CREATOR and cast back; it stays null when id 18
                            // is absent.
                            castDeviceExtras = (zzaa) zzcf.createParcelable(parcel, v30, zzaa.CREATOR);
                            break;
                        case 19:
                            // Nullable Integer: a zero-sized field means null
                            int v31 = zzcf.readSize(parcel, v30);
                            if (v31 == 0) {
                                castDeviceStatus = null;
                            } else {
                                zzcf.zza(parcel, v31, 4);
                                // Auto-boxed into the Integer local, which keeps 0 and null
                                // distinct as with MediaError's id 4.
                                castDeviceStatus = parcel.readInt();
                            }
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v30);
                    }
                }
                zzcf.ensureAtEnd(parcel, v6);
                // Arguments follow id order 2 to 19, ending with the zzaa from id 18 and the
                // nullable Integer from id 19.
                return new CastDevice(castDeviceId,
                        castDeviceHostName,
                        castDeviceFriendlyName,
                        castDeviceModelName,
                        castDeviceName,
                        castDeviceServicePort,
                        castDeviceIconUrls,
                        castDeviceCapabilities,
                        castDeviceDeviceTypeRestrictions,
                        castDeviceUniqueId,
                        castDeviceImageUrl,
                        castDeviceDeviceCapabilities,
                        castDeviceManufacturer,
                        castDeviceInstanceId,
                        castDeviceSecondaryId,
                        castDeviceOptionFlag,
                        castDeviceExtras,
                        castDeviceStatus);
            }
            // CloudMessage: a single Intent at id 1. Any other id is skipped, and a missing id 1
            // builds the CloudMessage from null.
            case 17: {
                int v1 = zzcf.validateObjectHeader(parcel);
                Intent cloudMessageMessengerWrapper = null;
                while (parcel.dataPosition() < v1) {
                    int v3 = parcel.readInt();
                    switch ((char) v3) {
                        case 1:
                            cloudMessageMessengerWrapper = (Intent) zzcf.createParcelable(parcel, v3, Intent.CREATOR);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v3);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                return new CloudMessage(cloudMessageMessengerWrapper);
            }
            // zzd has no header, field loop or end check: it is built from one strong binder read
            // straight from the current position.
            case 18:
                return new zzd(parcel.readStrongBinder());
            // Scope: an int at id 1 and a string at id 2, passed in that order.
            case 19: {
                int v6 = zzcf.validateObjectHeader(parcel);
                int scopeVersion = 0;
                String scopeScopeUri = null;
                while (parcel.dataPosition() < v6) {
                    int v15 = parcel.readInt();
                    switch ((char) v15) {
                        case 1:
                            scopeVersion = zzcf.readInt(parcel, v15);
                            break;
                        case 2:
                            scopeScopeUri = zzcf.createString(parcel, v15);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v15);
                    }
                }
                zzcf.ensureAtEnd(parcel, v6);
                return new Scope(scopeVersion, scopeScopeUri);
            }
            // Status: ids 1 to 4, holding an int code, a message, a PendingIntent and a
            // ConnectionResult; the last two are decoded with their own CREATORs.
            case 20: {
                int v2 = zzcf.validateObjectHeader(parcel);
                ConnectionResult connectionResult = null;
                PendingIntent pendingIntent = null;
                String statusMessage = null;
                int statusCode = 0;

                while (parcel.dataPosition() < v2) {
                    int v10 = parcel.readInt();
                    switch ((char) v10) {
                        case 1:
                            statusCode = zzcf.readInt(parcel, v10);
                            break;
                        case 2:
                            statusMessage = zzcf.createString(parcel, v10);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) zzcf.createParcelable(parcel, v10, PendingIntent.CREATOR);
                            break;
                        case 4:
                            connectionResult = (ConnectionResult) zzcf.createParcelable(parcel, v10, ConnectionResult.CREATOR);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v10);
                    }
                }
                zzcf.ensureAtEnd(parcel, v2);
                // Arguments are in id order 1 to 4. With no fields sent, the code is 0 and the
                // other three are null.
                return new Status(statusCode, statusMessage, pendingIntent, connectionResult);
            }
            // BitmapTeleporter: an int at id 1, a ParcelFileDescriptor at id 2 held as Object
            // until construction, and an int at id 3.
            case 21: {
                int v2 = zzcf.validateObjectHeader(parcel);
                Object bitmapTeleporterBitmap = null;
                int bitmapTeleporterHashCode = 0;
                int bitmapTeleporterWidth = 0;

                while (parcel.dataPosition() < v2) {
                    int v10 = parcel.readInt();
                    switch ((char) v10) {
                        case 1:
                            bitmapTeleporterHashCode = zzcf.readInt(parcel, v10);
                            break;
                        case 2:
                            bitmapTeleporterBitmap = zzcf.createParcelable(parcel, v10, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            bitmapTeleporterWidth = zzcf.readInt(parcel, v10);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v10);
                    }
                }
                zzcf.ensureAtEnd(parcel, v2);
                // The Object local is cast to ParcelFileDescriptor here, and the arguments follow
                // id order 1, 2, 3.
                return new BitmapTeleporter(bitmapTeleporterHashCode, (ParcelFileDescriptor) bitmapTeleporterBitmap, bitmapTeleporterWidth);
            }
            // WebImage: an int at id 1, a Uri at id 2 held as Object, and ints at ids 3 and 4,
            // with every int defaulting to 0.
            case 22: {
                int v0 = zzcf.validateObjectHeader(parcel);
                Object webImageUrl = null;
                int webImageVersion = 0;
                int webImageWidth = 0;
                int webImageHeight = 0;

                while (parcel.dataPosition() < v0) {
                    int v3 = parcel.readInt();
                    switch ((char) v3) {
                        case 1:
                            webImageVersion = zzcf.readInt(parcel, v3);
                            break;
                        case 2:
                            webImageUrl = zzcf.createParcelable(parcel, v3, Uri.CREATOR);
                            break;
                        case 3:
                            webImageWidth = zzcf.readInt(parcel, v3);
                            break;
                        case 4:
                            webImageHeight = zzcf.readInt(parcel, v3);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v3);
                    }
                }
                zzcf.ensureAtEnd(parcel, v0);
                // The Uri cast happens only here; if id 2 never arrived, null is passed.
                return new WebImage(webImageVersion, (Uri) webImageUrl, webImageWidth, webImageHeight);
            }
            // TelemetryData: an int at id 1 and a MethodInvocation list at id 2, held as Object
            // and cast to ArrayList at construction.
            case 23: {
                int v2 = zzcf.validateObjectHeader(parcel);
                Object telemetryDataVersion = null;
                int telemetryDataFlags = 0;

                while (parcel.dataPosition() < v2) {
                    int v10 = parcel.readInt();
                    switch ((char) v10) {
                        case 1:
                            telemetryDataFlags = zzcf.readInt(parcel, v10);
                            break;
                        case 2:
                            telemetryDataVersion = zzcf.createTypedList(parcel, v10, MethodInvocation.CREATOR);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v10);
                    }
                }
                zzcf.ensureAtEnd(parcel, v2);
                return new TelemetryData(telemetryDataFlags, (ArrayList) telemetryDataVersion);
            }
            // MethodInvocation: ids 1 to 9, made of five ints, two longs and two strings, which
            // the constructor takes in id order.
            case 24: {
                long methodInvocationTimeMillis = 0L;
                long methodInvocationServiceId = 0L;
                int methodInvocationClientId = 0;
                int methodInvocationInterfaceId = 0;
                int methodInvocationRequestId = 0;
                int methodInvocationStartTimeMillis = 0;
                // Id 9 defaults to -1 while the other ints default to 0, so a missing id 9 passes
                // -1 as the last argument.
                int methodInvocationEndTimeMillis = -1;
                String methodInvocationPackageName = null;
                String methodInvocationVersionName = null;
                int v2 = zzcf.validateObjectHeader(parcel);
                while (parcel.dataPosition() < v2) {
                    int v11 = parcel.readInt();
                    switch ((char) v11) {
                        case 1:
                            methodInvocationClientId = zzcf.readInt(parcel, v11);
                            break;
                        case 2:
                            methodInvocationInterfaceId = zzcf.readInt(parcel, v11);
                            break;
                        case 3:
                            methodInvocationRequestId = zzcf.readInt(parcel, v11);
                            break;
                        case 4:
                            methodInvocationTimeMillis = zzcf.readLong(parcel, v11);
                            break;
                        case 5:
                            methodInvocationServiceId = zzcf.readLong(parcel, v11);
                            break;
                        case 6:
                            methodInvocationPackageName = zzcf.createString(parcel, v11);
                            break;
                        case 7:
                            methodInvocationVersionName = zzcf.createString(parcel, v11);
                            break;
                        case 8:
                            methodInvocationStartTimeMillis = zzcf.readInt(parcel, v11);
                            break;
                        case 9:
                            methodInvocationEndTimeMillis = zzcf.readInt(parcel, v11);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v11);
                    }
                }
                zzcf.ensureAtEnd(parcel, v2);
                return new MethodInvocation(methodInvocationClientId, methodInvocationInterfaceId, methodInvocationRequestId, methodInvocationTimeMillis, methodInvocationServiceId, methodInvocationPackageName, methodInvocationVersionName, methodInvocationStartTimeMillis, methodInvocationEndTimeMillis);
            }
            // zat: ids 1 to 4, holding an int, an Account, an int and a GoogleSignInAccount. The
            // two parcelables are held as Object and cast at construction.
            case 25: {
                int v1 = zzcf.validateObjectHeader(parcel);
                int accountAccessRequestVersion = 0;
                Object accountAccessRequestAccount = null;
                int accountAccessRequestAuthType = 0;
                Object accountAccessRequestScope = null;
                while (parcel.dataPosition() < v1) {
                    int v3 = parcel.readInt();
                    switch ((char) v3) {
                        case 1:
                            accountAccessRequestVersion = zzcf.readInt(parcel, v3);
                            break;
                        case 2:
                            accountAccessRequestAccount = zzcf.createParcelable(parcel, v3, Account.CREATOR);
                            break;
                        case 3:
                            accountAccessRequestAuthType = zzcf.readInt(parcel, v3);
                            break;
                        case 4:
                            accountAccessRequestScope = zzcf.createParcelable(parcel, v3, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v3);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                return new zat(accountAccessRequestVersion, (Account) accountAccessRequestAccount, accountAccessRequestAuthType, (GoogleSignInAccount) accountAccessRequestScope);
            }
            // zav: ids 1 to 5, holding an int, an IBinder read through readIBinder, a
            // ConnectionResult held as Object, and two booleans, all passed in id order.
            case 26: {
                int v5 = zzcf.validateObjectHeader(parcel);
                boolean binderConnectionResultStatus = false;
                Object binderConnectionResultSocketAddress = null;
                boolean binderConnectionResultReconnect = false;
                int binderConnectionResultPort = 0;
                IBinder binderConnectionResultBinder = null;

                while (parcel.dataPosition() < v5) {
                    int v15 = parcel.readInt();
                    switch ((char) v15) {
                        case 1:
                            binderConnectionResultPort = zzcf.readInt(parcel, v15);
                            break;
                        case 2:
                            binderConnectionResultBinder = zzcf.readIBinder(parcel, v15);
                            break;
                        case 3:
                            binderConnectionResultSocketAddress = zzcf.createParcelable(parcel, v15, ConnectionResult.CREATOR);
                            break;
                        case 4:
                            binderConnectionResultReconnect = zzcf.readBoolean(parcel, v15);
                            break;
                        case 5:
                            binderConnectionResultStatus = zzcf.readBoolean(parcel, v15);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v15);
                    }
                }
                zzcf.ensureAtEnd(parcel, v5);
                return new zav(binderConnectionResultPort, binderConnectionResultBinder, (ConnectionResult) binderConnectionResultSocketAddress, binderConnectionResultReconnect, binderConnectionResultStatus);
            }
            // RootTelemetryConfiguration: ids 1 to 5, holding an int, two booleans and two ints,
            // passed in id order with 0 or false as defaults.
            case 27: {
                int v1 = zzcf.validateObjectHeader(parcel);
                int rootTelemetryConfigurationVersion = 0;
                boolean rootTelemetryConfigurationReconnect = false;
                boolean rootTelemetryConfigurationLogrPort = false;
                int rootTelemetryConfigurationPort = 0;
                int rootTelemetryConfigurationSocketAddress = 0;
                while (parcel.dataPosition() < v1) {
                    int v3 = parcel.readInt();
                    switch ((char) v3) {
                        case 1:
                            rootTelemetryConfigurationVersion = zzcf.readInt(parcel, v3);
                            break;
                        case 2:
                            rootTelemetryConfigurationReconnect = zzcf.readBoolean(parcel, v3);
                            break;
                        case 3:
                            rootTelemetryConfigurationLogrPort = zzcf.readBoolean(parcel, v3);
                            break;
                        case 4:
                            rootTelemetryConfigurationPort = zzcf.readInt(parcel, v3);
                            break;
                        case 5:
                            rootTelemetryConfigurationSocketAddress = zzcf.readInt(parcel, v3);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v3);
                    }
                }
                zzcf.ensureAtEnd(parcel, v1);
                return new RootTelemetryConfiguration(rootTelemetryConfigurationVersion, rootTelemetryConfigurationReconnect, rootTelemetryConfigurationLogrPort, rootTelemetryConfigurationPort, rootTelemetryConfigurationSocketAddress);
            }
            // BinderWrapper receives the parcel itself, so reading for this id happens in its
            // constructor and nothing here checks a header or end bound.
            case 28:
                return new BinderWrapper(parcel);
            // Reached for every id other than 0 to 28. It decodes zzk from ids 1 to 4: a Bundle, a
            // Feature array, an int and a ConnectionTelemetryConfiguration.
            default: {
                int v6 = zzcf.validateObjectHeader(parcel);
                Bundle serviceRequestBundle = null;
                Feature[] serviceRequestFeatures = null;
                int serviceRequestVersion = 0;
                ConnectionTelemetryConfiguration serviceRequestConnectionInfo = null;
                while (parcel.dataPosition() < v6) {
                    int v15 = parcel.readInt();
                    switch ((char) v15) {
                        case 1:
                            serviceRequestBundle = zzcf.createBundle(parcel, v15);
                            break;
                        case 2:
                            // createTypedArray fills an array through Feature.CREATOR, and the
                            // cast to Feature[] relies on that array's runtime type.
                            serviceRequestFeatures = (Feature[]) zzcf.createTypedArray(parcel, v15, Feature.CREATOR);
                            break;
                        case 3:
                            serviceRequestVersion = zzcf.readInt(parcel, v15);
                            break;
                        case 4:
                            serviceRequestConnectionInfo = (ConnectionTelemetryConfiguration) zzcf.createParcelable(parcel, v15, ConnectionTelemetryConfiguration.CREATOR);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, v15);
                    }
                }
                zzcf.ensureAtEnd(parcel, v6);
                // zzk is filled after construction, like the queue types above. Because zzk is in
                // another package and this class is not its subclass, fields zza to zzd have to be
                // public for these assignments to compile.
                zzk serviceRequest = new zzk();
                serviceRequest.zza = serviceRequestBundle;
                serviceRequest.zzb = serviceRequestFeatures;
                serviceRequest.zzc = serviceRequestVersion;
                serviceRequest.zzd = serviceRequestConnectionInfo;
                return serviceRequest;
            }
        }
    }

    /**
     * Allocates an empty typed array of length i for the same type createFromParcel builds. A
     * negative i makes the allocation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // The cases mirror createFromParcel one for one. Adding or moving an id in one switch
        // without the other would make the array type and the element type disagree.
        switch ($r8$classId) {
            case 0:
                return new AdBreakStatus[i];
            case 1:
                return new MediaError[i];
            case 2:
                return new MediaInfo[i];
            case 3:
                return new MediaLiveSeekableRange[i];
            case 4:
                return new MediaLoadRequestData[i];
            case 5:
                return new MediaMetadata[i];
            case 6:
                return new MediaQueueContainerMetadata[i];
            case 7:
                return new MediaQueueData[i];
            case 8:
                return new MediaQueueItem[i];
            case 9:
                return new MediaStatus[i];
            case 10:
                return new MediaTrack[i];
            case 11:
                return new ApplicationMetadata[i];
            case 12:
                return new SessionState[i];
            case 13:
                return new TextTrackStyle[i];
            case 14:
                return new VastAdsRequest[i];
            case 15:
                return new VideoInfo[i];
            case 16:
                return new CastDevice[i];
            case 17:
                return new CloudMessage[i];
            case 18:
                return new zzd[i];
            case 19:
                return new Scope[i];
            case 20:
                return new Status[i];
            case 21:
                return new BitmapTeleporter[i];
            case 22:
                return new WebImage[i];
            case 23:
                return new TelemetryData[i];
            case 24:
                return new MethodInvocation[i];
            case 25:
                return new zat[i];
            case 26:
                return new zav[i];
            case 27:
                return new RootTelemetryConfiguration[i];
            case 28:
                return new BinderWrapper[i];
            // Matches the default branch of createFromParcel, so an unlisted id gives zzk in both
            // methods.
            default:
                return new zzk[i];
        }
    }
}
