package com.pririnor.legal;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int activity_main=0x7f060000;
        public static final int tv4=0x7f060001;
        public static final int my_arena_web=0x7f060002;
        public static final int backButton=0x7f060003;
        public static final int video_fullView=0x7f060004;
        public static final int my_web=0x7f060005;
        public static final int btn_opengame=0x7f060006;
    }
    public static final class layout {
        public static final int activity_arena=0x7f030000;
        public static final int activity_video=0x7f030001;
        public static final int hostdemo_main=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int game_url=0x7f040001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        /** Application theme. */
        public static final int AppTheme=0x7f050001;
        public static final int Theme_CustomizedFullScreen=0x7f050002;
    }
}
