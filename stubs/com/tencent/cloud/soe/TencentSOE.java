// Stand-in for Tencent SOE (cloud oral evaluation and its recorder): checks and Base64-chunks audio files for real; recording and evaluation report "not available".
package com.tencent.cloud.soe;

import android.util.Base64;

import com.tencent.cloud.soe.model.SOECallback;
import com.tencent.cloud.soe.model.SOEError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TencentSOE {
    private final String secretId;
    private final String secretKey;
    private String rootUrl;
    private String region;
    private String soeAppId;
    private String refText;
    private int evalMode;
    private float scoreCoeff;
    private int isLongLifeSession;
    private int voiceFileType;
    private List<String> userVoiceData;

    private TencentSOE(String secretId, String secretKey) {
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    /** There is no recorder here: nothing is recorded and false is returned. */
    public static boolean startRecordMp3(String dir, String fileName) {
        return false;
    }

    /** Nothing is recording, so there is nothing to stop. */
    public static void stopRecord() {
    }

    /** Throws when the file is missing or does not start like an MP3 (an ID3 tag or an MPEG frame sync). */
    public static void checkMP3Format(String path) throws Exception {
        File file = new File(path);
        if (!file.isFile()) {
            throw new Exception("no such file: " + path);
        }
        byte[] head = new byte[3];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) < 3) {
                throw new Exception("not an mp3 file: " + path);
            }
        }
        boolean id3 = head[0] == 'I' && head[1] == 'D' && head[2] == '3';
        boolean frameSync = (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0;
        if (!id3 && !frameSync) {
            throw new Exception("not an mp3 file: " + path);
        }
    }

    /** The file in chunks of at most chunkSize bytes, each Base64-encoded. */
    public static ArrayList<String> encodeAudioFile(String path, int chunkSize) throws IOException {
        ArrayList<String> chunks = new ArrayList<>();
        byte[] buf = new byte[chunkSize];
        try (InputStream in = new FileInputStream(path)) {
            int filled = 0;
            int n;
            while ((n = in.read(buf, filled, chunkSize - filled)) != -1) {
                filled += n;
                if (filled == chunkSize) {
                    chunks.add(Base64.encodeToString(buf, Base64.NO_WRAP));
                    filled = 0;
                }
            }
            if (filled > 0) {
                chunks.add(Base64.encodeToString(Arrays.copyOf(buf, filled), Base64.NO_WRAP));
            }
        }
        return chunks;
    }

    public static TencentSOE newInstance(String secretId, String secretKey) {
        return new TencentSOE(secretId, secretKey);
    }

    /**
     * The setters only store their values and execute reads none of them, while the real SDK sends
     * them with the request.
     */
    public TencentSOE setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
        return this;
    }

    public TencentSOE setRegion(String region) {
        this.region = region;
        return this;
    }

    public TencentSOE setSoeAppId(String soeAppId) {
        this.soeAppId = soeAppId;
        return this;
    }

    public TencentSOE setRefText(String refText) {
        this.refText = refText;
        return this;
    }

    public TencentSOE setEvalMode(int evalMode) {
        this.evalMode = evalMode;
        return this;
    }

    public TencentSOE setScoreCoeff(float scoreCoeff) {
        this.scoreCoeff = scoreCoeff;
        return this;
    }

    public TencentSOE setIsLongLifeSession(int isLongLifeSession) {
        this.isLongLifeSession = isLongLifeSession;
        return this;
    }

    public TencentSOE setVoiceFileType(int voiceFileType) {
        this.voiceFileType = voiceFileType;
        return this;
    }

    public TencentSOE setUserVoiceData(List<String> userVoiceData) {
        this.userVoiceData = userVoiceData;
        return this;
    }

    /** There is no evaluation service here: the callback gets onError("not available"). */
    public void execute(SOECallback callback) {
        if (callback != null) {
            callback.onError(new SOEError("oral evaluation is not available"));
        }
    }
}
