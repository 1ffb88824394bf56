/*
 * Stand-in for Google Play's in-app billing service interface, which is not rebuilt here. It
 * holds only what the game calls: Stub.asInterface, which hands back the local service behind
 * a binder, or null when there is none.
 */
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {

    abstract class Stub {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            // Remote binders get null, not AIDL's Proxy.
            return null;
        }
    }
}
