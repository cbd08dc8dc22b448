/* Stand-in for xUtils3 (not served): view injection (@ViewInject, @Event) and form posts, done for real
 * with reflection and okhttp. Only what this app calls. */
package org.xutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class x {

    private static final Http HTTP = new Http();
    private static final ViewInjector VIEW = new ViewInjector();

    private x() {
    }

    public static Http http() {
        return HTTP;
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static class ViewInjector {

        public void inject(Activity activity) {
            inject(activity, activity.getWindow().getDecorView());
        }

        /** Sets each @ViewInject field to the view found under root, and wires each @Event method's clicks. */
        public void inject(final Object handler, View root) {
            try {
                for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        ViewInject inject = field.getAnnotation(ViewInject.class);
                        if (inject == null) continue;
                        field.setAccessible(true);
                        field.set(handler, root.findViewById(inject.value()));
                    }
                    for (final Method method : c.getDeclaredMethods()) {
                        Event event = method.getAnnotation(Event.class);
                        if (event == null) continue;
                        method.setAccessible(true);
                        for (int id : event.value()) {
                            View view = root.findViewById(id);
                            if (view == null) continue;
                            // Always a click listener, whatever event.type() names; xUtils3 itself
                            // attaches the listener type the annotation gives.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        method.invoke(handler, v);
                                    } catch (Exception e) {
                                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static class Http {

        private final OkHttpClient client = new OkHttpClient();
        private final Handler main = new Handler(Looper.getMainLooper());

        /** Sends the parameters as a form body (the app only POSTs); the result is the body text. */
        @SuppressWarnings("unchecked")
        public <T> void request(HttpMethod method, RequestParams params, final Callback.CommonCallback<T> callback) {
            Request.Builder builder = new Request.Builder();
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(params.getUri()).post(form.build());
            client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, false);
                            callback.onFinished();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final boolean ok = response.isSuccessful();
                    final String body = response.body().string();
                    final int code = response.code();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ok) {
                                // If onSuccess throws, the exception goes uncaught on the main
                                // looper; xUtils3 instead passes it to onError with isOnCallback
                                // true.
                                callback.onSuccess((T) body);
                            } else {
                                // A failed status gives a plain IOException here, where xUtils3
                                // gives its HttpException carrying the code.
                                callback.onError(new IOException("HTTP " + code), false);
                            }
                            callback.onFinished();
                        }
                    });
                }
            });
        }
    }
}
