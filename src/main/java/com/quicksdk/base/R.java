package com.quicksdk.base;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 0x7f020013;
		public static final int qk_game_load01 = 0x7f020014;
		public static final int qk_game_load02 = 0x7f020015;
		public static final int qk_game_load03 = 0x7f020016;
		public static final int qk_game_load04 = 0x7f020017;
		public static final int qk_game_load05 = 0x7f020018;
		public static final int qk_game_load06 = 0x7f020019;
		public static final int qk_game_load07 = 0x7f02001a;
		public static final int qk_game_load08 = 0x7f02001b;
		public static final int qk_game_loadbg = 0x7f02001c;
		public static final int qk_game_loading = 0x7f02001d;
		public static final int splash_img_0 = 0x7f02001e;
	}
	public static final class id {
		public static final int btn_login = 0x7f090001;
		public static final int btn_logout = 0x7f090004;
		public static final int btn_pay_1fen = 0x7f090003;
		public static final int btn_pay_1yuan = 0x7f090002;
		public static final int tv_userInfo = 0x7f090000;
		public static final int btn_payForYou = 0x7f090006;
		public static final int btn_exit = 0x7f090007;
		public static final int enterGoodsId = 0x7f090005;
		public static final int qk_img_loading = 0x7f09002b;
	}
	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int qk_game_view_loading = 0x7f030009;
	}
	public static final class string {
		public static final int app_name = 0x7f060000;
	}
	public static final class style {
		public static final int qk_game_style_loading = 0x7f050000;
	}
}
