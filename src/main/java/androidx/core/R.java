package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130837543;
        public static final int font = 2130837630;
        public static final int fontProviderAuthority = 2130837632;
        public static final int fontProviderCerts = 2130837633;
        public static final int fontProviderFetchStrategy = 2130837634;
        public static final int fontProviderFetchTimeout = 2130837635;
        public static final int fontProviderPackage = 2130837636;
        public static final int fontProviderQuery = 2130837637;
        public static final int fontStyle = 2130837638;
        public static final int fontVariationSettings = 2130837639;
        public static final int fontWeight = 2130837640;
        public static final int ttcIndex = 2130837834;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968658;
        public static final int notification_icon_bg_color = 2130968659;
        public static final int ripple_material_light = 2130968673;
        public static final int secondary_text_default_material_light = 2130968675;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034187;
        public static final int compat_button_inset_vertical_material = 2131034188;
        public static final int compat_button_padding_horizontal_material = 2131034189;
        public static final int compat_button_padding_vertical_material = 2131034190;
        public static final int compat_control_corner_material = 2131034191;
        public static final int compat_notification_large_icon_max_height = 2131034192;
        public static final int compat_notification_large_icon_max_width = 2131034193;
        public static final int notification_action_icon_size = 2131034208;
        public static final int notification_action_text_size = 2131034209;
        public static final int notification_big_circle_margin = 2131034210;
        public static final int notification_content_margin_start = 2131034211;
        public static final int notification_large_icon_height = 2131034212;
        public static final int notification_large_icon_width = 2131034213;
        public static final int notification_main_column_padding_top = 2131034214;
        public static final int notification_media_narrow_margin = 2131034215;
        public static final int notification_right_icon_size = 2131034216;
        public static final int notification_right_side_padding_top = 2131034217;
        public static final int notification_small_icon_background_padding = 2131034218;
        public static final int notification_small_icon_size_as_large = 2131034219;
        public static final int notification_subtext_size = 2131034220;
        public static final int notification_top_pad = 2131034221;
        public static final int notification_top_pad_large_text = 2131034222;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099752;
        public static final int notification_bg = 2131099753;
        public static final int notification_bg_low = 2131099754;
        public static final int notification_bg_low_normal = 2131099755;
        public static final int notification_bg_low_pressed = 2131099756;
        public static final int notification_bg_normal = 2131099757;
        public static final int notification_bg_normal_pressed = 2131099758;
        public static final int notification_icon_background = 2131099759;
        public static final int notification_template_icon_bg = 2131099760;
        public static final int notification_template_icon_low_bg = 2131099761;
        public static final int notification_tile_bg = 2131099762;
        public static final int notify_panel_notification_icon_bg = 2131099763;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131165469;
        public static final int accessibility_custom_action_0 = 2131165470;
        public static final int accessibility_custom_action_1 = 2131165471;
        public static final int accessibility_custom_action_10 = 2131165472;
        public static final int accessibility_custom_action_11 = 2131165473;
        public static final int accessibility_custom_action_12 = 2131165474;
        public static final int accessibility_custom_action_13 = 2131165475;
        public static final int accessibility_custom_action_14 = 2131165476;
        public static final int accessibility_custom_action_15 = 2131165477;
        public static final int accessibility_custom_action_16 = 2131165478;
        public static final int accessibility_custom_action_17 = 2131165479;
        public static final int accessibility_custom_action_18 = 2131165480;
        public static final int accessibility_custom_action_19 = 2131165481;
        public static final int accessibility_custom_action_2 = 2131165482;
        public static final int accessibility_custom_action_20 = 2131165483;
        public static final int accessibility_custom_action_21 = 2131165484;
        public static final int accessibility_custom_action_22 = 2131165485;
        public static final int accessibility_custom_action_23 = 2131165486;
        public static final int accessibility_custom_action_24 = 2131165487;
        public static final int accessibility_custom_action_25 = 2131165488;
        public static final int accessibility_custom_action_26 = 2131165489;
        public static final int accessibility_custom_action_27 = 2131165490;
        public static final int accessibility_custom_action_28 = 2131165491;
        public static final int accessibility_custom_action_29 = 2131165492;
        public static final int accessibility_custom_action_3 = 2131165493;
        public static final int accessibility_custom_action_30 = 2131165494;
        public static final int accessibility_custom_action_31 = 2131165495;
        public static final int accessibility_custom_action_4 = 2131165496;
        public static final int accessibility_custom_action_5 = 2131165497;
        public static final int accessibility_custom_action_6 = 2131165498;
        public static final int accessibility_custom_action_7 = 2131165499;
        public static final int accessibility_custom_action_8 = 2131165500;
        public static final int accessibility_custom_action_9 = 2131165501;
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165209;
        public static final int async = 2131165216;
        public static final int blocking = 2131165220;
        public static final int chronometer = 2131165248;
        public static final int forever = 2131165313;
        public static final int icon = 2131165331;
        public static final int icon_group = 2131165332;
        public static final int info = 2131165341;
        public static final int italic = 2131165343;
        public static final int line1 = 2131165347;
        public static final int line3 = 2131165348;
        public static final int normal = 2131165382;
        public static final int notification_background = 2131165383;
        public static final int notification_main_column = 2131165384;
        public static final int notification_main_column_container = 2131165385;
        public static final int right_icon = 2131165414;
        public static final int right_side = 2131165415;
        public static final int tag_accessibility_actions = 2131165502;
        public static final int tag_transition_group = 2131165458;
        public static final int tag_unhandled_key_event_manager = 2131165459;
        public static final int tag_unhandled_key_listeners = 2131165460;
        public static final int text = 2131165461;
        public static final int text2 = 2131165462;
        public static final int time = 2131165467;
        public static final int title = 2131165468;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230724;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296304;
        public static final int notification_action_tombstone = 2131296305;
        public static final int notification_template_custom_big = 2131296312;
        public static final int notification_template_icon_group = 2131296313;
        public static final int notification_template_part_chronometer = 2131296317;
        public static final int notification_template_part_time = 2131296318;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131558518;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624172;
        public static final int TextAppearance_Compat_Notification_Info = 2131624173;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624175;
        public static final int TextAppearance_Compat_Notification_Time = 2131624178;
        public static final int TextAppearance_Compat_Notification_Title = 2131624180;
        public static final int Widget_Compat_NotificationActionContainer = 2131624286;
        public static final int Widget_Compat_NotificationActionText = 2131624287;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130837543};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{2130837632, 2130837633, 2130837634, 2130837635, 2130837636, 2130837637};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130837630, 2130837638, 2130837639, 2130837640, 2130837834};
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
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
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

        private styleable() {
        }
    }
}
