package com.caldalor.library;

public final class R {
    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int civ_border_color = 2130968701;
        public static final int civ_border_overlay = 2130968702;
        public static final int civ_border_width = 2130968703;

        /**
         * 填充颜色
         */
        public static final int civ_fill_color = 2130968704;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131755077;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] CircleImageView = {
                attr.civ_border_color,attr.civ_border_overlay,attr.civ_border_width,
                attr.civ_fill_color};
        /**
         * 边框颜色
         */
        public static final int CircleImageView_civ_border_color = 0;
        /**
         * 是否画两个边框
         */
        public static final int CircleImageView_civ_border_overlay = 1;
        /**
         * 边框厚度
         */
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_fill_color = 3;
    }
}
