package com.briritec.android;

public final class R {
    public static final class anim {
        public static final int loading_animation=0x7f050000;
        public static final int pop_alpha_in=0x7f050001;
        public static final int pop_alpha_out=0x7f050002;
        public static final int pop_fade_in=0x7f050003;
        public static final int pop_fade_out=0x7f050004;
        public static final int pophidden_anim=0x7f050005;
        public static final int popshow_anim=0x7f050006;
        public static final int practice_content_alpha_in=0x7f050007;
        public static final int practice_content_alpha_out=0x7f050008;
        public static final int slide_left_in=0x7f050009;
        public static final int slide_left_out=0x7f05000a;
        public static final int slide_right_in=0x7f05000b;
        public static final int slide_right_out=0x7f05000c;
    }
    public static final class array {
        public static final int Chinese_skills=0x7f0a0000;
        public static final int Education=0x7f0a0001;
        public static final int briritec_privilege=0x7f0a0002;
    }
    public static final class attr {
        public static final int SwipeBackLayoutStyle=0x7f010000;
        public static final int borderRadius=0x7f010001;
        public static final int canLoop=0x7f01000b;
        public static final int ci_background=0x7f010007;
        public static final int ci_gravity=0x7f010009;
        public static final int ci_margin=0x7f010006;
        public static final int ci_mode=0x7f01000a;
        public static final int ci_radius=0x7f010005;
        public static final int ci_selected_background=0x7f010008;
        public static final int circleColor=0x7f010030;
        public static final int circleCrop=0x7f01000e;
        public static final int clickable=0x7f010014;
        public static final int com_facebook_auxiliary_view_position=0x7f010038;
        public static final int com_facebook_confirm_logout=0x7f01003a;
        public static final int com_facebook_foreground_color=0x7f010034;
        public static final int com_facebook_horizontal_alignment=0x7f010039;
        public static final int com_facebook_is_cropped=0x7f01003f;
        public static final int com_facebook_login_text=0x7f01003b;
        public static final int com_facebook_logout_text=0x7f01003c;
        public static final int com_facebook_object_id=0x7f010035;
        public static final int com_facebook_object_type=0x7f010036;
        public static final int com_facebook_preset_size=0x7f01003e;
        public static final int com_facebook_style=0x7f010037;
        public static final int com_facebook_tooltip_mode=0x7f01003d;
        public static final int drag_edge=0x7f01002a;
        public static final int edge_flag=0x7f010026;
        public static final int edge_size=0x7f010025;
        public static final int horizontalSwipeOffset=0x7f01002b;
        public static final int imageAspectRatio=0x7f01000d;
        public static final int imageAspectRatioAdjust=0x7f01000c;
        public static final int indicator=0x7f010003;
        public static final int indicator_color=0x7f010004;
        public static final int layoutManager=0x7f010015;
        public static final int layout_empty=0x7f010040;
        public static final int layout_moreProgress=0x7f010041;
        public static final int layout_progress=0x7f010042;
        public static final int mainLayoutId=0x7f01004a;
        public static final int minHeight=0x7f010033;
        public static final int radius=0x7f01002e;
        public static final int recyclerClipToPadding=0x7f010043;
        public static final int recyclerPadding=0x7f010044;
        public static final int recyclerPaddingBottom=0x7f010046;
        public static final int recyclerPaddingLeft=0x7f010047;
        public static final int recyclerPaddingRight=0x7f010048;
        public static final int recyclerPaddingTop=0x7f010045;
        public static final int reverseLayout=0x7f010017;
        public static final int ringColor=0x7f010031;
        public static final int riv_border_color=0x7f01001f;
        public static final int riv_border_width=0x7f01001e;
        public static final int riv_corner_radius=0x7f010019;
        public static final int riv_corner_radius_bottom_left=0x7f01001c;
        public static final int riv_corner_radius_bottom_right=0x7f01001d;
        public static final int riv_corner_radius_top_left=0x7f01001a;
        public static final int riv_corner_radius_top_right=0x7f01001b;
        public static final int riv_mutate_background=0x7f010020;
        public static final int riv_oval=0x7f010021;
        public static final int riv_tile_mode=0x7f010022;
        public static final int riv_tile_mode_x=0x7f010023;
        public static final int riv_tile_mode_y=0x7f010024;
        public static final int scrollbarStyle=0x7f010049;
        public static final int shadow_bottom=0x7f010029;
        public static final int shadow_left=0x7f010027;
        public static final int shadow_right=0x7f010028;
        public static final int show_mode=0x7f01002d;
        public static final int spanCount=0x7f010016;
        public static final int stackFromEnd=0x7f010018;
        public static final int starCount=0x7f010010;
        public static final int starEmpty=0x7f010011;
        public static final int starFill=0x7f010012;
        public static final int starHalf=0x7f010013;
        public static final int starImageSize=0x7f01000f;
        public static final int strokeWidth=0x7f01002f;
        public static final int type=0x7f010002;
        public static final int verticalSwipeOffset=0x7f01002c;
        public static final int viewPadding=0x7f010032;
    }
    public static final class bool {
        public static final int ga_dryRun=0x7f0b0000;
    }
    public static final class color {
        public static final int LightBlue200=0x7f0c0000;
        public static final int account_bg_color=0x7f0c0001;
        public static final int account_gray_text=0x7f0c0002;
        public static final int background_material_dark=0x7f0c0003;
        public static final int background_material_light=0x7f0c0004;
        public static final int bright_foreground_disabled_material_dark=0x7f0c0005;
        public static final int bright_foreground_disabled_material_light=0x7f0c0006;
        public static final int bright_foreground_inverse_material_dark=0x7f0c0007;
        public static final int bright_foreground_inverse_material_light=0x7f0c0008;
        public static final int bright_foreground_material_dark=0x7f0c0009;
        public static final int bright_foreground_material_light=0x7f0c000a;
        public static final int button_material_dark=0x7f0c000b;
        public static final int button_material_light=0x7f0c000c;
        public static final int briritec_blue=0x7f0c000d;
        public static final int briritec_cream_gray=0x7f0c000e;
        public static final int briritec_dark_blue=0x7f0c000f;
        public static final int briritec_dark_orange=0x7f0c0010;
        public static final int briritec_dark_red=0x7f0c0011;
        public static final int briritec_gray=0x7f0c0012;
        public static final int briritec_light_black=0x7f0c0013;
        public static final int briritec_light_blue=0x7f0c0014;
        public static final int briritec_orange=0x7f0c0015;
        public static final int briritec_red=0x7f0c0016;
        public static final int color_blue_line=0x7f0c0017;
        public static final int color_gray_line=0x7f0c0018;
        public static final int com_facebook_blue=0x7f0c0019;
        public static final int com_facebook_button_background_color=0x7f0c001a;
        public static final int com_facebook_button_background_color_disabled=0x7f0c001b;
        public static final int com_facebook_button_background_color_pressed=0x7f0c001c;
        public static final int com_facebook_button_like_background_color_selected=0x7f0c001d;
        public static final int com_facebook_button_login_silver_background_color=0x7f0c001e;
        public static final int com_facebook_button_login_silver_background_color_pressed=0x7f0c001f;
        public static final int com_facebook_button_send_background_color=0x7f0c0020;
        public static final int com_facebook_button_send_background_color_pressed=0x7f0c0021;
        public static final int com_facebook_likeboxcountview_border_color=0x7f0c0022;
        public static final int com_facebook_likeboxcountview_text_color=0x7f0c0023;
        public static final int com_facebook_likeview_text_color=0x7f0c0024;
        public static final int com_facebook_share_button_text_color=0x7f0c0025;
        public static final int common_background=0x7f0c0026;
        public static final int common_black=0x7f0c0027;
        public static final int common_btn_blue_correct_color=0x7f0c0028;
        public static final int common_btn_blue_normal_color=0x7f0c0029;
        public static final int common_btn_blue_pressed_color=0x7f0c002a;
        public static final int common_color_divide=0x7f0c002b;
        public static final int common_dialog_text_color=0x7f0c002c;
        public static final int common_gray=0x7f0c002d;
        public static final int common_gray_33=0x7f0c002e;
        public static final int common_gray_63=0x7f0c002f;
        public static final int common_gray_93=0x7f0c0030;
        public static final int common_gray_93_t=0x7f0c0031;
        public static final int common_little_text_color=0x7f0c0032;
        public static final int common_title_bg_color=0x7f0c0033;
        public static final int common_title_bg_color_press=0x7f0c0034;
        public static final int common_white=0x7f0c0035;
        public static final int cover_normal=0x7f0c0036;
        public static final int cover_pressed=0x7f0c0037;
        public static final int cover_trancparency=0x7f0c0038;
        public static final int dialog_content_color=0x7f0c0039;
        public static final int dim_foreground_disabled_material_dark=0x7f0c003a;
        public static final int dim_foreground_disabled_material_light=0x7f0c003b;
        public static final int dim_foreground_material_dark=0x7f0c003c;
        public static final int dim_foreground_material_light=0x7f0c003d;
        public static final int gray=0x7f0c003e;
        public static final int gray_dark=0x7f0c003f;
        public static final int gray_holo_dark=0x7f0c0040;
        public static final int gray_holo_light=0x7f0c0041;
        public static final int highlighted_text_material_dark=0x7f0c0042;
        public static final int highlighted_text_material_light=0x7f0c0043;
        public static final int hint_foreground_material_dark=0x7f0c0044;
        public static final int hint_foreground_material_light=0x7f0c0045;
        public static final int indicator_gray=0x7f0c0046;
        public static final int main_bg_color=0x7f0c0047;
        public static final int material_blue_100=0x7f0c0048;
        public static final int material_blue_300=0x7f0c0049;
        public static final int material_blue_500=0x7f0c004a;
        public static final int material_blue_700=0x7f0c004b;
        public static final int material_blue_A200=0x7f0c004c;
        public static final int material_blue_A400=0x7f0c004d;
        public static final int material_blue_grey_100=0x7f0c004e;
        public static final int material_blue_grey_300=0x7f0c004f;
        public static final int material_blue_grey_400=0x7f0c0050;
        public static final int material_blue_grey_50=0x7f0c0051;
        public static final int material_blue_grey_500=0x7f0c0052;
        public static final int material_blue_grey_600=0x7f0c0053;
        public static final int material_blue_grey_700=0x7f0c0054;
        public static final int material_blue_grey_800=0x7f0c0055;
        public static final int material_blue_grey_900=0x7f0c0056;
        public static final int material_blue_grey_950=0x7f0c0057;
        public static final int material_brown_100=0x7f0c0058;
        public static final int material_brown_300=0x7f0c0059;
        public static final int material_brown_500=0x7f0c005a;
        public static final int material_brown_700=0x7f0c005b;
        public static final int material_dark_teal_A400=0x7f0c005c;
        public static final int material_deep_orange_100=0x7f0c005d;
        public static final int material_deep_orange_300=0x7f0c005e;
        public static final int material_deep_orange_500=0x7f0c005f;
        public static final int material_deep_orange_700=0x7f0c0060;
        public static final int material_deep_orange_A200=0x7f0c0061;
        public static final int material_deep_orange_A400=0x7f0c0062;
        public static final int material_green_100=0x7f0c0063;
        public static final int material_green_300=0x7f0c0064;
        public static final int material_green_500=0x7f0c0065;
        public static final int material_green_700=0x7f0c0066;
        public static final int material_green_A200=0x7f0c0067;
        public static final int material_green_A400=0x7f0c0068;
        public static final int material_grey_100=0x7f0c0069;
        public static final int material_grey_300=0x7f0c006a;
        public static final int material_grey_50=0x7f0c006b;
        public static final int material_grey_500=0x7f0c006c;
        public static final int material_grey_600=0x7f0c006d;
        public static final int material_grey_700=0x7f0c006e;
        public static final int material_grey_900=0x7f0c006f;
        public static final int material_light_blue_A200=0x7f0c0070;
        public static final int material_lime_100=0x7f0c0071;
        public static final int material_lime_300=0x7f0c0072;
        public static final int material_lime_500=0x7f0c0073;
        public static final int material_lime_700=0x7f0c0074;
        public static final int material_lime_A200=0x7f0c0075;
        public static final int material_lime_A400=0x7f0c0076;
        public static final int material_orange_100=0x7f0c0077;
        public static final int material_orange_300=0x7f0c0078;
        public static final int material_orange_500=0x7f0c0079;
        public static final int material_orange_700=0x7f0c007a;
        public static final int material_orange_A200=0x7f0c007b;
        public static final int material_orange_A400=0x7f0c007c;
        public static final int material_red_100=0x7f0c007d;
        public static final int material_red_300=0x7f0c007e;
        public static final int material_red_500=0x7f0c007f;
        public static final int material_red_700=0x7f0c0080;
        public static final int material_red_A200=0x7f0c0081;
        public static final int material_red_A400=0x7f0c0082;
        public static final int material_teal_100=0x7f0c0083;
        public static final int material_teal_300=0x7f0c0084;
        public static final int material_teal_500=0x7f0c0085;
        public static final int material_teal_700=0x7f0c0086;
        public static final int material_teal_A200=0x7f0c0087;
        public static final int material_teal_A400=0x7f0c0088;
        public static final int material_yellow_100=0x7f0c0089;
        public static final int material_yellow_300=0x7f0c008a;
        public static final int material_yellow_500=0x7f0c008b;
        public static final int material_yellow_700=0x7f0c008c;
        public static final int material_yellow_A200=0x7f0c008d;
        public static final int material_yellow_A400=0x7f0c008e;
        public static final int primary_text_default_material_dark=0x7f0c008f;
        public static final int primary_text_default_material_light=0x7f0c0090;
        public static final int profile_cover=0x7f0c0091;
        public static final int ripple_material_dark=0x7f0c0092;
        public static final int ripple_material_light=0x7f0c0093;
        public static final int secondary_text_material_dark=0x7f0c0094;
        public static final int secondary_text_material_light=0x7f0c0095;
        public static final int setting_value_text=0x7f0c0096;
        public static final int shade_end_color=0x7f0c0097;
        public static final int shade_start_color=0x7f0c0098;
        public static final int subtitle_color_gray=0x7f0c0099;
        public static final int tab_bg=0x7f0c009a;
        public static final int tertiary_text_material_dark=0x7f0c009b;
        public static final int tertiary_text_material_light=0x7f0c009c;
        public static final int transparent=0x7f0c009d;
        public static final int transparent_bg=0x7f0c009e;
        public static final int white_dark=0x7f0c009f;
        public static final int common_black_to_white_txt_selector=0x7f0c00a0;
        public static final int common_black_txt_selector=0x7f0c00a1;
        public static final int common_blue_to_white_txt_selector=0x7f0c00a2;
        public static final int common_blue_txt_selector=0x7f0c00a3;
        public static final int common_dark_txt_selector=0x7f0c00a4;
        public static final int common_gray_to_white_txt_selector=0x7f0c00a5;
        public static final int common_gray_txt_selector=0x7f0c00a6;
        public static final int common_white_txt_selector=0x7f0c00a7;
        public static final int member_choose_selector=0x7f0c00a8;
        public static final int purchase_tab_title_selector=0x7f0c00a9;
    }
    public static final class dimen {
        public static final int account_btn_height=0x7f090005;
        public static final int account_btn_margin_top=0x7f090006;
        public static final int account_btn_margin_tv_top=0x7f090007;
        public static final int account_btn_text=0x7f090008;
        public static final int account_common_text=0x7f090009;
        public static final int account_et_margin_et=0x7f09000a;
        public static final int account_et_margin_tips_top=0x7f09000b;
        public static final int account_et_margin_title_top=0x7f09000c;
        public static final int account_et_margin_tv=0x7f09000d;
        public static final int account_margin_widget_left=0x7f09000e;
        public static final int account_margin_widget_right=0x7f09000f;
        public static final int account_otherLogin_margin_bottom=0x7f090010;
        public static final int account_otherLogin_margin_left=0x7f090011;
        public static final int account_otherLogin_margin_right=0x7f090012;
        public static final int account_text_padding=0x7f090013;
        public static final int account_tips_margin_account_top=0x7f090014;
        public static final int account_tv_margin_btn=0x7f090015;
        public static final int account_tv_margin_title_top=0x7f090016;
        public static final int activity_horizontal_margin=0x7f090004;
        public static final int activity_vertical_margin=0x7f090017;
        public static final int another_login_list_height=0x7f090018;
        public static final int briritec_info_icon_size=0x7f090000;
        public static final int briritec_info_play_height=0x7f090001;
        public static final int briritec_member_pic_height=0x7f090002;
        public static final int briritec_practice_explain_text_size=0x7f090019;
        public static final int com_facebook_likeboxcountview_border_radius=0x7f09001a;
        public static final int com_facebook_likeboxcountview_border_width=0x7f09001b;
        public static final int com_facebook_likeboxcountview_caret_height=0x7f09001c;
        public static final int com_facebook_likeboxcountview_caret_width=0x7f09001d;
        public static final int com_facebook_likeboxcountview_text_padding=0x7f09001e;
        public static final int com_facebook_likeboxcountview_text_size=0x7f09001f;
        public static final int com_facebook_likeview_edge_padding=0x7f090020;
        public static final int com_facebook_likeview_internal_padding=0x7f090021;
        public static final int com_facebook_likeview_text_size=0x7f090022;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f090023;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f090024;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f090025;
        public static final int com_facebook_share_button_compound_drawable_padding=0x7f090026;
        public static final int com_facebook_share_button_padding_bottom=0x7f090027;
        public static final int com_facebook_share_button_padding_left=0x7f090028;
        public static final int com_facebook_share_button_padding_right=0x7f090029;
        public static final int com_facebook_share_button_padding_top=0x7f09002a;
        public static final int com_facebook_share_button_text_size=0x7f09002b;
        public static final int com_facebook_tooltip_horizontal_padding=0x7f09002c;
        public static final int common_dialog_bottom_layout_height_40=0x7f09002d;
        public static final int common_dialog_top_layout_height_40=0x7f09002e;
        public static final int common_editText_height=0x7f09002f;
        public static final int common_frame_viewpager_tab_textsize=0x7f090030;
        public static final int common_layout_dimen_s=0x7f090031;
        public static final int common_layout_margin=0x7f090032;
        public static final int common_layout_margin_bottom=0x7f090033;
        public static final int common_layout_margin_bottom_s=0x7f090034;
        public static final int common_layout_margin_left=0x7f090035;
        public static final int common_layout_margin_left_s=0x7f090036;
        public static final int common_layout_margin_right=0x7f090037;
        public static final int common_layout_margin_right_s=0x7f090038;
        public static final int common_layout_margin_s=0x7f090039;
        public static final int common_layout_margin_top=0x7f09003a;
        public static final int common_layout_margin_top_s=0x7f09003b;
        public static final int common_layout_padding=0x7f09003c;
        public static final int common_layout_padding_bottom=0x7f09003d;
        public static final int common_layout_padding_bottom_s=0x7f09003e;
        public static final int common_layout_padding_left=0x7f09003f;
        public static final int common_layout_padding_left_s=0x7f090040;
        public static final int common_layout_padding_right=0x7f090041;
        public static final int common_layout_padding_right_s=0x7f090042;
        public static final int common_layout_padding_s=0x7f090043;
        public static final int common_layout_padding_top=0x7f090044;
        public static final int common_layout_padding_top_s=0x7f090045;
        public static final int common_progress_bar_size=0x7f090046;
        public static final int common_tip_view_margin_top=0x7f090047;
        public static final int common_viewpager_tab_more_item=0x7f090048;
        public static final int corners_radius=0x7f090049;
        public static final int corners_radius_big=0x7f09004a;
        public static final int corners_radius_normal=0x7f09004b;
        public static final int course_avail_item_icon_height=0x7f09004c;
        public static final int course_avail_item_icon_width=0x7f09004d;
        public static final int course_detail_img_margin=0x7f09004e;
        public static final int course_subtitle_size=0x7f09004f;
        public static final int course_title_size=0x7f090050;
        public static final int daily_img_min_height=0x7f090051;
        public static final int index_bar_view_margin=0x7f090052;
        public static final int index_bar_view_text_size=0x7f090053;
        public static final int index_bar_view_width=0x7f090054;
        public static final int info_article_action_size=0x7f090055;
        public static final int info_article_item_title_size=0x7f090056;
        public static final int info_article_sub_title_size=0x7f090057;
        public static final int info_article_title_size=0x7f090058;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f090059;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f09005a;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f09005b;
        public static final int lesson_item_desc_padding_top=0x7f09005c;
        public static final int lesson_item_desc_text=0x7f09005d;
        public static final int lesson_item_icon_height=0x7f090003;
        public static final int lesson_item_name_padding_top=0x7f09005e;
        public static final int lesson_item_padding=0x7f09005f;
        public static final int lesson_item_title_text=0x7f090060;
        public static final int lesson_play_info_text=0x7f090061;
        public static final int lesson_play_text=0x7f090062;
        public static final int lesson_practice_text=0x7f090063;
        public static final int lesson_title_size=0x7f090064;
        public static final int me_item_personal_data_gender_margin_left=0x7f090065;
        public static final int me_item_personal_data_icon_height=0x7f090066;
        public static final int me_item_personal_data_icon_width=0x7f090067;
        public static final int me_menu_item_name_size=0x7f090068;
        public static final int me_profile_item_key_size=0x7f090069;
        public static final int me_profile_item_value_size=0x7f09006a;
        public static final int prpfile_collect_size=0x7f09006b;
        public static final int prpfile_nickname_size=0x7f09006c;
        public static final int prpfile_recharge_size=0x7f09006d;
        public static final int recycler_space=0x7f09006e;
        public static final int setting_group_space=0x7f09006f;
        public static final int setting_item_height=0x7f090070;
        public static final int setting_item_loginOut_height=0x7f090071;
        public static final int setting_item_loginOut_margin_left=0x7f090072;
        public static final int setting_item_loginOut_margin_right=0x7f090073;
        public static final int setting_item_name_size=0x7f090074;
        public static final int setting_menu_second_txt_size=0x7f090075;
        public static final int swipe_progress_bar_height=0x7f090076;
        public static final int textandiconmargin=0x7f090077;
    }
    public static final class drawable {
        public static final int app_choose_top_background_new=0x7f020000;
        public static final int arrow_right=0x7f020001;
        public static final int article_key=0x7f020002;
        public static final int article_like=0x7f020003;
        public static final int article_voice=0x7f020004;
        public static final int article_voice_content_click=0x7f020005;
        public static final int article_voice_content_selector=0x7f020006;
        public static final int article_voice_enter_selector=0x7f020007;
        public static final int article_voice_mes0=0x7f020008;
        public static final int article_voice_mes1=0x7f020009;
        public static final int article_voice_mes2=0x7f02000a;
        public static final int article_voive_enter=0x7f02000b;
        public static final int article_voive_enter_click=0x7f02000c;
        public static final int bg_blue_border=0x7f02000d;
        public static final int bg_flashcard_type=0x7f02000e;
        public static final int bg_grey_border=0x7f02000f;
        public static final int bg_red_border=0x7f020010;
        public static final int bg_transparency_border=0x7f020011;
        public static final int blue_btn_selector=0x7f020012;
        public static final int blue_line=0x7f020013;
        public static final int blue_to_white=0x7f020014;
        public static final int btn_blue_normal=0x7f020015;
        public static final int btn_blue_pressed=0x7f020016;
        public static final int btn_blue_selector=0x7f020017;
        public static final int btn_blue_un_unable_normal=0x7f020018;
        public static final int btn_full_transparency_normal_no_radius=0x7f020019;
        public static final int btn_full_transpraency_selector_no_radius=0x7f02001a;
        public static final int btn_play_sound=0x7f02001b;
        public static final int btn_purchase_orange_normal=0x7f02001c;
        public static final int btn_purchase_orange_pressed=0x7f02001d;
        public static final int btn_purchase_orange_selector=0x7f02001e;
        public static final int btn_red_normal=0x7f02001f;
        public static final int btn_red_pressed=0x7f020020;
        public static final int btn_red_selector=0x7f020021;
        public static final int btn_transparency_normal=0x7f020022;
        public static final int btn_transparency_normal_no_radius=0x7f020023;
        public static final int btn_transparency_pressed=0x7f020024;
        public static final int btn_transparency_pressed_no_radius=0x7f020025;
        public static final int btn_transparency_s_normal=0x7f020026;
        public static final int btn_transparency_s_pressed=0x7f020027;
        public static final int btn_transparency_selector=0x7f020028;
        public static final int btn_transpraency_s_selector=0x7f020029;
        public static final int btn_transpraency_selector_no_radius=0x7f02002a;
        public static final int btn_transpraency_to_lightblack_selector_no_radius=0x7f02002b;
        public static final int btn_white_normal=0x7f02002c;
        public static final int btn_white_pressed=0x7f02002d;
        public static final int btn_white_selector=0x7f02002e;
        public static final int card_cover_transparency=0x7f02002f;
        public static final int card_front_default=0x7f020030;
        public static final int check_normal=0x7f020031;
        public static final int check_pressed=0x7f020032;
        public static final int briritec_blue_radius_topleft_bottomleft=0x7f020033;
        public static final int briritec_video_last=0x7f020034;
        public static final int briritec_video_mask_normal=0x7f020035;
        public static final int briritec_video_mask_pressed=0x7f020036;
        public static final int briritec_video_mask_selector=0x7f020037;
        public static final int briritec_video_next=0x7f020038;
        public static final int briritec_video_replay=0x7f020039;
        public static final int com_facebook_button_background=0x7f02003a;
        public static final int com_facebook_button_icon=0x7f02003b;
        public static final int com_facebook_button_like_background=0x7f02003c;
        public static final int com_facebook_button_like_icon_selected=0x7f02003d;
        public static final int com_facebook_button_login_silver_background=0x7f02003e;
        public static final int com_facebook_button_send_background=0x7f02003f;
        public static final int com_facebook_button_send_icon=0x7f020040;
        public static final int com_facebook_close=0x7f020041;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020042;
        public static final int com_facebook_profile_picture_blank_square=0x7f020043;
        public static final int com_facebook_tooltip_black_background=0x7f020044;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f020045;
        public static final int com_facebook_tooltip_black_topnub=0x7f020046;
        public static final int com_facebook_tooltip_black_xout=0x7f020047;
        public static final int com_facebook_tooltip_blue_background=0x7f020048;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f020049;
        public static final int com_facebook_tooltip_blue_topnub=0x7f02004a;
        public static final int com_facebook_tooltip_blue_xout=0x7f02004b;
        public static final int common_back=0x7f02004c;
        public static final int common_blue_to_white_indicator_selector=0x7f02004d;
        public static final int common_delete=0x7f02004e;
        public static final int common_full_open_on_phone=0x7f02004f;
        public static final int common_ic_googleplayservices=0x7f020050;
        public static final int common_search=0x7f020051;
        public static final int course_collection=0x7f020052;
        public static final int course_collection_like=0x7f020053;
        public static final int course_last=0x7f020054;
        public static final int course_next=0x7f020055;
        public static final int course_share=0x7f020056;
        public static final int course_triangle=0x7f020057;
        public static final int course_triangle_up=0x7f020058;
        public static final int cursor=0x7f020059;
        public static final int edittext_bg_focus=0x7f02005a;
        public static final int edittext_bg_normal=0x7f02005b;
        public static final int edittext_bg_selector=0x7f02005c;
        public static final int edittext_cursor_color=0x7f02005d;
        public static final int empty_card=0x7f02005e;
        public static final int empty_info=0x7f02005f;
        public static final int empty_lesson=0x7f020060;
        public static final int exe_flase=0x7f020061;
        public static final int exe_true=0x7f020062;
        public static final int flashcard_play_normal=0x7f020063;
        public static final int flashcard_play_pressed=0x7f020064;
        public static final int flashcard_share=0x7f020065;
        public static final int flashcard_star=0x7f020066;
        public static final int flashcard_star_like=0x7f020067;
        public static final int flashcard_unlock=0x7f020068;
        public static final int frame_viewfacotry_net_slowly_img=0x7f020069;
        public static final int function_card_function_bg=0x7f02006a;
        public static final int grey_line=0x7f02006b;
        public static final int grouplist_item_bg_sel=0x7f02006c;
        public static final int ic_arrow=0x7f02006d;
        public static final int ic_back_normal=0x7f02006e;
        public static final int ic_back_pressed=0x7f02006f;
        public static final int ic_back_selector=0x7f020070;
        public static final int ic_black_shared=0x7f020071;
        public static final int ic_border_bule_select=0x7f020072;
        public static final int ic_border_grey=0x7f020073;
        public static final int ic_check_selector=0x7f020074;
        public static final int ic_checkbox_checked=0x7f020075;
        public static final int ic_checkbox_unchecked=0x7f020076;
        public static final int ic_edit=0x7f020077;
        public static final int ic_favourite_bg_black_normal=0x7f020078;
        public static final int ic_favourite_black_whitebg_normal=0x7f020079;
        public static final int ic_favourite_whitebg_normal=0x7f02007a;
        public static final int ic_favourite_whitebg_pressed=0x7f02007b;
        public static final int ic_gender_f=0x7f02007c;
        public static final int ic_gender_m=0x7f02007d;
        public static final int ic_indicator_to_right=0x7f02007e;
        public static final int ic_lesson_last=0x7f02007f;
        public static final int ic_lesson_next=0x7f020080;
        public static final int ic_like_normal=0x7f020081;
        public static final int ic_like_pressed=0x7f020082;
        public static final int ic_lock=0x7f020083;
        public static final int ic_me_collect=0x7f020084;
        public static final int ic_me_comment=0x7f020085;
        public static final int ic_me_message=0x7f020086;
        public static final int ic_me_purchase=0x7f020087;
        public static final int ic_me_vip=0x7f020088;
        public static final int ic_pulltorefresh_arrow=0x7f020089;
        public static final int ic_reply_mic=0x7f02008a;
        public static final int ic_screen_full=0x7f02008b;
        public static final int ic_screen_narrow=0x7f02008c;
        public static final int ic_search_normal=0x7f02008d;
        public static final int ic_search_press=0x7f02008e;
        public static final int ic_search_selector=0x7f02008f;
        public static final int ic_setting_normal=0x7f020090;
        public static final int ic_setting_pressed=0x7f020091;
        public static final int ic_setting_selector=0x7f020092;
        public static final int ic_share_selector=0x7f020093;
        public static final int ic_shared_normal=0x7f020094;
        public static final int ic_shared_pressed=0x7f020095;
        public static final int ic_star_empty=0x7f020096;
        public static final int ic_star_fill=0x7f020097;
        public static final int ic_switch_close=0x7f020098;
        public static final int ic_switch_open=0x7f020099;
        public static final int ic_tick=0x7f02009a;
        public static final int ic_unlock=0x7f02009b;
        public static final int ic_user_login_defalut=0x7f02009c;
        public static final int ic_vip_dark=0x7f02009d;
        public static final int ic_vip_light=0x7f02009e;
        public static final int icon_about=0x7f02009f;
        public static final int icon_loading_card=0x7f0200a0;
        public static final int icon_loading_course=0x7f0200a1;
        public static final int icon_loading_small=0x7f0200a2;
        public static final int icon_loading_tiny=0x7f0200a3;
        public static final int icon_loading_vertical=0x7f0200a4;
        public static final int icon_play_video_mask=0x7f0200a5;
        public static final int icon_video_control_pause=0x7f0200a6;
        public static final int icon_video_control_play=0x7f0200a7;
        public static final int index_boxshadow=0x7f0200a8;
        public static final int index_flashcard_icon=0x7f0200a9;
        public static final int index_flashcard_max=0x7f0200aa;
        public static final int index_more=0x7f0200ab;
        public static final int list_divider=0x7f0200ac;
        public static final int list_divider_with_padding=0x7f0200ad;
        public static final int list_item_blue_selector=0x7f0200ae;
        public static final int list_item_tran_selector=0x7f0200af;
        public static final int list_item_white_selector=0x7f0200b0;
        public static final int list_tag=0x7f0200b1;
        public static final int loading_01=0x7f0200b2;
        public static final int loading_02=0x7f0200b3;
        public static final int loading_03=0x7f0200b4;
        public static final int loading_04=0x7f0200b5;
        public static final int loading_05=0x7f0200b6;
        public static final int loading_06=0x7f0200b7;
        public static final int loading_07=0x7f0200b8;
        public static final int loading_08=0x7f0200b9;
        public static final int loading_09=0x7f0200ba;
        public static final int loading_10=0x7f0200bb;
        public static final int loading_11=0x7f0200bc;
        public static final int loading_12=0x7f0200bd;
        public static final int loading_corners_bg=0x7f0200be;
        public static final int loading_icon=0x7f0200bf;
        public static final int login_clear_btn=0x7f0200c0;
        public static final int logo=0x7f0200c1;
        public static final int logo_facebook_checked=0x7f0200c2;
        public static final int logo_googleplus_checked=0x7f0200c3;
        public static final int logo_twitter_checked=0x7f0200c4;
        public static final int m_banner=0x7f0200c5;
        public static final int m_eight=0x7f0200c6;
        public static final int m_five=0x7f0200c7;
        public static final int m_four=0x7f0200c8;
        public static final int m_nine=0x7f0200c9;
        public static final int m_one=0x7f0200ca;
        public static final int m_seven=0x7f0200cb;
        public static final int m_six=0x7f0200cc;
        public static final int m_three=0x7f0200cd;
        public static final int m_two=0x7f0200ce;
        public static final int messenger_bubble_large_blue=0x7f0200cf;
        public static final int messenger_bubble_large_white=0x7f0200d0;
        public static final int messenger_bubble_small_blue=0x7f0200d1;
        public static final int messenger_bubble_small_white=0x7f0200d2;
        public static final int messenger_button_blue_bg_round=0x7f0200d3;
        public static final int messenger_button_blue_bg_selector=0x7f0200d4;
        public static final int messenger_button_send_round_shadow=0x7f0200d5;
        public static final int messenger_button_white_bg_round=0x7f0200d6;
        public static final int messenger_button_white_bg_selector=0x7f0200d7;
        public static final int nav_course_selector=0x7f0200d8;
        public static final int nav_daily=0x7f0200d9;
        public static final int nav_daily_click=0x7f0200da;
        public static final int nav_daily_selector=0x7f0200db;
        public static final int nav_mycourse=0x7f0200dc;
        public static final int nav_mycourse_click=0x7f0200dd;
        public static final int nav_profile=0x7f0200de;
        public static final int nav_profile_click=0x7f0200df;
        public static final int nav_profile_selector=0x7f0200e0;
        public static final int p_infor_close=0x7f0200e1;
        public static final int p_infor_more=0x7f0200e2;
        public static final int page_find=0x7f0200e3;
        public static final int page_four=0x7f0200e4;
        public static final int page_one=0x7f0200e5;
        public static final int page_three=0x7f0200e6;
        public static final int page_two=0x7f0200e7;
        public static final int percent_bar_empty=0x7f0200e8;
        public static final int percent_bar_full=0x7f0200e9;
        public static final int play_audio=0x7f0200ea;
        public static final int pop_grouplist_fixed_item_bg=0x7f0200eb;
        public static final int pop_grouplist_item_bg=0x7f0200ec;
        public static final int practice_choose_item_border=0x7f0200ed;
        public static final int practice_choose_item_border_pressed=0x7f0200ee;
        public static final int practice_match_item_left_bg=0x7f0200ef;
        public static final int practice_match_item_right_bg=0x7f0200f0;
        public static final int practise_copper=0x7f0200f1;
        public static final int practise_error_bg=0x7f0200f2;
        public static final int practise_gold=0x7f0200f3;
        public static final int practise_lazy=0x7f0200f4;
        public static final int practise_right=0x7f0200f5;
        public static final int practise_right_bg=0x7f0200f6;
        public static final int practise_silver=0x7f0200f7;
        public static final int practise_wrong=0x7f0200f8;
        public static final int profile_header_bg=0x7f0200f9;
        public static final int profile_input_bg_empty=0x7f0200fa;
        public static final int profile_input_bg_normal=0x7f0200fb;
        public static final int profile_lock=0x7f0200fc;
        public static final int profile_recharge_btn=0x7f0200fd;
        public static final int profile_seach=0x7f0200fe;
        public static final int profile_unlock=0x7f0200ff;
        public static final int progress_rotate=0x7f020100;
        public static final int progressbar=0x7f020101;
        public static final int seach_popup_bg=0x7f020102;
        public static final int seach_triangle=0x7f020103;
        public static final int search_clear_btn_normal=0x7f020104;
        public static final int search_clear_btn_pressed=0x7f020105;
        public static final int search_layout_bg=0x7f020106;
        public static final int seekbar_style=0x7f020107;
        public static final int seekbar_thumb_normal=0x7f020108;
        public static final int seekbar_thumb_press=0x7f020109;
        public static final int seekbar_thumb_selector=0x7f02010a;
        public static final int selection_divider=0x7f02010b;
        public static final int shade_black_to_white_radius=0x7f02010c;
        public static final int shadow=0x7f02010d;
        public static final int shadow_bottom=0x7f02010e;
        public static final int shadow_left=0x7f02010f;
        public static final int shadow_right=0x7f020110;
        public static final int shape_corner_popwindow=0x7f020111;
        public static final int shape_normal=0x7f020112;
        public static final int shape_pressed=0x7f020113;
        public static final int shape_selector=0x7f020114;
        public static final int splash01=0x7f020115;
        public static final int splash_page=0x7f020116;
        public static final int title_back=0x7f020117;
        public static final int title_bar_back_selector=0x7f020118;
        public static final int title_more=0x7f020119;
        public static final int video_brightness_bg=0x7f02011a;
        public static final int video_num_bg=0x7f02011b;
        public static final int video_num_front=0x7f02011c;
        public static final int video_volumn_bg=0x7f02011d;
    }
    public static final class id {
        public static final int BallBeat=0x7f0d000b;
        public static final int BallClipRotate=0x7f0d000c;
        public static final int BallClipRotateMultiple=0x7f0d000d;
        public static final int BallClipRotatePulse=0x7f0d000e;
        public static final int BallGridBeat=0x7f0d000f;
        public static final int BallGridPulse=0x7f0d0010;
        public static final int BallPulse=0x7f0d0011;
        public static final int BallPulseRise=0x7f0d0012;
        public static final int BallPulseSync=0x7f0d0013;
        public static final int BallRotate=0x7f0d0014;
        public static final int BallScale=0x7f0d0015;
        public static final int BallScaleMultiple=0x7f0d0016;
        public static final int BallScaleRipple=0x7f0d0017;
        public static final int BallScaleRippleMultiple=0x7f0d0018;
        public static final int BallSpinFadeLoader=0x7f0d0019;
        public static final int BallTrianglePath=0x7f0d001a;
        public static final int BallZigZag=0x7f0d001b;
        public static final int BallZigZagDeflect=0x7f0d001c;
        public static final int CubeTransition=0x7f0d001d;
        public static final int LineScale=0x7f0d001e;
        public static final int LineScaleParty=0x7f0d001f;
        public static final int LineScalePulseOut=0x7f0d0020;
        public static final int LineScalePulseOutRapid=0x7f0d0021;
        public static final int LineSpinFadeLoader=0x7f0d0022;
        public static final int Pacman=0x7f0d0023;
        public static final int SemiCircleSpin=0x7f0d0024;
        public static final int SquareSpin=0x7f0d0025;
        public static final int TriangleSkewSpin=0x7f0d0026;
        public static final int account=0x7f0d0122;
        public static final int adjust_height=0x7f0d002d;
        public static final int adjust_width=0x7f0d002e;
        public static final int all=0x7f0d0033;
        public static final int areaCode=0x7f0d005a;
        public static final int arrow=0x7f0d00cf;
        public static final int automatic=0x7f0d003f;
        public static final int back=0x7f0d005c;
        public static final int baseView=0x7f0d0000;
        public static final int birthday_value=0x7f0d00d9;
        public static final int bottom=0x7f0d0034;
        public static final int bottomBar=0x7f0d0001;
        public static final int bottom_layout=0x7f0d01d1;
        public static final int box_count=0x7f0d003b;
        public static final int btn_getCode=0x7f0d0165;
        public static final int btn_submit=0x7f0d0128;
        public static final int button=0x7f0d003c;
        public static final int buttonHorizontalDivider=0x7f0d01eb;
        public static final int buttonVerticalDivider=0x7f0d01ed;
        public static final int cancelButton=0x7f0d01ec;
        public static final int cardClass_item=0x7f0d01a8;
        public static final int cardView=0x7f0d008b;
        public static final int card_cat_img=0x7f0d01a9;
        public static final int card_collect_num=0x7f0d0197;
        public static final int card_empty_View=0x7f0d0191;
        public static final int card_keyword=0x7f0d00cb;
        public static final int card_num=0x7f0d0086;
        public static final int card_type_bg=0x7f0d01aa;
        public static final int card_viewpager=0x7f0d0190;
        public static final int cardtitle=0x7f0d018e;
        public static final int cardtype=0x7f0d01ab;
        public static final int cbLoopViewPager=0x7f0d01a2;
        public static final int cb_item_tag=0x7f0d0002;
        public static final int center=0x7f0d0027;
        public static final int chapter_name=0x7f0d014b;
        public static final int circle=0x7f0d0009;
        public static final int clamp=0x7f0d0030;
        public static final int code=0x7f0d019c;
        public static final int code_ly=0x7f0d00a5;
        public static final int collect=0x7f0d008f;
        public static final int collect_icon=0x7f0d01e0;
        public static final int collect_layout=0x7f0d01df;
        public static final int com_facebook_body_frame=0x7f0d0132;
        public static final int com_facebook_button_xout=0x7f0d0134;
        public static final int com_facebook_fragment_container=0x7f0d0130;
        public static final int com_facebook_login_activity_progress_bar=0x7f0d0131;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0d0136;
        public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0d0135;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0d0133;
        public static final int common_dialog_bottom_layout=0x7f0d0140;
        public static final int common_dialog_content=0x7f0d013d;
        public static final int common_dialog_content_layout=0x7f0d013c;
        public static final int common_dialog_custom_view_layout=0x7f0d013e;
        public static final int common_dialog_layout=0x7f0d0137;
        public static final int common_dialog_left_button=0x7f0d0141;
        public static final int common_dialog_right_button=0x7f0d0142;
        public static final int common_dialog_top_icon=0x7f0d0139;
        public static final int common_dialog_top_layout=0x7f0d0138;
        public static final int common_dialog_top_title=0x7f0d013a;
        public static final int company_icon=0x7f0d0123;
        public static final int container=0x7f0d00e2;
        public static final int contant_layout=0x7f0d004a;
        public static final int contant_view=0x7f0d01de;
        public static final int coupon=0x7f0d0188;
        public static final int coupon_purchase=0x7f0d00de;
        public static final int course_desc=0x7f0d0160;
        public static final int course_icon=0x7f0d01b0;
        public static final int course_item_container=0x7f0d01af;
        public static final int course_lessons_num=0x7f0d015e;
        public static final int course_name=0x7f0d015d;
        public static final int course_recycleView=0x7f0d0081;
        public static final int course_subtitle=0x7f0d01b1;
        public static final int course_title=0x7f0d016d;
        public static final int cursor=0x7f0d007f;
        public static final int customTab=0x7f0d0146;
        public static final int daily_recycleView=0x7f0d014d;
        public static final int datePicker=0x7f0d015b;
        public static final int days=0x7f0d01c0;
        public static final int deduction=0x7f0d0186;
        public static final int dialog_view=0x7f0d0143;
        public static final int display_always=0x7f0d0040;
        public static final int div=0x7f0d0066;
        public static final int divide=0x7f0d0187;
        public static final int divider_line=0x7f0d013f;
        public static final int divider_line1=0x7f0d013b;
        public static final int editText=0x7f0d01a0;
        public static final int edit_center=0x7f0d0083;
        public static final int edit_first=0x7f0d0082;
        public static final int edit_right=0x7f0d0084;
        public static final int email_value=0x7f0d00dd;
        public static final int empty=0x7f0d008a;
        public static final int empty_action=0x7f0d0168;
        public static final int empty_desc=0x7f0d0167;
        public static final int empty_icon=0x7f0d0166;
        public static final int empty_view=0x7f0d007b;
        public static final int end_time=0x7f0d006b;
        public static final int enter_main=0x7f0d01f3;
        public static final int et_account=0x7f0d00ab;
        public static final int et_code=0x7f0d0120;
        public static final int et_confirmPwd=0x7f0d0119;
        public static final int et_content=0x7f0d0126;
        public static final int et_pwd=0x7f0d00ac;
        public static final int facebook_login_button=0x7f0d00b1;
        public static final int favourite=0x7f0d0070;
        public static final int flashcard_layout=0x7f0d0097;
        public static final int focus=0x7f0d00aa;
        public static final int framework_viewfactory_err_btn=0x7f0d0164;
        public static final int framework_viewfactory_err_img=0x7f0d0162;
        public static final int framework_viewfactory_err_textview=0x7f0d0163;
        public static final int from_gallery=0x7f0d01db;
        public static final int from_takePicture=0x7f0d01dc;
        public static final int front=0x7f0d008d;
        public static final int function_layout=0x7f0d008e;
        public static final int gellery=0x7f0d00a9;
        public static final int gellery_viewpager=0x7f0d0087;
        public static final int gellery_viewpager_layout=0x7f0d0085;
        public static final int gender_female=0x7f0d01da;
        public static final int gender_male=0x7f0d01d9;
        public static final int go_on_vip=0x7f0d006c;
        public static final int go_to_login=0x7f0d00b6;
        public static final int go_to_purchase=0x7f0d00e1;
        public static final int google_login_button=0x7f0d00b3;
        public static final int group_list_item=0x7f0d012c;
        public static final int group_list_item_text=0x7f0d012d;
        public static final int group_pr=0x7f0d006d;
        public static final int head_arrowImageView=0x7f0d01e5;
        public static final int head_contentLayout=0x7f0d01e4;
        public static final int head_image=0x7f0d016a;
        public static final int head_image_blur=0x7f0d0114;
        public static final int head_item=0x7f0d0068;
        public static final int head_lastUpdatedTextView=0x7f0d01e8;
        public static final int head_progressBar=0x7f0d01e6;
        public static final int head_tipsTextView=0x7f0d01e7;
        public static final int head_view=0x7f0d00fe;
        public static final int hisView=0x7f0d00bc;
        public static final int his_clear=0x7f0d00c1;
        public static final int his_del=0x7f0d00bf;
        public static final int his_del_act=0x7f0d00c0;
        public static final int his_done=0x7f0d00c2;
        public static final int his_grid=0x7f0d00c4;
        public static final int his_layout=0x7f0d00bd;
        public static final int his_tip=0x7f0d00be;
        public static final int hotView=0x7f0d00c5;
        public static final int hot_icon=0x7f0d01c3;
        public static final int hot_search_word=0x7f0d01c4;
        public static final int hot_tip=0x7f0d00c6;
        public static final int icon=0x7f0d0155;
        public static final int icon_txt=0x7f0d00cd;
        public static final int icon_value=0x7f0d00ce;
        public static final int id_cancel_edit_name=0x7f0d0149;
        public static final int id_sure_edit_name=0x7f0d014a;
        public static final int id_txt_your_name=0x7f0d0148;
        public static final int imageView=0x7f0d00b9;
        public static final int imageView_play=0x7f0d01d2;
        public static final int indicator=0x7f0d00a8;
        public static final int info_card_viewpager=0x7f0d0098;
        public static final int info_collect_num=0x7f0d0195;
        public static final int info_content=0x7f0d0096;
        public static final int info_img=0x7f0d0072;
        public static final int info_item=0x7f0d0071;
        public static final int info_reply_ly=0x7f0d0095;
        public static final int info_scroll=0x7f0d0094;
        public static final int info_sel=0x7f0d0073;
        public static final int info_tag=0x7f0d016c;
        public static final int info_time=0x7f0d016b;
        public static final int info_title=0x7f0d0074;
        public static final int inline=0x7f0d003e;
        public static final int input=0x7f0d00bb;
        public static final int input_birthday=0x7f0d0053;
        public static final int input_chinese_skills=0x7f0d0057;
        public static final int input_contact=0x7f0d005b;
        public static final int input_coupon_code=0x7f0d0189;
        public static final int input_education=0x7f0d0055;
        public static final int input_gender=0x7f0d0051;
        public static final int input_layout_contact=0x7f0d0059;
        public static final int input_name=0x7f0d004d;
        public static final int input_nationality=0x7f0d004f;
        public static final int inside=0x7f0d002a;
        public static final int insideInset=0x7f0d0045;
        public static final int insideOverlay=0x7f0d0046;
        public static final int interested_theme_recycleView=0x7f0d014f;
        public static final int introduce=0x7f0d018f;
        public static final int is_vip=0x7f0d0065;
        public static final int item=0x7f0d006e;
        public static final int itemView=0x7f0d00b8;
        public static final int item_birthday=0x7f0d00d8;
        public static final int item_check=0x7f0d01bd;
        public static final int item_email=0x7f0d00dc;
        public static final int item_icon=0x7f0d00cc;
        public static final int item_name=0x7f0d01be;
        public static final int item_nation=0x7f0d00d5;
        public static final int item_nickname=0x7f0d00d0;
        public static final int item_phone=0x7f0d00da;
        public static final int item_price=0x7f0d01bf;
        public static final int item_price_ly=0x7f0d01bc;
        public static final int item_sex=0x7f0d00d3;
        public static final int item_to_detail=0x7f0d015a;
        public static final int item_touch_helper_previous_elevation=0x7f0d0003;
        public static final int itemsIcon=0x7f0d01a4;
        public static final int itemsTitle=0x7f0d01a5;
        public static final int iv_code=0x7f0d0121;
        public static final int iv_icon=0x7f0d0069;
        public static final int large=0x7f0d0042;
        public static final int last_practise=0x7f0d0109;
        public static final int last_refresh_time=0x7f0d01ce;
        public static final int lay_down=0x7f0d0036;
        public static final int leaderPager=0x7f0d00a7;
        public static final int left=0x7f0d0028;
        public static final int lesson_collect_num=0x7f0d0193;
        public static final int lesson_desc=0x7f0d0079;
        public static final int lesson_icon=0x7f0d0076;
        public static final int lesson_item=0x7f0d0075;
        public static final int lesson_layout=0x7f0d0099;
        public static final int lesson_learn=0x7f0d016f;
        public static final int lesson_name=0x7f0d0078;
        public static final int lesson_sel=0x7f0d007a;
        public static final int lesson_title=0x7f0d016e;
        public static final int lessons=0x7f0d01b3;
        public static final int list=0x7f0d012e;
        public static final int listView=0x7f0d0049;
        public static final int list_view=0x7f0d011b;
        public static final int listview_foot_more=0x7f0d01ca;
        public static final int listview_foot_progress=0x7f0d01c9;
        public static final int listview_header_arrow=0x7f0d01cf;
        public static final int listview_header_content=0x7f0d01cb;
        public static final int listview_header_progressbar=0x7f0d01d0;
        public static final int listview_header_text=0x7f0d01cc;
        public static final int ll2=0x7f0d0077;
        public static final int loPageTurningPoint=0x7f0d01a3;
        public static final int loadingBar=0x7f0d00ef;
        public static final int loadingIv=0x7f0d0144;
        public static final int loadingTv=0x7f0d0145;
        public static final int loading_iv=0x7f0d0061;
        public static final int lock_iv=0x7f0d0092;
        public static final int lock_tv=0x7f0d0093;
        public static final int lock_view=0x7f0d0091;
        public static final int login=0x7f0d01f1;
        public static final int login_blocking=0x7f0d00ad;
        public static final int login_out=0x7f0d01c5;
        public static final int mAnswerView=0x7f0d00fa;
        public static final int mDefaultView=0x7f0d010f;
        public static final int mErrorView=0x7f0d018c;
        public static final int mListView=0x7f0d00ca;
        public static final int mPullRefreshView=0x7f0d00c9;
        public static final int mRecyclerView=0x7f0d0067;
        public static final int mViewPager=0x7f0d0062;
        public static final int mViewPagerContainer=0x7f0d0060;
        public static final int me_menu_item=0x7f0d01b4;
        public static final int menu_list=0x7f0d0125;
        public static final int message=0x7f0d0175;
        public static final int messenger_send_button=0x7f0d01dd;
        public static final int mirror=0x7f0d0031;
        public static final int more_progress=0x7f0d01c7;
        public static final int name=0x7f0d006a;
        public static final int nation=0x7f0d019d;
        public static final int nation_value=0x7f0d00d7;
        public static final int never_display=0x7f0d0041;
        public static final int next=0x7f0d00a6;
        public static final int next_practise=0x7f0d010c;
        public static final int nick_txt=0x7f0d00d1;
        public static final int nick_value=0x7f0d00d2;
        public static final int no_login_action=0x7f0d0117;
        public static final int none=0x7f0d002f;
        public static final int normal=0x7f0d0043;
        public static final int okButton=0x7f0d01ee;
        public static final int one_article_cardname=0x7f0d0156;
        public static final int one_article_img=0x7f0d0150;
        public static final int one_article_subtitle=0x7f0d0152;
        public static final int one_article_title=0x7f0d0151;
        public static final int one_article_to_detail=0x7f0d0153;
        public static final int one_article_tocard=0x7f0d0154;
        public static final int open_graph=0x7f0d0038;
        public static final int operation_bg=0x7f0d00f1;
        public static final int operation_full=0x7f0d00f2;
        public static final int operation_percent=0x7f0d00f3;
        public static final int operation_volume_brightness=0x7f0d00f0;
        public static final int orderDesc=0x7f0d01b6;
        public static final int order_action_purchase=0x7f0d01ba;
        public static final int order_action_renew=0x7f0d01bb;
        public static final int order_name=0x7f0d01b7;
        public static final int order_price=0x7f0d01b8;
        public static final int order_time=0x7f0d01b9;
        public static final int orientationLock=0x7f0d01d8;
        public static final int orientationSet=0x7f0d01d7;
        public static final int outside=0x7f0d002b;
        public static final int outsideInset=0x7f0d0047;
        public static final int outsideOverlay=0x7f0d0048;
        public static final int page=0x7f0d0039;
        public static final int pager=0x7f0d0080;
        public static final int phone_value=0x7f0d00db;
        public static final int photo_pv=0x7f0d005f;
        public static final int pic=0x7f0d006f;
        public static final int pic_tv=0x7f0d0063;
        public static final int placeholder=0x7f0d00ee;
        public static final int play_audio_ainimation=0x7f0d00a1;
        public static final int play_complete=0x7f0d00e6;
        public static final int play_last=0x7f0d00e7;
        public static final int play_next=0x7f0d00e9;
        public static final int play_replay=0x7f0d00e8;
        public static final int play_thumbnail=0x7f0d00e5;
        public static final int play_voice=0x7f0d0088;
        public static final int practice_audio=0x7f0d0107;
        public static final int practice_chapter_title=0x7f0d0180;
        public static final int practice_choice=0x7f0d00fb;
        public static final int practice_choice_answer_item=0x7f0d010e;
        public static final int practice_choice_default_item=0x7f0d010d;
        public static final int practice_choice_item=0x7f0d00f4;
        public static final int practice_content=0x7f0d0105;
        public static final int practice_content_ly=0x7f0d0104;
        public static final int practice_course_title=0x7f0d017f;
        public static final int practice_error_result=0x7f0d0182;
        public static final int practice_explain=0x7f0d0179;
        public static final int practice_explain_act=0x7f0d017a;
        public static final int practice_explain_confirm=0x7f0d017b;
        public static final int practice_explain_fl=0x7f0d0177;
        public static final int practice_explain_next=0x7f0d017c;
        public static final int practice_img=0x7f0d0106;
        public static final int practice_item=0x7f0d00f7;
        public static final int practice_item_id=0x7f0d00f8;
        public static final int practice_item_input=0x7f0d00f9;
        public static final int practice_judge_right_item=0x7f0d00fc;
        public static final int practice_judge_wrong_item=0x7f0d00fd;
        public static final int practice_network_error=0x7f0d0103;
        public static final int practice_num=0x7f0d0101;
        public static final int practice_rate_result=0x7f0d0183;
        public static final int practice_result_flag=0x7f0d0178;
        public static final int practice_result_icon=0x7f0d017e;
        public static final int practice_result_next=0x7f0d0185;
        public static final int practice_result_redo=0x7f0d0184;
        public static final int practice_right_result=0x7f0d0181;
        public static final int practice_true_num=0x7f0d00ff;
        public static final int practice_wrong_num=0x7f0d0100;
        public static final int practise_action=0x7f0d0102;
        public static final int practise_confirm=0x7f0d010b;
        public static final int practise_explain=0x7f0d010a;
        public static final int preview_view=0x7f0d011c;
        public static final int price=0x7f0d01ae;
        public static final int profile_act_item=0x7f0d0111;
        public static final int profile_card=0x7f0d0110;
        public static final int profile_collect=0x7f0d0113;
        public static final int profile_collect_article=0x7f0d0194;
        public static final int profile_collect_course=0x7f0d0192;
        public static final int profile_collect_flashcard=0x7f0d0196;
        public static final int profile_flashcard_list=0x7f0d018d;
        public static final int profile_head=0x7f0d0198;
        public static final int profile_login_tip=0x7f0d0199;
        public static final int profile_nickname=0x7f0d019a;
        public static final int profile_purchase=0x7f0d019b;
        public static final int profile_share=0x7f0d0112;
        public static final int progress=0x7f0d0089;
        public static final int progressBar=0x7f0d014c;
        public static final int ptr_layout=0x7f0d01c8;
        public static final int pull_out=0x7f0d0037;
        public static final int real_course_price=0x7f0d00e0;
        public static final int realtabcontent=0x7f0d00b7;
        public static final int recyclerview_swipe=0x7f0d0004;
        public static final int redTipTextViewContainer=0x7f0d0005;
        public static final int refresh_status_textview=0x7f0d01cd;
        public static final int register=0x7f0d00af;
        public static final int register_switch=0x7f0d011f;
        public static final int relativeLayout=0x7f0d00df;
        public static final int repeat=0x7f0d0032;
        public static final int reply_audio=0x7f0d0170;
        public static final int reply_audio_content=0x7f0d00a2;
        public static final int reply_audio_layout=0x7f0d00a0;
        public static final int reply_audio_tip=0x7f0d0172;
        public static final int reply_content=0x7f0d009d;
        public static final int reply_content_ly=0x7f0d009c;
        public static final int reply_content_wait=0x7f0d009e;
        public static final int reply_icon=0x7f0d009a;
        public static final int reply_like_num=0x7f0d00a4;
        public static final int reply_nickname=0x7f0d009b;
        public static final int reply_num=0x7f0d0169;
        public static final int reply_send=0x7f0d0171;
        public static final int reply_text_content=0x7f0d009f;
        public static final int reply_text_ly=0x7f0d0173;
        public static final int reply_timestamp=0x7f0d00a3;
        public static final int reply_txt=0x7f0d0174;
        public static final int resend=0x7f0d0176;
        public static final int result_main=0x7f0d017d;
        public static final int right=0x7f0d0029;
        public static final int round=0x7f0d000a;
        public static final int row_title=0x7f0d011d;
        public static final int scorllview=0x7f0d0118;
        public static final int scrollview=0x7f0d0006;
        public static final int searchHotView=0x7f0d00c8;
        public static final int search_type=0x7f0d019f;
        public static final int search_type_layout=0x7f0d019e;
        public static final int search_word=0x7f0d01c2;
        public static final int search_word_del=0x7f0d01c1;
        public static final int seekbar=0x7f0d01d5;
        public static final int seekbarContainer=0x7f0d01d4;
        public static final int select_nation_option=0x7f0d011e;
        public static final int selected_articles_more=0x7f0d0159;
        public static final int selected_articles_more_icon=0x7f0d0157;
        public static final int selected_articles_recycleView=0x7f0d0158;
        public static final int selection_contant=0x7f0d00f6;
        public static final int selection_number=0x7f0d00f5;
        public static final int setting_menu_item=0x7f0d0129;
        public static final int setting_menu_item_action=0x7f0d012b;
        public static final int setting_menu_item_txt=0x7f0d012a;
        public static final int sex_value=0x7f0d00d4;
        public static final int share=0x7f0d0090;
        public static final int share_icon=0x7f0d01e2;
        public static final int share_layout=0x7f0d01e1;
        public static final int signUp=0x7f0d01f2;
        public static final int single_card=0x7f0d01c6;
        public static final int slidingPlayView=0x7f0d0007;
        public static final int slidingTabLayout=0x7f0d01e9;
        public static final int small=0x7f0d0044;
        public static final int softwareVersion=0x7f0d0124;
        public static final int solo=0x7f0d002c;
        public static final int sound=0x7f0d008c;
        public static final int splash_img=0x7f0d012f;
        public static final int split=0x7f0d00c3;
        public static final int split2=0x7f0d00c7;
        public static final int standard=0x7f0d003d;
        public static final int start=0x7f0d01f4;
        public static final int submit=0x7f0d004b;
        public static final int subtitle=0x7f0d005e;
        public static final int surface_view=0x7f0d00ed;
        public static final int swipe=0x7f0d01a1;
        public static final int swipe_container=0x7f0d018b;
        public static final int tabText=0x7f0d0147;
        public static final int tab_layout=0x7f0d00eb;
        public static final int tag=0x7f0d01a7;
        public static final int tag_birthday=0x7f0d0052;
        public static final int tag_chinese_skills=0x7f0d0056;
        public static final int tag_contact=0x7f0d0058;
        public static final int tag_education=0x7f0d0054;
        public static final int tag_gender=0x7f0d0050;
        public static final int tag_name=0x7f0d004c;
        public static final int tag_nation=0x7f0d00d6;
        public static final int tag_nationality=0x7f0d004e;
        public static final int text=0x7f0d01ac;
        public static final int textView=0x7f0d00ba;
        public static final int textView1=0x7f0d007d;
        public static final int textView2=0x7f0d007e;
        public static final int textView3=0x7f0d0115;
        public static final int textView4=0x7f0d0116;
        public static final int textView_playtime=0x7f0d01d3;
        public static final int textView_totaltime=0x7f0d01d6;
        public static final int thumb=0x7f0d014e;
        public static final int time=0x7f0d01a6;
        public static final int timePicker=0x7f0d0161;
        public static final int tip=0x7f0d011a;
        public static final int tips=0x7f0d00b4;
        public static final int title=0x7f0d005d;
        public static final int titleBar=0x7f0d0008;
        public static final int title_detail=0x7f0d015f;
        public static final int title_layout=0x7f0d015c;
        public static final int top=0x7f0d0035;
        public static final int top_ly=0x7f0d007c;
        public static final int tt=0x7f0d00b0;
        public static final int tv_coupon_code=0x7f0d018a;
        public static final int tv_limitNum=0x7f0d0127;
        public static final int tv_name=0x7f0d01b5;
        public static final int twitter_login_button=0x7f0d00b2;
        public static final int type_list=0x7f0d01e3;
        public static final int unknown=0x7f0d003a;
        public static final int user_binding=0x7f0d00b5;
        public static final int user_login=0x7f0d00ae;
        public static final int validity=0x7f0d01ad;
        public static final int videoContainer=0x7f0d00ea;
        public static final int videoToolContainer=0x7f0d00e3;
        public static final int video_thumbnail=0x7f0d00e4;
        public static final int viewPager=0x7f0d01ea;
        public static final int viewpager=0x7f0d0108;
        public static final int vip=0x7f0d01b2;
        public static final int vip_group=0x7f0d0064;
        public static final int welcome_act=0x7f0d01f0;
        public static final int welcome_fragment=0x7f0d01ef;
        public static final int wholecontainer=0x7f0d00ec;
    }
    public static final class integer {
        public static final int common_anim_duration=0x7f0e0000;
        public static final int common_anim_duration_long=0x7f0e0001;
        public static final int ga_dispatchPeriod=0x7f0e0002;
        public static final int ga_sessionTimeout=0x7f0e0003;
        public static final int google_play_services_version=0x7f0e0004;
    }
    public static final class layout {
        public static final int activity_ipchoose=0x7f040000;
        public static final int activity_personal=0x7f040001;
        public static final int activity_personal_functions=0x7f040002;
        public static final int activity_personal_head=0x7f040003;
        public static final int activity_photo_item=0x7f040004;
        public static final int activity_photo_view=0x7f040005;
        public static final int chilingo_member_price=0x7f040006;
        public static final int chilingo_member_privelege=0x7f040007;
        public static final int briritec_collect_card_item=0x7f040008;
        public static final int briritec_collect_info_item=0x7f040009;
        public static final int briritec_collect_lesson_item=0x7f04000a;
        public static final int briritec_collect_main=0x7f04000b;
        public static final int briritec_course_detail_main_new=0x7f04000c;
        public static final int briritec_course_main=0x7f04000d;
        public static final int briritec_edit_bottom_bar=0x7f04000e;
        public static final int briritec_flashcard_gallery=0x7f04000f;
        public static final int briritec_flashcard_main=0x7f040010;
        public static final int briritec_flashcard_preview_card_list=0x7f040011;
        public static final int briritec_flashcard_preview_single_card=0x7f040012;
        public static final int briritec_flashcard_singlecard=0x7f040013;
        public static final int briritec_flashcard_singlecard_with_fun=0x7f040014;
        public static final int briritec_info_detail=0x7f040015;
        public static final int briritec_info_reply_item=0x7f040016;
        public static final int briritec_input_code=0x7f040017;
        public static final int briritec_leaderpager=0x7f040018;
        public static final int briritec_lesson_flashcard_preview_card_list=0x7f040019;
        public static final int briritec_login=0x7f04001a;
        public static final int briritec_login_binding=0x7f04001b;
        public static final int briritec_login_forward=0x7f04001c;
        public static final int briritec_main_activity=0x7f04001d;
        public static final int briritec_main_activity_item=0x7f04001e;
        public static final int briritec_main_search=0x7f04001f;
        public static final int briritec_main_search_item=0x7f040020;
        public static final int briritec_me_profile=0x7f040021;
        public static final int briritec_member_purchase_main=0x7f040022;
        public static final int briritec_order_main=0x7f040023;
        public static final int briritec_play_fragment_main=0x7f040024;
        public static final int briritec_play_main=0x7f040025;
        public static final int briritec_play_main_fragment=0x7f040026;
        public static final int briritec_practise_answer_item=0x7f040027;
        public static final int briritec_practise_fillblank_answer_item=0x7f040028;
        public static final int briritec_practise_fillblank_view=0x7f040029;
        public static final int briritec_practise_judge_view=0x7f04002a;
        public static final int briritec_practise_main=0x7f04002b;
        public static final int briritec_practise_match_answer_img_item=0x7f04002c;
        public static final int briritec_practise_match_answer_item=0x7f04002d;
        public static final int briritec_practise_match_view=0x7f04002e;
        public static final int briritec_practise_single_view=0x7f04002f;
        public static final int briritec_practise_sort_view=0x7f040030;
        public static final int briritec_profile_card_item=0x7f040031;
        public static final int briritec_profile_main=0x7f040032;
        public static final int briritec_purchase_list=0x7f040033;
        public static final int briritec_register_account_pwd=0x7f040034;
        public static final int briritec_register_email=0x7f040035;
        public static final int briritec_register_nation_index_bar_view=0x7f040036;
        public static final int briritec_register_nation_main_act=0x7f040037;
        public static final int briritec_register_nation_preview_view=0x7f040038;
        public static final int briritec_register_nation_row_view=0x7f040039;
        public static final int briritec_register_nation_section_row_view=0x7f04003a;
        public static final int briritec_register_phone=0x7f04003b;
        public static final int briritec_retrieve_account_code=0x7f04003c;
        public static final int briritec_retrieve_reset=0x7f04003d;
        public static final int briritec_setting_about=0x7f04003e;
        public static final int briritec_setting_feedback=0x7f04003f;
        public static final int briritec_setting_group_item=0x7f040040;
        public static final int briritec_setting_group_tag_item=0x7f040041;
        public static final int briritec_setting_main=0x7f040042;
        public static final int briritec_splash=0x7f040043;
        public static final int com_facebook_activity_layout=0x7f040044;
        public static final int com_facebook_login_fragment=0x7f040045;
        public static final int com_facebook_tooltip_bubble=0x7f040046;
        public static final int common_dialog_layout=0x7f040047;
        public static final int custom_progress_dialog=0x7f040048;
        public static final int custom_tab=0x7f040049;
        public static final int dialog_edit=0x7f04004a;
        public static final int expendable_item_chapter=0x7f04004b;
        public static final int expendable_item_lesson=0x7f04004c;
        public static final int fragment_daily=0x7f04004d;
        public static final int fragment_daily_interested_theme_item=0x7f04004e;
        public static final int fragment_daily_intreseted_theme=0x7f04004f;
        public static final int fragment_daily_one_article=0x7f040050;
        public static final int fragment_daily_selected_articles=0x7f040051;
        public static final int fragment_daily_selected_articles_item=0x7f040052;
        public static final int fragment_date=0x7f040053;
        public static final int fragment_description=0x7f040054;
        public static final int fragment_lessons=0x7f040055;
        public static final int fragment_time=0x7f040056;
        public static final int framework_viewfactory_err_info_view=0x7f040057;
        public static final int include_code=0x7f040058;
        public static final int include_empty_view=0x7f040059;
        public static final int include_info_comment=0x7f04005a;
        public static final int include_info_head=0x7f04005b;
        public static final int include_info_lesson=0x7f04005c;
        public static final int include_info_reply_edit=0x7f04005d;
        public static final int include_input_code=0x7f04005e;
        public static final int include_lesson_practice_explain=0x7f04005f;
        public static final int include_lesson_practice_result=0x7f040060;
        public static final int include_member_purchase_coupon=0x7f040061;
        public static final int include_offical_pull_to_refresh=0x7f040062;
        public static final int include_profile_card=0x7f040063;
        public static final int include_profile_collect=0x7f040064;
        public static final int include_profile_head=0x7f040065;
        public static final int include_register_select_nation=0x7f040066;
        public static final int include_search_layout=0x7f040067;
        public static final int include_swipeback_list=0x7f040068;
        public static final int include_viewpager=0x7f040069;
        public static final int info_list_item=0x7f04006a;
        public static final int info_list_main=0x7f04006b;
        public static final int item_card_type=0x7f04006c;
        public static final int item_common_list=0x7f04006d;
        public static final int item_coupon=0x7f04006e;
        public static final int item_course_new=0x7f04006f;
        public static final int item_menu=0x7f040070;
        public static final int item_order=0x7f040071;
        public static final int item_price=0x7f040072;
        public static final int item_price_selected=0x7f040073;
        public static final int item_privilege=0x7f040074;
        public static final int item_search_history=0x7f040075;
        public static final int item_search_hot=0x7f040076;
        public static final int item_setting_loginout=0x7f040077;
        public static final int item_single_card_for_info=0x7f040078;
        public static final int item_single_card_with_fun=0x7f040079;
        public static final int item_text=0x7f04007a;
        public static final int layout_more_progress=0x7f04007b;
        public static final int layout_progress=0x7f04007c;
        public static final int layout_progress_recyclerview=0x7f04007d;
        public static final int layout_recyclerview_horizontalscroll=0x7f04007e;
        public static final int layout_recyclerview_verticalscroll=0x7f04007f;
        public static final int lesson_tab_item=0x7f040080;
        public static final int listview_footer=0x7f040081;
        public static final int listview_header=0x7f040082;
        public static final int mediacontrol=0x7f040083;
        public static final int menu_select_modify_gender=0x7f040084;
        public static final int menu_select_modify_icon=0x7f040085;
        public static final int messenger_button_send_blue_large=0x7f040086;
        public static final int messenger_button_send_blue_round=0x7f040087;
        public static final int messenger_button_send_blue_small=0x7f040088;
        public static final int messenger_button_send_white_large=0x7f040089;
        public static final int messenger_button_send_white_round=0x7f04008a;
        public static final int messenger_button_send_white_small=0x7f04008b;
        public static final int popupwindow_common_list=0x7f04008c;
        public static final int popupwindow_functions=0x7f04008d;
        public static final int popupwindow_search_types=0x7f04008e;
        public static final int pull_to_refresh_head=0x7f04008f;
        public static final int slide_date_time_picker=0x7f040090;
        public static final int viewpager_fragments=0x7f040091;
        public static final int welcome_fragment01=0x7f040092;
        public static final int welcome_fragment02=0x7f040093;
        public static final int welcome_fragment03=0x7f040094;
        public static final int welcome_fragment04=0x7f040095;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f070000;
        public static final int my_countries=0x7f070001;
    }
    public static final class string {
        public static final int age=0x7f08002f;
        public static final int app_name=0x7f080030;
        public static final int messenger_send_button_text=0x7f08002e;
        public static final int article_enter=0x7f080031;
        public static final int article_study=0x7f080032;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f080033;
        public static final int auth_google_play_services_client_google_display_name=0x7f080034;
        public static final int card=0x7f080035;
        public static final int briritec_account_avatar_upload=0x7f080036;
        public static final int briritec_account_avatar_upload_fail=0x7f080037;
        public static final int briritec_account_avatar_upload_suc=0x7f080038;
        public static final int briritec_account_btn_login=0x7f080039;
        public static final int briritec_account_choose_pic=0x7f08003a;
        public static final int briritec_account_code_resend=0x7f08003b;
        public static final int briritec_account_code_resend_wait=0x7f08003c;
        public static final int briritec_account_code_send=0x7f08003d;
        public static final int briritec_account_email_send_error=0x7f08003e;
        public static final int briritec_account_email_send_expire=0x7f08003f;
        public static final int briritec_account_hint_confirmPwd_tips=0x7f080040;
        public static final int briritec_account_hint_email_tips=0x7f080041;
        public static final int briritec_account_hint_newPwd_tips=0x7f080042;
        public static final int briritec_account_hint_nickname_tips=0x7f080043;
        public static final int briritec_account_hint_phone_email_tips=0x7f080044;
        public static final int briritec_account_hint_phone_tips=0x7f080045;
        public static final int briritec_account_hint_verification_tips=0x7f080046;
        public static final int briritec_account_info_upload=0x7f080047;
        public static final int briritec_account_log_out=0x7f080048;
        public static final int briritec_account_login=0x7f080049;
        public static final int briritec_account_login_blocking=0x7f08004a;
        public static final int briritec_account_login_fail=0x7f08004b;
        public static final int briritec_account_login_pwd_null=0x7f08004c;
        public static final int briritec_account_login_suc=0x7f08004d;
        public static final int briritec_account_next=0x7f08004e;
        public static final int briritec_account_photo=0x7f08004f;
        public static final int briritec_account_profile_default_birthday=0x7f080050;
        public static final int briritec_account_profile_upload_fail=0x7f080051;
        public static final int briritec_account_profile_upload_suc=0x7f080052;
        public static final int briritec_account_pwd_dont_same=0x7f080053;
        public static final int briritec_account_pwd_error=0x7f080054;
        public static final int briritec_account_register=0x7f080055;
        public static final int briritec_account_register_get_verification_code=0x7f080056;
        public static final int briritec_account_register_suc=0x7f080057;
        public static final int briritec_account_retrieve=0x7f080058;
        public static final int briritec_account_selection_nation=0x7f080059;
        public static final int briritec_account_skip=0x7f08005a;
        public static final int briritec_account_take_pic=0x7f08005b;
        public static final int briritec_account_tips_binding=0x7f08005c;
        public static final int briritec_account_tips_enter_email=0x7f08005d;
        public static final int briritec_account_tips_enter_phone=0x7f08005e;
        public static final int briritec_account_unbound=0x7f08005f;
        public static final int briritec_account_upload_icon=0x7f080060;
        public static final int briritec_account_user_exist=0x7f080061;
        public static final int briritec_account_user_not_exist=0x7f080062;
        public static final int briritec_account_verification_error=0x7f080063;
        public static final int briritec_account_verification_send_error=0x7f080064;
        public static final int briritec_account_verification_suc_by=0x7f080065;
        public static final int briritec_account_verify_code_error=0x7f080066;
        public static final int briritec_article_loading=0x7f080067;
        public static final int briritec_become_vip=0x7f080068;
        public static final int briritec_binding=0x7f080069;
        public static final int briritec_card_cannot_unlock_tip=0x7f08006a;
        public static final int briritec_card_his_search=0x7f08006b;
        public static final int briritec_card_hot_search=0x7f08006c;
        public static final int briritec_card_loading=0x7f08006d;
        public static final int briritec_card_no_more=0x7f08006e;
        public static final int briritec_card_unlock_no_login=0x7f08006f;
        public static final int briritec_card_unlock_tip=0x7f080070;
        public static final int briritec_chapter_loading=0x7f080071;
        public static final int briritec_choose_member_day=0x7f080072;
        public static final int briritec_collect_card_guide=0x7f080073;
        public static final int briritec_collect_collect_fail=0x7f080074;
        public static final int briritec_collect_collect_suc=0x7f080075;
        public static final int briritec_collect_decollect_fail=0x7f080076;
        public static final int briritec_collect_decollect_suc=0x7f080077;
        public static final int briritec_collect_delete_confirm=0x7f080078;
        public static final int briritec_collect_info_guide=0x7f080079;
        public static final int briritec_collect_lesson_guide=0x7f08007a;
        public static final int briritec_collect_no_card=0x7f08007b;
        public static final int briritec_collect_no_choose=0x7f08007c;
        public static final int briritec_collect_no_course=0x7f08007d;
        public static final int briritec_collect_no_info=0x7f08007e;
        public static final int briritec_collect_no_order=0x7f08007f;
        public static final int briritec_collect_title_card=0x7f080080;
        public static final int briritec_collect_title_card_short=0x7f080081;
        public static final int briritec_collect_title_info=0x7f080082;
        public static final int briritec_collect_title_lesson=0x7f080083;
        public static final int briritec_collection=0x7f080084;
        public static final int briritec_course_3g_play_go_on=0x7f080085;
        public static final int briritec_course_3g_play_stop=0x7f080086;
        public static final int briritec_course_3g_play_tip=0x7f080087;
        public static final int briritec_course_coming_soon=0x7f080088;
        public static final int briritec_course_default_playtime=0x7f080089;
        public static final int briritec_course_detail_intro_title=0x7f08008a;
        public static final int briritec_course_for_free=0x7f08008b;
        public static final int briritec_course_for_member=0x7f08008c;
        public static final int briritec_course_learn=0x7f08008d;
        public static final int briritec_course_lesson_practice_next=0x7f08008e;
        public static final int briritec_course_lesson_practice_redo=0x7f08008f;
        public static final int briritec_course_lessons=0x7f080090;
        public static final int briritec_course_loading=0x7f080091;
        public static final int briritec_course_no_chapter=0x7f080092;
        public static final int briritec_course_progress=0x7f080093;
        public static final int briritec_course_purchase_point_num=0x7f080094;
        public static final int briritec_course_vip_can_learn=0x7f080095;
        public static final int briritec_course_vip_tip=0x7f080096;
        public static final int briritec_data_submitting=0x7f080097;
        public static final int briritec_doing_sth=0x7f080098;
        public static final int briritec_info_detail_loading=0x7f080099;
        public static final int briritec_info_no_more=0x7f08009a;
        public static final int briritec_input_code_tips=0x7f08009b;
        public static final int briritec_is_not_vip=0x7f08009c;
        public static final int briritec_just_looking=0x7f08009d;
        public static final int briritec_lesson_practice=0x7f08009e;
        public static final int briritec_login_in=0x7f08009f;
        public static final int briritec_member_deduction=0x7f0800a0;
        public static final int briritec_member_error_fb=0x7f0800a1;
        public static final int briritec_member_package=0x7f0800a2;
        public static final int briritec_member_pay=0x7f0800a3;
        public static final int briritec_member_privilege=0x7f0800a4;
        public static final int briritec_member_renew=0x7f0800a5;
        public static final int briritec_member_sign=0x7f0800a6;
        public static final int briritec_member_verifying=0x7f0800a7;
        public static final int briritec_member_welcome=0x7f0800a8;
        public static final int briritec_membership_center=0x7f0800a9;
        public static final int briritec_menu_collect=0x7f0800aa;
        public static final int briritec_menu_comment=0x7f0800ab;
        public static final int briritec_menu_member=0x7f0800ac;
        public static final int briritec_menu_msg=0x7f0800ad;
        public static final int briritec_menu_purchase=0x7f0800ae;
        public static final int briritec_no_card=0x7f0800af;
        public static final int briritec_no_login_tip1=0x7f0800b0;
        public static final int briritec_no_login_tip2=0x7f0800b1;
        public static final int briritec_not_login=0x7f0800b2;
        public static final int briritec_practice_explain=0x7f0800b3;
        public static final int briritec_practice_loading=0x7f0800b4;
        public static final int briritec_practice_reset=0x7f0800b5;
        public static final int briritec_practise_complete=0x7f0800b6;
        public static final int briritec_practise_goon=0x7f0800b7;
        public static final int briritec_practise_result_rate=0x7f0800b8;
        public static final int briritec_practise_result_right=0x7f0800b9;
        public static final int briritec_practise_result_wrong=0x7f0800ba;
        public static final int briritec_practise_submit_all=0x7f0800bb;
        public static final int briritec_practise_submit_check=0x7f0800bc;
        public static final int briritec_press_again_exit=0x7f0800bd;
        public static final int briritec_profile_login_tip=0x7f0800be;
        public static final int briritec_purchase_coupon_code=0x7f0800bf;
        public static final int briritec_purchase_fail=0x7f0800c0;
        public static final int briritec_purchase_no_login=0x7f0800c1;
        public static final int briritec_purchase_order_wrong=0x7f0800c2;
        public static final int briritec_purchase_ordering=0x7f0800c3;
        public static final int briritec_purchase_suc=0x7f0800c4;
        public static final int briritec_purchase_title_all=0x7f0800c5;
        public static final int briritec_purchase_title_cancel=0x7f0800c6;
        public static final int briritec_purchase_title_create=0x7f0800c7;
        public static final int briritec_purchase_title_payed=0x7f0800c8;
        public static final int briritec_purchase_use_coupon=0x7f0800c9;
        public static final int briritec_purchase_verification_suc=0x7f0800ca;
        public static final int briritec_retrieve_byEmail_text=0x7f0800cb;
        public static final int briritec_retrieve_byPhone_text=0x7f0800cc;
        public static final int briritec_setting_clear_cache=0x7f0800cd;
        public static final int briritec_setting_dont_update=0x7f0800ce;
        public static final int briritec_setting_fb_num_hint=0x7f0800cf;
        public static final int briritec_setting_feedback_email_title=0x7f0800d0;
        public static final int briritec_setting_feedback_fail=0x7f0800d1;
        public static final int briritec_setting_feedback_hint=0x7f0800d2;
        public static final int briritec_setting_feedback_null=0x7f0800d3;
        public static final int briritec_setting_feedback_suc=0x7f0800d4;
        public static final int briritec_setting_force_update_version=0x7f0800d5;
        public static final int briritec_setting_has_new_version=0x7f0800d6;
        public static final int briritec_setting_logout_suc=0x7f0800d7;
        public static final int briritec_setting_new_version=0x7f0800d8;
        public static final int briritec_setting_no_cache=0x7f0800d9;
        public static final int briritec_setting_no_update=0x7f0800da;
        public static final int briritec_setting_update=0x7f0800db;
        public static final int briritec_settings_feedback=0x7f0800dc;
        public static final int briritec_settings_feedback_failed=0x7f0800dd;
        public static final int briritec_settings_feedback_summary=0x7f0800de;
        public static final int briritec_settings_feedback_title=0x7f0800df;
        public static final int briritec_settings_item_about=0x7f0800e0;
        public static final int briritec_settings_item_account=0x7f0800e1;
        public static final int briritec_settings_item_check_update=0x7f0800e2;
        public static final int briritec_settings_item_clear_cache=0x7f0800e3;
        public static final int briritec_settings_item_feedback=0x7f0800e4;
        public static final int briritec_settings_item_follow_fb=0x7f0800e5;
        public static final int briritec_settings_item_guide=0x7f0800e6;
        public static final int briritec_settings_item_invite=0x7f0800e7;
        public static final int briritec_settings_item_logout=0x7f0800e8;
        public static final int briritec_settings_item_play=0x7f0800e9;
        public static final int briritec_settings_item_push=0x7f0800ea;
        public static final int briritec_settings_item_rate=0x7f0800eb;
        public static final int briritec_share_to_fb=0x7f0800ec;
        public static final int briritec_sign_up=0x7f0800ed;
        public static final int briritec_title_about=0x7f0800ee;
        public static final int briritec_title_collect=0x7f0800ef;
        public static final int briritec_title_course_detail=0x7f0800f0;
        public static final int briritec_title_description=0x7f0800f1;
        public static final int briritec_title_exercise=0x7f0800f2;
        public static final int briritec_title_flashcard=0x7f0800f3;
        public static final int briritec_title_lessons=0x7f0800f4;
        public static final int briritec_title_login=0x7f0800f5;
        public static final int briritec_title_member_package=0x7f0800f6;
        public static final int briritec_title_purchase_list=0x7f0800f7;
        public static final int briritec_title_reading=0x7f0800f8;
        public static final int briritec_title_setting=0x7f0800f9;
        public static final int com_facebook_image_download_unknown_error=0x7f080000;
        public static final int com_facebook_internet_permission_error_message=0x7f080001;
        public static final int com_facebook_internet_permission_error_title=0x7f080002;
        public static final int com_facebook_like_button_liked=0x7f080003;
        public static final int com_facebook_like_button_not_liked=0x7f080004;
        public static final int com_facebook_loading=0x7f080005;
        public static final int com_facebook_loginview_cancel_action=0x7f080006;
        public static final int com_facebook_loginview_log_in_button=0x7f080007;
        public static final int com_facebook_loginview_log_in_button_long=0x7f080008;
        public static final int com_facebook_loginview_log_out_action=0x7f080009;
        public static final int com_facebook_loginview_log_out_button=0x7f08000a;
        public static final int com_facebook_loginview_logged_in_as=0x7f08000b;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f08000c;
        public static final int com_facebook_send_button_text=0x7f08000d;
        public static final int com_facebook_share_button_text=0x7f08000e;
        public static final int com_facebook_tooltip_default=0x7f08000f;
        public static final int common_action_after_login=0x7f0800fa;
        public static final int common_all=0x7f0800fb;
        public static final int common_android_wear_notification_needs_update_text=0x7f080010;
        public static final int common_android_wear_update_text=0x7f080011;
        public static final int common_android_wear_update_title=0x7f080012;
        public static final int common_button_cancel=0x7f0800fc;
        public static final int common_button_clear=0x7f0800fd;
        public static final int common_button_confirm=0x7f0800fe;
        public static final int common_button_pay=0x7f0800ff;
        public static final int common_choose_all=0x7f080100;
        public static final int common_choose_none=0x7f080101;
        public static final int common_connect_fail=0x7f080102;
        public static final int common_crash_tip=0x7f080103;
        public static final int common_delete=0x7f080104;
        public static final int common_dialog_loading=0x7f080105;
        public static final int common_done=0x7f080106;
        public static final int common_edit=0x7f080107;
        public static final int common_error_close=0x7f080108;
        public static final int common_error_fb=0x7f080109;
        public static final int common_google_play_services_api_unavailable_text=0x7f080013;
        public static final int common_google_play_services_enable_button=0x7f080014;
        public static final int common_google_play_services_enable_text=0x7f080015;
        public static final int common_google_play_services_enable_title=0x7f080016;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f080017;
        public static final int common_google_play_services_install_button=0x7f080018;
        public static final int common_google_play_services_install_text_phone=0x7f080019;
        public static final int common_google_play_services_install_text_tablet=0x7f08001a;
        public static final int common_google_play_services_install_title=0x7f08001b;
        public static final int common_google_play_services_invalid_account_text=0x7f08001c;
        public static final int common_google_play_services_invalid_account_title=0x7f08001d;
        public static final int common_google_play_services_needs_enabling_title=0x7f08001e;
        public static final int common_google_play_services_network_error_text=0x7f08001f;
        public static final int common_google_play_services_network_error_title=0x7f080020;
        public static final int common_google_play_services_notification_needs_update_title=0x7f080021;
        public static final int common_google_play_services_notification_ticker=0x7f080022;
        public static final int common_google_play_services_sign_in_failed_text=0x7f080023;
        public static final int common_google_play_services_sign_in_failed_title=0x7f080024;
        public static final int common_google_play_services_unknown_issue=0x7f080025;
        public static final int common_google_play_services_unsupported_text=0x7f080026;
        public static final int common_google_play_services_unsupported_title=0x7f080027;
        public static final int common_google_play_services_update_button=0x7f080028;
        public static final int common_google_play_services_update_text=0x7f080029;
        public static final int common_google_play_services_update_title=0x7f08002a;
        public static final int common_google_play_services_updating_text=0x7f08002b;
        public static final int common_google_play_services_updating_title=0x7f08002c;
        public static final int common_hint_input_text=0x7f08010a;
        public static final int common_loading_tip=0x7f08010b;
        public static final int common_login_forward=0x7f08010c;
        public static final int common_logout=0x7f08010d;
        public static final int common_logout_sure=0x7f08010e;
        public static final int common_network_fail=0x7f08010f;
        public static final int common_open_on_phone=0x7f08002d;
        public static final int common_page_indicator=0x7f080110;
        public static final int common_page_single_indicator=0x7f080111;
        public static final int common_share=0x7f080112;
        public static final int common_submit=0x7f080113;
        public static final int common_tip=0x7f080114;
        public static final int common_video_url_fail=0x7f080115;
        public static final int course=0x7f080116;
        public static final int course_purchase_choose_time_level=0x7f080117;
        public static final int course_purchase_coupon_deduction=0x7f080118;
        public static final int course_purchase_point_deduction=0x7f080119;
        public static final int daily_interested_theme_name=0x7f08011a;
        public static final int daily_latest_articles_name=0x7f08011b;
        public static final int daily_one_article_name=0x7f08011c;
        public static final int daily_selected_articles_more=0x7f08011d;
        public static final int daily_selected_articles_name=0x7f08011e;
        public static final int define_roundedimageview=0x7f08011f;
        public static final int email=0x7f080120;
        public static final int facebook=0x7f080121;
        public static final int facebook_app_id=0x7f080122;
        public static final int gender=0x7f080123;
        public static final int gender_edit=0x7f080124;
        public static final int gender_female=0x7f080125;
        public static final int gender_male=0x7f080126;
        public static final int guide_get_started=0x7f080127;
        public static final int info=0x7f080128;
        public static final int info_detail_comment=0x7f080129;
        public static final int info_detail_course=0x7f08012a;
        public static final int info_detail_flashcard=0x7f08012b;
        public static final int library_roundedimageview_author=0x7f08012c;
        public static final int library_roundedimageview_authorWebsite=0x7f08012d;
        public static final int library_roundedimageview_isOpenSource=0x7f08012e;
        public static final int library_roundedimageview_libraryDescription=0x7f08012f;
        public static final int library_roundedimageview_libraryName=0x7f080130;
        public static final int library_roundedimageview_libraryVersion=0x7f080131;
        public static final int library_roundedimageview_libraryWebsite=0x7f080132;
        public static final int library_roundedimageview_licenseId=0x7f080133;
        public static final int library_roundedimageview_repositoryLink=0x7f080134;
        public static final int listview_header_current_time=0x7f080135;
        public static final int listview_header_hint_normal=0x7f080136;
        public static final int listview_header_hint_release=0x7f080137;
        public static final int listview_header_last_time=0x7f080138;
        public static final int listview_loading=0x7f080139;
        public static final int listview_loading_more=0x7f08013a;
        public static final int me=0x7f08013b;
        public static final int nickname=0x7f08013c;
        public static final int no_data=0x7f08013d;
        public static final int nomore_loading=0x7f08013e;
        public static final int personal_data=0x7f08013f;
        public static final int phone=0x7f080140;
        public static final int profile_birthday=0x7f080141;
        public static final int profile_chinese_skills=0x7f080142;
        public static final int profile_education=0x7f080143;
        public static final int profile_email=0x7f080144;
        public static final int profile_flashcard=0x7f080145;
        public static final int profile_gender=0x7f080146;
        public static final int profile_gold=0x7f080147;
        public static final int profile_my_flashcard=0x7f080148;
        public static final int profile_my_flashcard_introduce=0x7f080149;
        public static final int profile_name=0x7f08014a;
        public static final int profile_nationality=0x7f08014b;
        public static final int profile_phone=0x7f08014c;
        public static final int profile_recharge=0x7f08014d;
        public static final int property_selected=0x7f08014e;
        public static final int refresh_done=0x7f08014f;
        public static final int refreshing=0x7f080150;
        public static final int residence=0x7f080151;
        public static final int view_factory_net_break_btn=0x7f080152;
        public static final int view_factory_net_slowly_refresh_btn=0x7f080153;
        public static final int view_factory_net_slowly_text=0x7f080154;
        public static final int view_factory_net_state_change=0x7f080155;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0f0000;
        public static final int AppTheme=0x7f0f0001;
        public static final int AppThemeFade=0x7f0f0002;
        public static final int Dialog=0x7f0f0003;
        public static final int MessengerButton=0x7f0f0004;
        public static final int MessengerButtonText=0x7f0f000b;
        public static final int MessengerButtonText_Blue=0x7f0f000c;
        public static final int MessengerButtonText_Blue_Large=0x7f0f000d;
        public static final int MessengerButtonText_Blue_Small=0x7f0f000e;
        public static final int MessengerButtonText_White=0x7f0f000f;
        public static final int MessengerButtonText_White_Large=0x7f0f0010;
        public static final int MessengerButtonText_White_Small=0x7f0f0011;
        public static final int MessengerButton_Blue=0x7f0f0005;
        public static final int MessengerButton_Blue_Large=0x7f0f0006;
        public static final int MessengerButton_Blue_Small=0x7f0f0007;
        public static final int MessengerButton_White=0x7f0f0008;
        public static final int MessengerButton_White_Large=0x7f0f0009;
        public static final int MessengerButton_White_Small=0x7f0f000a;
        public static final int MyActivityAnim=0x7f0f0012;
        public static final int MyActivityAnimFade=0x7f0f0013;
        public static final int MyWidget=0x7f0f0014;
        public static final int MyWidget_ListView=0x7f0f0015;
        public static final int MyWidget_ListView_NoDivider=0x7f0f0016;
        public static final int Pop_Alpha_Animation=0x7f0f0017;
        public static final int Pop_Animation=0x7f0f0018;
        public static final int SwipeBackLayout=0x7f0f0019;
        public static final int account_base_btn_style=0x7f0f001a;
        public static final int account_base_text=0x7f0f001b;
        public static final int account_bg_style=0x7f0f001c;
        public static final int account_btn_style=0x7f0f001d;
        public static final int account_editText_style=0x7f0f001e;
        public static final int account_padding_text=0x7f0f001f;
        public static final int com_facebook_button=0x7f0f0020;
        public static final int com_facebook_button_like=0x7f0f0021;
        public static final int com_facebook_button_send=0x7f0f0022;
        public static final int com_facebook_button_share=0x7f0f0023;
        public static final int com_facebook_loginview_default_style=0x7f0f0024;
        public static final int com_facebook_loginview_silver_style=0x7f0f0025;
        public static final int commom_btn_textview=0x7f0f0026;
        public static final int common_btn_style=0x7f0f0027;
        public static final int common_editText_style=0x7f0f0028;
        public static final int common_fab=0x7f0f0029;
        public static final int divide_h=0x7f0f002a;
        public static final int divide_v=0x7f0f002b;
        public static final int info_detail_img_text=0x7f0f002c;
        public static final int info_detail_title=0x7f0f002d;
        public static final int line_style=0x7f0f002e;
        public static final int mypopwindow_anim_style=0x7f0f002f;
        public static final int profile_item_input=0x7f0f0030;
        public static final int profile_item_input_layout=0x7f0f0031;
        public static final int profile_item_input_with_img=0x7f0f0032;
        public static final int profile_item_layout=0x7f0f0033;
        public static final int profile_item_tag=0x7f0f0034;
        public static final int retrieve_pwd_choice_style=0x7f0f0035;
        public static final int tooltip_bubble_text=0x7f0f0036;
    }
    public static final class styleable {
        public static final int[] AVLoadingIndicatorView={
            R.attr.indicator,  R.attr.indicator_color
        };
        /** Attributes that can be used with a AVLoadingIndicatorView.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #AVLoadingIndicatorView_indicator com.briritec.android:indicator}</code></td><td></td></tr>
               <tr><td><code>{@link #AVLoadingIndicatorView_indicator_color com.briritec.android:indicator_color}</code></td><td></td></tr>
               </table>
               @see #AVLoadingIndicatorView_indicator
               @see #AVLoadingIndicatorView_indicator_color
             */
        public static final int AVLoadingIndicatorView_indicator=0;
        public static final int AVLoadingIndicatorView_indicator_color=1;
        public static final int[] CircleIndicator={
            R.attr.ci_radius,  R.attr.ci_margin,  R.attr.ci_background, R.attr.ci_selected_background,
            R.attr.ci_gravity, R.attr.ci_mode
        };
        /** Attributes that can be used with a CircleIndicator.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #CircleIndicator_ci_background com.briritec.android:ci_background}</code></td><td></td></tr>
               <tr><td><code>{@link #CircleIndicator_ci_gravity com.briritec.android:ci_gravity}</code></td><td></td></tr>
               <tr><td><code>{@link #CircleIndicator_ci_margin com.briritec.android:ci_margin}</code></td><td></td></tr>
               <tr><td><code>{@link #CircleIndicator_ci_mode com.briritec.android:ci_mode}</code></td><td></td></tr>
               <tr><td><code>{@link #CircleIndicator_ci_radius com.briritec.android:ci_radius}</code></td><td></td></tr>
               <tr><td><code>{@link #CircleIndicator_ci_selected_background com.briritec.android:ci_selected_background}</code></td><td></td></tr>
               </table>
               @see #CircleIndicator_ci_background
               @see #CircleIndicator_ci_gravity
               @see #CircleIndicator_ci_margin
               @see #CircleIndicator_ci_mode
               @see #CircleIndicator_ci_radius
               @see #CircleIndicator_ci_selected_background
             */
        public static final int CircleIndicator_ci_background=2;
        public static final int CircleIndicator_ci_gravity=4;
        public static final int CircleIndicator_ci_margin=1;
        public static final int CircleIndicator_ci_mode=5;
        public static final int CircleIndicator_ci_radius=0;
        public static final int CircleIndicator_ci_selected_background=3;
        public static final int[] ConvenientBanner={
            R.attr.canLoop
        };
        /** 是否可以轮播
             */
        public static final int ConvenientBanner_canLoop=0;
        public static final int[] LoadingImageView={
            R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio,       R.attr.circleCrop
        };
        /** Attributes that can be used with a LoadingImageView.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #LoadingImageView_circleCrop com.briritec.android:circleCrop}</code></td><td></td></tr>
               <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.briritec.android:imageAspectRatio}</code></td><td></td></tr>
               <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.briritec.android:imageAspectRatioAdjust}</code></td><td></td></tr>
               </table>
               @see #LoadingImageView_circleCrop
               @see #LoadingImageView_imageAspectRatio
               @see #LoadingImageView_imageAspectRatioAdjust
             */
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] RatingBar={
            R.attr.starImageSize,          R.attr.starCount,   R.attr.starEmpty,          R.attr.starFill,            R.attr.starHalf,               R.attr.clickable
        };
        /** Attributes that can be used with a RatingBar.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #RatingBar_clickable com.briritec.android:clickable}</code></td><td></td></tr>
               <tr><td><code>{@link #RatingBar_starCount com.briritec.android:starCount}</code></td><td></td></tr>
               <tr><td><code>{@link #RatingBar_starEmpty com.briritec.android:starEmpty}</code></td><td></td></tr>
               <tr><td><code>{@link #RatingBar_starFill com.briritec.android:starFill}</code></td><td></td></tr>
               <tr><td><code>{@link #RatingBar_starHalf com.briritec.android:starHalf}</code></td><td></td></tr>
               <tr><td><code>{@link #RatingBar_starImageSize com.briritec.android:starImageSize}</code></td><td></td></tr>
               </table>
               @see #RatingBar_clickable
               @see #RatingBar_starCount
               @see #RatingBar_starEmpty
               @see #RatingBar_starFill
               @see #RatingBar_starHalf
               @see #RatingBar_starImageSize
             */
        public static final int RatingBar_clickable=5;
        public static final int RatingBar_starCount=1;
        public static final int RatingBar_starEmpty=2;
        public static final int RatingBar_starFill=3;
        public static final int RatingBar_starHalf=4;
        public static final int RatingBar_starImageSize=0;
        public static final int[] RecyclerView={
            0x010100c4,  R.attr.layoutManager,     R.attr.spanCount,          R.attr.reverseLayout,       R.attr.stackFromEnd
        };
        /** Attributes that can be used with a RecyclerView.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
               <tr><td><code>{@link #RecyclerView_layoutManager com.briritec.android:layoutManager}</code></td><td></td></tr>
               <tr><td><code>{@link #RecyclerView_reverseLayout com.briritec.android:reverseLayout}</code></td><td></td></tr>
               <tr><td><code>{@link #RecyclerView_spanCount com.briritec.android:spanCount}</code></td><td></td></tr>
               <tr><td><code>{@link #RecyclerView_stackFromEnd com.briritec.android:stackFromEnd}</code></td><td></td></tr>
               </table>
               @see #RecyclerView_android_orientation
               @see #RecyclerView_layoutManager
               @see #RecyclerView_reverseLayout
               @see #RecyclerView_spanCount
               @see #RecyclerView_stackFromEnd
             */
        public static final int RecyclerView_android_orientation=0;
        /** LayoutManager to use for this RecyclerView.
             */
        public static final int RecyclerView_layoutManager=1;
        public static final int RecyclerView_reverseLayout=3;
        public static final int RecyclerView_spanCount=2;
        public static final int RecyclerView_stackFromEnd=4;
        public static final int[] RoundImageView={
            R.attr.borderRadius,  R.attr.type
        };
        /** Attributes that can be used with a RoundImageView.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #RoundImageView_borderRadius com.briritec.android:borderRadius}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundImageView_type com.briritec.android:type}</code></td><td></td></tr>
               </table>
               @see #RoundImageView_borderRadius
               @see #RoundImageView_type
             */
        public static final int RoundImageView_borderRadius=0;
        public static final int RoundImageView_type=1;
        public static final int[] RoundedImageView={
            0x0101011d,          R.attr.riv_corner_radius,          R.attr.riv_corner_radius_top_left,          R.attr.riv_corner_radius_top_right,          R.attr.riv_corner_radius_bottom_left,          R.attr.riv_corner_radius_bottom_right,          R.attr.riv_border_width,          R.attr.riv_border_color,          R.attr.riv_mutate_background,          R.attr.riv_oval,          R.attr.riv_tile_mode,          R.attr.riv_tile_mode_x,          R.attr.riv_tile_mode_y        };
        /** Attributes that can be used with a RoundedImageView.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #RoundedImageView_android_scaleType android:scaleType}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_border_color com.briritec.android:riv_border_color}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_border_width com.briritec.android:riv_border_width}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_corner_radius com.briritec.android:riv_corner_radius}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_corner_radius_bottom_left com.briritec.android:riv_corner_radius_bottom_left}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_corner_radius_bottom_right com.briritec.android:riv_corner_radius_bottom_right}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_corner_radius_top_left com.briritec.android:riv_corner_radius_top_left}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_corner_radius_top_right com.briritec.android:riv_corner_radius_top_right}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_mutate_background com.briritec.android:riv_mutate_background}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_oval com.briritec.android:riv_oval}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_tile_mode com.briritec.android:riv_tile_mode}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_tile_mode_x com.briritec.android:riv_tile_mode_x}</code></td><td></td></tr>
               <tr><td><code>{@link #RoundedImageView_riv_tile_mode_y com.briritec.android:riv_tile_mode_y}</code></td><td></td></tr>
               </table>
               @see #RoundedImageView_android_scaleType
               @see #RoundedImageView_riv_border_color
               @see #RoundedImageView_riv_border_width
               @see #RoundedImageView_riv_corner_radius
               @see #RoundedImageView_riv_corner_radius_bottom_left
               @see #RoundedImageView_riv_corner_radius_bottom_right
               @see #RoundedImageView_riv_corner_radius_top_left
               @see #RoundedImageView_riv_corner_radius_top_right
               @see #RoundedImageView_riv_mutate_background
               @see #RoundedImageView_riv_oval
               @see #RoundedImageView_riv_tile_mode
               @see #RoundedImageView_riv_tile_mode_x
               @see #RoundedImageView_riv_tile_mode_y
             */
        public static final int RoundedImageView_android_scaleType=0;
        public static final int RoundedImageView_riv_border_color=7;
        public static final int RoundedImageView_riv_border_width=6;
        public static final int RoundedImageView_riv_corner_radius=1;
        public static final int RoundedImageView_riv_corner_radius_bottom_left=4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right=5;
        public static final int RoundedImageView_riv_corner_radius_top_left=2;
        public static final int RoundedImageView_riv_corner_radius_top_right=3;
        public static final int RoundedImageView_riv_mutate_background=8;
        public static final int RoundedImageView_riv_oval=9;
        public static final int RoundedImageView_riv_tile_mode=10;
        public static final int RoundedImageView_riv_tile_mode_x=11;
        public static final int RoundedImageView_riv_tile_mode_y=12;
        public static final int[] SwipeBackLayout={
            R.attr.edge_size,          R.attr.edge_flag,          R.attr.shadow_left,          R.attr.shadow_right,          R.attr.shadow_bottom        };
        /** Attributes that can be used with a SwipeBackLayout.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #SwipeBackLayout_edge_flag com.briritec.android:edge_flag}</code></td><td></td></tr>
               <tr><td><code>{@link #SwipeBackLayout_edge_size com.briritec.android:edge_size}</code></td><td></td></tr>
               <tr><td><code>{@link #SwipeBackLayout_shadow_bottom com.briritec.android:shadow_bottom}</code></td><td></td></tr>
               <tr><td><code>{@link #SwipeBackLayout_shadow_left com.briritec.android:shadow_left}</code></td><td></td></tr>
               <tr><td><code>{@link #SwipeBackLayout_shadow_right com.briritec.android:shadow_right}</code></td><td></td></tr>
               </table>
               @see #SwipeBackLayout_edge_flag
               @see #SwipeBackLayout_edge_size
               @see #SwipeBackLayout_shadow_bottom
               @see #SwipeBackLayout_shadow_left
               @see #SwipeBackLayout_shadow_right
             */
        public static final int SwipeBackLayout_edge_flag=1;
        public static final int SwipeBackLayout_edge_size=0;
        public static final int SwipeBackLayout_shadow_bottom=4;
        public static final int SwipeBackLayout_shadow_left=2;
        public static final int SwipeBackLayout_shadow_right=3;
        public static final int[] SwipeLayout={
            R.attr.drag_edge,     R.attr.horizontalSwipeOffset, R.attr.verticalSwipeOffset,   R.attr.show_mode
        };
        /** Attributes that can be used with a SwipeLayout.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #SwipeLayout_drag_edge com.briritec.android:drag_edge}</code></td><td></td></tr>
               <tr><td><code>{@link #SwipeLayout_horizontalSwipeOffset com.briritec.android:horizontalSwipeOffset}</code></td><td></td></tr>
               <tr><td><code>{@link #SwipeLayout_show_mode com.briritec.android:show_mode}</code></td><td></td></tr>
               <tr><td><code>{@link #SwipeLayout_verticalSwipeOffset com.briritec.android:verticalSwipeOffset}</code></td><td></td></tr>
               </table>
               @see #SwipeLayout_drag_edge
               @see #SwipeLayout_horizontalSwipeOffset
               @see #SwipeLayout_show_mode
               @see #SwipeLayout_verticalSwipeOffset
             */
        public static final int SwipeLayout_drag_edge=0;
        public static final int SwipeLayout_horizontalSwipeOffset=1;
        public static final int SwipeLayout_show_mode=3;
        public static final int SwipeLayout_verticalSwipeOffset=2;
        public static final int[] TasksCompletedView={
            R.attr.radius,           R.attr.strokeWidth  ,       R.attr.circleColor,          R.attr.ringColor
        };
        public static final int TasksCompletedView_circleColor=2;
        public static final int TasksCompletedView_radius=0;
        public static final int TasksCompletedView_ringColor=3;
        public static final int TasksCompletedView_strokeWidth=1;
        public static final int[] WordWrapView={
            R.attr.viewPadding,             R.attr.minHeight
        };
        /** Attributes that can be used with a WordWrapView.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #WordWrapView_minHeight com.briritec.android:minHeight}</code></td><td></td></tr>
               <tr><td><code>{@link #WordWrapView_viewPadding com.briritec.android:viewPadding}</code></td><td></td></tr>
               </table>
               @see #WordWrapView_minHeight
               @see #WordWrapView_viewPadding
             */
        public static final int WordWrapView_minHeight=1;
        public static final int WordWrapView_viewPadding=0;
        public static final int[] com_facebook_like_view={
            R.attr.com_facebook_foreground_color,          R.attr.com_facebook_object_id,          R.attr.com_facebook_object_type,          R.attr.com_facebook_style,          R.attr.com_facebook_auxiliary_view_position,          R.attr.com_facebook_horizontal_alignment        };
        /** Attributes that can be used with a com_facebook_like_view.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position com.briritec.android:com_facebook_auxiliary_view_position}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_like_view_com_facebook_foreground_color com.briritec.android:com_facebook_foreground_color}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_like_view_com_facebook_horizontal_alignment com.briritec.android:com_facebook_horizontal_alignment}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_id com.briritec.android:com_facebook_object_id}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_type com.briritec.android:com_facebook_object_type}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_like_view_com_facebook_style com.briritec.android:com_facebook_style}</code></td><td></td></tr>
               </table>
               @see #com_facebook_like_view_com_facebook_auxiliary_view_position
               @see #com_facebook_like_view_com_facebook_foreground_color
               @see #com_facebook_like_view_com_facebook_horizontal_alignment
               @see #com_facebook_like_view_com_facebook_object_id
               @see #com_facebook_like_view_com_facebook_object_type
               @see #com_facebook_like_view_com_facebook_style
             */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position=4;
        public static final int com_facebook_like_view_com_facebook_foreground_color=0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment=5;
        public static final int com_facebook_like_view_com_facebook_object_id=1;
        public static final int com_facebook_like_view_com_facebook_object_type=2;
        public static final int com_facebook_like_view_com_facebook_style=3;
        public static final int[] com_facebook_login_view={
            R.attr.com_facebook_confirm_logout,          R.attr.com_facebook_login_text,          R.attr.com_facebook_logout_text,          R.attr.com_facebook_tooltip_mode        };
        /** Attributes that can be used with a com_facebook_login_view.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #com_facebook_login_view_com_facebook_confirm_logout com.briritec.android:com_facebook_confirm_logout}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_login_view_com_facebook_login_text com.briritec.android:com_facebook_login_text}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_login_view_com_facebook_logout_text com.briritec.android:com_facebook_logout_text}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_login_view_com_facebook_tooltip_mode com.briritec.android:com_facebook_tooltip_mode}</code></td><td></td></tr>
               </table>
               @see #com_facebook_login_view_com_facebook_confirm_logout
               @see #com_facebook_login_view_com_facebook_login_text
               @see #com_facebook_login_view_com_facebook_logout_text
               @see #com_facebook_login_view_com_facebook_tooltip_mode
             */
        public static final int com_facebook_login_view_com_facebook_confirm_logout=0;
        public static final int com_facebook_login_view_com_facebook_login_text=1;
        public static final int com_facebook_login_view_com_facebook_logout_text=2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode=3;
        public static final int[] com_facebook_profile_picture_view={
            R.attr.com_facebook_preset_size,          R.attr.com_facebook_is_cropped        };
        /** Attributes that can be used with a com_facebook_profile_picture_view.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_is_cropped com.briritec.android:com_facebook_is_cropped}</code></td><td></td></tr>
               <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_preset_size com.briritec.android:com_facebook_preset_size}</code></td><td></td></tr>
               </table>
               @see #com_facebook_profile_picture_view_com_facebook_is_cropped
               @see #com_facebook_profile_picture_view_com_facebook_preset_size
             */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped=1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size=0;
        public static final int[] superrecyclerview={
            R.attr.layout_empty,        R.attr.layout_moreProgress,        R.attr.layout_progress,     R.attr.recyclerClipToPadding,        R.attr.recyclerPadding,          R.attr.recyclerPaddingTop,        R.attr.recyclerPaddingBottom,        R.attr.recyclerPaddingLeft,        R.attr.recyclerPaddingRight,        R.attr.scrollbarStyle,        R.attr.mainLayoutId      };
        /** Attributes that can be used with a superrecyclerview.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <colgroup align="left" />
               <tr><th>Attribute</th><th>Description</th></tr>
               <tr><td><code>{@link #superrecyclerview_layout_empty com.briritec.android:layout_empty}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_layout_moreProgress com.briritec.android:layout_moreProgress}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_layout_progress com.briritec.android:layout_progress}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_mainLayoutId com.briritec.android:mainLayoutId}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_recyclerClipToPadding com.briritec.android:recyclerClipToPadding}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_recyclerPadding com.briritec.android:recyclerPadding}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_recyclerPaddingBottom com.briritec.android:recyclerPaddingBottom}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_recyclerPaddingLeft com.briritec.android:recyclerPaddingLeft}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_recyclerPaddingRight com.briritec.android:recyclerPaddingRight}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_recyclerPaddingTop com.briritec.android:recyclerPaddingTop}</code></td><td></td></tr>
               <tr><td><code>{@link #superrecyclerview_scrollbarStyle com.briritec.android:scrollbarStyle}</code></td><td></td></tr>
               </table>
               @see #superrecyclerview_layout_empty
               @see #superrecyclerview_layout_moreProgress
               @see #superrecyclerview_layout_progress
               @see #superrecyclerview_mainLayoutId
               @see #superrecyclerview_recyclerClipToPadding
               @see #superrecyclerview_recyclerPadding
               @see #superrecyclerview_recyclerPaddingBottom
               @see #superrecyclerview_recyclerPaddingLeft
               @see #superrecyclerview_recyclerPaddingRight
               @see #superrecyclerview_recyclerPaddingTop
               @see #superrecyclerview_scrollbarStyle
             */
        public static final int superrecyclerview_layout_empty=0;
        /** Custom layout for displaying a loading message
             */
        public static final int superrecyclerview_layout_moreProgress=1;
        /** Custom layout for displaying the loading progress
             */
        public static final int superrecyclerview_layout_progress=2;
        public static final int superrecyclerview_mainLayoutId=10;
        public static final int superrecyclerview_recyclerClipToPadding=3;
        public static final int superrecyclerview_recyclerPadding=4;
        public static final int superrecyclerview_recyclerPaddingBottom=6;
        public static final int superrecyclerview_recyclerPaddingLeft=7;
        public static final int superrecyclerview_recyclerPaddingRight=8;
        public static final int superrecyclerview_recyclerPaddingTop=5;
        public static final int superrecyclerview_scrollbarStyle=9;
    }
    public static final class xml {
        public static final int global_tracker=0x7f060000;
    }
}
