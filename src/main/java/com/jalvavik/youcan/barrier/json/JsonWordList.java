/*
 * Reads a JSON file whose "data" array becomes a list of JsonWord, built element by element by
 * Gson.
 */
package com.jalvavik.youcan.barrier.json;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class JsonWordList {
    private List<JsonWord> data;

    public List<JsonWord> getData() {
        return data;
    }

    public void setData(List<JsonWord> data) {
        this.data = data;
    }

    public static JsonWordList getJsonObject(File file) {
        try {
            FileReader reader = new FileReader(file);
            BufferedReader br = new BufferedReader(reader);
            reader.close();
            Gson g = new Gson();
            // Parsing reads from a fresh FileReader; any exception, such as a missing file or bad
            // JSON, is printed and returned as null.
            return g.fromJson(new FileReader(file), JsonWordList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
