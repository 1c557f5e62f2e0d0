/*
 * Builds a plain ListView that shows each notification as its item name, followed by its title
 * when there is one. It fills first from the live NotificationListener instance, if one exists. It
 * then subscribes to NotificationListEvent on the app event bus, so each later list replaces the
 * shown one on the main thread. The subscription is disposed in onDestroy.
 */
package com.soltezo.cleaner.masters.screen.cleanNotification;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltezo.cleaner.masters.service.NotificationListener;

import java.util.List;

import app.booster.cleaner.core.common.bus.AppEventBus;
import app.booster.cleaner.core.common.bus.event.NotificationListEvent;
import app.booster.cleaner.core.model.NotificationItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Lists the notifications the listener cleaned, and follows its changes.
 */
public class NotificationCleanActivity extends AppCompatActivity {
    public ArrayAdapter<String> adapter;
    public Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setContentView(listView);
        // With no running listener the list stays empty until the first event arrives.
        if (NotificationListener.instance != null) {
            show(NotificationListener.instance.notifications);
        }
        // Events are moved to the main thread because the adapter, and through it the ListView,
        // may only be changed there.
        disposable = AppEventBus.getInstance().listen(NotificationListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> show(event.notifications));
    }

    public void show(List<NotificationItem> notifications) {
        // Cleared first so each list replaces the previous one instead of adding to it.
        adapter.clear();
        for (NotificationItem item : notifications) {
            // "android.title" is the standard notification title extra. For example, name "Mail"
            // and title "New message" show as "Mail: New message".
            CharSequence title = item.statusBarNotification.getNotification().extras.getCharSequence("android.title");
            adapter.add(title == null ? item.name : item.name + ": " + title);
        }
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
