/*
 * Gson parsing of JSON arrays into EmotionEntity or HeadImgEntity lists, plus a dp-to-pixel
 * conversion.
 */
package com.melrivel.facemaker.util;

import android.content.Context;

import com.melrivel.facemaker.entity.EmotionEntity;
import com.melrivel.facemaker.entity.HeadImgEntity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {

    public static List<EmotionEntity> parseEmotionList(String jsonData) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The anonymous TypeToken subclass keeps the element type that erasure would drop from a
        // plain class literal. Gson returns null for empty input.
        Type listType = new TypeToken<ArrayList<EmotionEntity>>() {
        }.getType();
        return gson.fromJson(jsonData, listType);
    }

    public static List<HeadImgEntity> parseHeadImgList(String jsonData) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Type listType = new TypeToken<ArrayList<HeadImgEntity>>() {
        }.getType();
        return gson.fromJson(jsonData, listType);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dp * density + 0.5f);
    }
}
