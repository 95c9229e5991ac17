/*
 * Answers open from TrackStore.hasTerminal and upload from the code TrackStore.upload returns,
 * both of which ErrorClassifier can sort.
 */
package com.amap.api.col.track;

import android.content.Context;

import com.amap.api.track.TrackStore;
import com.amap.api.track.query.entity.Point;

import java.util.List;

/**
 * 把轨迹点上传到轨迹服务（TrackStore），并把每次应答交给 SyncListener
 */
public final class TrackUploader implements TrackSyncer {
    private TrackOption option;
    private final SyncListener listener;

    public TrackUploader(Context context, TrackOption option, SyncListener listener) {
        this.option = option;
        this.listener = listener;
    }

    @Override
    public void updateOption(TrackOption option) {
        // Later open and upload calls use the new sid and tid.
        this.option = option;
    }

    @Override
    public void open() {
        if (TrackStore.hasTerminal(option.sid, option.tid)) {
            // Both outcomes pass success as true, since the service answered; the code tells them
            // apart.
            listener.onResult(true, 2005, "轨迹同步 启动成功");
        } else {
            listener.onResult(true, TrackStore.NO_TERMINAL, "终端不存在");
        }
    }

    @Override
    public void upload(List<Point> points) {
        int errorCode = TrackStore.upload(option.sid, option.tid, points);
        // Any non-OK code carries the no-terminal message, whatever the code; OK carries an empty
        // message.
        listener.onResult(true, errorCode, errorCode == TrackStore.OK ? "" : "终端不存在");
    }
}
