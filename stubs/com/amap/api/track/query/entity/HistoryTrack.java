// Stands for the AMap track (Falcon) SDK's com.amap.api.track.query.entity.HistoryTrack: how many points
// the time range holds in all, and the points of the page asked for.
package com.amap.api.track.query.entity;

import java.util.List;

public class HistoryTrack {
    private final int count;
    private final List<Point> points;

    public HistoryTrack(int count, List<Point> points) {
        this.count = count;
        this.points = points;
    }

    public int getCount() {
        return count;
    }

    public List<Point> getPoints() {
        return points;
    }
}
