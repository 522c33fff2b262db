/*
 * Declares named integer constants under prefixed names, for other code to look up by name. Within
 * each run the values rise by one per field in the order declared, so every name maps to a
 * distinct number. Fields given a value on their own line are compile-time constants that callers
 * may copy into their own code. The blank finals get their values only in the static block at the
 * end, which runs when the class initializes, so every read of them goes through this class at run
 * time.
 */
package com.jalvolia.zoom.sdk;

public final class ZoomResourceIds {
	/**
	 * From here through abc_capital_on the values rise by one, from 2131623936 to 2131623943.
	 */
	public static final int abc_action_bar_home_description = 2131623936;
	public static final int abc_action_bar_up_description = 2131623937;
	public static final int abc_action_menu_overflow_description = 2131623938;
	public static final int abc_action_mode_done = 2131623939;
	public static final int abc_activity_chooser_view_see_all = 2131623940;
	public static final int abc_activitychooserview_choose_application = 2131623941;
	public static final int abc_capital_off = 2131623942;
	public static final int abc_capital_on = 2131623943;
	/**
	 * This run starts at 2131623956 rather than 2131623944, so no field here holds the values in
	 * between.
	 */
	public static final int abc_menu_alt_shortcut_label = 2131623956;
	public static final int abc_menu_ctrl_shortcut_label = 2131623957;
	public static final int abc_menu_delete_shortcut_label = 2131623958;
	public static final int abc_menu_enter_shortcut_label = 2131623959;
	public static final int abc_menu_function_shortcut_label = 2131623960;
	public static final int abc_menu_meta_shortcut_label = 2131623961;
	public static final int abc_menu_shift_shortcut_label = 2131623962;
	public static final int abc_menu_space_shortcut_label = 2131623963;
	public static final int abc_menu_sym_shortcut_label = 2131623964;
	public static final int abc_prepend_shortcut_label = 2131623965;
	public static final int abc_search_hint = 2131623966;
	public static final int abc_searchview_description_clear = 2131623967;
	public static final int abc_searchview_description_query = 2131623968;
	public static final int abc_searchview_description_search = 2131623969;
	public static final int abc_searchview_description_submit = 2131623970;
	public static final int abc_searchview_description_voice = 2131623971;
	public static final int abc_shareactionprovider_share_with = 2131623972;
	public static final int abc_shareactionprovider_share_with_application = 2131623973;
	public static final int abc_toolbar_collapse_description = 2131623974;
	/**
	 * After a further jump from 2131623974 this starts at 2131624005, and
	 * status_bar_notification_info_overflow follows at 2131624006.
	 */
	public static final int search_menu_title = 2131624005;
	public static final int status_bar_notification_info_overflow = 2131624006;
	/**
	 * From here each zoom_ field is one above the one before, whether it is set inline or in the
	 * static block, up to zoom_instructions_message_ready.
	 */
	public static final int zoom_accessibility_cancel_button = 2131624007;
	public static final int zoom_accessibility_torch_button = 2131624008;
	/**
	 * A blank final that is declared without a value and assigned exactly once in the static
	 * block. Because it is not a constant variable, it cannot be used as a switch case label.
	 */
	public static final int zoom_action_accept_photo;
	public static final int zoom_action_im_ready;
	public static final int zoom_action_ok;
	public static final int zoom_action_retake_photo;
	public static final int zoom_action_select_id_card;
	public static final int zoom_action_select_passport;
	public static final int zoom_action_take_photo;
	public static final int zoom_camera_permission_enable_camera;
	public static final int zoom_camera_permission_header;
	public static final int zoom_camera_permission_launch_settings;
	/**
	 * Set inline as a constant among the blank finals. Its value, 2131624019, falls between
	 * zoom_camera_permission_launch_settings and zoom_camera_permission_message_enroll as the
	 * static block assigns them, so the sequence stays unbroken.
	 */
	public static final int zoom_camera_permission_message_auth = 2131624019;
	public static final int zoom_camera_permission_message_enroll;
	public static final int zoom_feedback_center_face;
	public static final int zoom_feedback_face_not_found;
	public static final int zoom_feedback_face_not_looking_straight_ahead;
	public static final int zoom_feedback_face_not_upright;
	public static final int zoom_feedback_hold_steady;
	public static final int zoom_feedback_move_phone_away;
	public static final int zoom_feedback_move_phone_closer;
	public static final int zoom_feedback_move_phone_even_closer;
	public static final int zoom_feedback_move_phone_to_eye_level;
	public static final int zoom_feedback_use_even_lighting;
	public static final int zoom_idscan_capture_hold_steady_message;
	public static final int zoom_idscan_capture_id_card_back_instruction_message;
	public static final int zoom_idscan_capture_id_card_front_instruction_message;
	public static final int zoom_idscan_capture_passport_instruction_message;
	public static final int zoom_idscan_capture_tap_to_focus_message;
	public static final int zoom_idscan_review_id_card_back_instruction_message;
	public static final int zoom_idscan_review_id_card_front_instruction_message;
	public static final int zoom_idscan_review_passport_instruction_message;
	public static final int zoom_idscan_type_selection_header;
	public static final int zoom_instructions_header_ready;
	public static final int zoom_instructions_message_ready;
	/**
	 * This field and the rest of the zoom_result_ and zoom_retry_ names continue the sequence in
	 * the static block, after one skipped value.
	 */
	public static final int zoom_result_facemap_upload_message;
	public static final int zoom_result_idscan_unsuccess_message;
	public static final int zoom_result_idscan_upload_message;
	public static final int zoom_result_success_message;
	public static final int zoom_retry_header;
	public static final int zoom_retry_ideal_image_label;
	public static final int zoom_retry_instruction_message_1;
	public static final int zoom_retry_instruction_message_2;
	public static final int zoom_retry_instruction_message_3;
	public static final int zoom_retry_subheader_message;
	public static final int zoom_retry_your_image_label;
	/**
	 * The icon fields go back to inline constants, starting at 2131624054, one past
	 * zoom_retry_your_image_label, and rising by one through zoom_sdk_icon_zoom_logo_prod at
	 * 2131624087.
	 */
	public static final int zoom_sdk_icon_attention_fill = 2131624054;
	public static final int zoom_sdk_icon_camera_fill = 2131624055;
	public static final int zoom_sdk_icon_caution = 2131624056;
	public static final int zoom_sdk_icon_check = 2131624057;
	public static final int zoom_sdk_icon_close = 2131624058;
	public static final int zoom_sdk_icon_close_circle = 2131624059;
	public static final int zoom_sdk_icon_close_circle_fill = 2131624060;
	public static final int zoom_sdk_icon_fingerprint = 2131624061;
	public static final int zoom_sdk_icon_icon_unlock = 2131624062;
	public static final int zoom_sdk_icon_info = 2131624063;
	public static final int zoom_sdk_icon_keypad = 2131624064;
	public static final int zoom_sdk_icon_left = 2131624065;
	public static final int zoom_sdk_icon_light = 2131624066;
	public static final int zoom_sdk_icon_light_fill = 2131624067;
	public static final int zoom_sdk_icon_lock = 2131624068;
	public static final int zoom_sdk_icon_mid_enroll_glasses = 2131624069;
	public static final int zoom_sdk_icon_moon = 2131624070;
	public static final int zoom_sdk_icon_moon_fill = 2131624071;
	public static final int zoom_sdk_icon_one_circle = 2131624072;
	public static final int zoom_sdk_icon_phone_check_fill = 2131624073;
	public static final int zoom_sdk_icon_phone_zoom = 2131624074;
	public static final int zoom_sdk_icon_redo = 2131624075;
	public static final int zoom_sdk_icon_selfie = 2131624076;
	public static final int zoom_sdk_icon_settings = 2131624077;
	public static final int zoom_sdk_icon_three_circle = 2131624078;
	public static final int zoom_sdk_icon_thumbs_up_fill = 2131624079;
	public static final int zoom_sdk_icon_two_circle = 2131624080;
	public static final int zoom_sdk_icon_undetermined = 2131624081;
	public static final int zoom_sdk_icon_user_alert = 2131624082;
	public static final int zoom_sdk_icon_user_fail_fill = 2131624083;
	public static final int zoom_sdk_icon_user_retry = 2131624084;
	public static final int zoom_sdk_icon_wifi_icon = 2131624085;
	public static final int zoom_sdk_icon_zoom_logo_dev = 2131624086;
	public static final int zoom_sdk_icon_zoom_logo_prod = 2131624087;

	static {
		// Runs once when the class initializes, before any field here can be read. Each assignment
		// fills one blank final declared above, in the same order.
		zoom_action_accept_photo = 2131624009;
		zoom_action_im_ready = 2131624010;
		zoom_action_ok = 2131624011;
		zoom_action_retake_photo = 2131624012;
		zoom_action_select_id_card = 2131624013;
		zoom_action_select_passport = 2131624014;
		zoom_action_take_photo = 2131624015;
		zoom_camera_permission_enable_camera = 2131624016;
		zoom_camera_permission_header = 2131624017;
		zoom_camera_permission_launch_settings = 2131624018;
		// zoom_camera_permission_message_auth does not appear in this block because it already has
		// an inline value; assigning a final field a second time would not compile.
		zoom_camera_permission_message_enroll = 2131624020;
		zoom_feedback_center_face = 2131624021;
		zoom_feedback_face_not_found = 2131624022;
		zoom_feedback_face_not_looking_straight_ahead = 2131624023;
		zoom_feedback_face_not_upright = 2131624024;
		zoom_feedback_hold_steady = 2131624025;
		zoom_feedback_move_phone_away = 2131624026;
		zoom_feedback_move_phone_closer = 2131624027;
		zoom_feedback_move_phone_even_closer = 2131624028;
		zoom_feedback_move_phone_to_eye_level = 2131624029;
		zoom_feedback_use_even_lighting = 2131624030;
		zoom_idscan_capture_hold_steady_message = 2131624031;
		zoom_idscan_capture_id_card_back_instruction_message = 2131624032;
		zoom_idscan_capture_id_card_front_instruction_message = 2131624033;
		zoom_idscan_capture_passport_instruction_message = 2131624034;
		zoom_idscan_capture_tap_to_focus_message = 2131624035;
		zoom_idscan_review_id_card_back_instruction_message = 2131624036;
		zoom_idscan_review_id_card_front_instruction_message = 2131624037;
		zoom_idscan_review_passport_instruction_message = 2131624038;
		zoom_idscan_type_selection_header = 2131624039;
		zoom_instructions_header_ready = 2131624040;
		zoom_instructions_message_ready = 2131624041;
		// 2131624042 is skipped between the previous assignment and this one, so no field holds
		// it.
		zoom_result_facemap_upload_message = 2131624043;
		zoom_result_idscan_unsuccess_message = 2131624044;
		zoom_result_idscan_upload_message = 2131624045;
		zoom_result_success_message = 2131624046;
		zoom_retry_header = 2131624047;
		zoom_retry_ideal_image_label = 2131624048;
		zoom_retry_instruction_message_1 = 2131624049;
		zoom_retry_instruction_message_2 = 2131624050;
		zoom_retry_instruction_message_3 = 2131624051;
		zoom_retry_subheader_message = 2131624052;
		// This is the last assignment. Any new blank final must also be assigned exactly once in
		// this block, or the class will not compile.
		zoom_retry_your_image_label = 2131624053;
	}
}
