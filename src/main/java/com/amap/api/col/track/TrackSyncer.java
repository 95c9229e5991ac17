/*
 * Declares the sync side: open checks the terminal and upload sends points, each answering through
 * SyncListener; TrackUploader implements it.
 */
package com.amap.api.col.track;

import com.amap.api.track.query.entity.Point;

import java.util.List;

/**
 * 轨迹同步：向轨迹服务登记终端、上传轨迹点
 */
public interface TrackSyncer {
    /** success：轨迹服务已应答；errorCode、errorMessage：应答内容 */
    interface SyncListener {
        void onResult(boolean success, int errorCode, String errorMessage);
    }

    void updateOption(TrackOption option);

    /** 开始同步：服务上有该终端时应答 2005 */
    void open();

    void upload(List<Point> points);
}
