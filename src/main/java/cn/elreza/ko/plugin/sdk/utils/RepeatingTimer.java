package cn.elreza.ko.plugin.sdk.utils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RepeatingTimer {

    public static interface TickListener {

        public void onTick(int tickCount);
    }

    private WeakReference<TickListener> listenerRef;
    private int tickCount;
    private Timer timer;
    private long initialDelay = 0;
    private long period = 3000;         // 默认3s

    private TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            AppContext.getMainHandler().post( new Runnable() {
                @Override
                public void run() {
                    if(listenerRef != null) {
                        TickListener listener = listenerRef.get();
                        if(listener != null) {
                            listener.onTick(tickCount);
                            tickCount++;
                            return ;
                        }
                    }

                    // 如果没有成功回调的话，说明Listener被干掉，取消timer
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            });
        }
    };

    public RepeatingTimer() {
        timer = new Timer();
    }

    public RepeatingTimer setListener(TickListener listener) {
        this.listenerRef = new WeakReference<>(listener);
        return this;
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickTask.run();
            }
        }, initialDelay, period);
    }

    public void stop() {
        if (timer == null) {
            return;
        }
        timer.purge();
        timer.cancel();
        timer = null;
    }
}
