/*
 * Holds nine values of a WAV file header as an immutable value object. All fields are public and
 * final and are set once by the constructor without any checks. equals, hashCode and toString each
 * cover every field in declaration order, so two headers with the same values compare and hash
 * alike.
 */
package com.example.garterio.view.folders.spleeter;

import kotlin.jvm.internal.Intrinsics;

public final class WavHeader {
  public final int fileSize;
  public final String formatId;
  public final int formatSize;
  public final short audioFormat;
  public final short numChannels;
  public final int sampleRate;
  public final int byteRate;
  public final short blockAlign;
  public final short bitsPerSample;

  @Override
  public final int hashCode() {
    // The hash is built as a running total: each step adds the next field's hash to the previous
    // result and multiplies by 31, and the last field is added without the multiply. With fileSize
    // 1 the first step gives 31, so field order changes the result; keep it matching equals if
    // fields are added.
    int fileSizeHash = Integer.hashCode(this.fileSize) * 31;
    int formatIdHash = (this.formatId.hashCode() + fileSizeHash) * 31;
    int formatSizeHash = (Integer.hashCode(this.formatSize) + formatIdHash) * 31;
    int audioFormatHash = (Short.hashCode(this.audioFormat) + formatSizeHash) * 31;
    int numChannelsHash = (Short.hashCode(this.numChannels) + audioFormatHash) * 31;
    int sampleRateHash = (Integer.hashCode(this.sampleRate) + numChannelsHash) * 31;
    int byteRateHash = (Integer.hashCode(this.byteRate) + sampleRateHash) * 31;
    int blockAlignHash = (Short.hashCode(this.blockAlign) + byteRateHash) * 31;
    return Short.hashCode(this.bitsPerSample) + blockAlignHash;
  }

  @Override
  public final String toString() {
    return new StringBuilder("WavHeader(fileSize=").append(this.fileSize).append(", formatId=")
        .append(this.formatId).append(", formatSize=").append(this.formatSize).append(", audioFormat=")
        .append(this.audioFormat).append(", numChannels=").append(this.numChannels)
        .append(", sampleRate=").append(this.sampleRate).append(", byteRate=").append(this.byteRate)
        .append(", blockAlign=").append(this.blockAlign).append(", bitsPerSample=")
        .append(this.bitsPerSample).append(")").toString();
  }

  /**
   * Arguments are stored as given; nothing checks that byteRate or blockAlign agree with
   * sampleRate, numChannels and bitsPerSample.
   */
  public WavHeader(final int fileSize, final String formatId, final int formatSize, final short audioFormat, final short numChannels, final int sampleRate, final int byteRate, final short blockAlign, final short bitsPerSample) {
    this.fileSize = fileSize;
    this.formatId = formatId;
    this.formatSize = formatSize;
    this.audioFormat = audioFormat;
    this.numChannels = numChannels;
    this.sampleRate = sampleRate;
    this.byteRate = byteRate;
    this.blockAlign = blockAlign;
    this.bitsPerSample = bitsPerSample;
  }

  @Override
  public final boolean equals(final Object object) {
    // The same instance returns true at once; any non-WavHeader, including null, is unequal
    // because instanceof is false for null.
    if (this == object) {
      return true;
    }
    if (!(object instanceof WavHeader)) {
      return false;
    }
    final WavHeader header = (WavHeader) object;
    // Fields are compared one at a time and the first mismatch returns false.
    if (this.fileSize != header.fileSize) {
      return false;
    }
    // formatId is the only reference field, so it goes through Intrinsics.areEqual and not ==. All other
    // fields are primitives compared by value.
    if (!Intrinsics.areEqual(this.formatId, header.formatId)) {
      return false;
    }
    if (this.formatSize != header.formatSize) {
      return false;
    }
    if (this.audioFormat != header.audioFormat) {
      return false;
    }
    if (this.numChannels != header.numChannels) {
      return false;
    }
    if (this.sampleRate != header.sampleRate) {
      return false;
    }
    if (this.byteRate != header.byteRate) {
      return false;
    }
    if (this.blockAlign != header.blockAlign) {
      return false;
    }
    return this.bitsPerSample == header.bitsPerSample;
  }
}
