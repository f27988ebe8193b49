package com.jalvodex.millioncenters.standin;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;

import sun.misc.Unsafe;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Found by Robolectric through META-INF/services/org.robolectric.config.AndroidConfigurer, so it applies to every
 * RobolectricTestRunner in the JVM. Leaves two packages to the normal class loader:
 * <ul>
 * <li>the backend stand-in (this package): one Backend per JVM, whatever the sandbox (so no test class lives here);</li>
 * <li>Apache HttpClient (org.apache.http): inside a sandbox android-all's old copies of some org.apache.http classes
 *     win over httpclient 4.5's (IncompatibleClassChangeError); outside it the class path order decides (pom.xml).</li>
 * </ul>
 * Global, not per runner: Robolectric caches sandboxes by a key that ignores the packages left out.
 * <p>
 * Also lets the JVM's HttpURLConnection send PATCH, as Android's does (Volley's HurlStack sends Request.Method.PATCH
 * with it; the JDK's refuses the method with "Invalid HTTP method: PATCH").
 */
public class NetAndroidConfigurer extends AndroidConfigurer {

    static {
        try {
            Field methods = Class.forName(HttpURLConnection.class.getName()).getDeclaredField("methods");
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            Object base = unsafe.staticFieldBase(methods);
            long offset = unsafe.staticFieldOffset(methods);
            String[] known = (String[]) unsafe.getObject(base, offset);
            String[] withPatch = Arrays.copyOf(known, known.length + 1);
            withPatch[known.length] = "PATCH";
            unsafe.putObject(base, offset, withPatch);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public NetAndroidConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("com.jalvodex.millioncenters.standin.")
                .doNotAcquirePackage("org.apache.http.");
    }
}
