/*
 * Collects successful fixes from locationListener into pack and hands copies to
 * TrackSyncer.upload. Start and stop calls report fixed codes through MonitorCallback. Upload
 * results go to the syncer's own listener, not here.
 */
package com.amap.api.col.track;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.track.query.entity.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹监控：报告启停结果；把定位结果攒成轨迹点，每 packInterval 秒（packInterval / gatherInterval 个点）
 * 交给 TrackSyncer 上传一次，停止采集时上传余下的点
 */
public final class TrackMonitor {
    public interface MonitorCallback {
        void onStartTrack(int errorCode, String message);

        void onStartGather(int errorCode, String message);

        void onStopGather(int errorCode, String message);

        void onStopTrack(int errorCode, String message);

        void onLocationError(int errorCode, String message);
    }

    public TrackCallbacks.MonitorSetter monitorSetter;
    private TrackOption option;
    private final TrackSyncer syncer;
    private final MonitorCallback callback;
    private final List<Point> pack = new ArrayList<>();

    public final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Failed fixes are reported and never packed.
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                callback.onLocationError(location.getErrorCode(), location.getErrorInfo());
                return;
            }
            pack.add(new Point(location.getLatitude(), location.getLongitude(), location.getTime()));
            // With the defaults of 5 and 30 seconds, the sixth point gives 6 × 5 = 30 and sends
            // the pack. The option is read on each fix, so after updateOption the points already
            // held count at the new gatherInterval.
            if (pack.size() * option.gatherInterval >= option.packInterval) {
                sendPack();
            }
        }
    };

    public TrackMonitor(TrackOption option, TrackSyncer syncer, MonitorCallback callback) {
        this.option = option;
        this.syncer = syncer;
        this.callback = callback;
    }

    public void updateOption(TrackOption option) {
        this.option = option;
    }

    public void startTrack(Context context) {
        // Only opens the syncer; its answer arrives at the syncer's listener.
        syncer.open();
    }

    public void startGather() {
        callback.onStartGather(2010, "定位采集 启动成功");
    }

    // force 为 true 时是随轨迹同步一起停止，不单独回调
    public void stopGather(boolean force) {
        // Remaining points are flushed before the stop is reported, even when force suppresses the
        // report.
        sendPack();
        if (!force) {
            callback.onStopGather(2013, "定位采集 停止成功");
        }
    }

    public void stopTrack(boolean force) {
        if (!force) {
            callback.onStopTrack(2014, "轨迹同步 停止成功");
        }
    }

    private void sendPack() {
        if (pack.isEmpty()) {
            return;
        }
        // The copy is handed over and the pack cleared first, so later fixes start a new pack and
        // never land in the list being uploaded.
        List<Point> points = new ArrayList<>(pack);
        pack.clear();
        syncer.upload(points);
    }
}
