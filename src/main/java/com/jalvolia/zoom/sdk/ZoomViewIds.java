/*
 * Holds named int values as public static final fields in two forms. Fields with an initializer
 * are compile-time constants that javac copies into every class compiled against them. The blank
 * finals are set by the static block at the end and are read from this class at run time. Values
 * rise with the alphabetical order of the names across both forms, so the two kinds share one
 * numbering sequence.
 */
package com.jalvolia.zoom.sdk;

public final class ZoomViewIds {
    /**
     * As constant variables, these can serve as switch case labels and annotation element values.
     * A class compiled against them keeps the old number until it is recompiled, even if the value
     * here changes.
     */
    public static final int ChasingDots = 2131361794;
    public static final int Circle = 2131361795;
    public static final int CubeGrid = 2131361796;
    public static final int DoubleBounce = 2131361797;
    public static final int FadingCircle = 2131361799;
    public static final int FoldingCube = 2131361800;
    public static final int MultiplePulse = 2131361802;
    public static final int MultiplePulseRing = 2131361803;
    public static final int Pulse = 2131361804;
    public static final int PulseRing = 2131361805;
    public static final int RotatingCircle = 2131361806;
    public static final int RotatingPlane = 2131361807;
    public static final int ThreeBounce = 2131361810;
    public static final int WanderingCubes = 2131361811;
    public static final int Wave = 2131361812;
    /**
     * Both forms share one sequence: accessBottomText is 2131361814, one above acceptPictureButton
     * at 2131361813, which the static block assigns.
     */
    public static final int accessBottomText = 2131361814;
    public static final int accessIcon = 2131361815;
    public static final int accessImage = 2131361816;
    public static final int accessTopText = 2131361817;
    public static final int accessibility_action_clickable_span = 2131361818;
    public static final int accessibility_custom_action_0 = 2131361819;
    public static final int accessibility_custom_action_1 = 2131361820;
    /**
     * The numbered names follow string order, not numeric order. _1 is 2131361820, _10 is
     * 2131361821, and _2 only comes at 2131361831, after _19.
     */
    public static final int accessibility_custom_action_10 = 2131361821;
    public static final int accessibility_custom_action_11 = 2131361822;
    public static final int accessibility_custom_action_12 = 2131361823;
    public static final int accessibility_custom_action_13 = 2131361824;
    public static final int accessibility_custom_action_14 = 2131361825;
    public static final int accessibility_custom_action_15 = 2131361826;
    public static final int accessibility_custom_action_16 = 2131361827;
    public static final int accessibility_custom_action_17 = 2131361828;
    public static final int accessibility_custom_action_18 = 2131361829;
    public static final int accessibility_custom_action_19 = 2131361830;
    public static final int accessibility_custom_action_2 = 2131361831;
    public static final int accessibility_custom_action_20 = 2131361832;
    public static final int accessibility_custom_action_21 = 2131361833;
    public static final int accessibility_custom_action_22 = 2131361834;
    public static final int accessibility_custom_action_23 = 2131361835;
    public static final int accessibility_custom_action_24 = 2131361836;
    public static final int accessibility_custom_action_25 = 2131361837;
    public static final int accessibility_custom_action_26 = 2131361838;
    public static final int accessibility_custom_action_27 = 2131361839;
    public static final int accessibility_custom_action_28 = 2131361840;
    public static final int accessibility_custom_action_29 = 2131361841;
    public static final int accessibility_custom_action_3 = 2131361842;
    public static final int accessibility_custom_action_30 = 2131361843;
    public static final int accessibility_custom_action_31 = 2131361844;
    public static final int accessibility_custom_action_4 = 2131361845;
    public static final int accessibility_custom_action_5 = 2131361846;
    public static final int accessibility_custom_action_6 = 2131361847;
    public static final int accessibility_custom_action_7 = 2131361848;
    public static final int accessibility_custom_action_8 = 2131361849;
    public static final int accessibility_custom_action_9 = 2131361850;
    public static final int action_bar = 2131361852;
    public static final int action_bar_activity_content = 2131361853;
    public static final int action_bar_container = 2131361854;
    public static final int action_bar_root = 2131361855;
    public static final int action_bar_spinner = 2131361856;
    public static final int action_bar_subtitle = 2131361857;
    public static final int action_bar_title = 2131361858;
    public static final int action_container = 2131361859;
    public static final int action_context_bar = 2131361860;
    public static final int action_divider = 2131361861;
    public static final int action_image = 2131361862;
    public static final int action_menu_divider = 2131361863;
    public static final int action_menu_presenter = 2131361864;
    public static final int action_mode_bar = 2131361865;
    public static final int action_mode_bar_stub = 2131361866;
    public static final int action_mode_close_button = 2131361867;
    public static final int action_text = 2131361868;
    public static final int actions = 2131361869;
    public static final int activity_chooser_view_content = 2131361870;
    public static final int add = 2131361871;
    public static final int alertIcon = 2131361874;
    public static final int alertMessage = 2131361875;
    public static final int alertTitle = 2131361876;
    public static final int async = 2131361879;
    public static final int authContainer = 2131361880;
    public static final int blocking = 2131361889;

    /**
     * A blank final with no initializer, so the static block must assign it exactly once or the
     * class does not compile. It is not a constant variable, so it cannot be a switch case label,
     * and callers read its current value from this class at run time.
     */
    public static final int acceptPictureButton;

    public static final int authReasonText;

    public static final int backButton;

    public static final int backgroundColor;

    public static final int backgroundCover;

    public static final int borderCover;

    public static final int bottomLayout;

    public static final int bottomTips;

    public static final int brandingLogoBottom;

    public static final int brandingLogoContainer;
    /**
     * The listing mixes both forms, so whether a field is a compile-time constant can only be told
     * from whether it has an initializer.
     */
    public static final int buttonPanel = 2131361896;

    public static final int cameraContainer;

    public static final int centerContentFrameLayout;

    public static final int centerContentView;
    public static final int checkbox = 2131361906;
    public static final int chronometer = 2131361907;
    public static final int content = 2131361911;

    public static final int contentLayout;
    public static final int contentPanel = 2131361913;

    public static final int customActivityIndicator;

    public static final int customLocationBackButton;

    public static final int customPanel = 2131361918;
    /**
     * Declaration order does not follow value order here: customPanel, at 2131361918, is declared
     * before custom at 2131361914 and customImageContent at 2131361916. The order of declaration
     * has no effect on any value.
     */
    public static final int custom = 2131361914;
    public static final int customImageContent = 2131361916;
    public static final int decor_content_parent = 2131361920;
    public static final int default_activity_button = 2131361921;
    public static final int dialog_button = 2131361922;
    public static final int doneButton = 2131361926;
    public static final int edit_query = 2131361928;
    public static final int expand_activities_button = 2131361931;
    public static final int expanded_menu = 2131361932;

    public static final int feedbackIconsHeader;

    /**
     * This constant, 2131361934, falls between two static-block values: feedbackIconsHeader at
     * 2131361933 and feedbackIconsLayout at 2131361935.
     */
    public static final int feedbackIconsHeaderCustom = 2131361934;

    public static final int feedbackIconsLayout;

    public static final int flashButton;

    public static final int focusMessageContainer;
    public static final int forever = 2131361941;
    public static final int group_divider = 2131361943;

    public static final int guidanceTransitionView;
    public static final int home = 2131361946;

    public static final int iconMessage1;

    public static final int iconMessage2;
    /**
     * icon is declared after iconMessage1 and iconMessage2, yet its value 2131361948 is just below
     * iconMessage1 at 2131361949.
     */
    public static final int icon = 2131361948;
    public static final int iconMessageCustom = 2131361951;
    public static final int icon_group = 2131361952;

    public static final int idCaptureFrameView;

    public static final int idScanCameraContainer;

    public static final int idScanCameraLayout;

    public static final int idScanCameraTransitionView;

    public static final int idScanCancelButton;

    public static final int idScanCaptureInstructionsText;

    public static final int idScanCroppedFrame;

    public static final int idScanInstructionsContainer;

    public static final int idScanInterfaceButtonLayout;

    public static final int idScanInterfaceLayout;

    public static final int idScanLayout;

    public static final int idScanReviewInstructionsText;

    public static final int idScanSelectionBrandingImage;

    public static final int idScanSelectionBrandingImageLayout;

    public static final int idScanSelectionButtonLayout;

    public static final int idScanSelectionHeader;

    public static final int idScanTypeLayout;

    public static final int idScanTypeLayoutBackground;

    public static final int idScanTypeLayoutContent;

    public static final int idealImageSlideshowView;

    public static final int idealOval;

    public static final int idealZoomImage;

    public static final int idealZoomImageBorder;

    public static final int idealZoomText;

    /**
     * image, at 2131361979, and info, at 2131361980, are constants. The neighboring values
     * idealZoomText (2131361977) and initialRetryHeader (2131361981) come from the static block.
     */
    public static final int image = 2131361979;

    public static final int info = 2131361980;

    public static final int initialRetryHeader;

    public static final int initialRetrySubtext;

    public static final int instructionsBackground;
    public static final int italic = 2131361985;
    public static final int line1 = 2131361988;
    public static final int line3 = 2131361989;
    public static final int listMode = 2131361990;
    public static final int list_item = 2131361991;
    public static final int message = 2131361993;
    public static final int multiply = 2131361995;
    public static final int none = 2131361997;
    public static final int normal = 2131361998;
    public static final int notification_background = 2131361999;
    public static final int notification_main_column = 2131362000;
    public static final int notification_main_column_container = 2131362001;

    public static final int outerContainer;

    public static final int overlayBackgroundView;
    public static final int parentPanel = 2131362006;

    public static final int passportButton;

    public static final int photoIdButton;

    public static final int preEnrollHeader;

    public static final int progressBarLayout;

    public static final int progressFill;

    public static final int progressGlow;

    public static final int progressTextView;
    public static final int progress_circular = 2131362015;
    public static final int progress_horizontal = 2131362016;
    public static final int radio = 2131362017;

    public static final int readyScreenContent;

    public static final int readyScreenHeader;

    public static final int readyScreenSubtext;

    public static final int resultAnimationBackground;

    public static final int resultAnimationForeground;

    public static final int resultFrame;

    public static final int resultTextView;
    /**
     * These are declared ahead of retakePictureButton, yet their values 2131362032 and 2131362033
     * lie above the range 2131362027 to 2131362030 that the static block gives retakePictureButton
     * through reviewImageView.
     */
    public static final int right_icon = 2131362032;
    public static final int right_side = 2131362033;

    public static final int retakePictureButton;

    public static final int reviewButtonSeparator;

    public static final int reviewButtonsContainer;

    public static final int reviewImageView;
    public static final int screen = 2131362034;
    public static final int scrollIndicatorDown = 2131362035;
    public static final int scrollIndicatorUp = 2131362036;
    public static final int scrollView = 2131362037;
    public static final int search_badge = 2131362038;
    public static final int search_bar = 2131362039;
    public static final int search_button = 2131362040;
    public static final int search_close_btn = 2131362041;
    public static final int search_edit_frame = 2131362042;
    public static final int search_go_btn = 2131362043;
    public static final int search_mag_icon = 2131362044;
    public static final int search_plate = 2131362045;
    public static final int search_src_text = 2131362046;
    public static final int search_voice_btn = 2131362047;
    public static final int select_dialog_listview = 2131362048;
    public static final int shortcut = 2131362049;

    public static final int shutterEffectContainer;
    public static final int sideBySideLayout = 2131362054;

    public static final int signupContainer;
    public static final int spacer = 2131362056;
    public static final int split_action_bar = 2131362058;

    public static final int spinKitActivityIndicator;
    public static final int src_atop = 2131362061;
    public static final int src_in = 2131362062;
    public static final int src_over = 2131362063;
    public static final int statusRoot = 2131362066;

    public static final int subZoomFrame;
    public static final int submenuarrow = 2131362069;
    public static final int submit_area = 2131362070;
    public static final int tabMode = 2131362071;
    /**
     * The tag_ fields are constants too, so they can be passed wherever a compile-time constant
     * int is required.
     */
    public static final int tag_accessibility_actions = 2131362072;
    public static final int tag_accessibility_clickable_spans = 2131362073;
    public static final int tag_accessibility_heading = 2131362074;
    public static final int tag_accessibility_pane_title = 2131362075;
    public static final int tag_screen_reader_focusable = 2131362076;
    public static final int tag_transition_group = 2131362077;
    public static final int tag_unhandled_key_event_manager = 2131362078;
    public static final int tag_unhandled_key_listeners = 2131362079;

    public static final int takePictureButton;

    public static final int tapToFocusMessageText;
    public static final int text = 2131362082;
    public static final int text2 = 2131362083;
    public static final int textSpacerNoButtons = 2131362084;
    public static final int textSpacerNoTitle = 2131362085;
    public static final int time = 2131362086;
    public static final int title = 2131362087;
    public static final int titleDividerNoCustom = 2131362088;
    public static final int title_template = 2131362089;
    public static final int topPanel = 2131362091;

    public static final int transitionView;
    public static final int uniform = 2131362093;
    public static final int up = 2131362094;

    public static final int uploadProgressBar;
    /**
     * wrap_content, at 2131362100, is the largest constant. The static block's yourZoomImage
     * continues the sequence directly after it at 2131362101.
     */
    public static final int wrap_content = 2131362100;

    public static final int yourZoomImage;

    public static final int yourZoomImageBorder;

    public static final int yourZoomText;

    public static final int zoomBackButton;

    public static final int zoomDialogActionButton;

    public static final int zoomDialogBackground;

    public static final int zoomDialogForeground;

    public static final int zoomDialogHeader;

    public static final int zoomDialogIconSubtext;

    public static final int zoomDialogImage;

    public static final int zoomDialogText1;

    public static final int zoomDialogText2;

    public static final int zoomDialogText3;

    public static final int zoomDialogText4;

    public static final int zoomFeedbackContainer;

    public static final int zoomFeedbackText;

    public static final int zoomFrameShadowView;

    public static final int zoomIconLayout;

    public static final int zoomIntroLogo;

    public static final int zoomLogo;

    public static final int zoomLogoContainer;

    public static final int zoomLogoText;

    public static final int zoomOval;

    public static final int zoomProgressBar;

    public static final int zoomResultBackground;

    public static final int zoomResultContainer;

    public static final int zoomResultLayout;

    /**
     * zoomSessionLayout has the largest value in the class, 2131362128, which is 16121519 below
     * Integer.MAX_VALUE, so every value here is a positive int.
     */
    public static final int zoomSessionLayout;

    // Assigned here so these ids are not compile-time constants.
    static {
        // The block runs once, when the class is initialized. Any read of these fields from
        // another class triggers that initialization first, so callers never see the default 0. No
        // other static initializer here reads these fields, so placing the block last is harmless.
        acceptPictureButton = 2131361813;
        authReasonText = 2131361881;
        backButton = 2131361884;
        backgroundColor = 2131361885;
        backgroundCover = 2131361886;
        borderCover = 2131361890;
        bottomLayout = 2131361892;
        bottomTips = 2131361893;
        brandingLogoBottom = 2131361894;
        brandingLogoContainer = 2131361895;
        cameraContainer = 2131361898;
        centerContentFrameLayout = 2131361901;
        centerContentView = 2131361902;
        contentLayout = 2131361912;
        customActivityIndicator = 2131361915;
        customLocationBackButton = 2131361917;
        feedbackIconsHeader = 2131361933;
        feedbackIconsLayout = 2131361935;
        flashButton = 2131361939;
        focusMessageContainer = 2131361940;
        guidanceTransitionView = 2131361945;
        iconMessage1 = 2131361949;
        iconMessage2 = 2131361950;
        idCaptureFrameView = 2131361954;
        idScanCameraContainer = 2131361955;
        idScanCameraLayout = 2131361956;
        idScanCameraTransitionView = 2131361957;
        idScanCancelButton = 2131361958;
        idScanCaptureInstructionsText = 2131361959;
        idScanCroppedFrame = 2131361960;
        idScanInstructionsContainer = 2131361961;
        idScanInterfaceButtonLayout = 2131361962;
        idScanInterfaceLayout = 2131361963;
        idScanLayout = 2131361964;
        idScanReviewInstructionsText = 2131361965;
        idScanSelectionBrandingImage = 2131361966;
        idScanSelectionBrandingImageLayout = 2131361967;
        idScanSelectionButtonLayout = 2131361968;
        idScanSelectionHeader = 2131361969;
        idScanTypeLayout = 2131361970;
        idScanTypeLayoutBackground = 2131361971;
        idScanTypeLayoutContent = 2131361972;
        idealImageSlideshowView = 2131361973;
        idealOval = 2131361974;
        idealZoomImage = 2131361975;
        idealZoomImageBorder = 2131361976;
        idealZoomText = 2131361977;
        initialRetryHeader = 2131361981;
        initialRetrySubtext = 2131361982;
        instructionsBackground = 2131361983;
        // Assignments follow name order. Adding a blank final above takes both its declaration and
        // a single assignment in this block.
        outerContainer = 2131362002;
        overlayBackgroundView = 2131362003;
        passportButton = 2131362007;
        photoIdButton = 2131362009;
        preEnrollHeader = 2131362010;
        progressBarLayout = 2131362011;
        progressFill = 2131362012;
        progressGlow = 2131362013;
        progressTextView = 2131362014;
        readyScreenContent = 2131362018;
        readyScreenHeader = 2131362019;
        readyScreenSubtext = 2131362020;
        resultAnimationBackground = 2131362021;
        resultAnimationForeground = 2131362022;
        resultFrame = 2131362023;
        resultTextView = 2131362024;
        retakePictureButton = 2131362027;
        reviewButtonSeparator = 2131362028;
        reviewButtonsContainer = 2131362029;
        reviewImageView = 2131362030;
        shutterEffectContainer = 2131362053;
        signupContainer = 2131362055;
        spinKitActivityIndicator = 2131362057;
        subZoomFrame = 2131362068;
        takePictureButton = 2131362080;
        tapToFocusMessageText = 2131362081;
        transitionView = 2131362092;
        uploadProgressBar = 2131362095;
        yourZoomImage = 2131362101;
        yourZoomImageBorder = 2131362102;
        yourZoomText = 2131362103;
        zoomBackButton = 2131362104;
        zoomDialogActionButton = 2131362105;
        zoomDialogBackground = 2131362106;
        zoomDialogForeground = 2131362107;
        zoomDialogHeader = 2131362108;
        zoomDialogIconSubtext = 2131362109;
        zoomDialogImage = 2131362110;
        zoomDialogText1 = 2131362111;
        zoomDialogText2 = 2131362112;
        zoomDialogText3 = 2131362113;
        zoomDialogText4 = 2131362114;
        zoomFeedbackContainer = 2131362115;
        zoomFeedbackText = 2131362116;
        zoomFrameShadowView = 2131362117;
        zoomIconLayout = 2131362118;
        zoomIntroLogo = 2131362119;
        zoomLogo = 2131362120;
        zoomLogoContainer = 2131362121;
        zoomLogoText = 2131362122;
        zoomOval = 2131362123;
        zoomProgressBar = 2131362124;
        zoomResultBackground = 2131362125;
        zoomResultContainer = 2131362126;
        zoomResultLayout = 2131362127;
        // This last assignment completes the block. Because the class compiles, every blank final
        // declared above is definitely assigned here exactly once.
        zoomSessionLayout = 2131362128;
    }
}
