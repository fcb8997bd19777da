/*
 * Writes a four-word book as a JSON array into the app's books folder, then has the Repository
 * import it, so each test starts with these words in the local database. The external-storage
 * state must be set before getBaseSavePath is called, and the file must exist before saveDataToDB
 * reads it.
 */
package com.jalvavik.youcan;

import android.os.Environment;

import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.utils.tools.FileTool;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Word book 1001 as the download leaves it (books/1001/txt/wordInfos.txt: the server's four words,
 * each with the other three as its confusable words), imported by the app's Repository.
 */
public final class BookFiles {

    private BookFiles() {
    }

    public static void importWordBook1001() throws Exception {
        // The app's files go to external storage (a folder of the test's own).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Columns are id, word, explanation and level. The level fills courseLevelId, levelCode
        // and groupCode, so words 1 and 2 fall in level 1 and words 3 and 4 in level 2.
        String[][] w = {{"1", "apple", "n. 苹果", "1"}, {"2", "book", "n. 书", "1"}, {"3", "cat", "n. 猫", "2"}, {"4", "desk", "n. 书桌", "2"}};
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < w.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"wordId\":").append(w[i][0]).append(",\"textbookId\":1001,\"courseCode\":\"1\"")
                    .append(",\"courseLevelId\":").append(w[i][3]).append(",\"levelCode\":\"").append(w[i][3])
                    .append("\",\"groupCode\":\"").append(w[i][3]).append("\",\"wordCode\":\"").append(w[i][1])
                    .append("\",\"wordExplain\":\"").append(w[i][2]).append("\",\"wordImageAddr\":\"/pics/words/").append(w[i][0])
                    .append(".png\",\"exampSentence\":\"A ").append(w[i][1]).append(".\",\"exampExplanation\":\"").append(w[i][2]).append("\"");
            // The confusable ids are the next three rows round the ring. Row 0 gets ids 2, 3 and
            // 4; for row 3, (3+1)%4 = 0, so it gets ids 1, 2 and 3. The modulus assumes exactly
            // four rows.
            for (int k = 1; k <= 3; k++) json.append(",\"confWord").append(k).append("Id\":").append(w[(i + k) % 4][0]);
            json.append("}");
        }
        json.append("]");
        // mkdirs returns false when the folders already exist, so a second import in the same run
        // overwrites the file.
        File txt = new File(FileTool.getBaseSavePath("books"), "1001/txt");
        txt.mkdirs();
        Files.write(new File(txt, "wordInfos.txt").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        // blockingLast waits for the import's last emission, so the words are stored when this
        // returns, and an import error is thrown here.
        Repository.getRepository().saveDataToDB(1001L).blockingLast();
    }
}
