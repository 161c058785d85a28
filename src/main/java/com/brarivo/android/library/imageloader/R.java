package com.brarivo.android.library.imageloader;

public final class R {
    public static final class id {
        public static final int image = 2131755199;
        public static final int indicator = 2131755400;
        public static final int loading = 2131755665;
        public static final int pager = 2131755666;
    }

    public static final class layout {
        public static final int anl_common_picture_item = 2130968662;
        public static final int anl_common_picture_viewer = 2130968663;
    }

    public static final class string {
        public static final int anl_viewpager_indicator = 2131296621;
        public static final int app_name = 2131296622;
    }
}
