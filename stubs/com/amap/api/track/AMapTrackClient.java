// Stands for the AMap track (Falcon) SDK's client, com.amap.api.track.AMapTrackClient, which no registry
// serves: the members the app calls. Track and gather start and stop through the SDK core kept in the tree
// (com.amap.api.col.track.TrackController), which gathers through the real AMapLocationClient and sends the
// points to TrackStore; terminals and history queries are answered from TrackStore. Every callback reaches
// the caller on the main thread.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.col.track.TrackCallbacks;
import com.amap.api.col.track.TrackController;
import com.amap.api.col.track.TrackOption;
import com.amap.api.col.track.TrackState;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

public class AMapTrackClient {
    // like the SDK's one track service, the controller and its option are the process's, as TrackState is
    private static final TrackOption option = new TrackOption();
    static TrackController controller;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AMapTrackClient(Context context) {
        if (controller != null) {
            return;
        }
        try {
            controller = new TrackController(context, option, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seconds between two location fixes, and between two uploads of the points gathered. */
    public void setInterval(int gatherInterval, int packInterval) {
        option.gatherInterval = gatherInterval;
        option.packInterval = packInterval;
        controller.updateOption(option);
    }

    public void queryTerminal(QueryTerminalRequest request, final OnTrackListener listener) {
        final QueryTerminalResponse response = TrackStore.queryTerminal(request);
        mainHandler.post(() -> listener.onQueryTerminalCallback(response));
    }

    public void addTerminal(AddTerminalRequest request, final OnTrackListener listener) {
        final AddTerminalResponse response = TrackStore.addTerminal(request);
        mainHandler.post(() -> listener.onCreateTerminalCallback(response));
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        final HistoryTrackResponse response = TrackStore.queryHistoryTrack(request);
        mainHandler.post(() -> listener.onHistoryTrackCallback(response));
    }

    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        controller.setListener(onMain(listener));
        // a running track keeps its terminal; the controller answers that it is already started
        if (!TrackState.isTrackStarted()) {
            option.sid = param.sid;
            option.tid = param.tid;
            controller.updateOption(option);
        }
        controller.startTrack();
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        controller.setListener(onMain(listener));
        controller.stopTrack(false);
    }

    public void startGather(OnTrackLifecycleListener listener) {
        controller.setListener(onMain(listener));
        controller.startLocation();
    }

    public void stopGather(OnTrackLifecycleListener listener) {
        controller.setListener(onMain(listener));
        controller.stopLocation();
    }

    private TrackCallbacks.TrackListener onMain(final OnTrackLifecycleListener listener) {
        return new TrackCallbacks.TrackListener() {
            @Override
            public void onStartTrack(int errorCode, String message) {
                mainHandler.post(() -> listener.onStartTrackCallback(errorCode, message));
            }

            @Override
            public void onStartGather(int errorCode, String message) {
                mainHandler.post(() -> listener.onStartGatherCallback(errorCode, message));
            }

            @Override
            public void onStopGather(int errorCode, String message) {
                mainHandler.post(() -> listener.onStopGatherCallback(errorCode, message));
            }

            @Override
            public void onStopTrack(int errorCode, String message) {
                mainHandler.post(() -> listener.onStopTrackCallback(errorCode, message));
            }
        };
    }
}
