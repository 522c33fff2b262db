/*
 * Holds int IDs of drawable resources so code can refer to each image by name. The first block
 * holds compile-time constants in ascending value order. The second block holds final fields that
 * get their values in the static initializer, and those values fill the gaps in the first block's
 * sequence. Together the two blocks form one numbering in which some values belong to no field.
 */
package com.jalvolia.zoom.sdk;

/**
 * The class is final and declares no constructor, so it keeps the implicit public no-argument
 * constructor; only its static fields carry meaning.
 */
public final class ZoomDrawableIds {

    /**
     * Constants declared with literal values are copied into each class that reads them when that
     * class is compiled, so changing a value here has no effect on callers that are already
     * compiled until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;
    public static final int abc_btn_colored_material = 2131230726;
    public static final int abc_btn_default_mtrl_shape = 2131230727;
    public static final int abc_btn_radio_material = 2131230728;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230731;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230732;
    public static final int abc_cab_background_internal_bg = 2131230733;
    public static final int abc_cab_background_top_material = 2131230734;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230735;
    public static final int abc_control_background_material = 2131230736;
    public static final int abc_dialog_material_background = 2131230737;
    public static final int abc_edit_text_material = 2131230738;
    public static final int abc_ic_ab_back_material = 2131230739;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230740;
    public static final int abc_ic_clear_material = 2131230741;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230742;
    public static final int abc_ic_go_search_api_material = 2131230743;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230744;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230745;
    public static final int abc_ic_menu_overflow_material = 2131230746;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230747;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230748;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230749;
    public static final int abc_ic_search_api_material = 2131230750;
    public static final int abc_ic_star_black_16dp = 2131230751;
    public static final int abc_ic_star_black_36dp = 2131230752;
    public static final int abc_ic_star_black_48dp = 2131230753;
    public static final int abc_ic_star_half_black_16dp = 2131230754;
    public static final int abc_ic_star_half_black_36dp = 2131230755;
    public static final int abc_ic_star_half_black_48dp = 2131230756;
    public static final int abc_ic_voice_search_api_material = 2131230757;
    public static final int abc_item_background_holo_dark = 2131230758;
    public static final int abc_item_background_holo_light = 2131230759;
    public static final int abc_list_divider_material = 2131230760;
    public static final int abc_list_divider_mtrl_alpha = 2131230761;
    public static final int abc_list_focused_holo = 2131230762;
    public static final int abc_list_longpressed_holo = 2131230763;
    public static final int abc_list_pressed_holo_dark = 2131230764;
    public static final int abc_list_pressed_holo_light = 2131230765;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230766;
    public static final int abc_list_selector_background_transition_holo_light = 2131230767;
    public static final int abc_list_selector_disabled_holo_dark = 2131230768;
    public static final int abc_list_selector_disabled_holo_light = 2131230769;
    public static final int abc_list_selector_holo_dark = 2131230770;
    public static final int abc_list_selector_holo_light = 2131230771;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230772;
    public static final int abc_popup_background_mtrl_mult = 2131230773;
    public static final int abc_ratingbar_indicator_material = 2131230774;
    public static final int abc_ratingbar_material = 2131230775;
    public static final int abc_ratingbar_small_material = 2131230776;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230777;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230778;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230779;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230781;
    public static final int abc_seekbar_thumb_material = 2131230782;
    public static final int abc_seekbar_tick_mark_material = 2131230783;
    public static final int abc_seekbar_track_material = 2131230784;
    public static final int abc_spinner_mtrl_am_alpha = 2131230785;
    public static final int abc_spinner_textfield_background_material = 2131230786;
    public static final int abc_switch_thumb_material = 2131230787;
    public static final int abc_switch_track_mtrl_alpha = 2131230788;
    public static final int abc_tab_indicator_material = 2131230789;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230790;
    public static final int abc_text_cursor_material = 2131230791;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230792;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230793;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230794;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230795;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230796;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230797;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230798;
    public static final int abc_textfield_default_mtrl_alpha = 2131230799;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_material = 2131230802;
    /**
     * Values run without a break from abc_ab_share_pack_mtrl_alpha up to here, 2131230720 through
     * 2131230803; the next entry jumps to 2131230805, and no field in this class holds 2131230804.
     */
    public static final int abc_vector_test = 2131230803;
    public static final int appicon = 2131230805;
    /**
     * After appicon at 2131230805 the sequence resumes at 2131230832, so 2131230806 through
     * 2131230831 belong to no field in either block.
     */
    public static final int notification_action_background = 2131230832;
    public static final int notification_bg = 2131230833;
    public static final int notification_bg_low = 2131230834;
    public static final int notification_bg_low_normal = 2131230835;
    public static final int notification_bg_low_pressed = 2131230836;
    public static final int notification_bg_normal = 2131230837;
    public static final int notification_bg_normal_pressed = 2131230838;
    public static final int notification_icon_background = 2131230839;
    public static final int notification_template_icon_bg = 2131230840;
    public static final int notification_template_icon_low_bg = 2131230841;
    public static final int notification_tile_bg = 2131230842;
    public static final int notify_panel_notification_icon_bg = 2131230843;
    /**
     * 2131230844 is skipped between notify_panel_notification_icon_bg and tooltip_frame_dark, and
     * no field holds it.
     */
    public static final int tooltip_frame_dark = 2131230845;
    public static final int tooltip_frame_light = 2131230846;
    /**
     * From here on the gaps in this list belong to fields set in the static block: 2131230847 to
     * 2131230849 come just before this entry, and 2131230851 to 2131230853 come just after it.
     */
    public static final int zoom_background_border = 2131230850;
    public static final int zoom_button_text_state = 2131230854;
    public static final int zoom_gradient = 2131230855;
    public static final int zoom_internal_active_torch = 2131230858;
    public static final int zoom_internal_branding_logo_id_check = 2131230859;
    /**
     * Between zoom_internal_branding_logo_id_check at 2131230859 and this entry at 2131230863 lie
     * zoom_internal_camera, zoom_internal_cancel and zoom_internal_ideal, at 2131230860 to
     * 2131230862.
     */
    public static final int zoom_internal_inactive_torch = 2131230863;
    public static final int zoom_oval_ideal = 2131230867;
    /**
     * The gap before this entry, 2131230868 to 2131230870, holds zoom_progress_bar and the two
     * ready backgrounds; the gap after it, 2131230872 to 2131230874, holds the three static result
     * drawables.
     */
    public static final int zoom_result_background_vector_drawable = 2131230871;
    public static final int zoom_success_foreground_vector_drawable = 2131230875;
    public static final int zoom_unsuccess_foreground_vector_drawable = 2131230876;

    // Assigned in the static initializer, so these are not compile-time constants

    public static final int zoom_button_background;
    /**
     * These blank finals are not constant variables, so they cannot appear as switch case labels
     * or annotation values. Each read is a field access at run time rather than an inlined
     * literal.
     */
    public static final int zoom_button_disabled_background;
    public static final int zoom_button_highlight_background;
    public static final int zoom_idscan_capture_instructions_background;
    public static final int zoom_idscan_review_instructions_background;
    public static final int zoom_internal_camera;
    public static final int zoom_internal_cancel;
    public static final int zoom_internal_ideal;
    public static final int zoom_internal_logo;
    public static final int zoom_internal_your_app_logo;
    public static final int zoom_logo_big;
    public static final int zoom_progress_bar;
    public static final int zoom_ready_header_background;
    public static final int zoom_ready_subtext_background;
    public static final int zoom_static_result_background_vector_drawable;
    public static final int zoom_static_success_foreground_vector_drawable;
    public static final int zoom_static_unsuccess_foreground_vector_drawable;

    /**
     * The three animated drawables are declared after the others, yet they hold the lowest values
     * of this block, 2131230847 to 2131230849, which sit just above tooltip_frame_light at
     * 2131230846.
     */
    public static final int zoom_animated_result_background;
    public static final int zoom_animated_success_foreground;
    public static final int zoom_animated_unsuccess_foreground;

    static {
        // Each blank final must be assigned exactly once in this block or the class does not
        // compile. Because the class is initialized before another class first reads one of its
        // static fields, readers there see these values and not the default zero.
        zoom_animated_result_background = 2131230847;
        zoom_animated_success_foreground = 2131230848;
        zoom_animated_unsuccess_foreground = 2131230849;
        // The button backgrounds take 2131230851 to 2131230853, between the constants
        // zoom_background_border at 2131230850 and zoom_button_text_state at 2131230854.
        zoom_button_background = 2131230851;
        zoom_button_disabled_background = 2131230852;
        zoom_button_highlight_background = 2131230853;
        // The two idscan instruction backgrounds fill 2131230856 and 2131230857, between
        // zoom_gradient at 2131230855 and zoom_internal_active_torch at 2131230858.
        zoom_idscan_capture_instructions_background = 2131230856;
        zoom_idscan_review_instructions_background = 2131230857;
        zoom_internal_camera = 2131230860;
        zoom_internal_cancel = 2131230861;
        zoom_internal_ideal = 2131230862;
        // zoom_internal_logo, zoom_internal_your_app_logo and zoom_logo_big take 2131230864 to
        // 2131230866. That fills the gap between zoom_internal_inactive_torch at 2131230863 and
        // zoom_oval_ideal at 2131230867.
        zoom_internal_logo = 2131230864;
        zoom_internal_your_app_logo = 2131230865;
        zoom_logo_big = 2131230866;
        zoom_progress_bar = 2131230868;
        zoom_ready_header_background = 2131230869;
        zoom_ready_subtext_background = 2131230870;
        zoom_static_result_background_vector_drawable = 2131230872;
        zoom_static_success_foreground_vector_drawable = 2131230873;
        // After this last assignment, each value from 2131230845 to 2131230876 is held by exactly
        // one field, counting both blocks.
        zoom_static_unsuccess_foreground_vector_drawable = 2131230874;
    }
}
