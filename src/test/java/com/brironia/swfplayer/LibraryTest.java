/*
 * Unit tests for helper classes, run under Robolectric: service binding through ServiceBinder,
 * package and permission lookups through PackageQuery, map building, stream copying, JSON writing
 * and reading, and future and callback adapters. The seen list is shared by the callbacks and the
 * overridden close methods to record what was delivered and in what order. install() registers a
 * fake package with the shadow package manager for the package-based tests.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.bind.ServiceBinder;
import app.pkg.PackageQuery;
import app.service.ServiceConnectionWrapper;
import app.store.BatchStore;
import app.util.CollectionFactory;
import app.util.IoUtils;
import app.util.JsonWriter;

import com.applovin.impl.m5;
import com.applovin.impl.s0_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import logging.LogResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks append here, and a test clears it before each phase whose output it checks.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Each call returns a new connection that records the binder it receives and ignores
     * disconnects.
     */
    private ServiceConnectionWrapper connection() {
        return new ServiceConnectionWrapper() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) { seen.add(service); }
            @Override public void onServiceDisconnected(ComponentName name) {}
        };
    }

    /**
     * Registers a package with version 1.2, label Lib, and INTERNET requested and granted; flags
     * and privateFlags let a test mark it stopped or instant.
     */
    private PackageInfo install(String packageName, int flags, int privateFlags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = "Lib";
        info.applicationInfo.flags = flags;
        info.applicationInfo.privateFlags = privateFlags;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void serviceBinderBindsTracksAndUnbinds() {
        ComponentName component = new ComponentName(app, "test.LibService");
        IBinder service = new Binder();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service);
        ServiceBinder binder = ServiceBinder.getInstance();
        ServiceConnectionWrapper conn = connection();

        // The binder reaches the connection only after the main looper runs, and ServiceBinder
        // keeps the connection in its connections map until unbind.
        assertTrue(binder.bind(app, new Intent().setComponent(component), conn));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(service), seen);
        assertTrue(binder.connections.containsKey(conn));

        binder.unbind(app, conn);
        assertEquals(Collections.singletonList(conn), shadowOf(app).getUnboundServiceConnections());
        assertFalse(binder.connections.containsKey(conn));

        // Unbinding a connection that was never bound, while unbindService throws
        // IllegalArgumentException, must not throw out of unbind.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        binder.unbind(app, connection());

        seen.clear();
        // bindWithExecutor must deliver the connection callback through the supplied executor,
        // which records each runnable and runs it at once.
        List<Runnable> ran = new ArrayList<>();
        ServiceConnection viaExecutor = connection();
        assertTrue(binder.bindWithExecutor(app, "test.Caller", new Intent().setComponent(component), viaExecutor,
                runnable -> { ran.add(runnable); runnable.run(); }));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran.isEmpty());
        assertEquals(Collections.singletonList(service), seen);
    }

    @Test
    public void serviceBinderSkipsStoppedPackage() {
        // A package marked FLAG_STOPPED is refused: bind returns false, no service gets bound and
        // the connection is not tracked.
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED, 0);
        ServiceConnectionWrapper conn = connection();
        Intent intent = new Intent().setComponent(new ComponentName("com.example.stopped", "test.Service"));

        assertFalse(ServiceBinder.getInstance().bind(app, intent, conn));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertFalse(ServiceBinder.getInstance().connections.containsKey(conn));
    }

    @Test
    public void packageQueryAnswersForInstalledPackage() throws Exception {
        String pkg = "com.example.lib";
        install(pkg, 0, ApplicationInfo.PRIVATE_FLAG_INSTANT);
        PackageQuery query = new PackageQuery(app);

        // Permission answers follow the package's requested-permission flags: INTERNET is granted,
        // and CAMERA, never requested, is denied. The write-storage check concerns this app, so it
        // turns granted only after the shadow grants it.
        assertEquals(PackageManager.PERMISSION_GRANTED, query.checkPermission2(Manifest.permission.INTERNET, pkg));
        assertEquals(PackageManager.PERMISSION_DENIED, query.checkPermission2(Manifest.permission.CAMERA, pkg));
        assertEquals(PackageManager.PERMISSION_DENIED, query.checkWriteStoragePermission());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(PackageManager.PERMISSION_GRANTED, query.checkWriteStoragePermission());

        // Lookups for the installed package return its data, and an unknown name throws
        // NameNotFoundException rather than returning null.
        assertEquals(pkg, query.getApplicationInfo2(0, pkg).packageName);
        assertEquals("Lib", query.getApplicationLabel2(pkg).toString());
        assertEquals("Lib", query.getApplicationLabelAndIcon(pkg).first.toString());
        assertNotNull(query.getApplicationLabelAndIcon(pkg).second);
        assertEquals("1.2", query.getPackageInfo2(0, pkg).versionName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> query.getApplicationInfo2(0, "com.example.none"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> query.getPackageInfo2(0, "com.example.none"));

        // The caller counts as instant only when the calling uid resolves to a package with
        // PRIVATE_FLAG_INSTANT: uid 4242 is mapped to that package, and 4343 to nothing.
        assertFalse(query.isCallerInstantApp());
        shadowOf(app.getPackageManager()).setNameForUid(4242, pkg);
        ShadowBinder.setCallingUid(4242);
        assertTrue(query.isCallerInstantApp());
        ShadowBinder.setCallingUid(4343);
        assertFalse(query.isCallerInstantApp());
    }

    @Test
    public void collectionFactoryBuildsMaps() {
        // The mute params map holds three entries, with the second argument under
        // customControlsRequested, and put throws, so the map is read-only.
        Map params = CollectionFactory.createMuteParams("1", "0", "1");
        assertEquals(3, params.size());
        assertEquals("0", params.get("customControlsRequested"));
        assertThrows(UnsupportedOperationException.class, () -> params.put("muteStart", "0"));

        // mapOf pairs keys and values by index, and a repeated key keeps the last value: a, b, a
        // with 1, 2, 3 gives a=3 and size 2. Unequal lengths throw, with both lengths in the
        // message.
        assertTrue(CollectionFactory.mapOf(new String[0], new String[0]).isEmpty());
        assertEquals(Collections.singletonMap("a", 1), CollectionFactory.mapOf(new String[] {"a"}, new Integer[] {1}));
        Map<String, Integer> many = CollectionFactory.mapOf(new String[] {"a", "b", "a"}, new Integer[] {1, 2, 3});
        assertEquals(2, many.size());
        assertEquals(Integer.valueOf(3), many.get("a"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> CollectionFactory.mapOf(new String[] {"a", "b"}, new Integer[] {1}));
        assertEquals("Key and values array lengths not equal: 2 != 1", e.getMessage());
    }

    @Test
    public void ioUtilsCopiesAndClosesWhenAsked() throws IOException {
        // 2500 bytes are copied once with close off and once with it on; copy must return the byte
        // count and, when asked, close the input before the output.
        byte[] data = new byte[2500];
        Arrays.fill(data, (byte) 7);
        for (boolean close : new boolean[] {false, true}) {
            seen.clear();
            ByteArrayOutputStream out = new ByteArrayOutputStream() {
                @Override public void close() { seen.add("out"); }
            };
            ByteArrayInputStream in = new ByteArrayInputStream(data) {
                @Override public void close() { seen.add("in"); }
            };
            assertEquals(2500, IoUtils.copy(in, out, close));
            assertTrue(Arrays.equals(data, out.toByteArray()));
            assertEquals(close ? Arrays.asList("in", "out") : Collections.emptyList(), seen);
        }
    }

    @Test
    public void jsonWriterWritesStringsAndNull() {
        // A null value is written as bare null; the expected a-then-b order follows HashMap
        // iteration for these one-letter keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("b", null);
        StringBuilder sb = new StringBuilder();
        JsonWriter.appendJsonMap(sb, map);
        assertEquals("{\"a\":\"1\",\"b\":null}", sb.toString());
        map.clear();
        // A quote in the key and a backslash in the value must each get a backslash before them,
        // and the newline must become backslash-n.
        map.put("k\"", "a\\b\nc");
        sb.setLength(0);
        JsonWriter.appendJsonMap(sb, map);
        assertEquals("{\"k\\\"\":\"a\\\\b\\nc\"}", sb.toString());
    }

    private static LogResponse read(String json) throws IOException {
        return LogResponse.fromReader(new BufferedReader(new StringReader(json)));
    }

    @Test
    public void logResponseReadsWaitMillis() throws IOException {
        // The reader skips other fields, including nested objects and arrays, and accepts the wait
        // time as a number or a numeric string; a body without it throws IOException.
        LogResponse number = read("{\"x\":{\"y\":[1,2]},\"nextRequestWaitMillis\":42}");
        assertEquals(42, number.getNextRequestWaitMillis());
        assertEquals(17, read("{\"nextRequestWaitMillis\":\"17\"}").getNextRequestWaitMillis());
        assertThrows(IOException.class, () -> read("{\"other\":1}"));

        // toString, equals and hashCode depend on the wait value alone, so 42 read as a number
        // equals 42 read as a string, and 43 differs.
        assertEquals("LogResponse{nextRequestWaitMillis=42}", number.toString());
        LogResponse same = read("{\"nextRequestWaitMillis\":\"42\"}");
        assertEquals(number, same);
        assertEquals(number.hashCode(), same.hashCode());
        assertFalse(number.equals(read("{\"nextRequestWaitMillis\":43}")));
    }

    @Test
    public void a2CallbacksHandOn() throws Exception {
        // The adapted future must stay pending until the deferred completes and then return its
        // value; its toString must carry the tag passed in.
        CompletableDeferred<String> deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        ListenableFuture<String> future = CallbackToFutureAdapter.getFuture(new a_2(deferred, "adservices-tag"));
        assertFalse(future.isDone());
        assertTrue(future.toString().contains("adservices-tag"));
        deferred.complete("value");
        assertEquals("value", future.get());

        // An exceptional completion must surface from get as an ExecutionException wrapping that
        // same exception.
        CompletableDeferred<String> failing = CompletableDeferredKt.CompletableDeferred((Job) null);
        ListenableFuture<String> failed = CallbackToFutureAdapter.getFuture(new a_2(failing, "t"));
        IOException cause = new IOException("boom");
        failing.completeExceptionally(cause);
        assertSame(cause, assertThrows(ExecutionException.class, failed::get).getCause());

        // Built with a BatchStore and a list, execute must return null and hand the list to the
        // store exactly once.
        List<String> batch = Arrays.asList("e1", "e2");
        BatchStore store = seen::add;
        assertNull(new a_2(store, batch).execute());
        assertEquals(Collections.singletonList(batch), seen);

        // Built with a listener and an m5 value, calling a with a result must pass the m5 value
        // and then the result to the listener.
        seen.clear();
        m5 m5Value = new m5();
        s0_2 result = new s0_2();
        s0_2.a_2 listener = (m, s) -> { seen.add(m); seen.add(s); };
        new a_2(listener, m5Value).a(result);
        assertEquals(Arrays.asList(m5Value, result), seen);
    }
}
