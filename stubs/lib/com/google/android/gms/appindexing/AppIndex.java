/*
 * Stand-in for play-services-appindexing's AppIndex (not served): API lets a GoogleApiClient be
 * built with App Indexing added. Its client does nothing and never connects; every method of it
 * returns false, 0 or null.
 */
package com.google.android.gms.appindexing;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return (Api.Client) Proxy.newProxyInstance(AppIndex.class.getClassLoader(),
                            new Class<?>[]{Api.Client.class}, new InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) {
                                    Class<?> type = method.getReturnType();
                                    if (method.getName().equals("equals")) {
                                        return proxy == args[0];
                                    }
                                    // Every call on this client gets false, 0, the text "AppIndex"
                                    // or null, and equals compares identity, so it never connects
                                    // to Google Play services as the real App Indexing client
                                    // does.
                                    return type == boolean.class ? Boolean.FALSE
                                            : type == int.class ? (Object) 0
                                            : type == String.class ? "AppIndex" : null;
                                }
                            });
                }
            }, new Api.ClientKey<Api.Client>());

    private AppIndex() {
    }
}
