/*
 * Models an audio track as a data object. The constructors fill six fields, equals and hashCode
 * combine those fields in the same order, and toString prints them with the separate id in front.
 * id and url stay mutable, and url is part of the hash, so changing url on a track held in a
 * HashSet or used as a HashMap key makes it unreachable there.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

/**
 * One audio track. Equality and hash cover every field except id, the database row id set after
 * construction.
 */
public final class AudioTrack2 {
    public final String artist;
    public final long duration;
    public int id;
    public final float rating;
    public final String title;
    public final int trackNumber;
    public String url;

    /**
     * Delegates with zero numbers and empty strings, so every null check in the main constructor
     * passes.
     */
    public AudioTrack2() {
        this(0, "", "", 0L, 0f, "");
    }

    /**
     * Intrinsics.checkNotNullParameter throws if title, artist or url is null, before any field is
     * set; id stays 0 until a caller assigns it.
     */
    public AudioTrack2(int trackNumber, String title, String artist, long duration, float rating, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(url, "url");
        this.trackNumber = trackNumber;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.rating = rating;
        this.url = url;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof AudioTrack2)) {
                return false;
            }
            AudioTrack2 audioTrack2 = (AudioTrack2) object;
            int otherTrackNumber = audioTrack2.trackNumber;
            if (trackNumber != otherTrackNumber) {
                return false;
            }
            if (!Intrinsics.areEqual(title, audioTrack2.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(artist, audioTrack2.artist)) {
                return false;
            }
            if (duration != audioTrack2.duration) {
                return false;
            }
            // Float.compare, rather than !=, makes NaN equal to NaN and tells 0.0f apart from
            // -0.0f. This matches Float.hashCode below, so equal tracks always hash alike.
            if (Float.compare(rating, audioTrack2.rating) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(url, audioTrack2.url)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(trackNumber) * 31;
        int partial = ExceptionUtils.mixHash(title, result, 31);
        result = ExceptionUtils.mixHash(artist, partial, 31);
        int durationHash = Long.hashCode(duration);
        // Each numeric field is added and the sum multiplied by 31; url is added last with no
        // multiply after it.
        result = (result + durationHash) * 31;
        partial = Float.hashCode(rating);
        return (result += partial) * 31 + url.hashCode();
    }

    @Override
    public final String toString() {
        // The id is printed first even though it plays no part in equality.
        Object[] values = new Object[7];
        int number = id;
        values[0] = number;
        number = trackNumber;
        values[1] = number;
        String text = title;
        values[2] = text;
        text = artist;
        values[3] = text;
        long durationValue = duration;
        values[4] = durationValue;
        float ratingValue = rating;
        values[5] = Float.valueOf(ratingValue);
        values[6] = url;
        return String.format("%s, %s, %s, %s, %s, %s, %s", values);
    }
}
