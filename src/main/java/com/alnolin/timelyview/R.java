package com.alnolin.timelyview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animation_type = 2130968662;
        public static final int rounded_corner = 2130969644;
        public static final int seperatorsTextSize = 2130969665;
        public static final int stroke_width = 2130969734;
        public static final int text_color = 2130969851;

        private attr() {
        }
    }

    public static final class id {
        public static final int material = 2131362485;
        public static final int ttv_hours_left = 2131362906;
        public static final int ttv_hours_right = 2131362907;
        public static final int ttv_minutes_left = 2131362908;
        public static final int ttv_minutes_right = 2131362909;
        public static final int ttv_seconds_left = 2131362910;
        public static final int ttv_seconds_right = 2131362911;
        public static final int tv_seperator1 = 2131362999;
        public static final int tv_seperator2 = 2131363000;
        public static final int zoom = 2131363097;

        private id() {
        }
    }

    public static final class layout {
        public static final int timely_shorttimeview_layout = 2131558744;
        public static final int timely_timeview_layout = 2131558745;

        private layout() {
        }
    }

    public static final class string {
        public static final int time_seperator = 2131821543;

        private string() {
        }
    }

    public static final class style {
        public static final int TimelyTimeViewStyle = 2131886860;

        private style() {
        }
    }

    public static final class styleable {
        public static final int TimelyTimeView_animation_type = 0;
        public static final int TimelyTimeView_rounded_corner = 1;
        public static final int TimelyTimeView_seperatorsTextSize = 2;
        public static final int TimelyTimeView_stroke_width = 3;
        public static final int TimelyTimeView_text_color = 4;
        public static final int TimelyView_rounded_corner = 0;
        public static final int TimelyView_stroke_width = 1;
        public static final int TimelyView_text_color = 2;
        public static final int[] TimelyTimeView = new int[]{2130968662, 2130969644, 2130969665, 2130969734, 2130969851};
        public static final int[] TimelyView = new int[]{2130969644, 2130969734, 2130969851};

        private styleable() {
        }
    }
}
