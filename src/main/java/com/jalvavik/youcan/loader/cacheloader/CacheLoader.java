/*
 * Stores objects as JSON files and reads them back, wrapping results in RxJava Observables. Both
 * methods build a folder that is mPath alone when pic is null, or mPath + "/" + pic otherwise, and
 * use dir as the file name inside it. A later loadData must therefore pass the same pic and dir
 * that saveToCache used, and the two methods take these arguments in different orders. The shared
 * Gson serializes on save and parses into the caller's Type on load, while I/O errors are printed
 * and not passed on.
 */
package com.jalvavik.youcan.loader.cacheloader;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;

public class CacheLoader<T> {

    private Gson mGson;
    private String mPath;

    public CacheLoader(Gson gson,String path){
        mGson = gson;
        mPath = path;
    }

    /**
     * Emits one parsed value, or completes without items when the file can't be opened or read,
     * since cacheJson then stays null.
     */
    public Observable<T> loadData(String dir, String pic, Type type) {
        String cacheJson = null;
        File file = new File(pic == null ? mPath : mPath + "/" + pic);
        if (!file.exists()) {
            file.mkdir();
        }
        File cacheFile = new File(file, dir);
        //读取
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(cacheFile));
            // Only the n chars actually read are appended, so a short last chunk adds no stale
            // characters from the buffer.
            char[] cs = new char[1024];
            StringBuilder s = new StringBuilder();
            int n;
            while ((n = br.read(cs)) != -1) {
                s.append(cs, 0, n);
            }
            cacheJson = s.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (cacheJson != null) {
            JsonReader reader = new JsonReader(new StringReader(cacheJson));
            // Lenient mode lets Gson accept JSON that strict parsing would reject.
            reader.setLenient(true);
            // Unchecked cast: the type argument must describe T, or subscribers fail later with a
            // ClassCastException.
            return Observable.just((T)mGson.fromJson(reader, type));
        }
        return Observable.empty();
    }

    /**
     * FileWriter truncates any existing file, so each save replaces the previous content; the
     * given object is emitted even when writing failed.
     */
    public Observable<T> saveToCache(T t, String pic, String dir) {
        String content = null;
        File cacheFile = new File(pic == null ? mPath : mPath + "/" + pic);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        File cache = new File(cacheFile, dir);
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(cache));
            content = mGson.toJson(t);
            bw.write(content, 0, content.length());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Observable.just(t);
    }
}
