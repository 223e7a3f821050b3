/*
 * Reports a service binding result to a manager held only weakly, so the callback does nothing
 * once the manager is collected. It must run on the manager's handler thread. Under the manager's
 * lock it acts only when the check with argument 0 passes: it hands a failed result, with the API
 * and code, to b, then calls e when d returns true.
 */
package com.google.android.gms.common.api.a;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.s;
import com.google.android.gms.common.internal.ar;

import java.lang.ref.WeakReference;

class n implements s {
   /**
    * Weak so this callback never keeps the manager alive; a cleared reference makes a() return
    * without effect.
    */
   private final WeakReference<l> managerRef;
   private final Api<?> api;
   private final int code;

   public n(l manager, Api<?> api, int code) {
      this.managerRef = new WeakReference<>(manager);
      this.api = api;
      this.code = code;
   }

   @Override
   public void a(ConnectionResult result) {
      l manager = this.managerRef.get();
      if(manager != null) {
         // The ar.a check below fails with the given message when this thread's looper is not the
         // manager's handler looper.
         boolean onHandlerThread = Looper.myLooper() == manager.a.g.a();

         ar.a(onHandlerThread, "onReportServiceBinding must be called on the GoogleApiClient handler thread");
         manager.b.lock();

         try {
            if(l.access$2500(manager, 0)) {
               if(!result.b()) {
                  manager.b(result, this.api, this.code);
               }

               if(manager.d()) {
                  manager.e();
               }
            }
         } finally {
            manager.b.unlock();
         }

      }
   }
}
