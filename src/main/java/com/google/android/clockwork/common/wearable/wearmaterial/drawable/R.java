package com.google.android.clockwork.common.wearable.wearmaterial.drawable;

public final class R {
    
    public static final class anim {
    }
    
    public static final class animator {
    }
    
    public static final class array {
    }
    
    public static final class attr {
    }
    
    public static final class bool {
    }
    
    public static final class color {
    }
    
    public static final class dimen {
    }
    
    public static final class drawable {
    }
    
    public static final class fraction {
    }
    
    public static final class id {
        
        public static int accessibility_action_clickable_span = 2131361809;
        
        public static int accessibility_custom_action_0 = 2131361811;
        
        public static int accessibility_custom_action_1 = 2131361812;
        
        public static int accessibility_custom_action_10 = 2131361813;
        
        public static int accessibility_custom_action_11 = 2131361814;
        
        public static int accessibility_custom_action_12 = 2131361815;
        
        public static int accessibility_custom_action_13 = 2131361816;
        
        public static int accessibility_custom_action_14 = 2131361817;
        
        public static int accessibility_custom_action_15 = 2131361818;
        
        public static int accessibility_custom_action_16 = 2131361819;
        
        public static int accessibility_custom_action_17 = 2131361820;
        
        public static int accessibility_custom_action_18 = 2131361821;
        
        public static int accessibility_custom_action_19 = 2131361822;
        
        public static int accessibility_custom_action_2 = 2131361823;
        
        public static int accessibility_custom_action_20 = 2131361824;
        
        public static int accessibility_custom_action_21 = 2131361825;
        
        public static int accessibility_custom_action_22 = 2131361826;
        
        public static int accessibility_custom_action_23 = 2131361827;
        
        public static int accessibility_custom_action_24 = 2131361828;
        
        public static int accessibility_custom_action_25 = 2131361829;
        
        public static int accessibility_custom_action_26 = 2131361830;
        
        public static int accessibility_custom_action_27 = 2131361831;
        
        public static int accessibility_custom_action_28 = 2131361832;
        
        public static int accessibility_custom_action_29 = 2131361833;
        
        public static int accessibility_custom_action_3 = 2131361834;
        
        public static int accessibility_custom_action_30 = 2131361835;
        
        public static int accessibility_custom_action_31 = 2131361836;
        
        public static int accessibility_custom_action_4 = 2131361837;
        
        public static int accessibility_custom_action_5 = 2131361838;
        
        public static int accessibility_custom_action_6 = 2131361839;
        
        public static int accessibility_custom_action_7 = 2131361840;
        
        public static int accessibility_custom_action_8 = 2131361841;
        
        public static int accessibility_custom_action_9 = 2131361842;
        
        public static int action_container = 2131361859;
        
        public static int action_divider = 2131361861;
        
        public static int action_image = 2131361863;
        
        public static int action_list = 2131361864;
        
        public static int action_text = 2131361871;
        
        public static int actions = 2131361872;
        
        public static int all = 2131361893;
        
        public static int alpha = 2131361895;
        
        public static int async = 2131361926;
        
        public static int blocking = 2131361980;
        
        public static int bottom = 2131361982;
        
        public static int butt = 2131361991;
        
        public static int center = 2131362035;
        
        public static int chronometer = 2131362053;
        
        public static int color = 2131362067;
        
        public static int dialog_button = 2131362116;
        
        public static int edit_text_id = 2131362155;
        
        public static int end = 2131362164;
        
        public static int forever = 2131362213;
        
        public static int fragment_container_view_tag = 2131362214;
        
        public static int height = 2131362243;
        
        public static int hide_ime_id = 2131362246;
        
        public static int icon = 2131362256;
        
        public static int icon_group = 2131362262;
        
        public static int info = 2131362278;
        
        public static int inner = 2131362283;
        
        public static int is_pooling_container_tag = 2131362290;
        
        public static int italic = 2131362291;
        
        public static int item_touch_helper_previous_elevation = 2131362301;
        
        public static int left = 2131362312;
        
        public static int line1 = 2131362325;
        
        public static int line3 = 2131362326;
        
        public static int multiPage = 2131362408;
        
        public static int none = 2131362435;
        
        public static int normal = 2131362436;
        
        public static int notification_background = 2131362439;
        
        public static int notification_main_column = 2131362440;
        
        public static int notification_main_column_container = 2131362441;
        
        public static int off = 2131362448;
        
        public static int on = 2131362449;
        
        public static int outer = 2131362480;
        
        public static int pooling_container_listener_holder_tag = 2131362523;
        
        public static int report_drawn = 2131362563;
        
        public static int right = 2131362575;
        
        public static int right_icon = 2131362580;
        
        public static int right_side = 2131362581;
        
        public static int round = 2131362587;
        
        public static int singlePage = 2131362653;
        
        public static int special_effects_controller_view_tag = 2131362670;
        
        public static int square = 2131362677;
        
        public static int start = 2131362682;
        
        public static int tag_accessibility_actions = 2131362842;
        
        public static int tag_accessibility_clickable_spans = 2131362843;
        
        public static int tag_accessibility_heading = 2131362844;
        
        public static int tag_accessibility_pane_title = 2131362845;
        
        public static int tag_compat_insets_dispatch = 2131362848;
        
        public static int tag_on_apply_window_listener = 2131362852;
        
        public static int tag_on_receive_content_listener = 2131362853;
        
        public static int tag_on_receive_content_mime_types = 2131362854;
        
        public static int tag_screen_reader_focusable = 2131362859;
        
        public static int tag_state_description = 2131362860;
        
        public static int tag_system_bar_state_monitor = 2131362861;
        
        public static int tag_transition_group = 2131362862;
        
        public static int tag_unhandled_key_event_manager = 2131362863;
        
        public static int tag_unhandled_key_listeners = 2131362864;
        
        public static int tag_window_insets_animation_callback = 2131362866;
        
        public static int text = 2131362878;
        
        public static int text2 = 2131362880;
        
        public static int time = 2131362904;
        
        public static int title = 2131362905;
        
        public static int top = 2131362917;
        
        public static int view_tree_disjoint_parent = 2131362958;
        
        public static int view_tree_lifecycle_owner = 2131362959;
        
        public static int view_tree_navigation_event_dispatcher_owner = 2131362960;
        
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131362961;
        
        public static int view_tree_saved_state_registry_owner = 2131362962;
        
        public static int view_tree_view_model_store_owner = 2131362963;
        
        public static int visible_removing_fragment_view_tag = 2131362965;
        
        public static int wear_chip_end_accent = 2131362988;
        
        public static int wear_chip_end_accent_rtl = 2131362989;
        
        public static int wear_chip_start_accent = 2131362997;
        
        public static int wear_chip_start_accent_rtl = 2131362998;
        
        public static int wearable_support_confirmation_overlay_image = 2131363029;
        
        public static int wearable_support_confirmation_overlay_message = 2131363030;
        
        public static int wearable_support_overlay_confirmation = 2131363045;
        
        public static int width = 2131363051;
        
        public static int ws_action_drawer_expand_icon = 2131363062;
        
        public static int ws_action_drawer_item_icon = 2131363063;
        
        public static int ws_action_drawer_item_text = 2131363064;
        
        public static int ws_action_drawer_peek_action_icon = 2131363065;
        
        public static int ws_action_drawer_title = 2131363066;
        
        public static int ws_drawer_view_peek_container = 2131363067;
        
        public static int ws_drawer_view_peek_icon = 2131363068;
        
        public static int ws_nav_drawer_icon_0 = 2131363069;
        
        public static int ws_nav_drawer_icon_1 = 2131363070;
        
        public static int ws_nav_drawer_icon_2 = 2131363071;
        
        public static int ws_nav_drawer_icon_3 = 2131363072;
        
        public static int ws_nav_drawer_icon_4 = 2131363073;
        
        public static int ws_nav_drawer_icon_5 = 2131363074;
        
        public static int ws_nav_drawer_icon_6 = 2131363075;
        
        public static int ws_nav_drawer_text = 2131363076;
        
        public static int ws_navigation_drawer_item_icon = 2131363077;
        
        public static int ws_navigation_drawer_item_text = 2131363078;
        
        public static int ws_navigation_drawer_page_indicator = 2131363079;
        
        public static int ws_navigation_drawer_view_pager = 2131363080;
    }
    
    public static final class integer {
    }
    
    public static final class interpolator {
    }
    
    public static final class layout {
    }
    
    public static final class mipmap {
    }
    
    public static final class plurals {
    }
    
    public static final class raw {
    }
    
    public static final class string {
    }
    
    public static final class style {
    }
    
    public static final class styleable {
        
        public static final int[] OutlineDrawable = new int[] {
            2130970092,
            2130970093};
    }
    
    public static final class transition {
    }
    
    public static final class xml {
    }
}
