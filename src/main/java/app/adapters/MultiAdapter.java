/*
 * Adapts one object to many unrelated callback interfaces, routing each call to a single untyped
 * delegate. Each instance carries a kind tag and a delegate, and both are fixed by whichever
 * constructor built it. Each interface method casts the delegate to the type it needs and forwards
 * the call, so a caller must only invoke methods that match how the instance was constructed.
 * Otherwise the cast fails with ClassCastException. The e and zza methods also switch on kind to
 * choose between several behaviours behind one signature.
 */
package app.adapters;

import android.app.Application;
import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;

import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.q_2;
import com.google.android.gms.ads.nonagon.signalgeneration.u_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.d41;
import com.google.android.gms.internal.ads.iu0;
import com.google.android.gms.internal.ads.kn0;
import com.google.android.gms.internal.ads.mo0;
import com.google.android.gms.internal.ads.qu;
import com.google.android.gms.internal.ads.s8;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.uc;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.ws0;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.zn0;
import com.google.android.gms.internal.ads.zzaqm;
import com.google.android.gms.internal.consent_sdk.f0_2;
import com.google.android.gms.internal.consent_sdk.g0_2;
import com.google.android.gms.internal.consent_sdk.i0_2;
import com.google.android.gms.internal.consent_sdk.k_2;
import com.google.android.gms.internal.consent_sdk.z_2;
import com.google.android.gms.measurement.internal.x_2;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Function;
import com.google.common.cache.t_2;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.crashlytics.internal.common.j_2;
import com.google.firebase.crashlytics.internal.common.v_2;
import com.google.firebase.sessions.q0;
import com.google.firebase.sessions.t0_2;
import com.google.android.ump.FormError;
import com.valtavo.ultra.link.util.ConsentHelper;

import app.consent.ErrorListener;

import f1.s_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import w2.e;

import y1.h;

import y2.f;

public class MultiAdapter implements h, qu, ws0, w2.a_2, i0_2, z2.d, z2.c_2, g0_2, f, Function, e, m4.b_2, kn0, s8, i1.e, ErrorListener {
    /**
     * Volatile, so a reference written by one thread is seen by readers on other threads without
     * extra locking.
     */
    public static volatile MultiAdapter instance;
    // Selects which of the implemented behaviours this instance provides.
    public final int kind;
    /**
     * Its type depends on the constructor, for example a File for kind 21, a handler for kind 19,
     * or an ImmutableMap for kind 16.
     */
    public Object delegate;

    /**
     * Wraps the result in a zn0 and hands it to x1 while holding the target's monitor, the same
     * lock that n uses when it posts failures.
     */
    @Override
    public void a(Object object) {
        d41 target = (v20) this.delegate;
        u_2 result = (u_2) object;
        synchronized (target) {
            target.x1(new zn0(result, 19));
        }
    }

    /**
     * Sends the telemetry to the service as one-way transaction 1, then completes with null. Any
     * throwable, including checked ones from transact, is passed through rethrow unchanged.
     */
    @Override
    public void accept(Object object, Object object2) {
        try {
            a2.e client = (c2.d) object;
            w2.f completion = (w2.f) object2;
            uc service = (c2.a_2) client.t();
            Parcelable telemetry = (TelemetryData) this.delegate;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.d_2);
            int ignored = o2.a_2.a;
            // The 0 or 1 marker comes before the payload, so the receiver can tell absent
            // telemetry from present telemetry.
            if (telemetry == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetry.writeToParcel(parcel, 0);
            }
            // One-way binder call.
            try {
                service.c.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
            // Completion is signalled only after transact returns. If transact fails, this step is
            // skipped and the failure propagates.
            completion.a(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Records the value through c.set and returns the same object, so it acts as a pass-through
     * function with a side effect.
     */
    @Override
    public Object apply(Object obj) {
        ((t_2) this.delegate).c.set(obj);
        return obj;
    }

    /**
     * The error object is discarded, and every consent error is reported to the helper in the same
     * way.
     */
    @Override
    public void b(z2.b_2 error) {
        ((ConsentHelper) this.delegate).onConsentError();
    }

    @Override
    public void onFailure(FormError error) {
        ((ConsentHelper) this.delegate).onConsentError();
    }

    /**
     * Elapsed time is now minus startTime. For example, a startTime of 1000 read at 1250 reports
     * 250.
     */
    @Override
    public void c(int code, long startTime) {
        ((e1.e) this.delegate).p.f(code, System.currentTimeMillis() - startTime);
    }

    @Override
    public Object d() {
        Object manager = ((y2.g) this.delegate).d();
        return new com.google.android.play.core.integrity.a_2((com.google.android.play.core.integrity.e) manager);
    }

    /**
     * Kind 19 combines two tasks and returns them as one. Every other kind runs the same two steps
     * plus q.c(null) without combining them. Both paths log and return u.h.k(null) when settings
     * are null instead of failing.
     */
    @Override
    public Task e(Object obj) {
        switch (this.kind) {
            case 19: {
                com.google.firebase.crashlytics.internal.settings.a_2 settings = (com.google.firebase.crashlytics.internal.settings.a_2) obj;
                j_2 controller = ((com.google.firebase.crashlytics.internal.common.h) this.delegate).f;
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
                    return u.h.k(null);
                }
                return u.h.t(Arrays.asList(new Task[]{j_2.a(controller), controller.m.l(controller.e_2.a, null)}));
            }
            default: {
                com.google.firebase.crashlytics.internal.settings.a_2 settings = (com.google.firebase.crashlytics.internal.settings.a_2) obj;
                a2.h holder = (a2.h) this.delegate;
                if (settings != null) {
                    // Here the holder's d field must contain the controller itself.
                    j_2 controller = (j_2) holder.d;
                    j_2.a(controller);
                    controller.m.l(controller.e_2.a, null);
                    controller.q.c(null);
                    return u.h.k(null);
                }
                Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                return u.h.k(null);
            }
        }
    }

    /**
     * Returns the task unchanged when k() or i() holds. Otherwise it inspects the failure by
     * status code: 43001, 43002, 43003 and 17 fall back to a second lookup through b, and 43000
     * and 15 become failures with readable messages. Any other status, or any failure that is not
     * an ApiException, passes through unchanged.
     */
    @Override
    public Object f(Task task) {
        com.google.android.gms.internal.appset.h appSetClient = (com.google.android.gms.internal.appset.h) this.delegate;
        if (task.k() || task.i()) {
            return task;
        }
        Exception failure = task.g();
        if (failure instanceof ApiException) {
            int status = ((ApiException) failure).getStatusCode();
            if (status == 43001 || status == 43002 || status == 43003 || status == 17) {
                return appSetClient.b.a();
            }
            if (status == 43000) {
                return u.h.j(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            }
            if (status == 15) {
                return u.h.j(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
        }
        return task;
    }

    /**
     * Uses the same elapsed-time calculation as c, and also passes the message along.
     */
    @Override
    public void g(String message, int code, long startTime) {
        ((e1.e) this.delegate).p.g(code, System.currentTimeMillis() - startTime, null, null, message);
    }

    @Override
    public Object get() {
        return new q0((t0_2) ((m4.c_2) this.delegate).get());
    }

    /**
     * Writes a "params" object for the byte array held in the delegate. The body is Base64-encoded
     * before the size check, so the encoding work happens for large bodies too.
     */
    @Override
    public void h(JsonWriter jsonWriter) throws IOException {
        Object ignored = i1.f.b;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.delegate;
        int length = body.length;
        String encoded = Base64.encodeToString(body, Base64.DEFAULT);
        // Large bodies are only reported by their digest.
        if (length < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            // The digest covers the Base64 text rather than the raw bytes. If it comes back null,
            // neither a body nor a digest field is written.
            String digest = i1.d.d(encoded, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        // Always the raw byte count. A 12000-byte body, for example, yields only bodydigest plus
        // bodylength 12000.
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    /**
     * Replaces any previously stored value.
     */
    @Override
    public void i(k_2 value) {
        ((AtomicReference) this.delegate).set(value);
    }

    /**
     * Ignores every argument and only triggers i0 on the listener. With no listener it does
     * nothing.
     */
    @Override
    public void j(String text, int code, String text2, boolean flag) {
        bu listener = ((com.google.android.gms.ads.internal.overlay.d) this.delegate).e;
        if (listener != null) {
            listener.i0();
        }
    }

    @Override
    public void k(zzaqm value) {
        ((xr) this.delegate).c(value);
    }

    /**
     * Holding the controller's lock means concurrent crashes are handled one at a time.
     */
    public void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.b_2 settingsProvider, Thread thread, Throwable throwable) {
        j_2 controller = (j_2) this.delegate;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            com.google.firebase.crashlytics.internal.concurrency.b_2 worker = controller.e_2.a;
            com.google.firebase.crashlytics.internal.common.h handler = new com.google.firebase.crashlytics.internal.common.h(controller,
                    currentTimeMillis, throwable, thread, settingsProvider);
            Task task;
            // The handler's work is chained after the worker's previous task, and the result
            // becomes the new tail. Doing this under worker.c keeps the tail consistent when other
            // threads append to it.
            synchronized (worker.c) {
                task = worker.d = worker.d.f(worker.a, new com.google.android.material.bottomsheet.a_2(handler, 4));
            }
            // A timeout and any other exception are both only logged, so nothing escapes back into
            // the crashing thread.
            try {
                v_2.a(task);
            } catch (TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", exception);
            }
        }
    }

    /**
     * getInt throws JSONException if settings_version is missing. Only version 3 gets x_2(20). Any
     * other value, for example 2, logs an error and falls back to x_2(19).
     */
    public com.google.firebase.crashlytics.internal.settings.a_2 parseSettings(JSONObject jSONObject) throws JSONException {
        int version = jSONObject.getInt("settings_version");
        com.google.firebase.crashlytics.internal.settings.c_2 transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new x_2(19);
        } else {
            transform = new x_2(20);
        }
        return transform.a((x_2) this.delegate, jSONObject);
    }

    /**
     * The message may be null. It is posted under the target's lock, just as a posts successes.
     */
    @Override
    public void n(Throwable th) {
        d41 target = (v20) this.delegate;
        String message = th.getMessage();
        synchronized (target) {
            target.x1(new iu0(message, 5));
        }
    }

    /**
     * Returns null when the file is missing, cannot be read, or does not parse as JSON, logging
     * the problem instead of throwing.
     */
    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.delegate;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            String contents = com.google.firebase.crashlytics.internal.common.e.i(fileInputStream);
            return new JSONObject(contents);
        } catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
            return null;
        } finally {
            // Runs on every path, including the early return where no stream was ever opened and
            // fileInputStream is still null.
            com.google.firebase.crashlytics.internal.common.e.b(fileInputStream, "Error while closing settings cache file.");
        }
    }

    /**
     * A mapped type is resolved further against the table. An unmapped variable with no bounds
     * comes back as is. Otherwise its bounds are resolved, and the original variable is reused
     * only when flag u_2.a is set and no bound changed. In every other case a new variable
     * carrying the resolved bounds is built.
     */
    public Type resolveTypeVariable(TypeVariable typeVariable, com.google.common.reflect.f table) {
        Type type = (Type) ((ImmutableMap) this.delegate).get(new com.google.common.reflect.g(typeVariable));
        if (type != null) {
            return new com.google.common.reflect.j_2(table).b(type);
        }
        Type[] bounds = typeVariable.getBounds();
        if (bounds.length == 0) {
            return typeVariable;
        }
        Type[] resolvedBounds = new com.google.common.reflect.j_2(table).c(bounds);
        if (com.google.common.reflect.u_2.a && Arrays.equals(bounds, resolvedBounds)) {
            return typeVariable;
        }
        return com.google.common.reflect.y_2.e(typeVariable.getGenericDeclaration(), typeVariable.getName(), resolvedBounds);
    }

    public void onOverlayEvent(mo0 event) {
        m0_2 overlay = (m0_2) this.delegate;
        // Dereferencing the overlay here fails fast with NullPointerException if the delegate was
        // never set.
        overlay.getClass();
        int code = event.a;
        String str = event.b;
        // Non-empty event text is stored only while the tg.Ib setting is false.
        if (!TextUtils.isEmpty(str) && !((Boolean) s_2.d.c.a(tg.Ib)).booleanValue()) {
            overlay.c = str;
        }
        // The error code is reported as a string. Code 8161, for example, sends {"error": "8161"}.
        if (code == 8160 || code == 8161 || code == 8162) {
            HashMap hashMap = new HashMap();
            hashMap.put("error", String.valueOf(code));
            overlay.e("onLMDOverlayFailedToOpen", hashMap);
            return;
        }
        if (code == 8152) {
            overlay.e("onLMDOverlayOpened", new HashMap());
            return;
        }
        if (code == 8155) {
            overlay.e("onLMDOverlayClose", new HashMap());
        } else if (code == 8153) {
            overlay.e("onLMDOverlayClicked", new HashMap());
        } else if (code == 8157) {
            overlay.c = null;
            overlay.d = null;
            overlay.a = false;
        }
    }

    /**
     * Kind 10 expects another MultiAdapter as its delegate. Kind 11 expects an i0_2 whose zza
     * returns the Application. The default kind throws IllegalStateException when no provider was
     * set.
     */
    @Override
    public Object zza() {
        switch (this.kind) {
            case 7: {
                com.google.android.gms.internal.consent_sdk.b_2 source = (com.google.android.gms.internal.consent_sdk.b_2) this.delegate;
                return new com.google.android.gms.internal.consent_sdk.c_2((com.google.android.gms.internal.consent_sdk.b_2) source.a);
            }
            case 10: {
                com.google.android.gms.internal.consent_sdk.x_2 value = com.google.android.gms.internal.consent_sdk.y_2.b;
                z_2.c(value);
                return new com.google.android.gms.internal.consent_sdk.l_2((MultiAdapter) this.delegate, value);
            }
            case 11: {
                Application application = (Application) ((i0_2) this.delegate).zza();
                return new com.google.android.gms.internal.consent_sdk.o_2(application);
            }
            default: {
                f0_2 provider = (f0_2) this.delegate;
                if (provider == null) {
                    throw new IllegalStateException();
                }
                return provider.zza();
            }
        }
    }

    /**
     * The flag is ignored, and the delegate stays null until someone assigns it.
     */
    public MultiAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    public MultiAdapter(q_2 source) {
        this.kind = 2;
        this.delegate = source.a;
    }

    public MultiAdapter(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Builds a nested adapter of kind 13 around the integrity manager factory, and stores the y2.e
     * binding of that adapter as this instance's delegate.
     */
    public MultiAdapter(Context context) {
        this.kind = 14;
        k2.b_2 contextHolder = new k2.b_2(context);
        y2.e binding = y2.e.a(com.google.android.play.core.integrity.j_2.b);
        com.google.android.play.core.integrity.b_2 integrityProvider = new com.google.android.play.core.integrity.b_2(contextHolder);
        y2.e managerFactory = y2.e.a(new a2.h(contextHolder, binding, integrityProvider));
        this.delegate = y2.e.a(new MultiAdapter(managerFactory, 13));
    }

    /**
     * The delegate is assigned before registering, so a callback from the registry that reaches
     * this instance already finds the holder in place.
     */
    public MultiAdapter(j3.e registry, a2.h holder) {
        this.kind = 25;
        this.delegate = holder;
        registry.r(new f3.b_2(this, 1));
    }

    /**
     * Kind 16 gets an empty map, so every lookup in resolveTypeVariable misses. Every other kind
     * gets a fresh HashSet.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                this.delegate = ImmutableMap.of();
                return;
            default:
                this.delegate = new HashSet();
                return;
        }
    }

    /**
     * Points at the settings file inside the store's directory. readCachedSettings reads this
     * file.
     */
    public MultiAdapter(q3.c_2 fileStore) {
        this.kind = 21;
        this.delegate = new File((File) fileStore.e_2, "com.crashlytics.settings.json");
    }

    /**
     * The string argument is unused. e reads the controller from this handler's f field.
     */
    public MultiAdapter(com.google.firebase.crashlytics.internal.common.h handler, String str) {
        this.kind = 19;
        this.delegate = handler;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable, checked or not, propagates
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
