// Stand-in for Play services' connection manager (part of a host program, not rebuilt): only what n calls.
// It keeps its step, the failures reported to it and how many reports it still awaits.
package com.google.android.gms.common.api.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class l {
    /** The client whose handler thread reports must arrive on. */
    public final Client a;
    public final Lock b = new ReentrantLock();
    public final List<ConnectionResult> failures = new ArrayList<>();
    public int step;
    public int awaited;

    public l(Looper looper, int awaited) {
        this.a = new Client(new ClientHandler(looper));
        this.awaited = awaited;
    }

    /** Whether the manager is at the given step. */
    static boolean access$2500(l manager, int step) {
        return manager.step == step;
    }

    /** Records a failed report for the given API. */
    void b(ConnectionResult result, Api<?> api, int code) {
        failures.add(result);
    }

    /** Counts one report in; true when no report is still awaited. */
    boolean d() {
        awaited--;
        return awaited == 0;
    }

    /** Goes on to the next step. */
    void e() {
        step++;
    }

    public static class Client {
        public final ClientHandler g;

        Client(ClientHandler handler) {
            this.g = handler;
        }
    }

    public static class ClientHandler extends Handler {
        ClientHandler(Looper looper) {
            super(looper);
        }

        public Looper a() {
            return getLooper();
        }
    }
}
