package com.google.android.clockwork.common.wearable.wearmaterial.pageindicator;

/** This library's R class (the split R$ parts joined); nothing in the app reads these values. */
public final class R {
    public static final class id {
  /**
   * This uppercase block, ALT through TOP_START, sits ahead of the lowercase names because
   * capitals sort first by character code; where a field is placed has no effect on its value.
   */
  public static int ALT;

  /**
   * BOTTOM_END, BOTTOM_START, TOP_END and TOP_START are four separate fields, so code that picks a
   * corner from a vertical and a horizontal choice needs all four branches; for example, bottom
   * plus start selects BOTTOM_START.
   */
  public static int BOTTOM_END;

  public static int BOTTOM_START;

  /**
   * ALT, CTRL, FUNCTION, META, SHIFT and SYM are independent ints, not bit flags: nothing here
   * gives them distinct powers of two, so joining two of them with | does not produce a value that
   * can be split back into its parts.
   */
  public static int CTRL;

  public static int FUNCTION;

  public static int META;

  /**
   * NO_DEBUG, SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are separate names rather than a numbered
   * scale, so comparing them with < or > says nothing about how much each one shows.
   */
  public static int NO_DEBUG;

  public static int SHIFT;

  public static int SHOW_ALL;

  public static int SHOW_PATH;

  public static int SHOW_PROGRESS;

  public static int SYM;

  public static int TOP_END;

  public static int TOP_START;

  /**
   * None of these fields is a compile-time constant, so none can appear as a case label in a
   * switch statement; code that branches on one of these ids has to compare with if and else
   * against the field's value at that moment.
   */
  public static int above;

  public static int accelerate;

  public static int accessibility;

  public static int accessibility_action_clickable_span;

  public static int accessibility_button;

  /**
   * accessibility_custom_action_0 to accessibility_custom_action_31 give 32 slots numbered from 0.
   * Java cannot pick a field by a computed name without reflection, so code that maps slot n to
   * its id must list the fields itself and keep n within 0 to 31. In this listing, _1 is followed
   * by _10 to _19 and only then by _2, because names are ordered by character, not by number.
   */
  public static int accessibility_custom_action_0;

  public static int accessibility_custom_action_1;

  public static int accessibility_custom_action_10;

  public static int accessibility_custom_action_11;

  public static int accessibility_custom_action_12;

  public static int accessibility_custom_action_13;

  public static int accessibility_custom_action_14;

  public static int accessibility_custom_action_15;

  public static int accessibility_custom_action_16;

  public static int accessibility_custom_action_17;

  public static int accessibility_custom_action_18;

  public static int accessibility_custom_action_19;

  public static int accessibility_custom_action_2;

  public static int accessibility_custom_action_20;

  public static int accessibility_custom_action_21;

  public static int accessibility_custom_action_22;

  public static int accessibility_custom_action_23;

  public static int accessibility_custom_action_24;

  public static int accessibility_custom_action_25;

  public static int accessibility_custom_action_26;

  public static int accessibility_custom_action_27;

  public static int accessibility_custom_action_28;

  public static int accessibility_custom_action_29;

  public static int accessibility_custom_action_3;

  public static int accessibility_custom_action_30;

  public static int accessibility_custom_action_31;

  public static int accessibility_custom_action_4;

  public static int accessibility_custom_action_5;

  public static int accessibility_custom_action_6;

  public static int accessibility_custom_action_7;

  public static int accessibility_custom_action_8;

  public static int accessibility_custom_action_9;

  /**
   * action1 to action4 are numbered from 1 with no action0, so a 0-based index i maps to action(i
   * + 1); index 0 gives action1 and index 3 gives action4, and index 4 has no field.
   */
  public static int action1;

  public static int action2;

  public static int action3;

  public static int action4;

  /**
   * actionDownUp is a field of its own, not a combination of actionDown and actionUp; nothing here
   * derives its value from the other two.
   */
  public static int actionDown;

  public static int actionDownUp;

  public static int actionUp;

  /**
   * findViewById returns null when the hierarchy it searches holds no view with the given id, so a
   * lookup of action_bar, action_bar_container or any other id here must handle null whenever the
   * current layout may lack that view.
   */
  public static int action_bar;

  public static int action_bar_activity_content;

  public static int action_bar_container;

  public static int action_bar_root;

  public static int action_bar_spinner;

  public static int action_bar_subtitle;

  public static int action_bar_title;

  public static int action_button;

  public static int action_buttons;

  public static int action_container;

  public static int action_context_bar;

  public static int action_divider;

  public static int action_icon_only_button;

  public static int action_image;

  public static int action_list;

  public static int action_menu_divider;

  public static int action_menu_presenter;

  public static int action_mode_bar;

  public static int action_mode_bar_stub;

  public static int action_mode_close_button;

  public static int action_success_page;

  public static int action_text;

  public static int actions;

  public static int activity_chooser_view_content;

  public static int adbwirelessdialog;

  public static int add;

  public static int add_a_photo_icon;

  public static int add_another;

  public static int add_msg;

  public static int additional_summary;

  public static int adjacent;

  public static int adjust_height;

  public static int adjust_width;

  public static int admin_description;

  public static int admin_icon;

  public static int admin_name;

  public static int admin_policies;

  public static int admin_support_message;

  public static int admin_warning;

  public static int advance;

  public static int alarm;

  public static int alertTitle;

  public static int aligned;

  public static int all;

  public static int allStates;

  public static int alpha;

  public static int always;

  public static int alwaysAllow;

  public static int alwaysDisallow;

  public static int ambient_drawable;

  public static int android_wear_image;

  /**
   * Before a field such as androidx_compose_ui_view_composition_context or
   * auto_clear_focus_behavior_tag is passed as the key to View.setTag(int, Object), it must hold a
   * real application resource id. The platform rejects other keys with IllegalArgumentException,
   * so a field still at its default 0 fails there.
   */
  public static int androidx_compose_ui_view_compose_view_context;

  public static int androidx_compose_ui_view_composition_context;

  public static int androidx_window_activity_scope;

  public static int anim_container_wrapper;

  public static int animateToEnd;

  public static int animateToStart;

  public static int animatedWrapperContainer;

  public static int animating_item;

  /**
   * antiClockwise, counter_clockwise and counterclockwise are three distinct fields even though
   * their names look alike; a layout that uses one spelling and code that uses another are
   * referring to different ids.
   */
  public static int antiClockwise;

  public static int anticipate;

  /**
   * app1_view, app2_view and app3_view are numbered from 1, so a 0-based position p maps to the
   * field numbered p + 1; position 0 selects app1_view and position 2 selects app3_view.
   */
  public static int app1_view;

  public static int app2_view;

  public static int app3_view;

  public static int app_bar;

  public static int app_entities_header;

  public static int app_icon;

  public static int app_summary;

  public static int app_title;

  public static int app_views_container;

  public static int appendix;

  public static int apps_top_intro_text;

  public static int arc;

  public static int arrow;

  public static int arrow_image;

  public static int asConfigured;

  public static int async;

  public static int auto;

  public static int autoComplete;

  public static int autoCompleteToEnd;

  public static int autoCompleteToStart;

  public static int autoHide;

  public static int autoLimit;

  public static int auto_clear_focus_behavior_tag;

  public static int autofill_inline_suggestion_end_icon;

  public static int autofill_inline_suggestion_start_icon;

  public static int autofill_inline_suggestion_subtitle;

  public static int autofill_inline_suggestion_title;

  public static int automatic;

  public static int availableSpace;

  public static int axisRelative;

  public static int background_view;

  public static int background_view_tablet;

  public static int banner_background;

  public static int banner_button_space;

  public static int banner_buttons_frame;

  public static int banner_container;

  public static int banner_content;

  public static int banner_dismiss_btn;

  public static int banner_group_layout;

  public static int banner_header;

  public static int banner_icon;

  public static int banner_negative_btn;

  public static int banner_positive_btn;

  public static int banner_subtitle;

  public static int banner_summary;

  public static int banner_title;

  public static int bar_chart_details;

  public static int bar_chart_title;

  public static int bar_summary;

  public static int bar_title;

  /**
   * bar_view has no number, while bar_view1 to bar_view4 count from 1; a loop over the numbered
   * ones runs from 1 to 4, and bar_view has to be handled separately.
   */
  public static int bar_view;

  public static int bar_view1;

  public static int bar_view2;

  public static int bar_view3;

  public static int bar_view4;

  public static int bar_views_container;

  public static int barrier;

  public static int baseline;

  public static int batteryPercent;

  public static int batteryProgressBar;

  public static int batteryProgressBarLabel;

  public static int battery_charged_image;

  public static int battery_level;

  public static int battery_on_charging_image;

  public static int battery_text;

  public static int beginOnFirstDraw;

  public static int beginning;

  public static int below;

  public static int bestChoice;

  public static int blocking;

  public static int both;

  public static int bottom;

  public static int bottomToTop;

  public static int bottom_guideline;

  public static int bottom_summary;

  public static int bottom_text_center_line;

  public static int bounce;

  public static int bounceBoth;

  public static int bounceEnd;

  public static int bounceStart;

  public static int butt;

  /**
   * button1 to button4 have no underscore and count from 1, while the button_0 to button_9 family
   * below counts from 0; the two families are unrelated, so button1 and button_1 are different
   * fields.
   */
  public static int button1;

  public static int button2;

  public static int button3;

  public static int button4;

  public static int buttonPanel;

  /**
   * button_0 to button_9 match digits directly, so digit d maps to button_d; for example, 7 maps
   * to button_7. Companion text fields exist for only some digits: button_0 has _click_text and
   * _long_click_text, button_1 to button_4 have _text, and button_5 to button_9 have none. Code
   * that looks up a companion by digit must therefore cover the missing cases.
   */
  public static int button_0;

  public static int button_0_click_text;

  public static int button_0_long_click_text;

  public static int button_1;

  public static int button_1_text;

  public static int button_2;

  public static int button_2_text;

  public static int button_3;

  public static int button_3_text;

  public static int button_4;

  public static int button_4_text;

  public static int button_5;

  public static int button_6;

  public static int button_7;

  public static int button_8;

  public static int button_9;

  public static int button_back;

  public static int button_backspace;

  public static int button_cancel;

  public static int button_del;

  public static int button_enter;

  public static int button_group;

  public static int button_group_text;

  public static int button_image;

  public static int button_ok;

  public static int button_panel;

  public static int button_pound;

  public static int button_primary_tooltip;

  public static int button_star;

  public static int button_symbols;

  public static int buttons_layout;

  public static int cache_measures;

  public static int call;

  public static int callMeasure;

  public static int cancel;

  public static int cancel_button;

  public static int card_container;

  public static int carryVelocity;

  public static int center;

  public static int centerCrop;

  public static int centerInside;

  public static int center_horizontal;

  public static int center_vertical;

  public static int chain;

  public static int chain2;

  public static int chains;

  public static int charge_image;

  public static int charging;

  /**
   * The four check box names cross two choices: checked or unchecked, and enabled or disabled,
   * where the disabled form appends _disabled. For example, unchecked plus disabled gives
   * check_box_unchecked_disabled, so a chooser needs both flags to pick one field.
   */
  public static int check_box_checked;

  public static int check_box_checked_disabled;

  public static int check_box_unchecked;

  public static int check_box_unchecked_disabled;

  public static int checkbox;

  public static int checkbox_container;

  public static int checked;

  public static int choose_admin;

  public static int chronometer;

  public static int circle;

  public static int circle_center;

  public static int clear;

  public static int clear_text;

  public static int clip_horizontal;

  public static int clip_vertical;

  public static int clockwise;

  public static int closest;

  public static int collapsable_summary;

  public static int collapsable_text_view;

  public static int collapseActionView;

  public static int collapse_button;

  public static int collapsing_toolbar;

  public static int color;

  public static int compose_prefetch_scheduler;

  public static int compose_view_saveable_id_tag;

  public static int compress;

  public static int configView;

  public static int confirm_button;

  public static int connect;

  public static int constraint;

  public static int consume_window_insets_tag;

  public static int container;

  public static int content;

  public static int contentPanel;

  public static int content_frame;

  public static int content_parent;

  public static int contiguous;

  public static int continuousVelocity;

  public static int coordinator;

  public static int cos;

  public static int counter_clockwise;

  public static int counterclockwise;

  public static int cradle;

  public static int crown_title;

  public static int currentState;

  public static int custom;

  public static int customPanel;

  public static int custom_content;

  public static int custom_layout;

  public static int cut;

  public static int dark;

  public static int dashed;

  public static int date_picker_actions;

  public static int decelerate;

  public static int decelerateAndComplete;

  public static int decor_content_parent;

  public static int default_activity_button;

  public static int default_content_container;

  public static int deltaRelative;

  public static int dependency_ordering;

  public static int description;

  public static int design_bottom_sheet;

  public static int design_menu_item_action_area;

  public static int design_menu_item_action_area_stub;

  public static int design_menu_item_text;

  public static int design_navigation_view;

  public static int device;

  public static int device_address_container;

  public static int device_address_label;

  public static int device_address_value;

  public static int device_name;

  public static int dialog_button;

  public static int dialog_container;

  public static int dialog_root;

  public static int dialog_scrollview;

  public static int dialog_title;

  public static int dialog_with_icon_icon;

  public static int dialog_with_icon_message;

  public static int dialog_with_icon_title;

  public static int dialpad_container;

  public static int dimensions;

  public static int direct;

  public static int disableHome;

  public static int disableIntraAutoTransition;

  public static int disablePostScroll;

  public static int disableScroll;

  public static int disabled;

  public static int disjoint;

  public static int dismiss_overlay_button;

  public static int dismiss_overlay_explain;

  /**
   * divider1 to divider3 count from 1 with no divider0, so the divider at 0-based position 1 is
   * divider2.
   */
  public static int divider1;

  public static int divider2;

  public static int divider3;

  public static int done;

  /**
   * The eight drag names are separate ints: two rotations (dragAnticlockwise, dragClockwise), four
   * screen directions (dragDown, dragLeft, dragRight, dragUp) and the named ends dragEnd and
   * dragStart. Nothing here turns dragStart into dragLeft or dragRight, so any mapping between
   * them belongs to the code that reads these values.
   */
  public static int dragAnticlockwise;

  public static int dragClockwise;

  public static int dragDown;

  public static int dragEnd;

  public static int dragLeft;

  public static int dragRight;

  public static int dragStart;

  public static int dragUp;

  public static int draggable;

  public static int dropdown_menu;

  public static int easeIn;

  public static int easeInOut;

  public static int easeOut;

  /**
   * east, north, south and west are scattered through the list by spelling; they are four plain
   * ints with no order or arithmetic relation between them.
   */
  public static int east;

  public static int edge;

  public static int edit_query;

  public static int edit_text_id;

  public static int edit_user_info_message;

  public static int either;

  public static int elastic;

  public static int embed;

  public static int emergency_text;

  public static int empty;

  public static int empty_view;

  public static int enabled;

  public static int end;

  public static int endToStart;

  public static int end_barrier;

  public static int end_guideline;

  public static int enterAlways;

  public static int enterAlwaysCollapsed;

  public static int enter_passkey;

  public static int enter_retail;

  public static int entering_swipe_to_begin;

  public static int entering_welcome_message;

  public static int entireSpace;

  public static int entity_header;

  public static int entity_header_bottom_spacer;

  public static int entity_header_content;

  public static int entity_header_icon;

  public static int entity_header_icon_personal;

  public static int entity_header_icon_work;

  public static int entity_header_second_summary;

  public static int entity_header_summary;

  public static int entity_header_swap_horiz;

  public static int entity_header_title;

  public static int error_label;

  public static int escape;

  public static int exitUntilCollapsed;

  public static int exit_btn;

  public static int expand_activities_button;

  public static int expand_icon;

  public static int expanded_menu;

  public static int extra;

  public static int fade;

  public static int fill;

  public static int fill_horizontal;

  public static int fill_vertical;

  public static int filled;

  public static int finish_password_setting_screen;

  public static int fit;

  public static int fitCenter;

  public static int fitEnd;

  public static int fitStart;

  public static int fitToContents;

  public static int fitXY;

  public static int fixed;

  public static int flip;

  public static int floating;

  public static int floating_action_button;

  public static int floating_back_button;

  public static int floating_toolbar;

  public static int floating_toolbar_items;

  public static int follow_system;

  public static int forever;

  public static int fragment_container_view_tag;

  public static int frame;

  public static int friction_icon;

  public static int frost;

  public static int full;

  public static int full_outlined;

  public static int full_screen_dialog_item_icon;

  public static int full_screen_dialog_item_text;

  public static int fullscreen_header;

  public static int generic;

  public static int ghost_view;

  public static int ghost_view_holder;

  public static int gone;

  public static int grant_admin_no;

  public static int grant_admin_view;

  public static int grant_admin_yes;

  public static int graph;

  public static int graph_wrap;

  public static int group_divider;

  public static int grouping;

  public static int groups;

  public static int guideline;

  public static int hardware;

  public static int header;

  public static int header_details;

  public static int header_time_component;

  public static int header_title;

  public static int hearing_devices_spinner_check_icon;

  public static int hearing_devices_spinner_text;

  public static int height;

  public static int hidden;

  public static int hide_graphics_layer_in_inspector_tag;

  public static int hide_ime_id;

  public static int hide_in_inspector_tag;

  public static int hideable;

  public static int high;

  public static int home;

  public static int homeAsUp;

  public static int honorRequest;

  public static int horizontal;

  public static int horizontal_only;

  public static int hybrid;

  public static int icon;

  public static int icon_background;

  public static int icon_button;

  public static int icon_end;

  public static int icon_end_frame;

  public static int icon_frame;

  public static int icon_group;

  public static int icon_only;

  public static int icon_start;

  public static int icon_start_frame;

  public static int icon_view;

  public static int ifRoom;

  public static int ignore;

  public static int ignoreRequest;

  public static int illustration_frame;

  public static int image;

  public static int image_container;

  public static int immediateStop;

  public static int imperial_picker;

  public static int included;

  public static int indeterminate;

  public static int indirect;

  public static int info;

  public static int info_barrier;

  public static int inline_slider_decrement;

  public static int inline_slider_increment;

  public static int inline_slider_progress;

  public static int inner;

  public static int inspection_slot_table_set;

  public static int install_type;

  public static int instructions;

  public static int interactive_drawable;

  public static int invisible;

  public static int inward;

  public static int is_pooling_container_tag;

  public static int italic;

  public static int item;

  public static int item_end_icon;

  public static int item_icon;

  public static int item_icon_frame;

  public static int item_list;

  public static int item_list_wrapper;

  public static int item_summary;

  public static int item_text;

  public static int item_title;

  public static int item_touch_helper_previous_elevation;

  public static int jumpCut;

  public static int jumpToEnd;

  public static int jumpToStart;

  public static int key;

  public static int keyboard;

  public static int label_frame;

  public static int labeled;

  public static int large;

  public static int large_outlined;

  public static int layout;

  public static int left;

  public static int leftToRight;

  public static int left_crown_button;

  public static int left_crown_button_icon;

  public static int left_crown_button_title;

  public static int left_right_layout;

  public static int left_wrist_button;

  public static int left_wrist_button_icon;

  public static int left_wrist_button_title;

  public static int legacy;

  public static int license_list;

  public static int license_paragraph;

  public static int light;

  /**
   * line1 and line3 exist, but line2 does not, so these names cannot be built by counting; a
   * lookup for line number 2 has no field to reach.
   */
  public static int line1;

  public static int line3;

  public static int linear;

  public static int listMode;

  public static int list_item;

  public static int loading_determinate;

  public static int loading_indeterminate;

  public static int loading_indicator;

  public static int locale;

  public static int locales;

  public static int lockPatternView;

  public static int lock_pattern_icon;

  public static int lottie_layer_name;

  public static int lottie_view;

  public static int low;

  public static int ltr;

  public static int m3_side_sheet;

  public static int manage_windows_menu_container;

  public static int marquee;

  public static int masked;

  public static int match_constraint;

  public static int match_parent;

  public static int material_clock_display;

  public static int material_clock_display_and_toggle;

  public static int material_clock_face;

  public static int material_clock_hand;

  public static int material_clock_level;

  /**
   * material_clock_period_am_button and material_clock_period_pm_button are separate ids, so code
   * that switches between the two periods must look up each view on its own.
   */
  public static int material_clock_period_am_button;

  public static int material_clock_period_pm_button;

  public static int material_clock_period_toggle;

  public static int material_hour_text_input;

  public static int material_hour_tv;

  public static int material_label;

  public static int material_minute_text_input;

  public static int material_minute_tv;

  public static int material_textinput_timepicker;

  public static int material_timepicker_cancel_button;

  public static int material_timepicker_container;

  public static int material_timepicker_mode_button;

  public static int material_timepicker_ok_button;

  public static int material_timepicker_view;

  public static int material_value_index;

  public static int matrix;

  public static int medium;

  public static int menu;

  public static int message;

  public static int metric_picker;

  public static int middle;

  public static int middleground_layout;

  public static int mini;

  public static int month_grid;

  public static int month_navigation_bar;

  public static int month_navigation_fragment_toggle;

  /**
   * month_navigation_next and month_navigation_previous are distinct ids, and a handler must
   * compare against both to tell the direction apart.
   */
  public static int month_navigation_next;

  public static int month_navigation_previous;

  public static int month_title;

  public static int motion_base;

  public static int mtrl_calendar_day_selector_frame;

  public static int mtrl_calendar_days_of_week;

  public static int mtrl_calendar_frame;

  public static int mtrl_calendar_main_pane;

  public static int mtrl_calendar_months;

  public static int mtrl_calendar_selection_frame;

  public static int mtrl_calendar_text_input_frame;

  public static int mtrl_calendar_year_selector_frame;

  public static int mtrl_card_checked_layer_id;

  public static int mtrl_child_content_container;

  public static int mtrl_internal_children_alpha_tag;

  public static int mtrl_motion_snapshot_view;

  /**
   * The suffixes _date, _range_end and _range_start appear under both mtrl_picker_edit_text_ and
   * mtrl_picker_text_input_; the two prefixes form separate fields, so an id from one family never
   * stands in for its twin in the other.
   */
  public static int mtrl_picker_edit_text_date;

  public static int mtrl_picker_edit_text_range_end;

  public static int mtrl_picker_edit_text_range_start;

  public static int mtrl_picker_fullscreen;

  public static int mtrl_picker_header;

  public static int mtrl_picker_header_selection_text;

  public static int mtrl_picker_header_title_and_selection;

  public static int mtrl_picker_header_toggle;

  public static int mtrl_picker_text_input_date;

  public static int mtrl_picker_text_input_range_end;

  public static int mtrl_picker_text_input_range_start;

  public static int mtrl_picker_title_text;

  public static int mtrl_snackbar_close;

  public static int mtrl_view_tag_bottom_padding;

  /**
   * multiPage and multi_page differ only in spelling style yet are two fields, and the same holds
   * for singlePage and single_page; each layout reference and code reference must use the same
   * spelling.
   */
  public static int multiPage;

  public static int multi_page;

  public static int multiply;

  public static int music;

  public static int name;

  public static int nav_controller_view_tag;

  public static int navigation_bar_item_active_indicator_view;

  public static int navigation_bar_item_content_container;

  public static int navigation_bar_item_icon_container;

  public static int navigation_bar_item_icon_view;

  public static int navigation_bar_item_inner_content_container;

  public static int navigation_bar_item_labels_group;

  public static int navigation_bar_item_large_label_view;

  public static int navigation_bar_item_small_label_view;

  public static int navigation_header_container;

  public static int navigation_menu_subheader_label;

  public static int nested_icon;

  public static int network_request_summary_text;

  public static int network_request_title_progress;

  public static int network_request_title_text;

  public static int never;

  public static int neverCompleteToEnd;

  public static int neverCompleteToStart;

  public static int new_user_dialog_id;

  public static int next;

  public static int noScroll;

  public static int noState;

  public static int none;

  public static int normal;

  public static int north;

  public static int notification;

  public static int notification_background;

  public static int notification_main_column;

  public static int notification_main_column_container;

  public static int num_pad;

  public static int number;

  public static int number_frame;

  public static int number_view;

  public static int numbers_view;

  public static int ob_battery_swipe_left;

  public static int off;

  public static int on;

  public static int onInterceptTouchReturnSwipe;

  public static int on_fixed_interval;

  public static int onboarding_pager;

  public static int onboarding_step_battery_charging_text;

  public static int onboarding_step_battery_connect_text;

  public static int onboarding_step_battery_ready_text;

  public static int ongoing_animation;

  public static int open_phone_phone_pressed;

  public static int open_phone_phone_selected;

  public static int open_phone_phone_unselected;

  public static int open_search_bar_placeholder_text_view;

  public static int open_search_bar_text_view;

  public static int open_search_bar_text_view_container;

  public static int open_search_view_background;

  public static int open_search_view_clear_button;

  public static int open_search_view_content_container;

  public static int open_search_view_divider;

  public static int open_search_view_dummy_text_view;

  public static int open_search_view_dummy_toolbar;

  public static int open_search_view_edit_text;

  public static int open_search_view_header_container;

  public static int open_search_view_root;

  public static int open_search_view_scrim;

  public static int open_search_view_search_prefix;

  public static int open_search_view_status_bar_spacer;

  public static int open_search_view_text_container;

  public static int open_search_view_toolbar;

  public static int open_search_view_toolbar_container;

  public static int opt_in;

  public static int other;

  public static int outer;

  public static int outline;

  public static int outlined;

  public static int outward;

  public static int overflow_button;

  public static int overlay;

  public static int overshoot;

  public static int packed;

  public static int pager;

  public static int pagination;

  public static int pair;

  public static int pair_code;

  public static int pair_with;

  public static int pairing;

  public static int pairing_code;

  public static int pairing_with;

  public static int parallax;

  public static int parent;

  public static int parentPanel;

  public static int parentRelative;

  public static int parent_matrix;

  public static int password_toggle;

  public static int path;

  public static int pathRelative;

  public static int peekHeight;

  public static int percent;

  public static int permission_group;

  public static int permission_list;

  public static int personal_profile;

  public static int phone_image;

  public static int picker;

  public static int picker_center_column_label;

  public static int pin;

  /**
   * pin_1 to pin_4 count from 1, so the fourth entered digit corresponds to pin_4; pin_dot,
   * pin_edit and pin_pad are separate names that do not belong to that count.
   */
  public static int pin_1;

  public static int pin_2;

  public static int pin_3;

  public static int pin_4;

  public static int pin_dot;

  public static int pin_edit;

  public static int pin_pad;

  public static int pin_pad_new;

  public static int pin_pad_view;

  public static int plugin_image;

  public static int pooling_container_listener_holder_tag;

  public static int position;

  public static int postLayout;

  public static int staticPostLayout;

  public static int preferences_detail;

  public static int preferences_header;

  public static int preferences_sliding_pane_layout;

  public static int preset_spinner;

  public static int preset_title;

  public static int pressed;

  public static int preview_action_button;

  public static int preview_number_view;

  public static int primary_button;

  public static int private_profile;

  public static int progress;

  public static int progressBar;

  public static int progress_bar;

  public static int progress_bar_animation;

  public static int progress_bar_background;

  public static int progress_circle;

  public static int progress_circle_container;

  public static int progress_circular;

  public static int progress_horizontal;

  public static int progress_indicator;

  public static int progress_label;

  public static int protection_layout;

  public static int pulse_animator;

  public static int radio;

  /**
   * These follow the same two-by-two pattern as the check box ids: on or off, crossed with enabled
   * or disabled, and the disabled form appends _disabled; for example, off plus disabled gives
   * radio_button_off_disabled.
   */
  public static int radio_button_off;

  public static int radio_button_off_disabled;

  public static int radio_button_on;

  public static int radio_button_on_disabled;

  public static int radio_circle;

  public static int radio_circle_inner;

  public static int radio_circle_inner_custom;

  public static int ratio;

  public static int ready;

  public static int rectangles;

  public static int recycler_view;

  public static int relayoutWhenComplete;

  public static int relayoutWhenMoved;

  public static int report_drawn;

  public static int resolved_banner_text;

  public static int resolver_activity_recycler_view;

  public static int resolver_activity_view_pager;

  public static int restart;

  public static int restricted_icon;

  public static int retail_layout;

  public static int retreat;

  public static int reveal_animator;

  public static int reveal_content;

  public static int reverse;

  public static int reverseSawtooth;

  public static int right;

  public static int rightToLeft;

  public static int right_crown_button;

  public static int right_crown_button_icon;

  public static int right_crown_button_title;

  public static int right_icon;

  public static int right_side;

  public static int right_wrist_button;

  public static int right_wrist_button_icon;

  public static int right_wrist_button_title;

  public static int ring;

  public static int root;

  public static int round;

  public static int rounded;

  public static int row;

  public static int row_index_key;

  public static int rtl;

  public static int satellite;

  public static int save_non_transition_alpha;

  public static int save_overlay_view;

  public static int sawtooth;

  public static int scale;

  public static int screen;

  public static int screen_title;

  public static int scroll;

  public static int scrollIndicatorDown;

  public static int scrollIndicatorUp;

  /**
   * Java identifiers are case-sensitive, so scrollView and scrollview are two different fields,
   * and each must be referenced with its exact capitalization.
   */
  public static int scrollView;

  public static int scrollable;

  public static int scrollview;

  public static int search_badge;

  public static int search_bar;

  public static int search_button;

  public static int search_close_btn;

  public static int search_edit_frame;

  public static int search_go_btn;

  public static int search_mag_icon;

  public static int search_plate;

  public static int search_src_text;

  public static int search_voice_btn;

  public static int second_summary;

  public static int secondary_button;

  public static int seekbar;

  public static int seekbar_value;

  public static int select_dialog_listview;

  public static int selected;

  public static int selection_type;

  public static int selector;

  public static int selector_extra_widget;

  public static int selector_extra_widget_container;

  public static int set_date_dismiss_layout;

  public static int settingslib_button;

  public static int settingslib_expressive_bullet_icon_frame;

  public static int settingslib_expressive_bullet_text_frame;

  public static int settingslib_expressive_footer_container;

  public static int settingslib_expressive_footer_image;

  public static int settingslib_expressive_footer_text;

  public static int settingslib_expressive_learn_more;

  public static int settingslib_learn_more;

  public static int settingslib_main_switch_bar;

  public static int settingslib_menu_button;

  public static int settingslib_number_button;

  public static int settingslib_number_count;

  public static int settingslib_number_title;

  public static int settingslib_progress;

  public static int settingslib_section_button;

  public static int setup_wizard_layout;

  public static int sharedValueSet;

  public static int sharedValueUnset;

  public static int short_url_caption;

  public static int short_url_qr;

  public static int short_url_text;

  public static int shortcut;

  public static int showCustom;

  public static int showHome;

  public static int showTitle;

  public static int sim_locked_text;

  public static int sin;

  public static int singlePage;

  public static int single_page;

  public static int skip;

  public static int skipCollapsed;

  public static int skipped;

  public static int slide;

  public static int slider;

  public static int slider_frame;

  public static int small;

  public static int snackbar_action;

  public static int snackbar_text;

  public static int snap;

  public static int snapMargins;

  public static int software;

  public static int solid;

  public static int south;

  public static int spacer;

  public static int special_effects_controller_view_tag;

  public static int spinner;

  public static int spline;

  public static int split_action_bar;

  public static int spread;

  public static int spread_inside;

  public static int spring;

  public static int square;

  public static int src_atop;

  public static int src_in;

  public static int src_over;

  public static int standard;

  public static int start;

  public static int startHorizontal;

  public static int startToEnd;

  public static int startVertical;

  public static int start_center;

  public static int start_guideline;

  public static int starting_fragment_view_pager;

  public static int state;

  public static int staticLayout;

  public static int status_background;

  public static int status_backspace_button;

  public static int status_banner_button;

  public static int status_container;

  /**
   * Each step has a plain id and an _unselected id, so showing step two as not selected uses
   * step_two_unselected. By spelling, step_three comes before step_two in this list, so the
   * listing order is not the step order.
   */
  public static int step_one;

  public static int step_one_unselected;

  public static int step_three;

  public static int step_three_unselected;

  public static int step_two;

  public static int step_two_unselected;

  public static int stop;

  public static int stretch;

  public static int stretched;

  public static int submenuarrow;

  public static int submit_area;

  /**
   * The suc_, sud_ and suw_ families reuse suffixes such as layout_content and layout_progress.
   * These are separate fields with nothing tying them together, so code written against one family
   * does not find views tagged with another family's id.
   */
  public static int suc_customization_original_weight;

  public static int suc_footer_button_bar;

  public static int suc_intrinsic_size_layout;

  public static int suc_layout_content;

  public static int suc_layout_footer;

  public static int suc_layout_status;

  public static int suc_layout_title;

  public static int sud_account_avatar;

  public static int sud_account_name;

  public static int sud_bottom_scroll_view;

  public static int sud_card_view_default;

  public static int sud_content_info_container;

  public static int sud_content_info_description;

  public static int sud_content_info_icon;

  public static int sud_content_info_icon_container;

  public static int sud_floating_action_button;

  /**
   * Several names come in pairs with and without _stub, such as sud_floating_action_button and
   * sud_floating_action_button_stub; the two members of a pair are distinct fields, and a lookup
   * has to use the one that matches the view actually in the hierarchy.
   */
  public static int sud_floating_action_button_stub;

  public static int sud_floating_back_button;

  public static int sud_floating_back_button_stub;

  public static int sud_floating_setup_progress_indicator;

  public static int sud_floating_setup_progress_indicator_stub;

  public static int sud_glif_progress_bar;

  public static int sud_glif_progress_indicator_stub;

  public static int sud_glif_top_progress_bar;

  public static int sud_glif_top_progress_indicator_stub;

  public static int sud_header_scroll_view;

  public static int sud_illustration_video_view;

  public static int sud_info_footer_container;

  public static int sud_info_footer_icon;

  public static int sud_info_footer_item_view;

  public static int sud_info_footer_title;

  public static int sud_item_illustration;

  public static int sud_item_lottie_illustration;

  public static int sud_items_check_box;

  public static int sud_items_chevron;

  public static int sud_items_expand_button;

  public static int sud_items_expandable_content;

  public static int sud_items_expandable_content_container;

  public static int sud_items_expandable_switch_content;

  public static int sud_items_icon;

  public static int sud_items_icon_container;

  public static int sud_items_more_info;

  public static int sud_items_radio_button;

  public static int sud_items_summary;

  public static int sud_items_summary_container;

  public static int sud_items_switch;

  public static int sud_items_switch_divider;

  public static int sud_items_title;

  public static int sud_landscape_content_area;

  public static int sud_landscape_header_area;

  public static int sud_landscape_header_area_wrapper;

  public static int sud_large_progress_bar;

  public static int sud_layout_animation_icon;

  public static int sud_layout_container;

  public static int sud_layout_content;

  public static int sud_layout_decor;

  public static int sud_layout_description;

  public static int sud_layout_floating_action_button_container;

  public static int sud_layout_floating_back_button_container;

  public static int sud_layout_floating_setup_progress_indicator_container;

  public static int sud_layout_header;

  public static int sud_layout_icon;

  public static int sud_layout_icon_container;

  public static int sud_layout_illustration_progress_stub;

  public static int sud_layout_navigation_bar;

  public static int sud_layout_profile;

  public static int sud_layout_progress;

  public static int sud_layout_progress_illustration;

  public static int sud_layout_progress_indicator;

  public static int sud_layout_progress_stub;

  public static int sud_layout_protection;

  public static int sud_layout_sticky_header;

  public static int sud_layout_subtitle;

  public static int sud_layout_template_content;

  public static int sud_navbar_back;

  public static int sud_navbar_more;

  public static int sud_navbar_next;

  public static int sud_progress_bar;

  public static int sud_progress_illustration;

  public static int sud_promo_card_container;

  public static int sud_recycler_view;

  public static int sud_scroll_view;

  public static int sud_setup_progress_bottom_sheet;

  public static int sud_setup_progress_bottom_sheet_card_description;

  public static int sud_setup_progress_bottom_sheet_card_icon;

  public static int sud_setup_progress_bottom_sheet_card_indicator;

  public static int sud_setup_progress_bottom_sheet_card_item_spacer;

  public static int sud_setup_progress_bottom_sheet_card_title;

  public static int sud_setup_progress_bottom_sheet_card_view;

  public static int sud_setup_progress_bottom_sheet_description;

  public static int sud_setup_progress_bottom_sheet_dismiss_button;

  public static int sud_setup_progress_bottom_sheet_icon;

  public static int sud_setup_progress_bottom_sheet_progress_bar;

  public static int sud_setup_progress_bottom_sheet_progress_bar_container;

  public static int sud_setup_progress_bottom_sheet_progress_percentage;

  public static int sud_setup_progress_bottom_sheet_title;

  public static int sud_setup_progress_gradient_indicator;

  public static int sud_setup_progress_indicator_icon;

  /**
   * summary and summary2 follow the same pattern as title and title2 and as text with text1 to
   * text4: the unnumbered name is its own field and is not slot 1 of the numbered series.
   */
  public static int summary;

  public static int summary2;

  public static int summary_container;

  public static int supportScrollUp;

  public static int support_action_bar;

  public static int suw_bottom_scroll_view;

  public static int suw_footer_button_bar;

  public static int suw_items_icon;

  public static int suw_items_icon_container;

  public static int suw_items_summary;

  public static int suw_items_title;

  public static int suw_large_progress_bar;

  public static int suw_layout_content;

  public static int suw_layout_decor;

  public static int suw_layout_footer;

  public static int suw_layout_header;

  public static int suw_layout_icon;

  public static int suw_layout_navigation_bar;

  public static int suw_layout_progress;

  public static int suw_layout_progress_stub;

  public static int suw_layout_sticky_header;

  public static int suw_layout_title;

  public static int suw_navbar_back;

  public static int suw_navbar_more;

  public static int suw_navbar_next;

  public static int suw_original_weight;

  public static int suw_pattern_bg;

  public static int suw_scroll_view;

  public static int swipe_dismiss_layout;

  public static int swipe_to_begin;

  public static int switchWidget;

  public static int switch_summary;

  public static int switch_text;

  public static int systemDefault;

  public static int tabMode;

  public static int tab_container;

  public static int tabs;

  /**
   * Keys passed to View.setTag(int, Object) share one tag map per view, so two tag_ fields holding
   * equal values would overwrite each other's entries; each key must keep a distinct id for its
   * stored object to survive.
   */
  public static int tag_accessibility_actions;

  public static int tag_accessibility_clickable_spans;

  public static int tag_accessibility_heading;

  public static int tag_accessibility_pane_title;

  public static int tag_alpha_animator;

  public static int tag_animator;

  public static int tag_compat_insets_dispatch;

  public static int tag_content_version;

  public static int tag_dialog_background;

  public static int tag_layout_listener;

  public static int tag_on_apply_window_listener;

  public static int tag_on_receive_content_listener;

  public static int tag_on_receive_content_mime_types;

  /**
   * tag_override_bottom, tag_override_left, tag_override_right and tag_override_top form one key
   * per side; setting a value under one side leaves the other three untouched.
   */
  public static int tag_override_bottom;

  public static int tag_override_left;

  public static int tag_override_right;

  public static int tag_override_top;

  public static int tag_screen_reader_focusable;

  public static int tag_state_description;

  public static int tag_system_bar_state_monitor;

  public static int tag_transition_group;

  public static int tag_unhandled_key_event_manager;

  public static int tag_unhandled_key_listeners;

  public static int tag_view_transition_token;

  public static int tag_window_insets_animation_callback;

  public static int talkback_dialog_button_accept;

  public static int talkback_dialog_button_deny;

  public static int talkback_dialog_linear_layout;

  public static int talkback_entry_dialog_heading;

  public static int talkback_entry_dialog_message;

  public static int talkback_entry_dialog_scroll_view;

  public static int talkback_entry_dialog_view_control_screen_heading;

  public static int talkback_entry_dialog_view_control_screen_message;

  public static int talkback_entry_dialog_view_perform_actions_heading;

  public static int talkback_entry_dialog_view_perform_actions_message;

  public static int terrain;

  public static int text;

  public static int text1;

  public static int text2;

  public static int text3;

  public static int text4;

  public static int textEnd;

  public static int textSpacerNoButtons;

  public static int textSpacerNoTitle;

  public static int textStart;

  public static int textTop;

  public static int text_container;

  public static int text_input_end_icon;

  public static int text_input_error_icon;

  public static int text_input_start_icon;

  public static int text_primary_tooltip;

  public static int text_secondary_tooltip;

  public static int text_subtitle;

  public static int text_title;

  public static int text_view_left;

  public static int text_view_right;

  public static int textinput_counter;

  public static int textinput_error;

  public static int textinput_helper_text;

  public static int textinput_placeholder;

  public static int textinput_prefix_text;

  public static int textinput_suffix_text;

  public static int time;

  public static int title;

  public static int title2;

  public static int titleDividerNoCustom;

  public static int title_template;

  public static int toggle;

  public static int toggle_erase_esim;

  public static int toggle_message;

  public static int tonal;

  public static int tool_tip_container;

  public static int tool_tip_parent;

  public static int toolbar_buttons_container;

  public static int toolbar_item_container;

  public static int top;

  public static int topPanel;

  public static int topToBottom;

  public static int top_center;

  public static int top_guideline;

  public static int top_guideline_horizontal;

  public static int top_label_barrier;

  public static int top_row;

  public static int top_text_center_line;

  public static int total_summary;

  public static int touch_outside;

  public static int transitionToEnd;

  public static int transitionToStart;

  public static int transition_clip;

  public static int transition_current_scene;

  public static int transition_image_transform;

  public static int transition_layout_save;

  public static int transition_pause_alpha;

  public static int transition_position;

  public static int transition_scene_layoutid_cache;

  public static int transition_transform;

  public static int triangle;

  public static int two_target_divider;

  public static int unchecked;

  public static int uniform;

  public static int uninstall_button;

  public static int unlabeled;

  public static int up;

  public static int usage_summary;

  public static int useLogo;

  public static int user_info_editor;

  public static int user_name;

  public static int user_photo;

  public static int value;

  /**
   * value_container_1 and value_container_2 count from 1 with no _0, so 0-based position 1 maps to
   * value_container_2.
   */
  public static int value_container_1;

  public static int value_container_2;

  public static int vertical;

  public static int vertical_only;

  public static int view_offset_helper;

  public static int view_pager;

  public static int view_transition;

  public static int view_tree_disjoint_parent;

  /**
   * Each view_tree_ owner name is a separate tag key; View.getTag(int) with one of them returns
   * null on a view that never had a value stored under that key, so readers must handle null.
   */
  public static int view_tree_lifecycle_owner;

  public static int view_tree_navigation_event_dispatcher_owner;

  public static int view_tree_on_back_pressed_dispatcher_owner;

  public static int view_tree_saved_state_registry_owner;

  public static int view_tree_view_model_store_owner;

  public static int visible;

  public static int visible_removing_fragment_view_tag;

  public static int watch_image;

  public static int watch_system_licenses_list;

  public static int wear_alertdialog;

  /**
   * The confirmation guidelines come as a top and bottom pair, and the general guidelines below as
   * an end and start pair; each edge is its own id, so moving one guideline reference leaves its
   * partner unchanged.
   */
  public static int wear_alertdialog_confirmation_guideline_bottom;

  public static int wear_alertdialog_confirmation_guideline_top;

  public static int wear_alertdialog_confirmation_icon;

  public static int wear_alertdialog_confirmation_text;

  public static int wear_alertdialog_constraint_layout;

  public static int wear_alertdialog_countdown_confirmation_text;

  /**
   * The countdown guidelines form four ids, with a begin and an end for each of the horizontal and
   * vertical axes; for example, the vertical end is wear_alertdialog_countdown_vertical_end.
   */
  public static int wear_alertdialog_countdown_horizontal_begin;

  public static int wear_alertdialog_countdown_horizontal_end;

  public static int wear_alertdialog_countdown_openonphone_icon;

  public static int wear_alertdialog_countdown_vertical_begin;

  public static int wear_alertdialog_countdown_vertical_end;

  public static int wear_alertdialog_guideline_end;

  public static int wear_alertdialog_guideline_start;

  public static int wear_alertdialog_icon;

  public static int wear_alertdialog_message_text;

  public static int wear_alertdialog_negative_button;

  public static int wear_alertdialog_positive_button;

  public static int wear_alertdialog_scroll_view;

  public static int wear_alertdialog_title_text;

  /**
   * wear_chip_start_accent and wear_chip_end_accent each have an _rtl counterpart, which is a
   * separate field; code choosing an accent id must pick from all four names, not from the two
   * base names alone.
   */
  public static int wear_chip_end_accent;

  public static int wear_chip_end_accent_rtl;

  public static int wear_chip_end_icon;

  public static int wear_chip_icon;

  public static int wear_chip_primary_text;

  public static int wear_chip_secondary_text;

  public static int wear_chip_selection_control;

  public static int wear_chip_selection_control_container;

  public static int wear_chip_start;

  public static int wear_chip_start_accent;

  public static int wear_chip_start_accent_rtl;

  /**
   * The slider ids pair decrement with increment and bound the area with four guidelines (top,
   * bottom, start, end); wear_fullscreen_slider_text is separate from all of these.
   */
  public static int wear_fullscreen_slider_decrement;

  public static int wear_fullscreen_slider_guideline_bottom;

  public static int wear_fullscreen_slider_guideline_end;

  public static int wear_fullscreen_slider_guideline_start;

  public static int wear_fullscreen_slider_guideline_top;

  public static int wear_fullscreen_slider_increment;

  public static int wear_fullscreen_slider_text;

  public static int wear_picker_action_button;

  public static int wear_picker_column_expanded;

  public static int wear_picker_column_label;

  public static int wear_picker_column_list;

  public static int wear_picker_row_column;

  public static int wear_picker_toggle;

  public static int wear_preference_time_text;

  public static int wear_progress_indicator_label;

  public static int wear_progress_indicator_spinner;

  public static int wear_separator_text;

  public static int wear_time_container;

  public static int wear_time_text_clock;

  public static int wear_time_text_divider;

  public static int wear_time_text_title;

  /**
   * The toggle ids repeat the on or off, enabled or disabled pattern; for example, on plus
   * disabled gives wear_toggle_on_disabled.
   */
  public static int wear_toggle_off;

  public static int wear_toggle_off_disabled;

  public static int wear_toggle_on;

  public static int wear_toggle_on_disabled;

  public static int wearable_support_action_drawer_expand_icon;

  public static int wearable_support_action_drawer_item_icon;

  public static int wearable_support_action_drawer_item_text;

  public static int wearable_support_action_drawer_peek_action_icon;

  public static int wearable_support_action_drawer_title;

  public static int wearable_support_confirmation_overlay_image;

  public static int wearable_support_confirmation_overlay_message;

  public static int wearable_support_drawer_view_peek_container;

  public static int wearable_support_drawer_view_peek_icon;

  /**
   * wearable_support_nav_drawer_icon_0 to _6 give seven slots numbered from 0, so valid indexes
   * run from 0 to 6. The ws_nav_drawer_icon_0 to _6 family further down repeats the same suffixes
   * as different fields.
   */
  public static int wearable_support_nav_drawer_icon_0;

  public static int wearable_support_nav_drawer_icon_1;

  public static int wearable_support_nav_drawer_icon_2;

  public static int wearable_support_nav_drawer_icon_3;

  public static int wearable_support_nav_drawer_icon_4;

  public static int wearable_support_nav_drawer_icon_5;

  public static int wearable_support_nav_drawer_icon_6;

  public static int wearable_support_nav_drawer_text;

  public static int wearable_support_navigation_drawer_item_icon;

  public static int wearable_support_navigation_drawer_item_text;

  public static int wearable_support_navigation_drawer_page_indicator;

  public static int wearable_support_navigation_drawer_view_pager;

  public static int wearable_support_overlay_confirmation;

  public static int welcome;

  public static int welcome_message;

  public static int west;

  public static int wheel;

  public static int wide;

  public static int width;

  public static int wifi_waiting_for_phone;

  public static int withText;

  public static int with_icon;

  public static int withinBounds;

  public static int work_profile;

  public static int wrap;

  public static int wrap_content;

  public static int wrap_content_constrained;

  public static int wrapped_composition_tag;

  public static int wrist_title;

  /**
   * The ws_ family mirrors the wearable_support_ names suffix for suffix; for example,
   * ws_action_drawer_title and wearable_support_action_drawer_title are two fields with no shared
   * value.
   */
  public static int ws_action_drawer_expand_icon;

  public static int ws_action_drawer_item_icon;

  public static int ws_action_drawer_item_text;

  public static int ws_action_drawer_peek_action_icon;

  public static int ws_action_drawer_title;

  public static int ws_drawer_view_peek_container;

  public static int ws_drawer_view_peek_icon;

  public static int ws_nav_drawer_icon_0;

  public static int ws_nav_drawer_icon_1;

  public static int ws_nav_drawer_icon_2;

  public static int ws_nav_drawer_icon_3;

  public static int ws_nav_drawer_icon_4;

  public static int ws_nav_drawer_icon_5;

  public static int ws_nav_drawer_icon_6;

  public static int ws_nav_drawer_text;

  public static int ws_navigation_drawer_item_icon;

  public static int ws_navigation_drawer_item_text;

  public static int ws_navigation_drawer_page_indicator;

  public static int ws_navigation_drawer_view_pager;

  /**
   * x_left and x_right are separate fields, so nothing here swaps one for the other when the
   * layout direction changes.
   */
  public static int x_left;

  public static int x_right;

  public static int xsmall;

  /**
   * None of these fields has an initializer, so any two that are still unassigned both read 0 and
   * compare as equal; an equality check on ids is only meaningful once each field holds its own
   * value.
   */
  public static int zen_alarm_warning;

  public static int zen_conditions;

  public static int zen_duration_conditions;

  public static int zen_duration_container;

  public static int zen_duration_dialog_container;

  public static int zen_radio_buttons;

  public static int zen_radio_buttons_content;
    }

    public static final class styleable {
  public static final int[] WearPageIndicator = {2130969905, 2130970209, 2130970278, 2130971024};
    }
}
