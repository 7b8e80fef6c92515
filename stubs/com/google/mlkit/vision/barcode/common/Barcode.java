/*
 * Stand-in for ML Kit's Barcode (see BarcodeScanning): the raw value and the value type of a code
 * ZXing read, the type from ZXing's parse of the value.
 */
package com.google.mlkit.vision.barcode.common;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public class Barcode {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;

    private final String rawValue;
    private final int valueType;

    public Barcode(Result result) {
        rawValue = result.getText();
        switch (ResultParser.parseResult(result).getType()) {
            case ADDRESSBOOK: valueType = TYPE_CONTACT_INFO; break;
            case EMAIL_ADDRESS: valueType = TYPE_EMAIL; break;
            case ISBN: valueType = TYPE_ISBN; break;
            case TEL: valueType = TYPE_PHONE; break;
            case PRODUCT: valueType = TYPE_PRODUCT; break;
            case SMS: valueType = TYPE_SMS; break;
            case URI: valueType = TYPE_URL; break;
            case WIFI: valueType = TYPE_WIFI; break;
            case GEO: valueType = TYPE_GEO; break;
            case CALENDAR: valueType = TYPE_CALENDAR_EVENT; break;
            case TEXT: valueType = TYPE_TEXT; break;
            // Only ZXing's VIN type lands here; ML Kit's TYPE_DRIVER_LICENSE is never given.
            default: valueType = TYPE_UNKNOWN;
        }
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getValueType() {
        return valueType;
    }
}
