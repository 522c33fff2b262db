/*
 * Maps color resource names to fixed int IDs in one table of public static final constants, so
 * code can refer to a color by name instead of by number. The class holds no state and no methods,
 * and callers only read its constants. The annotation silences unused warnings, since entries need
 * not be read anywhere. Names appear in character order and each value is larger than the one
 * before it, but the values skip integers in places, so no ID can be worked out from a neighbour.
 */
package app.zoom.plugin;

@SuppressWarnings("unused")
public final class ColorResources {

    /**
     * The opening run of abc_ entries climbs by exactly one per line, from 2131099648 to
     * 2131099671 across its 24 names.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * Most names in this table come in _dark and _light pairs whose values differ by one, with the
     * _dark one first; for example, primary_text_default_material_dark is 2131099744 and its
     * _light partner is 2131099745.
     */
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    public static final int abc_primary_text_material_dark = 2131099658;
    public static final int abc_primary_text_material_light = 2131099659;
    public static final int abc_search_url_text = 2131099660;
    public static final int abc_search_url_text_normal = 2131099661;
    public static final int abc_search_url_text_pressed = 2131099662;
    public static final int abc_search_url_text_selected = 2131099663;
    public static final int abc_secondary_text_material_dark = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099665;
    public static final int abc_tint_btn_checkable = 2131099666;
    public static final int abc_tint_default = 2131099667;
    public static final int abc_tint_edittext = 2131099668;
    public static final int abc_tint_seek_thumb = 2131099669;
    public static final int abc_tint_spinner = 2131099670;
    public static final int abc_tint_switch_track = 2131099671;
    /**
     * Upper-case letters sort before the underscore, so accentColor, accentColorTrans and
     * accentDarkerColor come ahead of accent_material_dark.
     */
    public static final int accentColor = 2131099672;
    public static final int accentColorTrans = 2131099673;
    public static final int accentDarkerColor = 2131099674;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    /**
     * A gap starts here: accent_material_light is 2131099676 and this entry is 2131099679, so
     * 2131099677 and 2131099678 are bound to no name in this table.
     */
    public static final int background_floating_material_dark = 2131099679;
    public static final int background_floating_material_light = 2131099680;
    public static final int background_material_dark = 2131099681;
    public static final int background_material_light = 2131099682;
    public static final int bright_foreground_disabled_material_dark = 2131099683;
    public static final int bright_foreground_disabled_material_light = 2131099684;
    public static final int bright_foreground_inverse_material_dark = 2131099685;
    public static final int bright_foreground_inverse_material_light = 2131099686;
    public static final int bright_foreground_material_dark = 2131099687;
    public static final int bright_foreground_material_light = 2131099688;
    public static final int button_material_dark = 2131099689;
    public static final int button_material_light = 2131099690;
    /**
     * This is the largest skip in the table: button_material_light is 2131099690 and this entry is
     * 2131099708, which leaves the 17 values from 2131099691 to 2131099707 unnamed.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099708;
    public static final int dim_foreground_disabled_material_light = 2131099709;
    public static final int dim_foreground_material_dark = 2131099710;
    public static final int dim_foreground_material_light = 2131099711;
    /**
     * dim_foreground_material_light is 2131099711, so 2131099712 is skipped before this entry;
     * 2131099715 is likewise skipped before foreground_material_dark.
     */
    public static final int error_color_material_dark = 2131099713;
    public static final int error_color_material_light = 2131099714;
    public static final int foreground_material_dark = 2131099716;
    public static final int foreground_material_light = 2131099717;
    public static final int highlighted_text_material_dark = 2131099718;
    public static final int highlighted_text_material_light = 2131099719;
    /**
     * Two values, 2131099720 and 2131099721, are skipped after highlighted_text_material_light.
     * The material_ names below sort their digits as text, so material_grey_50 comes after
     * material_grey_300.
     */
    public static final int material_blue_grey_800 = 2131099722;
    public static final int material_blue_grey_900 = 2131099723;
    public static final int material_blue_grey_950 = 2131099724;
    public static final int material_deep_teal_200 = 2131099725;
    public static final int material_deep_teal_500 = 2131099726;
    public static final int material_grey_100 = 2131099727;
    public static final int material_grey_300 = 2131099728;
    public static final int material_grey_50 = 2131099729;
    public static final int material_grey_600 = 2131099730;
    public static final int material_grey_800 = 2131099731;
    public static final int material_grey_850 = 2131099732;
    public static final int material_grey_900 = 2131099733;
    /**
     * Three values, 2131099734 to 2131099736, are skipped after material_grey_900.
     */
    public static final int notification_action_color_filter = 2131099737;
    public static final int notification_icon_bg_color = 2131099738;
    /**
     * 2131099739 sits unnamed between notification_icon_bg_color and this entry.
     */
    public static final int primary_dark_material_dark = 2131099740;
    public static final int primary_dark_material_light = 2131099741;
    public static final int primary_material_dark = 2131099742;
    public static final int primary_material_light = 2131099743;
    public static final int primary_text_default_material_dark = 2131099744;
    public static final int primary_text_default_material_light = 2131099745;
    public static final int primary_text_disabled_material_dark = 2131099746;
    public static final int primary_text_disabled_material_light = 2131099747;
    public static final int ripple_material_dark = 2131099748;
    public static final int ripple_material_light = 2131099749;
    public static final int secondary_text_default_material_dark = 2131099750;
    public static final int secondary_text_default_material_light = 2131099751;
    public static final int secondary_text_disabled_material_dark = 2131099752;
    public static final int secondary_text_disabled_material_light = 2131099753;
    /**
     * Two more values, 2131099754 and 2131099755, are skipped before the switch_thumb_ entries.
     */
    public static final int switch_thumb_disabled_material_dark = 2131099756;
    public static final int switch_thumb_disabled_material_light = 2131099757;
    public static final int switch_thumb_material_dark = 2131099758;
    public static final int switch_thumb_material_light = 2131099759;
    public static final int switch_thumb_normal_material_dark = 2131099760;
    public static final int switch_thumb_normal_material_light = 2131099761;
    public static final int textColor = 2131099762;
    public static final int tooltip_background_dark = 2131099763;
    public static final int tooltip_background_light = 2131099764;
    public static final int transparent = 2131099765;
    /**
     * The zoom_ entries close the table and run one per line with no gaps, from 2131099766 to
     * 2131099786, the largest color value listed.
     */
    public static final int zoom_alert_green = 2131099766;
    public static final int zoom_blue = 2131099767;
    public static final int zoom_color = 2131099768;
    public static final int zoom_default_fingerprint_success = 2131099769;
    public static final int zoom_default_foreground = 2131099770;
    public static final int zoom_default_foreground_progress = 2131099771;
    public static final int zoom_default_foreground_results = 2131099772;
    public static final int zoom_default_tab_selected_background = 2131099773;
    public static final int zoom_default_tab_selected_foreground = 2131099774;
    public static final int zoom_default_tab_success_background = 2131099775;
    public static final int zoom_default_tab_success_foreground = 2131099776;
    public static final int zoom_default_tab_unselected_foreground = 2131099777;
    public static final int zoom_full_black = 2131099778;
    public static final int zoom_grey = 2131099779;
    public static final int zoom_hint_black = 2131099780;
    public static final int zoom_hint_white = 2131099781;
    public static final int zoom_outline_shadow_dark = 2131099782;
    public static final int zoom_outline_shadow_light = 2131099783;
    public static final int zoom_reason_background_black = 2131099784;
    public static final int zoom_settings = 2131099785;
    public static final int zoom_transparent = 2131099786;
}
