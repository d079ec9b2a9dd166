/*
 * Packs many small deferred jobs into one Runnable: the int kind picks a branch in run(), and the
 * Object target is cast to the type that branch expects. The branches cover a billing timeout
 * report, finishing an overlay, expiring a stored app set ID, a consent web view timeout and
 * consent form loading, quiet closing, failure notices to ad listeners, starting a content hash
 * thread, opening a realtime config stream, and several client connection events. Both fields are
 * final and set once, so one instance performs the same job on every run. Nothing is shared
 * between branches except the objects passed in.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.measurement.internal.q1_2;
import com.google.android.gms.tasks.Task;
import com.valtavo.ultra.link.ui.InsetsListener;
import com.valtavo.ultra.link.ui.LaunchActivity;
import com.valtavo.ultra.link.util.ConsentGate;

import app.adapters.MultiAdapter;
import apiclient.ApiManager;
import apiclient.ClientConnection;
import apiclient.ConnectionCallbacks;
import apiclient.PendingCall;
import async.ListenerEntry;
import async.TaskCallback;
import async.TaskImpl;
import callbacks.TaggedCallback;
import content.ContentFetcher;
import logging.AdLog;
import remoteconfig.BackoffMetadata;
import remoteconfig.RealtimeClient;
import shared.AdLoadListener;
import shared.CompletionNotifier;
import shared.LoadNotifier;
import shared.NestedLoadNotifier;
import shared.TaggedFactory;
import signin.SignOutNotice;
import taskutil.TaskSets;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.logging.Level;

public final class y_2 implements Runnable {
    // Selects which task run() performs.
    public final int a;
    /**
     * The job's target; run() casts it to the type the chosen branch expects, so pairing a kind
     * with an object of another type fails with ClassCastException only when the job runs.
     */
    public final Object c;

    /**
     * Always uses kind 18, so run() hands the target to PendingCall.handle(); the ApiManager
     * argument is not kept.
     */
    public y_2(ApiManager callback, PendingCall target) {
        this.a = 18;
        this.c = target;
    }

    /**
     * kind must be 0 to 18 and obj must suit that branch; any other kind reaches the default
     * branch when run.
     */
    public y_2(Object obj, int kind) {
        this.a = kind;
        this.c = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // The same j0_2.k result is recorded on the client d together with the
                // EXECUTE_ASYNC_TIMEOUT reason and then passed to the pending call's c, after k(0)
                // is called on the client.
                z_2 pendingCall = (z_2) this.c;
                d billingClient = pendingCall.e;
                billingClient.k(0);
                billingClient.j(j0_2.k, zzie.EXECUTE_ASYNC_TIMEOUT);
                pendingCall.c(j0_2.k);
                break;
            case 1:
                com.google.android.gms.ads.internal.overlay.b_2 overlay = (com.google.android.gms.ads.internal.overlay.b_2) this.c;
                // finish() is called on d only while p is set; otherwise the job does nothing.
                if (overlay.p) {
                    overlay.d.finish();
                    break;
                }
                break;
            case 2:
                ((com.google.android.gms.ads.internal.overlay.d) this.c).n();
                break;
            case 3:
                Context context = ((com.google.android.gms.internal.appset.e) this.c).a;
                // -1 is the default when no use time was stored, and it carries through as expiry
                // -1 so nothing is cleared.
                long lastUsed = com.google.android.gms.internal.appset.e.b(context).getLong("app_set_id_last_used_time", -1L);
                // The app set ID expires 390 days after its last use.
                long expiry = lastUsed != -1 ? lastUsed + 33696000000L : -1;
                // Example: lastUsed 1,000,000,000,000 gives expiry 1,033,696,000,000, and the ID
                // and its use time are removed only once the clock passes that value.
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    // The two removals are attempted independently and a failed commit() is only
                    // logged, so the ID can be removed while its time stays, or the reverse.
                    if (!com.google.android.gms.internal.appset.e.b(context).edit().remove("app_set_id").commit()) {
                        String valueOf = String.valueOf(context.getPackageName());
                        Log.e("AppSet", valueOf.length() != 0 ? "Failed to clear app set ID generated for App ".concat(valueOf) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String valueOf2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", valueOf2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(valueOf2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                break;
            case 4:
                zzg timeoutError = new zzg(4, "Web view timed out.");
                // getAndSet(null) takes the callback and clears it in one step, so a callback
                // already claimed elsewhere is not notified again and a repeated timeout does
                // nothing.
                com.google.android.gms.internal.consent_sdk.j_2 loadCallback = (com.google.android.gms.internal.consent_sdk.j_2) ((com.google.android.gms.internal.consent_sdk.k_2) this.c).i.getAndSet(null);
                if (loadCallback != null) {
                    loadCallback.b(timeoutError.zza());
                    break;
                }
                break;
            case 5:
                androidx.privacysandbox.ads.adservices.java.internal.a_2 launchArgs = (androidx.privacysandbox.ads.adservices.java.internal.a_2) this.c;
                LaunchActivity launchActivity = (LaunchActivity) launchArgs.c;
                InsetsListener insetsListener = (InsetsListener) launchArgs.d_2;
                ConsentGate consentGate = new ConsentGate(insetsListener);
                // When the a() check on the consent info passes, the gate proceeds at once and no
                // form is loaded.
                if (((com.google.android.gms.internal.consent_sdk.k0_2) ((com.google.android.gms.internal.consent_sdk.f0_2) com.google.android.gms.internal.consent_sdk.b_2.b(launchActivity).i).zza()).a()) {
                    consentGate.proceed();
                } else {
                    com.google.android.gms.internal.consent_sdk.l_2 formLoader = (com.google.android.gms.internal.consent_sdk.l_2) ((com.google.android.gms.internal.consent_sdk.f0_2) com.google.android.gms.internal.consent_sdk.b_2.b(launchActivity).f).zza();
                    com.google.android.gms.internal.consent_sdk.y_2.a();
                    TaggedCallback successCallback = new TaggedCallback(8, launchActivity, consentGate);
                    MultiAdapter failureAdapter = new MultiAdapter(consentGate, 9);
                    formLoader.getClass();
                    com.google.android.gms.internal.consent_sdk.y_2.a();
                    com.google.android.gms.internal.consent_sdk.m_2 formSource = (com.google.android.gms.internal.consent_sdk.m_2) formLoader.c.get();
                    // Without a form source the failure adapter receives error 3 and no form is
                    // built.
                    if (formSource == null) {
                        failureAdapter.onFailure(new zzg(3, "No available form can be built.").zza());
                    } else {
                        com.google.android.gms.internal.consent_sdk.c_2 component = (com.google.android.gms.internal.consent_sdk.c_2) formLoader.a.zza();
                        if (component == null) {
                            throw null;
                        }
                        com.google.android.gms.internal.consent_sdk.b_2 graph = component.a;
                        com.google.android.gms.internal.consent_sdk.f0_2 firstProvider = com.google.android.gms.internal.consent_sdk.f0_2.a(new MultiAdapter((com.google.android.gms.internal.consent_sdk.h0_2) graph.c, 11));
                        com.google.android.gms.internal.consent_sdk.h0_2 formSourceProvider = new com.google.android.gms.internal.consent_sdk.h0_2(formSource, 0);
                        // formDelegate is passed to formFactory while still empty and only later
                        // pointed at formProvider, which closes the loop between the factory and
                        // the provider built from it.
                        MultiAdapter formDelegate = new MultiAdapter(12, false);
                        com.google.android.gms.internal.consent_sdk.h0_2 contextProvider = (com.google.android.gms.internal.consent_sdk.h0_2) graph.c;
                        com.google.android.gms.internal.consent_sdk.f0_2 configProvider = (com.google.android.gms.internal.consent_sdk.f0_2) graph.g;
                        com.google.android.gms.internal.consent_sdk.g formConfig = (com.google.android.gms.internal.consent_sdk.g) graph.p;
                        com.google.android.gms.internal.consent_sdk.f0_2 stateProvider = (com.google.android.gms.internal.consent_sdk.f0_2) graph.d;
                        TaggedFactory formFactory = new TaggedFactory(contextProvider, firstProvider, configProvider, formConfig, formDelegate, stateProvider, 2);
                        TaggedCallback factoryCallback = new TaggedCallback(9, firstProvider, formFactory);
                        com.google.android.gms.internal.consent_sdk.f0_2 extraProvider = (com.google.android.gms.internal.consent_sdk.f0_2) graph.e;
                        com.google.android.gms.internal.consent_sdk.f0_2 formProvider = com.google.android.gms.internal.consent_sdk.f0_2.a(new TaggedFactory(contextProvider, extraProvider, firstProvider, stateProvider, formSourceProvider, factoryCallback, 1));
                        // The delegate may be set only once; if one is already present,
                        // IllegalStateException is thrown instead of replacing it. Once it is set,
                        // the form obtained through it is loaded with successCallback and
                        // failureAdapter.
                        if (formDelegate.delegate == null) {
                            formDelegate.delegate = formProvider;
                            ((com.google.android.gms.internal.consent_sdk.k_2) formDelegate.zza()).a(successCallback, failureAdapter);
                        } else {
                            throw new IllegalStateException();
                        }
                    }
                }
                break;
            case 6:
                // IOException and RuntimeException from close() are logged at WARNING and
                // swallowed, so this job does not throw for them; other Throwables still
                // propagate.
                try {
                    ((Closeable) this.c).close();
                } catch (IOException e) {
                    com.google.common.util.concurrent.w_2.a.log(Level.WARNING, "thrown by close()", e);
                } catch (RuntimeException e2) {
                    com.google.common.util.concurrent.w_2.a.log(Level.WARNING, "thrown by close()", e2);
                }
                break;
            case 7:
                // A missing listener is skipped, and a RemoteException from the call is logged
                // rather than rethrown.
                AdLoadListener nestedListener = ((NestedLoadNotifier) this.c).loader.listener;
                if (nestedListener != null) {
                    try {
                        // Failure is reported with code 1.
                        nestedListener.onAdFailedToLoad(1);
                        break;
                    } catch (RemoteException e3) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", e3);
                        break;
                    }
                }
                break;
            case 8:
                // Same pattern as the nested case, but the listener is read directly from the
                // LoadNotifier.
                AdLoadListener listener = ((LoadNotifier) this.c).listener;
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1);
                        break;
                    } catch (RemoteException e4) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", e4);
                        break;
                    }
                }
                break;
            case 9:
                // A null callback means nothing is reported; a RemoteException is only logged.
                bl completionCallback = ((CompletionNotifier) this.c).callback;
                if (completionCallback != null) {
                    try {
                        // Completion is reported with an empty list.
                        completionCallback.Q2(Collections.EMPTY_LIST);
                        break;
                    } catch (RemoteException e5) {
                        AdLog.warn("Could not notify onComplete event.", e5);
                        break;
                    }
                }
                break;
            case 10:
                hq remoteCallback = (hq) this.c;
                // Reports code 1 through y; with a null target nothing happens, and remote
                // failures are logged as errors.
                if (remoteCallback != null) {
                    try {
                        remoteCallback.y(1);
                        break;
                    } catch (RemoteException e6) {
                        AdLog.error("#007 Could not call remote method.", e6);
                        break;
                    }
                }
                break;
            case 11:
                q1_2 service = (q1_2) this.c;
                Thread.currentThread();
                service.getClass();
                service.r();
                break;
            case 12:
                ContentFetcher fetcher = (ContentFetcher) this.c;
                // Fetching starts only when the fetcher is enabled, at least one of the two
                // contents is still missing, and the lh.b flag reads true.
                if (fetcher.enabled && ((!fetcher.hasPrimaryContent() || !fetcher.hasSecondaryContent()) && ((Boolean) lh.b.m()).booleanValue())) {
                    synchronized (fetcher.lock) {
                        // Without a main looper nothing is started or logged.
                        if (Looper.getMainLooper() != null) {
                            // The hash thread is created lazily under fetcher.lock, so runs that
                            // overlap share one instance.
                            if (fetcher.hashThread == null) {
                                fetcher.hashThread = new md();
                            }
                            md hashThread = fetcher.hashThread;
                            Object hashLock = hashThread.d;
                            boolean starting = false;
                            // The a flag is tested and set under the thread's own lock d, so
                            // start() is reached at most once per md even if this job runs again;
                            // the info log still appears on every pass.
                            synchronized (hashLock) {
                                if (hashThread.a) {
                                    AdLog.debug("Content hash thread already started, quitting...");
                                } else {
                                    hashThread.a = true;
                                    starting = true;
                                }
                            }
                            if (starting) {
                                hashThread.start();
                            }
                            AdLog.info("start fetching content...");
                        }
                    }
                    break;
                }
                break;
            case 13:
                RealtimeClient realtimeClient = (RealtimeClient) this.c;
                boolean canStart;
                // canStartStream() and setting streaming happen in one synchronized block, so two
                // overlapping runs cannot both go on to open a stream.
                synchronized (realtimeClient) {
                    canStart = realtimeClient.canStartStream();
                    if (canStart) {
                        synchronized (realtimeClient) {
                            realtimeClient.streaming = true;
                        }
                    }
                }
                if (canStart) {
                    BackoffMetadata backoff = realtimeClient.metadata.getBackoffMetadata();
                    realtimeClient.clock.getClass();
                    // While the stored backoff end time lies in the future, the attempt is
                    // deferred with retryLater().
                    if (new Date(System.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        realtimeClient.retryLater();
                    } else {
                        // Once both the installation ID task and the token task complete, the kind
                        // 4 a_2 continuation runs on the client's executor. Its task is kept in
                        // the one-slot array, which whenAll waits on before the kind 7
                        // continuation runs.
                        Task[] tasks = new Task[1];
                        com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) realtimeClient.installations;
                        TaskImpl idTask = installations.e();
                        TaskImpl tokenTask = installations.c();
                        Task connectionTask = tasks[0] = TaskSets.whenAll(idTask, tokenTask).f(realtimeClient.executor, new androidx.privacysandbox.ads.adservices.java.internal.a_2(realtimeClient, 4, idTask, tokenTask));
                        TaskSets.whenAll(tasks).e(realtimeClient.executor, new androidx.privacysandbox.ads.adservices.java.internal.a_2(7, realtimeClient, connectionTask));
                    }
                }
                break;
            case 14:
                ListenerEntry entry = (ListenerEntry) this.c;
                // dispatch() runs while holding the entry's lock, so it cannot overlap other code
                // that locks the same object.
                synchronized (entry.lock) {
                    ((TaskCallback) entry.listener).dispatch();
                }
                break;
            case 15:
                ((ClientConnection) this.c).handleEvent();
                break;
            case 16:
                com.google.android.gms.common.api.c_2 apiClient = ((ClientConnection) ((SignOutNotice) this.c).connection).client;
                // The reason passed to b is the client's class name followed by " disconnecting
                // because it was signed out."
                apiClient.b(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            case 17:
                ((ConnectionCallbacks) this.c).listener.onConnectionFailed(new ConnectionResult(4));
                break;
            // The pending call is handed on and run.
            case 18:
                ((PendingCall) this.c).handle();
                break;
            // Any kind outside 0 to 18 lands here and throws a NullPointerException.
            default:
                throw null;
        }
    }
}
