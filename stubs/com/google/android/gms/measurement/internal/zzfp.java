// Stand-in for the measurement library's internal logging facade zzfp
// (com.google.android.gms.measurement.internal): analytics are not rebuilt here; zzau() gives the
// log with its info (zzb), error (zze) and warning (zzk) channels, each writing to the Android log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfp {
    private final Logs logs = new Logs();

    public Logs zzau() {
        return logs;
    }

    public static final class Logs {
        public Channel zzb() { return new Channel(Log.INFO); }
        public Channel zze() { return new Channel(Log.ERROR); }
        public Channel zzk() { return new Channel(Log.WARN); }
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) { this.priority = priority; }

        public void zza(String message) { Log.println(priority, "Measurement", message); }
    }
}
