/*
 * Holds fixed integer handles for an Android app's strings, dimensions, view ids, layouts,
 * drawables and styleable attributes, grouped into one nested class per kind of resource. Callers
 * name a value such as ResourceIds.StringIds.no_data instead of writing the number. Each value is
 * a literal, not a reference to another class, so it changes only when edited here. The groups
 * share no state and need no setup or call order. The only links inside the file are in
 * StyleableIds, where index constants point to positions in the attribute arrays declared beside
 * them.
 */
package com.android.briritec.core;

/**
 * Serves only as a namespace: it has no fields or methods of its own, and every member is a static
 * nested class reached through the class name.
 */
public final class ResourceIds {

	/**
	 * String handles. Within this class, declaration order has no meaning, because each name
	 * resolves to its own literal.
	 */
	public static final class StringIds {
		/**
		 * A static final int set from a literal is a compile-time constant, so javac copies the
		 * number into every class that uses it. Changing a value here therefore reaches those
		 * classes only after they are recompiled too.
		 */
		public static final int app_name = 2131230768;
		
		/** 加载提示 */
		public static final int common_loading_tip = 2131230987;
		/**
		 * These listview_header and listview_loading names are separate handles. Sharing a prefix
		 * links them only by name, not in code.
		 */
		public static final int listview_header_current_time = 2131231029;
		public static final int listview_header_hint_normal = 2131231030;
		public static final int listview_header_hint_release = 2131231031;
		public static final int listview_header_last_time = 2131231032;
		public static final int listview_loading = 2131231033;
		public static final int listview_loading_more = 2131231034;

		/**
		 * Numeric order need not follow declaration order: refresh_done (2131231055) is declared
		 * after refreshing (2131231056) but has the smaller value. No code in this file sorts or
		 * compares these values.
		 */
		public static final int no_data = 2131231037;
		public static final int nomore_loading = 2131231038;
		public static final int refreshing = 2131231056;
		public static final int refresh_done = 2131231055;

		/**
		 * The auth_ and common_google_play_services_ handles sit alongside the app's own strings
		 * in the same class. They are plain constants like the others.
		 */
		public static final int auth_google_play_services_client_facebook_display_name = 2131230771;
		public static final int auth_google_play_services_client_google_display_name = 2131230772;
		public static final int common_android_wear_notification_needs_update_text = 2131230736;
		public static final int common_android_wear_update_text = 2131230737;
		public static final int common_android_wear_update_title = 2131230738;
		public static final int common_google_play_services_api_unavailable_text = 2131230739;
		public static final int common_google_play_services_enable_button = 2131230740;
		public static final int common_google_play_services_enable_text = 2131230741;
		public static final int common_google_play_services_enable_title = 2131230742;
		public static final int common_google_play_services_error_notification_requested_by_msg = 2131230743;
		public static final int common_google_play_services_install_button = 2131230744;
		public static final int common_google_play_services_install_text_phone = 2131230745;
		public static final int common_google_play_services_install_text_tablet = 2131230746;
		public static final int common_google_play_services_install_title = 2131230747;
		public static final int common_google_play_services_invalid_account_text = 2131230748;
		public static final int common_google_play_services_invalid_account_title = 2131230749;
		public static final int common_google_play_services_needs_enabling_title = 2131230750;
		public static final int common_google_play_services_network_error_text = 2131230751;
		public static final int common_google_play_services_network_error_title = 2131230752;
		public static final int common_google_play_services_notification_needs_update_title = 2131230753;
		public static final int common_google_play_services_notification_ticker = 2131230754;
		public static final int common_google_play_services_sign_in_failed_text = 2131230755;
		public static final int common_google_play_services_sign_in_failed_title = 2131230756;
		public static final int common_google_play_services_unknown_issue = 2131230757;
		public static final int common_google_play_services_unsupported_text = 2131230758;
		public static final int common_google_play_services_unsupported_title = 2131230759;
		public static final int common_google_play_services_update_button = 2131230760;
		public static final int common_google_play_services_update_text = 2131230761;
		public static final int common_google_play_services_update_title = 2131230762;
		public static final int common_google_play_services_updating_text = 2131230763;
		public static final int common_google_play_services_updating_title = 2131230764;
		public static final int common_open_on_phone = 2131230765;
		/**
		 * From here on the common_ handles use a higher range of numbers than the Google Play
		 * group above, even though both share the common_ prefix. Only the value matters, not the
		 * name's prefix.
		 */
		public static final int common_all = 2131230971;
		public static final int common_button_cancel = 2131230972;
		public static final int common_button_clear = 2131230973;
		public static final int common_button_confirm = 2131230974;
		public static final int common_choose_all = 2131230976;
		public static final int common_choose_none = 2131230977;
		public static final int common_delete = 2131230980;
		public static final int common_dialog_loading = 2131230981;
		public static final int common_done = 2131230982;
		public static final int common_edit = 2131230983;
		public static final int common_hint_input_text = 2131230986;
		public static final int common_login_forward = 2131230988;
		public static final int common_logout = 2131230989;
		public static final int common_logout_sure = 2131230990;
		public static final int common_share = 2131230994;
		public static final int common_submit = 2131230995;
		public static final int common_tip = 2131230996;
	}

	/**
	 * Dimension handles. The existing Chinese and English notes describe some entries; the rest
	 * carry only their names.
	 */
	public static final class DimenIds {
		/** 对话框底部高度 */
		public static final int common_dialog_bottom_layout_height_40 = 2131296301;
		/** 对话框顶部高度 */
		public static final int common_dialog_top_layout_height_40 = 2131296302;
		/** Frament Tab文字大小 */
		public static final int common_frame_viewpager_tab_textsize = 2131296304;
		/** Margin */
		public static final int common_layout_margin = 2131296306;
		/** Margin */
		public static final int common_layout_margin_bottom = 2131296307;
		/**
		 * Entries ending in _s are separate handles with their own values, one higher than the
		 * unsuffixed entry in each pair here (2131296307 and 2131296308). The suffix alone does
		 * not tie them together in code.
		 */
		public static final int common_layout_margin_bottom_s = 2131296308;
		public static final int common_layout_margin_left = 2131296309;
		public static final int common_layout_margin_left_s = 2131296310;
		public static final int common_layout_margin_right = 2131296311;
		public static final int common_layout_margin_right_s = 2131296312;
		public static final int common_layout_margin_s = 2131296313;
		public static final int common_layout_margin_top = 2131296314;
		public static final int common_layout_margin_top_s = 2131296315;

		/** Padding */
		public static final int common_layout_padding = 2131296316;
		public static final int common_layout_padding_bottom = 2131296317;
		public static final int common_layout_padding_bottom_s = 2131296318;
		public static final int common_layout_padding_left = 2131296319;
		public static final int common_layout_padding_left_s = 2131296320;
		public static final int common_layout_padding_right = 2131296321;
		public static final int common_layout_padding_right_s = 2131296322;
		public static final int common_layout_padding_s = 2131296323;
		public static final int common_layout_padding_top = 2131296324;
		public static final int common_layout_padding_top_s = 2131296325;

		public static final int common_progress_bar_size = 2131296326;
		/** Margin */
		public static final int common_tip_view_margin_top = 2131296327;
		public static final int common_viewpager_tab_more_item = 2131296328;
		/**
		 * The item_touch_helper entries follow each other in value, 2131296345 through 2131296347,
		 * but nothing here relies on that adjacency.
		 */
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296345;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131296346;
		public static final int item_touch_helper_swipe_escape_velocity = 2131296347;
		public static final int swipe_progress_bar_height = 2131296374;
		public static final int textandiconmargin = 2131296375;
	}

	/**
	 * View id handles. Several of these names are ordinary words (left, right, top, none), so
	 * callers must qualify them with ResourceIds.ViewIds to avoid clashes with other constants of
	 * the same name.
	 */
	public static final class ViewIds {
		public static final int cb_item_tag = 2131558402;
		public static final int item_touch_helper_previous_elevation = 2131558403;
		public static final int recyclerview_swipe = 2131558404;
		public static final int redTipTextViewContainer = 2131558405;
		public static final int scrollview = 2131558406;
		public static final int slidingPlayView = 2131558407;
		public static final int titleBar = 2131558408;
		
		/**
		 * This block is not in numeric order: refresh_status_textview is 2131558861, while
		 * more_progress, declared later, is 2131558855. Any new entry must simply use a value not
		 * already taken in this class.
		 */
		public static final int refresh_status_textview = 2131558861;
		public static final int last_refresh_time = 2131558862;
		public static final int listview_header_arrow = 2131558863;
		public static final int listview_header_progressbar = 2131558864;
		public static final int more_progress = 2131558855;
		public static final int ptr_layout = 2131558856;
		public static final int listview_foot_progress = 2131558857;
		public static final int listview_foot_more = 2131558858;
		public static final int listview_header_content = 2131558859;
		public static final int listview_header_text = 2131558860;
		
		public static final int baseView = 2131558400;
		public static final int bottomBar = 2131558401;
		
		/**
		 * The head_ entries are also declared out of numeric order, for example
		 * head_arrowImageView 2131558885 before head_contentLayout 2131558884.
		 */
		public static final int head_arrowImageView = 2131558885;
		public static final int head_contentLayout = 2131558884;
		public static final int head_lastUpdatedTextView = 2131558888;
		public static final int head_progressBar = 2131558886;
		public static final int head_tipsTextView = 2131558887;
		public static final int empty = 2131558538;
		public static final int left = 2131558440;
		public static final int right = 2131558441;
		public static final int none = 2131558447;
		public static final int adjust_width = 2131558446;
		public static final int adjust_height = 2131558445;
		
		public static final int top = 2131558453;
		public static final int bottom = 2131558452;
		public static final int lay_down = 2131558454;
		public static final int pull_out = 2131558455;
		public static final int insideOverlay = 2131558470;
		public static final int outsideOverlay = 2131558472;
		public static final int insideInset = 2131558469;
		public static final int outsideInset = 2131558471;
		/**
		 * A run of named handles whose declaration order differs from their values:
		 * BallClipRotatePulse (2131558414) is declared before BallClipRotateMultiple (2131558413).
		 * Java binds each name to its own literal, so reordering these lines changes nothing.
		 */
		public static final int BallClipRotate = 2131558412;
		public static final int BallClipRotatePulse = 2131558414;
		public static final int BallClipRotateMultiple = 2131558413;
		public static final int BallPulse = 2131558417;
		public static final int BallGridPulse = 2131558416;
		public static final int BallGridBeat = 2131558415;
		public static final int BallPulseSync = 2131558419;
		public static final int BallRotate = 2131558420;
		public static final int BallZigZag = 2131558427;
		public static final int BallZigZagDeflect = 2131558428;
		public static final int BallTrianglePath = 2131558426;
		public static final int BallScale = 2131558421;
		public static final int BallScaleMultiple = 2131558422;
		public static final int BallScaleRipple = 2131558423;
		public static final int BallScaleRippleMultiple = 2131558424;
		public static final int BallPulseRise = 2131558418;
		public static final int BallBeat = 2131558411;
		public static final int LineScale = 2131558430;
		public static final int LineScaleParty = 2131558431;
		public static final int BallSpinFadeLoader = 2131558425;
		public static final int LineSpinFadeLoader = 2131558434;
		public static final int TriangleSkewSpin = 2131558438;
		public static final int Pacman = 2131558435;
		public static final int LineScalePulseOut = 2131558432;
		public static final int LineScalePulseOutRapid = 2131558433;
		public static final int SemiCircleSpin = 2131558436;
		public static final int CubeTransition = 2131558429;
		public static final int SquareSpin = 2131558437;
		public static final int cbLoopViewPager = 2131558818;
		public static final int loPageTurningPoint = 2131558819;
	}

	/**
	 * Layout handles, listed out of numeric order just like the other groups.
	 */
	public static final class LayoutIds {
		public static final int pull_to_refresh_head = 2130968719;
		public static final int layout_recyclerview_verticalscroll = 2130968703;
		public static final int layout_recyclerview_horizontalscroll = 2130968702;
		public static final int listview_footer = 2130968705;
		public static final int listview_header = 2130968706;
		public static final int layout_more_progress = 2130968699;
		public static final int layout_progress = 2130968700;
		public static final int layout_progress_recyclerview = 2130968701;
		public static final int include_viewpager = 2130968681;
	}

	/**
	 * Drawable handles.
	 */
	public static final class DrawableIds {
		public static final int ic_pulltorefresh_arrow = 2130837641;
		public static final int percent_bar_empty = 2130837736;
		public static final int percent_bar_full = 2130837737;
		/** Progress bar */
		public static final int progressbar = 2130837761;
		public static final int common_full_open_on_phone = 2130837583;
		public static final int common_ic_googleplayservices = 2130837584;
		/**
		 * The twelve loading_ entries have consecutive values, rising by one from 2130837682 to
		 * 2130837693. Each is still a separate constant, and nothing in this class derives one
		 * from another.
		 */
		public static final int loading_01 = 2130837682;
		public static final int loading_02 = 2130837683;
		public static final int loading_03 = 2130837684;
		public static final int loading_04 = 2130837685;
		public static final int loading_05 = 2130837686;
		public static final int loading_06 = 2130837687;
		public static final int loading_07 = 2130837688;
		public static final int loading_08 = 2130837689;
		public static final int loading_09 = 2130837690;
		public static final int loading_10 = 2130837691;
		public static final int loading_11 = 2130837692;
		public static final int loading_12 = 2130837693;
		public static final int loading_corners_bg = 2130837694;
		public static final int progress_rotate = 2130837760;
		public static final int title_bar_back_selector = 2130837784;
	}

	/**
	 * Pairs each int[] of attribute handles with int constants named Array_attribute. Each
	 * constant is a position in that array. For example,
	 * AVLoadingIndicatorView[AVLoadingIndicatorView_indicator_color] is AVLoadingIndicatorView[1],
	 * which is 2130771972. Reordering an array's elements without renumbering its index constants
	 * would make every index point at the wrong attribute.
	 */
	public static final class StyleableIds {
		/**
		 * Unlike the int fields, an int[] is not a compile-time constant. Callers read this array
		 * at run time instead of getting a copy built into their class files.
		 */
		public static final int[] AVLoadingIndicatorView = { 2130771971, 2130771972 };
		public static final int AVLoadingIndicatorView_indicator = 0;
		public static final int AVLoadingIndicatorView_indicator_color = 1;
		/**
		 * A one-element array, so its only valid index is 0, which is the value of
		 * ConvenientBanner_canLoop.
		 */
		public static final int[] ConvenientBanner = { 2130771979 };
		public static final int ConvenientBanner_canLoop = 0;
		/**
		 * Three attributes with indices 0 to 2, declared in the same order as the array.
		 */
		public static final int[] LoadingImageView = { 2130771980, 2130771981, 2130771982 };
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_circleCrop = 2;
		/**
		 * Mixes a platform attribute, android.R.attr.orientation, with app-specific handles. The
		 * platform one sits at position 0, matching RecyclerView_android_orientation. As a worked
		 * example, RecyclerView_spanCount = 2 selects 2130771990, the third element.
		 */
		public static final int[] RecyclerView = { android.R.attr.orientation, 2130771989, 2130771990, 2130771991, 2130771992 };
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_stackFromEnd = 4;
		/**
		 * SwipeLayout_show_mode = 3 selects the last of the four elements, 2130772013. Any index
		 * of 4 or more would fall outside this array.
		 */
		public static final int[] SwipeLayout = { 2130772010, 2130772011, 2130772012, 2130772013 };
		public static final int SwipeLayout_drag_edge = 0;
		public static final int SwipeLayout_horizontalSwipeOffset = 1;
		public static final int SwipeLayout_verticalSwipeOffset = 2;
		public static final int SwipeLayout_show_mode = 3;
		/**
		 * WordWrapView_minHeight = 1 picks 2130772019, the second element.
		 */
		public static final int[] WordWrapView = { 2130772018, 2130772019 };
		public static final int WordWrapView_viewPadding = 0;
		public static final int WordWrapView_minHeight = 1;
		/**
		 * Eleven attribute handles, indexed 0 through 10 by the superrecyclerview_ constants
		 * below. To add an attribute, append it and give it index 11. Inserting one in the middle
		 * would shift every later element and require renumbering each following constant.
		 */
		public static final int[] superrecyclerview = { 2130772032, 2130772033, 2130772034, 2130772035, 2130772036,
				2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042 };
		public static final int superrecyclerview_layout_empty = 0;
		public static final int superrecyclerview_layout_moreProgress = 1;
		public static final int superrecyclerview_layout_progress = 2;
		public static final int superrecyclerview_recyclerClipToPadding = 3;
		public static final int superrecyclerview_recyclerPadding = 4;
		public static final int superrecyclerview_recyclerPaddingTop = 5;
		public static final int superrecyclerview_recyclerPaddingBottom = 6;
		public static final int superrecyclerview_recyclerPaddingLeft = 7;
		public static final int superrecyclerview_recyclerPaddingRight = 8;
		public static final int superrecyclerview_scrollbarStyle = 9;
		/**
		 * This is the last valid index: superrecyclerview[10] is 2130772042, the final element of
		 * the array.
		 */
		public static final int superrecyclerview_mainLayoutId = 10;
	}
}
