/*
 * Checks that AppMeasurementImpl, built over a service that records each call as a code with its
 * argument list, turns activity lifecycle events, saved state and user properties into service
 * calls. Each test builds the core before any activity, since calls are expected only for
 * activities created after it. codes reduces the recorded calls to their codes for order checks.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.measurement.api.internal.MeasurementServiceStandIn;
import com.google.android.gms.measurement.api.internal.MeasurementServiceStandIn.Call;

import i0.AppMeasurementImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeasurementReportingTest {
    /**
     * Bundle key under which the screen state travels, both in the service's current screen and in
     * the activity's saved state.
     */
    private static final String SCREEN_KEY = "com.google.app_measurement.screen_service";
    private final MeasurementServiceStandIn service = new MeasurementServiceStandIn();

    private AppMeasurementImpl core() {
        return new AppMeasurementImpl(RuntimeEnvironment.getApplication(), service);
    }

    private List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (Call call : service.calls) codes.add(call.code);
        return codes;
    }

    @Test
    public void lifecycleReachesServiceWithWrappedActivity() {
        core();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop().destroy();
        // created (setCurrentScreen), started, resumed, paused, stopped, destroyed
        assertEquals(Arrays.asList(27, 25, 26, 30, 29, 28), codes());
        // Every call's first argument must be the very Activity the controller built; the create
        // call's second argument, the saved state, is null on a first start.
        for (Call call : service.calls) assertSame(controller.get(), call.args.get(0));
        assertNull(service.calls.get(0).args.get(1));
    }

    @Test
    public void savedStateTakesServiceScreenAndNextCreateSendsOnlyIt() {
        core();
        Bundle screen = new Bundle();
        screen.putString("name", "Main");
        // saveInstanceState is expected to copy the service's current screen into the activity's
        // state next to the framework's own entries, which is why the size must be above one.
        service.currentScreen.putBundle(SCREEN_KEY, screen);
        Bundle state = new Bundle();
        Robolectric.buildActivity(Activity.class).setup().saveInstanceState(state);
        assertEquals("Main", state.getBundle(SCREEN_KEY).getString("name"));
        assertTrue(state.size() > 1);

        service.calls.clear();
        // Recreating from that state must send the service only the screen bundle, with the
        // framework's keys removed.
        Robolectric.buildActivity(Activity.class).create(state);
        Bundle sent = (Bundle) service.calls.get(0).args.get(1);
        assertEquals(Collections.singleton(SCREEN_KEY), sent.keySet());
        assertEquals("Main", sent.getBundle(SCREEN_KEY).getString("name"));
    }

    @Test
    public void disabledCoreSkipsTasksAndUserPropertyArrives() {
        AppMeasurementImpl core = core();
        // While the core is disabled, neither lifecycle events nor a user property reach the
        // service; enabling it again lets the next call through.
        core.setDisabled(true);
        Robolectric.buildActivity(Activity.class).setup();
        core.setUserProperty("engine", "web", null);
        assertTrue(service.calls.isEmpty());

        core.setDisabled(false);
        core.setUserProperty("engine", "web", null);
        assertEquals(Arrays.asList(4), codes());
        // Only the first four arguments are checked: name, value, the null passed in, then 1.
        assertEquals(Arrays.asList("engine", "web", null, 1), service.calls.get(0).args.subList(0, 4));
    }
}
