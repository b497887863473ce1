// Stand-in for Alibaba MAN mobile analytics: the tracker keeps the hits it is sent (the analytics host is not reached).
package com.alibaba.sdk.android.man;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MANTracker {
    private final List<Map<String, String>> sent = new ArrayList<>();

    public synchronized void send(Map<String, String> hit) {
        sent.add(hit);
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sent);
    }
}
