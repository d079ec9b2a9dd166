// Stands in for Kotlin's internal JDK7PlatformImplementations.ReflectSdkVersion: the Android SDK version, or null off Android.
package exceptions;

public final class SdkVersionHolder {
    public static final Integer sdkVersion = read();

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer && (Integer) value > 0 ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
