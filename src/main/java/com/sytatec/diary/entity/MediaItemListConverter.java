/*
 * Turns a list of MediaItem into a JSON array string for the database and back, with one object
 * per item under path, name, type, thumbnail and duration. A null list maps to a null column and
 * the reverse, and an empty list maps to an empty array. Malformed stored text surfaces as
 * IllegalStateException, not as an empty list.
 */
package com.sytatec.diary.entity;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores DiaryDetail's attachments in one text column as a JSON array, one object per block.
 */
public class MediaItemListConverter implements PropertyConverter<List<MediaItem>, String> {
    @Override
    public List<MediaItem> convertToEntityProperty(String databaseValue) {
        // A null column stays null rather than becoming an empty list.
        if (databaseValue == null) {
            return null;
        }
        List<MediaItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(databaseValue);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                MediaItem item = new MediaItem();
                // A missing key becomes null through the fallback, matching a field that was null
                // when written.
                item.setPath(object.optString("path", null));
                item.setName(object.optString("name", null));
                item.setType(object.optString("type", null));
                item.setThumbnail(object.optString("thumbnail", null));
                // A missing duration reads as 0.
                item.setDuration(object.optLong("duration"));
                items.add(item);
            }
        } catch (JSONException e) {
            // The exception is rethrown unchecked, since the PropertyConverter method declares no
            // checked exceptions.
            throw new IllegalStateException("attachments column is not a JSON array", e);
        }
        return items;
    }

    @Override
    public String convertToDatabaseValue(List<MediaItem> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            for (MediaItem item : entityProperty) {
                JSONObject object = new JSONObject();
                // On Android, put with a null value removes the key, so null fields are left out
                // of the object and read back as null.
                object.put("path", item.getPath());
                object.put("name", item.getName());
                object.put("type", item.getType());
                object.put("thumbnail", item.getThumbnail());
                object.put("duration", item.getDuration());
                array.put(object);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // An empty list yields "[]".
        return array.toString();
    }
}
