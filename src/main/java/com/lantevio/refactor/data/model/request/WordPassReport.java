/*
 * Bundles a student id with three nested reports: the pass-level report, the sound-and-spoken
 * report and the video-and-word-pair report. Each report is set through a chained setter, and any
 * of them may be left null. The whole bundle crosses component boundaries as a Parcelable, with
 * each nested report flattened by writeParcelable and rebuilt by readParcelable.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class WordPassReport implements Parcelable {

    /**
     * This is the only public constructor and takes the student id; the three reports stay null
     * until their setters are called.
     */
    public WordPassReport(int studentId) {
        this.studentId = studentId;
    }

    private WordPassLevelReport passLevelReport;

    private WordPassSoundAndSpokenReport soundAndSpokenReport;

    private WordPassVideoPairReport videoAndWordPairReport;

    public WordPassReport setPassLevelReport(WordPassLevelReport passLevelReport) {
        this.passLevelReport = passLevelReport;
        return this;
    }

    public WordPassReport setSoundAndSpokenReport(WordPassSoundAndSpokenReport soundAndSpokenReport) {
        this.soundAndSpokenReport = soundAndSpokenReport;
        return this;
    }

    public WordPassReport setVideoAndWordPairReport(WordPassVideoPairReport videoAndWordPairReport) {
        this.videoAndWordPairReport = videoAndWordPairReport;
        return this;
    }

    private int studentId;

    public WordPassLevelReport getPassLevelReport() {
        return passLevelReport;
    }

    public WordPassSoundAndSpokenReport getSoundAndSpokenReport() {
        return soundAndSpokenReport;
    }

    public WordPassVideoPairReport getVideoAndWordPairReport() {
        return videoAndWordPairReport;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested report's class name before its fields, or a null
        // marker instead, so null reports come back as null. studentId sits between the second and
        // third report, and the Parcel constructor must read it there.
        dest.writeParcelable(this.passLevelReport, flags);
        dest.writeParcelable(this.soundAndSpokenReport, flags);
        dest.writeInt(this.studentId);
        dest.writeParcelable(this.videoAndWordPairReport, flags);
    }

    protected WordPassReport(Parcel in) {
        // Each class loader lets readParcelable find the nested class and its CREATOR by the name
        // that writeParcelable stored.
        this.passLevelReport = in.readParcelable(WordPassLevelReport.class.getClassLoader());
        this.soundAndSpokenReport = in.readParcelable(WordPassSoundAndSpokenReport.class.getClassLoader());
        this.studentId = in.readInt();
        this.videoAndWordPairReport = in.readParcelable(WordPassVideoPairReport.class.getClassLoader());
    }

    public static final Creator<WordPassReport> CREATOR = new Creator<WordPassReport>() {
        @Override
        public WordPassReport createFromParcel(Parcel source) {
            return new WordPassReport(source);
        }

        @Override
        public WordPassReport[] newArray(int size) {
            return new WordPassReport[size];
        }
    };

    @Override
    public String toString() {
        return "WordPassReport{" +
                "passLevelReport=" + passLevelReport +
                ", soundAndSpokenReport=" + soundAndSpokenReport +
                ", studentId=" + studentId +
                ", videoAndWordPairReport=" + videoAndWordPairReport +
                '}';
    }
}
