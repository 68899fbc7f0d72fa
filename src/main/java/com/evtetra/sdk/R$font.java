/*
 * Maps each font resource name to its Android integer ID in the 0x7f09 range, eighteen consecutive
 * values from 0x7f090000 to 0x7f090011, paired as upright and italic for each weight.
 */
package com.evtetra.sdk;

public final class R$font {
    /**
     * Non-final like the drawable IDs, so these are read at runtime and cannot serve as switch
     * case labels.
     */
    public static int graphik_black = 0x7f090000;
    public static int graphik_black_italic = 0x7f090001;
    public static int graphik_bold = 0x7f090002;
    public static int graphik_bold_italic = 0x7f090003;
    public static int graphik_extra_light = 0x7f090004;
    public static int graphik_extra_light_italic = 0x7f090005;
    public static int graphik_light = 0x7f090006;
    public static int graphik_light_italic = 0x7f090007;
    public static int graphik_medium = 0x7f090008;
    public static int graphik_medium_italic = 0x7f090009;
    public static int graphik_regular = 0x7f09000a;
    public static int graphik_regular_italic = 0x7f09000b;
    public static int graphik_semibold = 0x7f09000c;
    public static int graphik_semibold_italic = 0x7f09000d;
    public static int graphik_super = 0x7f09000e;
    public static int graphik_super_italic = 0x7f09000f;
    public static int graphik_thin = 0x7f090010;
    public static int graphik_thin_italic = 0x7f090011;

    private R$font() {
    }
}
