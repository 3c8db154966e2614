package com.belreto.en.QBitsToDo;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app under Robolectric, made again for each test. Each test gets a fresh default event bus:
 * the looper reset between tests can drop the message that the old bus's main-thread poster waits
 * for, and that poster would then deliver nothing more.
 */
public class TestApplication extends ApplicationSingleton {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
