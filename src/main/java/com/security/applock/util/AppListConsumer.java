/*
 * Adapts a java.util.function.Consumer to the RxJava Consumer, so a screen can take the loaded
 * list in subscribe without declaring Rx's thrown Throwable.
 */
package com.security.applock.util;

import com.security.applock.model.AppInfo;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands the loaded app list to the screen.
 */
public class AppListConsumer implements Consumer<List<AppInfo>> {
    public final java.util.function.Consumer<List<AppInfo>> onLoaded;

    public AppListConsumer(java.util.function.Consumer<List<AppInfo>> onLoaded) {
        this.onLoaded = onLoaded;
    }

    @Override
    public void accept(List<AppInfo> apps) {
        onLoaded.accept(apps);
    }
}
