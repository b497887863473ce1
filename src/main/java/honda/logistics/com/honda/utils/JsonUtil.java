/*
 * Wraps one shared Gson instance to turn objects into JSON and back, including JSON arrays into
 * lists. Also reads a text file from the app's assets into a single string.
 */
package honda.logistics.com.honda.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @description json工具类
 */
public class JsonUtil {

    /**
     * Gson keeps no per-call state, so one static instance serves every call.
     */
    private static Gson gson = new Gson();

    public static <T> String toJson(Object data) {
        return gson.toJson(data);
    }

    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        // Null or empty input returns null without calling Gson; malformed JSON still makes Gson
        // throw.
        return TextUtils.isEmpty(jsonStr) ? null : gson.fromJson(jsonStr, clazz);
    }

    public static <T> List<T> fromJsonArray(String jsonStr, Class<T[]> clazz) {
        // An empty or null string parses to null and gives an empty list. The returned list is
        // fixed-size and backed by the parsed array.
        T[] array = gson.fromJson(jsonStr, clazz);
        return array == null ? Collections.<T>emptyList() : Arrays.asList(array);
    }

    /**
     * 读取asset目录下文件。
     *
     * @return content
     */
    public static String readAssetFile(Context context, String file) {
        AssetManager am = context.getAssets();
        BufferedReader bf;
        StringBuilder sb = new StringBuilder();
        try {
            // The bytes are decoded with the platform default charset.
            bf = new BufferedReader(new InputStreamReader(
                    am.open(file)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a file holding
                // "a\nb" comes back as "ab".
                sb.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // If opening or reading fails, the text gathered so far is returned, which may be
            // empty.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
