/*
 * Loads picture template records from a JSON payload into the LitePal database and reads them back
 * by category. initBackstageData parses a "classes" string and an "item" array, then passes each
 * non-null entry to getPictureItemData, which fills an MbData with fixed defaults and saves it.
 * getAllData queries by category, and setDataVIP stamps a time on rows that match a name. The gif
 * and small-source lookups return null or zero.
 */
package com.g8z.rm1.dvp7.utils;

import com.g8z.rm1.dvp7.bean.BackstageData;
import com.g8z.rm1.dvp7.bean.MbData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class DataUtil {

    public static final String[] AI_BACKGROUND_TAG = new String[]{"萌宝"};

    public static int[] getGifSrc(String name) {
        return null;
    }

    public static int[] getGifForegroundSrc(String name) {
        return null;
    }

    public static int getSmallSrc(String name) {
        int src = 0;
        return src;
    }

    /**
     * Matches the classes column exactly, returning the rows that getPictureItemData saved under
     * that category.
     */
    public static List<MbData> getAllData(String classes) {
        return LitePal.where("classes = ?", classes).find(MbData.class);
    }

    /**
     * Each call inserts one new row. Any isVip value other than exactly "false", such as "true" or
     * "False", marks the record as VIP.
     */
    public static void getPictureItemData(String classes, String name, String isVip,
                                          String url, String foregroundUrl, String peopleUrl,String smallUrl) {
        MbData mbData = new MbData();
        mbData.setClasses(classes);
        mbData.setName(name);
        mbData.setSrc(0);
        mbData.setUrl(url);
        mbData.setForegroundSrc(0);
        mbData.setForegroundUrl(foregroundUrl);
        mbData.setPeopleSrc(0);
        mbData.setPeopleUrl(peopleUrl);
        mbData.setPeopleWidth(1.0f);
        mbData.setPeopleScale(1.8f);
        if (isVip.equals("false")) {
            mbData.setVip(false);
        } else {
            mbData.setVip(true);
        }
        mbData.setTime(0L);
        mbData.setCollect("0");
        mbData.setGif(false);
        mbData.setGifSrc(0);
        mbData.setSmallSrc(0);
        mbData.setSmallUrl(smallUrl);

        mbData.save();
    }

    public static void initBackstageData(String json) {
        // An empty payload leaves the database untouched.
        if (!json.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String classes = jsonObject.getString("classes");
                String jsonData = jsonObject.getString("item");
                Gson gson = new Gson();
                // Null entries in the item array become null list elements, which the loop skips.
                // A malformed item array raises Gson's JsonSyntaxException, which this catch does
                // not handle.
                List<BackstageData> backstageList = gson.fromJson(jsonData, new TypeToken<LinkedList<BackstageData>>() {
                }.getType());
                for (int i = 0; i < backstageList.size(); i++) {
                    if (backstageList.get(i) != null) {
                        String name = backstageList.get(i).getName();
                        String isVip = backstageList.get(i).getIsVip();
                        String pictureUrl = backstageList.get(i).getUrl();

                        String foregroundUrl = backstageList.get(i).getForegroundUrl();
                        String peopleUrl = backstageList.get(i).getPeopleUrl();
                        String smallUrl = backstageList.get(i).getSmallUrl();
                        getPictureItemData(classes, name, isVip, pictureUrl,foregroundUrl,peopleUrl,smallUrl);
                    }
                }
            } catch (JSONException e) {
                // A missing classes or item key fails before any row is saved, so nothing is
                // stored.
                e.printStackTrace();
            }
        }
    }

    // Sets the given time on every template with this name
    public static void setDataVIP(String name, long time) {
        // Rows in every category that share the name are updated and saved one by one. No match
        // does nothing.
        List<MbData> list = LitePal.where("name= ?", name).find(MbData.class);
        for (MbData t : list) {
            t.setTime(time);
            t.save();
        }
    }
}
