package com.zendetra.data.session;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 2130771999;

        private anim() {
        }
    }

    public static final class animator {
        public static final int fragment_close_enter = 2130837507;
        public static final int fragment_close_exit = 2130837508;
        public static final int fragment_fade_enter = 2130837509;
        public static final int fragment_fade_exit = 2130837510;
        public static final int fragment_open_enter = 2130837511;
        public static final int fragment_open_exit = 2130837512;

        private animator() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130968625;
        public static final int font = 2130969098;
        public static final int fontProviderAuthority = 2130969100;
        public static final int fontProviderCerts = 2130969101;
        public static final int fontProviderFetchStrategy = 2130969103;
        public static final int fontProviderFetchTimeout = 2130969104;
        public static final int fontProviderPackage = 2130969105;
        public static final int fontProviderQuery = 2130969106;
        public static final int fontProviderSystemFontFamily = 2130969107;
        public static final int fontStyle = 2130969108;
        public static final int fontVariationSettings = 2130969109;
        public static final int fontWeight = 2130969110;
        public static final int lStar = 2130969206;
        public static final int nestedScrollViewStyle = 2130969452;
        public static final int queryPatterns = 2130969541;
        public static final int shortcutMatchRequired = 2130969596;
        public static final int ttcIndex = 2130969857;

        private attr() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131099679;
        public static final int androidx_core_secondary_text_default_material_light = 2131099680;
        public static final int notification_action_color_filter = 2131100446;
        public static final int notification_icon_bg_color = 2131100447;
        public static final int ripple_material_light = 2131100466;
        public static final int secondary_text_default_material_light = 2131100470;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165300;
        public static final int compat_button_inset_vertical_material = 2131165301;
        public static final int compat_button_padding_horizontal_material = 2131165302;
        public static final int compat_button_padding_vertical_material = 2131165303;
        public static final int compat_control_corner_material = 2131165304;
        public static final int compat_notification_large_icon_max_height = 2131165305;
        public static final int compat_notification_large_icon_max_width = 2131165306;
        public static final int notification_action_icon_size = 2131166014;
        public static final int notification_action_text_size = 2131166015;
        public static final int notification_big_circle_margin = 2131166016;
        public static final int notification_content_margin_start = 2131166017;
        public static final int notification_large_icon_height = 2131166018;
        public static final int notification_large_icon_width = 2131166019;
        public static final int notification_main_column_padding_top = 2131166020;
        public static final int notification_media_narrow_margin = 2131166021;
        public static final int notification_right_icon_size = 2131166022;
        public static final int notification_right_side_padding_top = 2131166023;
        public static final int notification_small_icon_background_padding = 2131166024;
        public static final int notification_small_icon_size_as_large = 2131166025;
        public static final int notification_subtext_size = 2131166026;
        public static final int notification_top_pad = 2131166027;
        public static final int notification_top_pad_large_text = 2131166028;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231095;
        public static final int notification_bg = 2131231096;
        public static final int notification_bg_low = 2131231097;
        public static final int notification_bg_low_normal = 2131231098;
        public static final int notification_bg_low_pressed = 2131231099;
        public static final int notification_bg_normal = 2131231100;
        public static final int notification_bg_normal_pressed = 2131231101;
        public static final int notification_icon_background = 2131231103;
        public static final int notification_template_icon_bg = 2131231105;
        public static final int notification_template_icon_low_bg = 2131231106;
        public static final int notification_tile_bg = 2131231107;
        public static final int notify_panel_notification_icon_bg = 2131231108;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131361808;
        public static final int accessibility_custom_action_0 = 2131361809;
        public static final int accessibility_custom_action_1 = 2131361810;
        public static final int accessibility_custom_action_10 = 2131361811;
        public static final int accessibility_custom_action_11 = 2131361812;
        public static final int accessibility_custom_action_12 = 2131361813;
        public static final int accessibility_custom_action_13 = 2131361814;
        public static final int accessibility_custom_action_14 = 2131361815;
        public static final int accessibility_custom_action_15 = 2131361816;
        public static final int accessibility_custom_action_16 = 2131361817;
        public static final int accessibility_custom_action_17 = 2131361818;
        public static final int accessibility_custom_action_18 = 2131361819;
        public static final int accessibility_custom_action_19 = 2131361820;
        public static final int accessibility_custom_action_2 = 2131361821;
        public static final int accessibility_custom_action_20 = 2131361822;
        public static final int accessibility_custom_action_21 = 2131361823;
        public static final int accessibility_custom_action_22 = 2131361824;
        public static final int accessibility_custom_action_23 = 2131361825;
        public static final int accessibility_custom_action_24 = 2131361826;
        public static final int accessibility_custom_action_25 = 2131361827;
        public static final int accessibility_custom_action_26 = 2131361828;
        public static final int accessibility_custom_action_27 = 2131361829;
        public static final int accessibility_custom_action_28 = 2131361830;
        public static final int accessibility_custom_action_29 = 2131361831;
        public static final int accessibility_custom_action_3 = 2131361832;
        public static final int accessibility_custom_action_30 = 2131361833;
        public static final int accessibility_custom_action_31 = 2131361834;
        public static final int accessibility_custom_action_4 = 2131361835;
        public static final int accessibility_custom_action_5 = 2131361836;
        public static final int accessibility_custom_action_6 = 2131361837;
        public static final int accessibility_custom_action_7 = 2131361838;
        public static final int accessibility_custom_action_8 = 2131361839;
        public static final int accessibility_custom_action_9 = 2131361840;
        public static final int action_container = 2131361853;
        public static final int action_divider = 2131361855;
        public static final int action_image = 2131361857;
        public static final int action_text = 2131361868;
        public static final int actions = 2131361870;
        public static final int async = 2131361898;
        public static final int blocking = 2131361923;
        public static final int chronometer = 2131361976;
        public static final int dialog_button = 2131362055;
        public static final int forever = 2131362134;
        public static final int fragment_container_view_tag = 2131362138;
        public static final int icon = 2131362176;
        public static final int icon_group = 2131362177;
        public static final int info = 2131362195;
        public static final int italic = 2131362204;
        public static final int line1 = 2131362217;
        public static final int line3 = 2131362218;
        public static final int normal = 2131362339;
        public static final int notification_background = 2131362341;
        public static final int notification_main_column = 2131362342;
        public static final int notification_main_column_container = 2131362343;
        public static final int right_icon = 2131362419;
        public static final int right_side = 2131362420;
        public static final int special_effects_controller_view_tag = 2131362502;
        public static final int tag_accessibility_actions = 2131362532;
        public static final int tag_accessibility_clickable_spans = 2131362533;
        public static final int tag_accessibility_heading = 2131362534;
        public static final int tag_accessibility_pane_title = 2131362535;
        public static final int tag_on_apply_window_listener = 2131362536;
        public static final int tag_on_receive_content_listener = 2131362537;
        public static final int tag_on_receive_content_mime_types = 2131362538;
        public static final int tag_screen_reader_focusable = 2131362539;
        public static final int tag_state_description = 2131362540;
        public static final int tag_transition_group = 2131362541;
        public static final int tag_unhandled_key_event_manager = 2131362542;
        public static final int tag_unhandled_key_listeners = 2131362543;
        public static final int tag_window_insets_animation_callback = 2131362544;
        public static final int text = 2131362546;
        public static final int text2 = 2131362547;
        public static final int time = 2131362574;
        public static final int title = 2131362576;
        public static final int view_tree_lifecycle_owner = 2131362670;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362671;
        public static final int view_tree_saved_state_registry_owner = 2131362672;
        public static final int view_tree_view_model_store_owner = 2131362673;
        public static final int visible_removing_fragment_view_tag = 2131362675;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427403;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131558446;
        public static final int notification_action = 2131558543;
        public static final int notification_action_tombstone = 2131558544;
        public static final int notification_template_custom_big = 2131558551;
        public static final int notification_template_icon_group = 2131558552;
        public static final int notification_template_part_chronometer = 2131558556;
        public static final int notification_template_part_time = 2131558557;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132017944;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083221;
        public static final int TextAppearance_Compat_Notification_Info = 2132083222;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083224;
        public static final int TextAppearance_Compat_Notification_Time = 2132083227;
        public static final int TextAppearance_Compat_Notification_Title = 2132083229;
        public static final int Widget_Compat_NotificationActionContainer = 2132083612;
        public static final int Widget_Compat_NotificationActionText = 2132083613;

        private style() {
        }
    }

    public static final class styleable {
        public static final int Capability_queryPatterns = 0;
        public static final int Capability_shortcutMatchRequired = 1;
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] Capability = {R.attr.queryPatterns, R.attr.shortcutMatchRequired};
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, R.attr.alpha, R.attr.lStar};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, 2130969102, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int[] Fragment = {16842755, 16842960, 16842961};
        public static final int[] FragmentContainerView = {16842755, 16842961};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
