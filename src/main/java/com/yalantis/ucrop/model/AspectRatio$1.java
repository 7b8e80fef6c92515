/*
 * Rebuilds Android Parcel data into twenty-eight kinds of object, one per branch, with the id
 * passed to the constructor fixing the branch for the life of the instance. createFromParcel and
 * newArray both switch on that same id, so one instance serves one type. Two reading styles
 * appear. Tagged branches get an end offset from zzcf.validateObjectHeader, then loop over int
 * headers, using each header's low 16 bits as a field id and skipping ids they do not store. Plain
 * branches read values one after another in a fixed order that has to match the order in which the
 * values were written.
 */
package com.yalantis.ucrop.model;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzcf;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsi;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsk;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeDrawable$SavedState;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CalendarConstraints$DateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.navigation.NavigationBarPresenter$SavedState;
import com.google.android.material.timepicker.TimeModel;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zza;
import com.google.firebase.messaging.RemoteMessage;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;
import com.google.mlkit.vision.documentscanner.zzb;
import com.google.mlkit.vision.documentscanner.zzc;
import com.google.mlkit.vision.documentscanner.zze;
import com.google.mlkit.vision.documentscanner.zzg;
import com.google.mlkit.vision.documentscanner.zzi;
import com.tiktok.open.sdk.share.Format;
import com.tiktok.open.sdk.share.MediaType;
import com.tiktok.open.sdk.share.ShareRequest;
import com.tiktok.open.sdk.share.model.MediaContent;

import java.util.ArrayList;

// Parcelable creator shared by several types; the id picks which type is read and built.
public final class AspectRatio$1 implements Parcelable.Creator {
    /**
     * Set once in the constructor and never reassigned, then read by both switches below. Ids 0 to
     * 26 each select one type. Any other value, negative ones included, falls to the default
     * branches, which build MediaContent.
     */
    public final int $r8$classId;

    /**
     * Each type needs its own instance made with its id. For example, new AspectRatio$1(17) turns
     * parcels into Month values and makes Month arrays, while id 16 handles
     * DateValidatorPointForward.
     */
    public AspectRatio$1(int i) {
        this.$r8$classId = i;
    }

    /**
     * Reads one object starting at the parcel's current position. Tagged branches accept fields in
     * any order and pass unknown ids to skipUnknownField. If a field id appears twice, the later
     * value wins, because each case reassigns the same local. Plain branches depend entirely on
     * read order, so a value read out of turn shifts everything after it.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The branch comes from the instance's id, not from anything in the parcel. A parcel
        // written for one type but read with another id is parsed with the wrong layout.
        switch (this.$r8$classId) {
            case 0:
                // The AspectRatio constructor is handed the parcel and does its own reading, so no
                // header loop runs here.
                return new AspectRatio(parcel);
            case 1: {
                // The value returned here is the end offset of this object's data. The loop below
                // compares it with dataPosition and stops once the position reaches it.
                int end = zzcf.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField6 = null;
                int intField5 = 0;
                boolean booleanField4 = false;
                // Each pass reads one int header, and casting it to char keeps only its low 16
                // bits as the field id. For example, a header of 0x00080003 gives id 3. The full
                // header, not just the id, is passed on to every zzcf reader.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = zzcf.createString(parcel, header);
                            break;
                        case 2:
                            stringField2 = zzcf.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = zzcf.createString(parcel, header);
                            break;
                        case 4:
                            booleanField4 = zzcf.readBoolean(parcel, header);
                            break;
                        case 5:
                            intField5 = zzcf.readInt(parcel, header);
                            break;
                        case 6:
                            stringField6 = zzcf.createString(parcel, header);
                            break;
                        default:
                            // Any id other than 1 to 6, such as 0 or 7, is handed to
                            // skipUnknownField instead of being stored in a local.
                            zzcf.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Every tagged branch makes this call after its loop, with the same end offset
                // returned by validateObjectHeader, before building its result.
                zzcf.ensureAtEnd(parcel, end);
                // Fields that never appear keep their defaults: null strings, false for field 4
                // and 0 for field 5. A parcel with no known fields still yields a zzsi.
                return new zzsi(stringField1, stringField2, stringField3, booleanField4, intField5, stringField6);
            }
            case 2: {
                int end = zzcf.validateObjectHeader(parcel);
                String stringField1 = null;
                Rect rect = null;
                ArrayList points = null;
                float floatField4 = 0.0F;
                float floatField5 = 0.0F;
                // Nested ifs replace a switch, but the dispatch is the same: ids 1 to 5 are stored
                // and every other id is skipped.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        zzcf.skipUnknownField(parcel, header);
                                    } else {
                                        floatField5 = zzcf.readFloat(parcel, header);
                                    }
                                } else {
                                    floatField4 = zzcf.readFloat(parcel, header);
                                }
                            } else {
                                // List elements are made with Point.CREATOR. The list stays null
                                // when field 3 is absent, rather than becoming empty.
                                points = zzcf.createTypedList(parcel, header, Point.CREATOR);
                            }
                        } else {
                            // The nested Rect is built through Rect.CREATOR, and the cast matches
                            // the type that creator produces. It stays null if field 2 is missing.
                            rect = (Rect) zzcf.createParcelable(parcel, header, Rect.CREATOR);
                        }
                    } else {
                        stringField1 = zzcf.createString(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 5 in order. Both floats default to 0.0 when
                // their fields are absent.
                return new zzsk(stringField1, rect, points, floatField4, floatField5);
            }
            case 3: {
                // Stored ids run from 2 to 12, so id 1 and anything above 12 go to
                // skipUnknownField.
                int end = zzcf.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                zzon objectField4 = null;
                long longField5 = 0;
                boolean booleanField6 = false;
                String stringField7 = null;
                zzbf objectField8 = null;
                long longField9 = 0;
                zzbf objectField10 = null;
                long longField11 = 0;
                zzbf objectField12 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = zzcf.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = zzcf.createString(parcel, header);
                            break;
                        case 4:
                            // Field 4 is a nested zzon, read through zzon.CREATOR. It remains null
                            // if the field does not appear.
                            objectField4 = (zzon) zzcf.createParcelable(parcel, header, zzon.CREATOR);
                            break;
                        case 5:
                            longField5 = zzcf.readLong(parcel, header);
                            break;
                        case 6:
                            booleanField6 = zzcf.readBoolean(parcel, header);
                            break;
                        case 7:
                            stringField7 = zzcf.createString(parcel, header);
                            break;
                        case 8:
                            // Fields 8, 10 and 12 all hold zzbf, each read separately through
                            // zzbf.CREATOR, with the longs of fields 9 and 11 stored between them.
                            objectField8 = (zzbf) zzcf.createParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        case 9:
                            longField9 = zzcf.readLong(parcel, header);
                            break;
                        case 10:
                            objectField10 = (zzbf) zzcf.createParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        case 11:
                            longField11 = zzcf.readLong(parcel, header);
                            break;
                        case 12:
                            objectField12 = (zzbf) zzcf.createParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, header);
                            break;
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Arguments go in ascending field id from 2 to 12, so the order of the eleven
                // arguments matches the case labels above.
                return new zzae(stringField2, stringField3, objectField4, longField5, booleanField6, stringField7, objectField8, longField9, objectField10, longField11, objectField12);
            }
            case 4: {
                // Holds one Bundle under field id 1. Branches 5 and 21 keep their Bundle under id
                // 2, so a parcel for one of them read here would have its Bundle skipped.
                int end = zzcf.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        zzcf.skipUnknownField(parcel, header);
                    } else {
                        bundle = zzcf.createBundle(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // If field 1 never appears, the Bundle stays null and zzaj is built with null.
                return new zzaj(bundle);
            }
            case 5: {
                // Holds one Bundle under field id 2, and every other id, 1 included, is skipped.
                int end = zzcf.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        zzcf.skipUnknownField(parcel, header);
                    } else {
                        bundle = zzcf.createBundle(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // A missing field 2 leaves the Bundle null when it reaches zzbe.
                return new zzbe(bundle);
            }
            case 6: {
                // Stores ids 2 to 5. Field 3 is a nested zzbe, the type branch 5 builds, read here
                // through zzbe.CREATOR.
                int end = zzcf.validateObjectHeader(parcel);
                String stringField2 = null;
                zzbe objectField3 = null;
                String stringField4 = null;
                long longField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    zzcf.skipUnknownField(parcel, header);
                                } else {
                                    longField5 = zzcf.readLong(parcel, header);
                                }
                            } else {
                                stringField4 = zzcf.createString(parcel, header);
                            }
                        } else {
                            objectField3 = (zzbe) zzcf.createParcelable(parcel, header, zzbe.CREATOR);
                        }
                    } else {
                        stringField2 = zzcf.createString(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Arguments follow field ids 2, 3, 4, 5. The long defaults to 0 and the others to
                // null.
                return new zzbf(stringField2, objectField3, stringField4, longField5);
            }
            case 7: {
                // Three fields: a string under id 1, a long under id 2 and an int under id 3.
                int end = zzcf.validateObjectHeader(parcel);
                String stringField1 = null;
                int intField3 = 0;
                long longField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                zzcf.skipUnknownField(parcel, header);
                            } else {
                                intField3 = zzcf.readInt(parcel, header);
                            }
                        } else {
                            longField2 = zzcf.readLong(parcel, header);
                        }
                    } else {
                        stringField1 = zzcf.createString(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // The constructor takes field 2, then 3, then 1, so the long comes first and the
                // string last. The order is not ascending by id.
                return new zzno(longField2, intField3, stringField1);
            }
            case 8: {
                // Mixes primitives with nullable wrappers. Fields 4, 5 and 8 can end up null,
                // unlike field 3, whose primitive long defaults to 0.
                int end = zzcf.validateObjectHeader(parcel);
                long longField3 = 0;
                Float floatField5 = null;
                String stringField2 = null;
                Long longObjectField4 = null;
                String stringField6 = null;
                String stringField7 = null;
                Double doubleField8 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = zzcf.readInt(parcel, header);
                            break;
                        case 2:
                            stringField2 = zzcf.createString(parcel, header);
                            break;
                        case 3:
                            longField3 = zzcf.readLong(parcel, header);
                            break;
                        case 4:
                            // readLongObject yields a Long that may be null, while field 3 uses
                            // readLong into a primitive.
                            longObjectField4 = zzcf.readLongObject(parcel, header);
                            break;
                        case 5:
                            // The float is read in place. readSize gives the field's size from the
                            // header, and zero means no value, which leaves null. Otherwise
                            // zzcf.zza receives that size and 4, the byte width of a Java float,
                            // before parcel.readFloat takes the value.
                            int floatSize = zzcf.readSize(parcel, header);
                            if (floatSize != 0) {
                                zzcf.zza(parcel, floatSize, 4);
                                floatField5 = Float.valueOf(parcel.readFloat());
                            } else {
                                floatField5 = null;
                            }
                            break;
                        case 6:
                            stringField6 = zzcf.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = zzcf.createString(parcel, header);
                            break;
                        case 8:
                            // Same pattern as field 5, but with 8, the byte width of a double. A
                            // size of 0 yields a null Double, and readDouble is never called in
                            // that case.
                            int doubleSize = zzcf.readSize(parcel, header);
                            if (doubleSize != 0) {
                                zzcf.zza(parcel, doubleSize, 8);
                                doubleField8 = Double.valueOf(parcel.readDouble());
                            } else {
                                doubleField8 = null;
                            }
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, header);
                            break;
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 8 in order.
                return new zzon(intField1, stringField2, longField3, longObjectField4, floatField5, stringField6, stringField7, doubleField8);
            }
            case 9: {
                // The largest branch: thirty-two field ids between 2 and 36 feed a single zzo.
                int end = zzcf.validateObjectHeader(parcel);
                // The chained assignments give fields 25, 26, 31 and 36 the empty string as their
                // default, while the other strings default to null. A missing field 26 therefore
                // reaches zzo as an empty string rather than null.
                String stringField25 = "";
                String stringField26 = stringField25;
                String stringField31 = stringField26;
                String stringField36 = stringField31;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                Boolean booleanObjectField21 = null;
                ArrayList stringListField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                String stringField35 = null;
                long longField6 = 0;
                long longField7 = 0;
                long longField13 = 0;
                long longField14 = 0;
                int intField15 = 0;
                // Two numeric defaults are not zero. Field 30 starts at 100, and field 11 below
                // starts at -2147483648, the value of Integer.MIN_VALUE widened to long.
                int intField30 = 100;
                long longField22 = 0;
                long longField29 = 0;
                long longField34 = 0;
                long longField11 = -2147483648L;
                int intField32 = 0;
                // Fields 9 and 16 default to true and the other booleans to false. Each default
                // survives only if its field never appears in the parcel.
                boolean booleanField9 = true;
                boolean booleanField16 = true;
                boolean booleanField10 = false;
                boolean booleanField18 = false;
                boolean booleanField28 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 17, 20 and 33 have no case, nor does any id above 36, so all of them
                    // fall to the default skip.
                    switch ((char) header) {
                        case 2:
                            stringField2 = zzcf.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = zzcf.createString(parcel, header);
                            break;
                        case 4:
                            stringField4 = zzcf.createString(parcel, header);
                            break;
                        case 5:
                            stringField5 = zzcf.createString(parcel, header);
                            break;
                        case 6:
                            longField6 = zzcf.readLong(parcel, header);
                            break;
                        case 7:
                            longField7 = zzcf.readLong(parcel, header);
                            break;
                        case 8:
                            stringField8 = zzcf.createString(parcel, header);
                            break;
                        case 9:
                            booleanField9 = zzcf.readBoolean(parcel, header);
                            break;
                        case 10:
                            booleanField10 = zzcf.readBoolean(parcel, header);
                            break;
                        case 11:
                            longField11 = zzcf.readLong(parcel, header);
                            break;
                        case 12:
                            stringField12 = zzcf.createString(parcel, header);
                            break;
                        case 13:
                            longField13 = zzcf.readLong(parcel, header);
                            break;
                        case 14:
                            longField14 = zzcf.readLong(parcel, header);
                            break;
                        case 15:
                            intField15 = zzcf.readInt(parcel, header);
                            break;
                        case 16:
                            booleanField16 = zzcf.readBoolean(parcel, header);
                            break;
                        case 18:
                            booleanField18 = zzcf.readBoolean(parcel, header);
                            break;
                        case 19:
                            stringField19 = zzcf.createString(parcel, header);
                            break;
                        case 21:
                            // Field 21 is a Boolean object, so unlike fields 9 and 16 it can
                            // remain null.
                            booleanObjectField21 = zzcf.readBooleanObject(parcel, header);
                            break;
                        case 22:
                            longField22 = zzcf.readLong(parcel, header);
                            break;
                        case 23:
                            // Field 23 holds a list of strings and stays null when absent.
                            stringListField23 = zzcf.createStringList(parcel, header);
                            break;
                        case 24:
                            stringField24 = zzcf.createString(parcel, header);
                            break;
                        case 25:
                            stringField25 = zzcf.createString(parcel, header);
                            break;
                        case 26:
                            stringField26 = zzcf.createString(parcel, header);
                            break;
                        case 27:
                            stringField27 = zzcf.createString(parcel, header);
                            break;
                        case 28:
                            booleanField28 = zzcf.readBoolean(parcel, header);
                            break;
                        case 29:
                            longField29 = zzcf.readLong(parcel, header);
                            break;
                        case 30:
                            intField30 = zzcf.readInt(parcel, header);
                            break;
                        case 31:
                            stringField31 = zzcf.createString(parcel, header);
                            break;
                        case 32:
                            intField32 = zzcf.readInt(parcel, header);
                            break;
                        case 34:
                            longField34 = zzcf.readLong(parcel, header);
                            break;
                        case 35:
                            stringField35 = zzcf.createString(parcel, header);
                            break;
                        case 36:
                            stringField36 = zzcf.createString(parcel, header);
                            break;
                        default:
                            zzcf.skipUnknownField(parcel, header);
                            break;
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Arguments go in ascending field id, skipping the unread ids 17, 20 and 33:
                // thirty-two values in all, matching the thirty-two stored cases.
                return new zzo(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, booleanField9, booleanField10, longField11, stringField12, longField13, longField14, intField15, booleanField16, booleanField18, stringField19, booleanObjectField21, longField22, stringListField23, stringField24, stringField25, stringField26, stringField27, booleanField28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36);
            }
            case 10: {
                // Two ints under ids 1 and 2, then an Intent under id 3 built through
                // Intent.CREATOR.
                int end = zzcf.validateObjectHeader(parcel);
                int intField2 = 0;
                int intField1 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                zzcf.skipUnknownField(parcel, header);
                            } else {
                                intent = (Intent) zzcf.createParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            intField2 = zzcf.readInt(parcel, header);
                        }
                    } else {
                        intField1 = zzcf.readInt(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2, 3, and the Intent is null if field 3 is absent.
                return new zaa(intField1, intField2, intent);
            }
            case 11: {
                // Field 1 is a string list and field 2 a single string. Any other id is skipped.
                int end = zzcf.validateObjectHeader(parcel);
                String stringField2 = null;
                ArrayList stringListField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            zzcf.skipUnknownField(parcel, header);
                        } else {
                            stringField2 = zzcf.createString(parcel, header);
                        }
                    } else {
                        stringListField1 = zzcf.createStringList(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // The string from field 2 goes first and the list from field 1 second, the reverse
                // of their ids.
                return new zag(stringField2, stringListField1);
            }
            case 12: {
                // An int under id 1 and a nested zat under id 2.
                int end = zzcf.validateObjectHeader(parcel);
                int intField1 = 0;
                zat objectField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            zzcf.skipUnknownField(parcel, header);
                        } else {
                            // The nested zat is built through zat.CREATOR and stays null if field
                            // 2 is missing.
                            objectField2 = (zat) zzcf.createParcelable(parcel, header, zat.CREATOR);
                        }
                    } else {
                        intField1 = zzcf.readInt(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                return new zai(intField1, objectField2);
            }
            case 13: {
                // An int under id 1, a ConnectionResult under id 2 and a nested zav under id 3.
                int end = zzcf.validateObjectHeader(parcel);
                zav objectField3 = null;
                int intField1 = 0;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                zzcf.skipUnknownField(parcel, header);
                            } else {
                                objectField3 = (zav) zzcf.createParcelable(parcel, header, zav.CREATOR);
                            }
                        } else {
                            // ConnectionResult is built through its public CREATOR.
                            connectionResult = (ConnectionResult) zzcf.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        intField1 = zzcf.readInt(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Arguments go in field order 1, 2, 3, even though the locals are declared with
                // field 3 first.
                return new zak(intField1, connectionResult, objectField3);
            }
            case 14: {
                // No headers or field ids here: fifteen values are read in a fixed sequence, so
                // this order has to match the writer exactly. One missing or extra value would
                // shift every later field.
                BadgeDrawable$SavedState savedState = new BadgeDrawable$SavedState();
                savedState.alpha = 255;
                savedState.number = -1;
                savedState.backgroundColor = parcel.readInt();
                savedState.badgeTextColor = parcel.readInt();
                savedState.alpha = parcel.readInt();
                savedState.number = parcel.readInt();
                savedState.maxCharacterCount = parcel.readInt();
                // The only string in the sequence. Parcel.readString returns null for a null that
                // was written, and that null is stored as is.
                savedState.contentDescriptionNumberless = parcel.readString();
                savedState.contentDescriptionQuantityStrings = parcel.readInt();
                savedState.badgeGravity = parcel.readInt();
                savedState.horizontalOffsetWithoutText = parcel.readInt();
                savedState.verticalOffsetWithoutText = parcel.readInt();
                savedState.horizontalOffsetWithText = parcel.readInt();
                savedState.verticalOffsetWithText = parcel.readInt();
                savedState.additionalHorizontalOffset = parcel.readInt();
                savedState.additionalVerticalOffset = parcel.readInt();
                // Stored in the parcel as an int, and any nonzero value reads as true, for example
                // 1 or -1.
                savedState.isVisible = parcel.readInt() != 0;
                return savedState;
            }
            case 15: {
                // The validator is read last but passed third.
                Month firstMonth = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month secondMonth = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month thirdMonth = (Month) parcel.readParcelable(Month.class.getClassLoader());
                CalendarConstraints$DateValidator validator = (CalendarConstraints$DateValidator) parcel.readParcelable(CalendarConstraints$DateValidator.class.getClassLoader());
                return new CalendarConstraints(firstMonth, secondMonth, validator, thirdMonth);
            }
            case 16:
                // A single long makes up this type's whole parcel data.
                return new DateValidatorPointForward(parcel.readLong());
            case 17:
                // Java evaluates arguments left to right, so the first int read becomes
                // Month.create's first argument and the second int its second. If the writer
                // swapped them, the values would swap.
                return Month.create(parcel.readInt(), parcel.readInt());
            case 18: {
                // The selected item id comes first, then a ParcelableSparseArray of badge states
                // loaded with NavigationBarPresenter$SavedState's class loader.
                NavigationBarPresenter$SavedState savedState = new NavigationBarPresenter$SavedState();
                savedState.selectedItemId = parcel.readInt();
                savedState.badgeSavedStates = (ParcelableSparseArray) parcel.readParcelable(NavigationBarPresenter$SavedState.class.getClassLoader());
                return savedState;
            }
            case 19:
                // The TimeModel constructor is handed the parcel and does its own reading.
                return new TimeModel(parcel);
            case 20:
                // Left-to-right evaluation reads the PendingIntent before the int, and a nonzero
                // int becomes true. The class loader is taken from ReviewInfo.
                return new zza((PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader()), parcel.readInt() != 0);
            case 21: {
                // Same shape as branch 5: one Bundle under field id 2, every other id skipped, and
                // null if the field is absent.
                int end = zzcf.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        zzcf.skipUnknownField(parcel, header);
                    } else {
                        bundle = zzcf.createBundle(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                return new RemoteMessage(bundle);
            }
            case 22: {
                // Five numeric fields: ints under ids 1, 2, 3 and 5, and a long under id 4.
                int end = zzcf.validateObjectHeader(parcel);
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                int intField5 = 0;
                long longField4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        zzcf.skipUnknownField(parcel, header);
                                    } else {
                                        intField5 = zzcf.readInt(parcel, header);
                                    }
                                } else {
                                    longField4 = zzcf.readLong(parcel, header);
                                }
                            } else {
                                intField3 = zzcf.readInt(parcel, header);
                            }
                        } else {
                            intField2 = zzcf.readInt(parcel, header);
                        }
                    } else {
                        intField1 = zzcf.readInt(parcel, header);
                    }
                }
                zzcf.ensureAtEnd(parcel, end);
                // Field 5 is passed before field 4, so the long is the last argument. For example,
                // ids 1 to 5 holding 1, 2, 3, 4L and 5 produce the arguments 1, 2, 3, 5, 4L.
                return new VisionImageMetadataParcel(intField1, intField2, intField3, intField5, longField4);
            }
            case 23:
                // Left to right, a raw ArrayList is read first and then a nested zzc. Both use the
                // class loader of the documentscanner package's zza class.
                return new zze(parcel.readArrayList(com.google.mlkit.vision.documentscanner.zza.class.getClassLoader()), (zzc) parcel.readParcelable(com.google.mlkit.vision.documentscanner.zza.class.getClassLoader()));
            case 24:
                // A single Uri, read with readParcelable and zzb's class loader.
                return new zzg((Uri) parcel.readParcelable(zzb.class.getClassLoader()));
            case 25:
                // The Uri is read before the int because arguments are evaluated left to right.
                return new zzi((Uri) parcel.readParcelable(zzc.class.getClassLoader()), parcel.readInt());
            case 26: {
                // Five values in fixed order: a string, a MediaContent, a Format name, then two
                // more strings. readParcelable finds the MediaContent creator from the class name
                // written in the parcel.
                String firstText = parcel.readString();
                MediaContent mediaContent = (MediaContent) parcel.readParcelable(ShareRequest.class.getClassLoader());
                // Enum.valueOf throws IllegalArgumentException when the string matches no Format
                // constant, and NullPointerException when readString returned null. In either case
                // the last two strings are never read.
                Format format = Format.valueOf(parcel.readString());
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                return new ShareRequest(firstText, mediaContent, format, secondText, thirdText);
            }
            default: {
                // Reached for any id outside 0 to 26. The MediaType name comes first and goes
                // through valueOf, which throws on an unknown or null name.
                MediaType mediaType = MediaType.valueOf(parcel.readString());
                // Parcel.createStringArrayList returns null when a null list was written, so
                // MediaContent can receive null here.
                ArrayList<String> stringList = parcel.createStringArrayList();
                return new MediaContent(mediaType, stringList);
            }
        }
    }

    /**
     * Returns a new array of length i whose element type is chosen by this instance's id. Every
     * slot starts as null, and a negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // Each case label here corresponds to the same case label in createFromParcel, so a new
        // type has to be added to both switches under the same id.
        switch (this.$r8$classId) {
            case 0:
                return new AspectRatio[i];
            case 1:
                return new zzsi[i];
            case 2:
                return new zzsk[i];
            case 3:
                return new zzae[i];
            case 4:
                return new zzaj[i];
            case 5:
                return new zzbe[i];
            case 6:
                return new zzbf[i];
            case 7:
                return new zzno[i];
            case 8:
                return new zzon[i];
            case 9:
                return new zzo[i];
            case 10:
                return new zaa[i];
            case 11:
                return new zag[i];
            case 12:
                return new zai[i];
            case 13:
                return new zak[i];
            case 14:
                // Id 14, like its createFromParcel branch, gives BadgeDrawable$SavedState.
                return new BadgeDrawable$SavedState[i];
            case 15:
                return new CalendarConstraints[i];
            case 16:
                return new DateValidatorPointForward[i];
            case 17:
                return new Month[i];
            case 18:
                return new NavigationBarPresenter$SavedState[i];
            case 19:
                return new TimeModel[i];
            case 20:
                // Id 20 makes ReviewInfo arrays, and its createFromParcel branch reads with
                // ReviewInfo's class loader.
                return new ReviewInfo[i];
            case 21:
                return new RemoteMessage[i];
            case 22:
                return new VisionImageMetadataParcel[i];
            case 23:
                return new zze[i];
            case 24:
                return new zzg[i];
            case 25:
                return new zzi[i];
            case 26:
                // Id 26 gives ShareRequest arrays, matching branch 26 above.
                return new ShareRequest[i];
            default:
                // Any other id, for example 27 or -1, gives MediaContent arrays, the same fallback
                // as createFromParcel's default.
                return new MediaContent[i];
        }
    }
}
