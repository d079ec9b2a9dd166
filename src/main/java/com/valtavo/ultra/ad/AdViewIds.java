/*
 * Groups eleven public static int view identifiers in one table. None is final, so any code can
 * reassign a field at runtime and every later reader sees the new value.
 */
package com.valtavo.ultra.ad;

public abstract class AdViewIds {
    public static int ad_notification_view = 2131296328;
    public static int background = 2131296356;
    public static int body = 2131296364;
    public static int cta = 2131296420;
    public static int icon = 2131296522;
    public static int media_view = 2131296591;
    public static int native_ad_view = 2131296626;
    public static int primary = 2131296691;
    public static int rating_bar = 2131296700;
    public static int row_two = 2131296722;
    public static int secondary = 2131296743;
}
