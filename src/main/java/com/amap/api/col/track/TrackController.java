/*
 * Coordinates a location client, a track uploader and a track monitor behind one set of start and
 * stop calls. The constructor builds all three through initComponents, giving them the same option
 * object and wiring this class's sync listener and monitor callback into them. Monitor events are
 * forwarded to the user's TrackListener, and sync results decide whether to stop the track, ignore
 * the result or report a started track. Each start and stop call checks and updates the shared
 * TrackState, so startTrack must come before startLocation.
 */
package com.amap.api.col.track;

import android.content.Context;

import com.amap.api.track.ErrorCode;

/**
 * 负责协调：定位、轨迹同步与轨迹监控组件
 *
 */
public final class TrackController {
    public TrackOption trackOption = null; // 定位时选项参数
    public Context context;

    // 回调
    public TrackCallbacks.TrackListener listener = null;
    public TrackMonitor.MonitorCallback monitorListener = new TrackMonitor.MonitorCallback() {
        @Override
        final public void onStartTrack(int errorCode, String message) {
            if (null != listener) {
                listener.onStartTrack(errorCode, message);
            }
        }

        @Override
        final public void onStartGather(int errorCode, String message) {
            if (null != listener) {
                listener.onStartGather(errorCode, message);
            }
        }

        @Override
        final public void onStopGather(int errorCode, String message) {
            if (null != listener) {
                listener.onStopGather(errorCode, message);
            }
        }

        @Override
        final public void onStopTrack(int errorCode, String message) {
            if (null != listener) {
                listener.onStopTrack(errorCode, message);
            }
        }

        @Override
        final public void onLocationError(int errorCode, String message) {
            // Location errors are converted by ErrorCode.getLocErrCode and then reported through
            // onStartGather, so the listener gets them on the same method as gather-start results.
            errorCode = ErrorCode.getLocErrCode(errorCode);
            if (null != listener) {
                listener.onStartGather(errorCode, message);
            }
        }
    };
    public TrackSyncer.SyncListener syncListener = new TrackSyncer.SyncListener() {
        @Override
        public final void onResult(boolean success, int errorCode, String errorMessage) {
            // Failed sync results are dropped without any callback, and only successful results
            // are classified below.
            if (null == monitorListener) {
                return;
            }

            if (!success) {
                return;
            }

            // A stop-worthy code calls stopTrack with force true, so the stop runs whatever
            // TrackState says, and only then notifies onStopTrack.
            if (ErrorClassifier.shouldStopTrack(errorCode)) {
                stopTrack(true);
                monitorListener.onStopTrack(errorCode, errorMessage);
                return;
            }

            if (ErrorClassifier.isIgnored(errorCode)) {
                return;
            }

            monitorListener.onStartTrack(errorCode, errorMessage);
        }
    };

    // 管理的组件
    public TrackMonitor trackMonitor = null;
    public LocationClientHolder locationClient; // 定位
    public TrackSyncer trackSyncer; // 轨迹同步

    public TrackController(Context context, TrackOption option, TrackCallbacks.TrackListener listener) throws Exception {
        // The option is checked before any field is assigned or component built.
        Preconditions.checkNotNull(option, "{@LocMonitorCore #startMonitor localOption should not be null");

        this.trackOption = option;
        this.context = context;
        this.listener = listener;

        initComponents();
    }

    public final void startTrack() {
        if (TrackState.isTrackStarted()) {
            if (null != listener) {
                listener.onStartTrack(2007,
                        "轨迹同步 已经启动");
            }
            return;
        }

        // State 1 marks the track as started, so a second startTrack call reports 2007 instead of
        // restarting the monitor.
        TrackState.setState(1);
        trackMonitor.startTrack(context);
    }

    public final void setTrackId(long trackId) {
        if (trackOption == null) {
            return;
        }

        // The track id and terminal name are kept exclusive: setting an id clears the name, and
        // setTrackName zeroes the id. For example, with id 5, getTrackName returns "" even if a
        // name was stored earlier.
        trackOption.terminalName = "";
        trackOption.trackId = trackId;
        updateOption(trackOption);
    }

    public final void setMonitorCallback(TrackCallbacks.MonitorSetter callback) {
        trackMonitor.monitorSetter = callback;
    }

    /**
     * 更新参数
     */
    public final void updateOption(TrackOption option) {
        if (option == null) {
            return;
        }

        // The new option replaces the stored one and is pushed to the syncer, then to the monitor.
        // A null option is ignored, so the current option stays in force.
        this.trackOption = option;

        if (trackSyncer != null) {
            trackSyncer.updateOption(this.trackOption);
        }

        if (trackMonitor != null) {
            trackMonitor.updateOption(this.trackOption);
        }
    }

    public final long getTrackId() {
        if (trackOption == null) {
            // -1 means no option has been set.
            return -1L;
        }

        return trackOption.trackId;
    }

    public final String getTrackName() {
        if (trackOption == null) {
            return "";
        }

        if (getTrackId() > 0L) {
            return "";
        }

        return trackOption.terminalName;
    }

    public final void setTrackName(String terminalName) {
        if (trackOption == null) {
            return;
        }

        trackOption.trackId = 0L;
        trackOption.terminalName = terminalName;
        updateOption(trackOption);
    }

    public final void stopTrack(boolean force) {
        // Without force, stopping a track that was never started reports 2008 and does nothing
        // else.
        if (!force && !TrackState.isTrackStarted()) {
            if (null != listener) {
                listener.onStopTrack(2008,
                        "轨迹同步 未启动 ");
            }
            return;
        }

        // Gathering is stopped with force true, so this works even if gathering never began,
        // before the monitor stops and the state is cleared.
        stopLocating(true);

        trackMonitor.stopTrack(force);
        TrackState.clear();
    }

    public final void startLocation() {
        if (!TrackState.isTrackStarted()) {
            if (null != listener) {
                listener.onStartGather(2008,
                        "轨迹同步 未启动 ");
            }
            return;
        }

        // Gathering needs a started track (otherwise 2008) and must not already be running
        // (otherwise 2009).
        if (TrackState.isGatherStarted()) {
            if (null != listener) {
                listener.onStartGather(2009,
                        "定位采集 已经启动");
            }
            return;
        }

        TrackState.setState(2);

        OptionFactory.init();
        // Location fixes go to the monitor's locationListener, and the monitor is told gathering
        // started only after the client starts.
        locationClient.start(context, trackOption.getLocationOption(),
                trackMonitor.locationListener);
        trackMonitor.startGather();
    }

    public final void stopLocation() {
        stopLocating(false);
    }

    // force 为 true 时，即使定位采集未启动也执行停止
    public final void stopLocating(boolean force) {
        if (!TrackState.isGatherStarted() && !force) {
            if (null != listener) {
                listener.onStopGather(2012,
                        "定位采集 未启动");
            }
            return;
        }

        // State 3 records gathering as stopped, and the client stops before the monitor.
        TrackState.setState(3);

        locationClient.stop();
        trackMonitor.stopGather(force);
    }

    public final void initComponents() {
        locationClient = new LocationStore();

        // The syncer must be built before the monitor, because the monitor receives it.
        trackSyncer = new TrackUploader(context, trackOption, syncListener);

        trackMonitor = new TrackMonitor(trackOption, trackSyncer, monitorListener);
    }

    /**
     * The forwarding callbacks read this field on each event, so a new listener takes effect at
     * once, and null silences them.
     */
    public final void setListener(TrackCallbacks.TrackListener listener) {
        this.listener = listener;
    }
}
