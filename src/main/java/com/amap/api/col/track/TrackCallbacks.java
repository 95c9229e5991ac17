/*
 * Holds the interfaces the track code reports through: TrackListener takes each start or stop
 * result as a code and a message, and MonitorSetter declares nothing.
 */
package com.amap.api.col.track;

/**
 * 对外回调
 */
public final class TrackCallbacks {
    /** 轨迹同步与定位采集的启停结果 */
    public interface TrackListener {
        void onStartTrack(int errorCode, String message);

        void onStartGather(int errorCode, String message);

        void onStopGather(int errorCode, String message);

        void onStopTrack(int errorCode, String message);
    }

    /** 监控回调的设置者（TrackController#setMonitorCallback） */
    public interface MonitorSetter {
    }
}
