package butterknife.runtime;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha = 0x7f040031;
        public static final int font = 0x7f04020a;
        public static final int fontProviderAuthority = 0x7f04020c;
        public static final int fontProviderCerts = 0x7f04020d;
        public static final int fontProviderFetchStrategy = 0x7f04020f;
        public static final int fontProviderFetchTimeout = 0x7f040210;
        public static final int fontProviderPackage = 0x7f040211;
        public static final int fontProviderQuery = 0x7f040212;
        public static final int fontStyle = 0x7f040214;
        public static final int fontVariationSettings = 0x7f040215;
        public static final int fontWeight = 0x7f040216;
        public static final int ttcIndex = 0x7f040501;

        private attr() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f06031e;
        public static final int notification_icon_bg_color = 0x7f06031f;
        public static final int ripple_material_light = 0x7f060332;
        public static final int secondary_text_default_material_light = 0x7f060336;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070074;
        public static final int compat_button_inset_vertical_material = 0x7f070075;
        public static final int compat_button_padding_horizontal_material = 0x7f070076;
        public static final int compat_button_padding_vertical_material = 0x7f070077;
        public static final int compat_control_corner_material = 0x7f070078;
        public static final int compat_notification_large_icon_max_height = 0x7f070079;
        public static final int compat_notification_large_icon_max_width = 0x7f07007a;
        public static final int notification_action_icon_size = 0x7f07033e;
        public static final int notification_action_text_size = 0x7f07033f;
        public static final int notification_big_circle_margin = 0x7f070340;
        public static final int notification_content_margin_start = 0x7f070341;
        public static final int notification_large_icon_height = 0x7f070342;
        public static final int notification_large_icon_width = 0x7f070343;
        public static final int notification_main_column_padding_top = 0x7f070344;
        public static final int notification_media_narrow_margin = 0x7f070345;
        public static final int notification_right_icon_size = 0x7f070346;
        public static final int notification_right_side_padding_top = 0x7f070347;
        public static final int notification_small_icon_background_padding = 0x7f070348;
        public static final int notification_small_icon_size_as_large = 0x7f070349;
        public static final int notification_subtext_size = 0x7f07034a;
        public static final int notification_top_pad = 0x7f07034b;
        public static final int notification_top_pad_large_text = 0x7f07034c;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f080177;
        public static final int notification_bg = 0x7f080178;
        public static final int notification_bg_low = 0x7f080179;
        public static final int notification_bg_low_normal = 0x7f08017a;
        public static final int notification_bg_low_pressed = 0x7f08017b;
        public static final int notification_bg_normal = 0x7f08017c;
        public static final int notification_bg_normal_pressed = 0x7f08017d;
        public static final int notification_icon_background = 0x7f08017f;
        public static final int notification_template_icon_bg = 0x7f080181;
        public static final int notification_template_icon_low_bg = 0x7f080182;
        public static final int notification_tile_bg = 0x7f080183;
        public static final int notify_panel_notification_icon_bg = 0x7f080184;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 0x7f0a003d;
        public static final int action_divider = 0x7f0a003f;
        public static final int action_image = 0x7f0a0041;
        public static final int action_text = 0x7f0a004c;
        public static final int actions = 0x7f0a004e;
        public static final int async = 0x7f0a006a;
        public static final int blocking = 0x7f0a0083;
        public static final int chronometer = 0x7f0a00b8;
        public static final int forever = 0x7f0a0156;
        public static final int icon = 0x7f0a0180;
        public static final int icon_group = 0x7f0a0181;
        public static final int info = 0x7f0a0193;
        public static final int italic = 0x7f0a019c;
        public static final int line1 = 0x7f0a01a9;
        public static final int line3 = 0x7f0a01aa;
        public static final int normal = 0x7f0a0223;
        public static final int notification_background = 0x7f0a0225;
        public static final int notification_main_column = 0x7f0a0226;
        public static final int notification_main_column_container = 0x7f0a0227;
        public static final int right_icon = 0x7f0a0273;
        public static final int right_side = 0x7f0a0274;
        public static final int tag_transition_group = 0x7f0a02ed;
        public static final int tag_unhandled_key_event_manager = 0x7f0a02ee;
        public static final int tag_unhandled_key_listeners = 0x7f0a02ef;
        public static final int text = 0x7f0a02f2;
        public static final int text2 = 0x7f0a02f3;
        public static final int time = 0x7f0a030e;
        public static final int title = 0x7f0a0310;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0b004b;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 0x7f0d008f;
        public static final int notification_action_tombstone = 0x7f0d0090;
        public static final int notification_template_custom_big = 0x7f0d0097;
        public static final int notification_template_icon_group = 0x7f0d0098;
        public static final int notification_template_part_chronometer = 0x7f0d009c;
        public static final int notification_template_part_time = 0x7f0d009d;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f140318;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f150215;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f150216;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f150218;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f15021b;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f15021d;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f15039c;
        public static final int Widget_Compat_NotificationActionText = 0x7f15039d;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0x00000003;
        public static final int ColorStateListItem_android_alpha = 0x00000001;
        public static final int ColorStateListItem_android_color = 0x00000000;
        public static final int ColorStateListItem_android_lStar = 0x00000002;
        public static final int ColorStateListItem_lStar = 0x00000004;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static final int FontFamily_fontProviderPackage = 0x00000005;
        public static final int FontFamily_fontProviderQuery = 0x00000006;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static final int GradientColorItem_android_color = 0x00000000;
        public static final int GradientColorItem_android_offset = 0x00000001;
        public static final int GradientColor_android_centerColor = 0x00000007;
        public static final int GradientColor_android_centerX = 0x00000003;
        public static final int GradientColor_android_centerY = 0x00000004;
        public static final int GradientColor_android_endColor = 0x00000001;
        public static final int GradientColor_android_endX = 0x0000000a;
        public static final int GradientColor_android_endY = 0x0000000b;
        public static final int GradientColor_android_gradientRadius = 0x00000005;
        public static final int GradientColor_android_startColor = 0x00000000;
        public static final int GradientColor_android_startX = 0x00000008;
        public static final int GradientColor_android_startY = 0x00000009;
        public static final int GradientColor_android_tileMode = 0x00000006;
        public static final int GradientColor_android_type = 0x00000002;
        public static final int[] ColorStateListItem = new int[] { 0x010101a5, 0x0101031f, 0x01010647, 0x7f040031, 0x7f040276 };
        public static final int[] FontFamily = new int[] { 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213 };
        public static final int[] FontFamilyFont = new int[] { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04020a, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040501 };
        public static final int[] GradientColor = new int[] { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };
        public static final int[] GradientColorItem = new int[] { 0x010101a5, 0x01010514 };

        private styleable() {}
    }
}
