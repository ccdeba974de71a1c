package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for JAnalytics' CountEvent (not served by any registry): an event id with its pairs. */
public class CountEvent {

    private final String eventId;
    private final Map<String, String> extMap = new HashMap<>();

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public CountEvent addKeyValue(String key, String value) {
        extMap.put(key, value);
        return this;
    }

    public CountEvent addExtMap(Map<String, String> map) {
        extMap.putAll(map);
        return this;
    }

    @Override
    public String toString() {
        return eventId + extMap;
    }
}
