package com.ixraro.mgp.sdk.platform.plugin.certification;

/** 
 * 自动生成的类，请不要修改该类 
 * 
 */ 
public final class R { 
 
 private R() { 
  } 
 
 public static final class xml { 
  private xml(){} 
  public static final int update_cyou_files_paths=0x7f040002; 
  
 }; 
 public static final class styleable { 
 
  private styleable() { 
  } 
   
  public static final int[] mgp_charge_record_dot={  0x7f01000c, 0x7f01000d, 
	0x7f01000e, 0x7f01000f, };
  public static final int mgp_charge_record_dot_mgp_big_color=0; 
  public static final int mgp_charge_record_dot_mgp_small_color=1; 
  public static final int mgp_charge_record_dot_mgp_big_radius=2; 
  public static final int mgp_charge_record_dot_mgp_small_radius=3; 
   
  public static final int[] mgp_drop_down_list_attr={  0x7f010010, 0x7f010011, 
	0x7f010012, };
  public static final int mgp_drop_down_list_attr_isOpenDropDown=0; 
  public static final int mgp_drop_down_list_attr_isOpenLoadMore=1; 
  public static final int mgp_drop_down_list_attr_isAutoLoadOnBottom=2; 
   
  public static final int[] title={  0x7f010013, 0x7f010014, 
	0x7f010015, };  
  public static final int title_mgp_text=0; 
  public static final int title_mgp_left_btn_src=1; 
  public static final int title_mgp_right_btn_src=2; 
   
 }; 
  
 //R.layout 
 public static final class layout { 
  private layout(){} 
  
  public static final int cft_chang_you_plugin_certificaion=0x7f030000; 
  public static final int cft_chang_you_plugin_dialog_include_title=0x7f030001; 
  public static final int chang_you_authention_dialog=0x7f030002; 
  public static final int mgp_charge_recorder=0x7f030004; 
  public static final int mgp_charge_recorder_item=0x7f030005; 
  public static final int mgp_drop_down_list_footer=0x7f030006; 
  public static final int mgp_drop_down_list_header=0x7f030007; 
  public static final int mgp_pull_fresh_head=0x7f030008; 
  public static final int mgp_sdk_baas_progress_dialog=0x7f030009; 
  public static final int mgp_sdk_common_dialog=0x7f03000a; 
  public static final int mgp_title=0x7f03000b; 
  public static final int permission_sdk_1_0_custom_dialog=0x7f030012; 
  public static final int update_sdk_2_0_dialog_update_download=0x7f030013; 
  public static final int update_sdk_2_0_dialog_update_force_notice=0x7f030014; 
  public static final int update_sdk_2_0_dialog_update_neterror=0x7f030015; 
  public static final int update_sdk_2_0_dialog_update_not_force_notice=0x7f030016; 
  public static final int update_sdk_2_0_dialog_update_space_not_enough=0x7f030017; 
  public static final int update_sdk_2_0_dialog_update_wifi_notice=0x7f030018;
  
 }; 
  
 //R.string 
 public static final class string { 
		private string() {
		}
		public static final int cft_chang_you_auth_idcard_srt_4 = 2131034114;
		public static final int cft_chang_you_auth_idcard_srt_5 = 2131034115;
		public static final int mgp_back_game = 2131034116;
		public static final int mgp_cancel = 2131034117;
		public static final int mgp_comitting = 2131034118;
		public static final int mgp_drop_down_list_footer_default_text = 2131034119;
		public static final int mgp_drop_down_list_footer_loading_text = 2131034120;
		public static final int mgp_drop_down_list_footer_no_more_text = 2131034121;
		public static final int mgp_drop_down_list_header_loading_text = 2131034122;
		public static final int mgp_drop_down_list_header_pull_text = 2131034123;
		public static final int mgp_drop_down_list_header_release_text = 2131034124;
		public static final int mgp_loading = 2131034125;
		public static final int mgp_net_error_hint = 2131034126;
		public static final int mgp_net_error_hint1 = 2131034127;
		public static final int mgp_net_error_hint2 = 2131034128;
		public static final int mgp_ok = 2131034129;
		public static final int mgp_order_date = 2131034130;
		public static final int mgp_order_day_of_week = 2131034131;
		public static final int mgp_order_empty_hint = 2131034132;
		public static final int mgp_order_goods_name = 2131034133;
		public static final int mgp_order_id = 2131034134;
		public static final int mgp_order_price = 2131034135;
		public static final int mgp_paying = 2131034136;
		public static final int mgp_payment_tv_payrecord = 2131034137;
		public static final int mgp_pull_to_refresh_update_time = 2131034138;
		public static final int mgp_refresh = 2131034139;
		public static final int mgp_register_auth_phone_code = 2131034140;
		public static final int mgp_register_auth_phone_num = 2131034141;
		public static final int mgp_registering = 2131034142;
		public static final int mgp_sdk_authention_phone_num = 2131034143;
		public static final int mgp_sdk_authention_phone_num_error = 2131034144;
		public static final int new_mgp_name_hint = 2131034145;
		public static final int new_mgp_record_date = 2131034146;
		public static final int new_mgp_record_id_hint = 2131034147;
		public static final int new_mgp_record_name = 2131034148;
		public static final int new_mgp_record_price = 2131034149;
		public static final int update_game_pre_update_complete_info_txt = 2131034150;
		public static final int update_game_pre_update_info_txt = 2131034151;
		public static final int update_game_update_cancel = 2131034152;
		public static final int update_game_update_download_pause = 2131034153;
		public static final int update_game_update_download_resume = 2131034154;
		public static final int update_game_update_force = 2131034155;
		public static final int update_game_update_force_update_btn_txt = 2131034156;
		public static final int update_game_update_info = 2131034157;
		public static final int update_game_update_info_txt = 2131034158;
		public static final int update_game_update_net_error = 2131034159;
		public static final int update_game_update_not_force = 2131034160;
		public static final int update_game_update_not_force_next_btn_txt = 2131034161;
		public static final int update_game_update_not_force_update_btn_txt = 2131034162;
		public static final int update_game_update_retry = 2131034163;
		public static final int update_game_update_space_not_enough = 2131034164;
		public static final int update_game_update_sure = 2131034165;
		public static final int update_game_update_title = 2131034166;
		public static final int update_loading = 2131034167;
 }; 
  
 //R.style 
 public static final class style { 
  
  private style(){} 
  
  public static final int CommonDialog=0x7f080006; 
  public static final int MGP_Baas_Dialog=0x7f080007;
  public static final int ProgressBarStyle=0x7f080008;
  public static final int cft_chang_you_activity=0x7f08000a; 
  public static final int cft_chang_you_dialog_EditText_style=0x7f08000b; 
  public static final int cft_chang_you_dialog_back_btn_style=0x7f08000c; 
  public static final int cft_chang_you_dialog_close_btn_style=0x7f08000d; 
  public static final int cft_chang_you_dialog_login_btn_style=0x7f08000e; 
  public static final int cft_chang_you_dialog_root_layout_style=0x7f08000f; 
  public static final int cft_chang_you_dialog_title_layout_style=0x7f080010; 
  public static final int mgp_charge_recorder_item_tv=0x7f080011; 
  public static final int mgp_onlineserver_custom_dialog_style=0x7f080012; 
  public static final int other_mgp_sdk_2_0_dialog_EditText_style=0x7f080013; 
  public static final int other_mgp_sdk_2_0_dialog_root_layout_style =  0x7f080014; 
  public static final int permission_custom_dialog_tran=0x7f080015; 
  public static final int update_sdk_2_0_update_dialog_root_layout_style=0x7f080016; 
  public static final int update_sdk_2_0_update_mian_dialog=0x7f080017;
  
 }; 
  
 //R.attr 
 public static final class attr 
 { 
  private attr(){} 
   
  public static final int mgp_big_color=0x7f01000c; 
  public static final int mgp_small_color=0x7f01000d; 
  public static final int mgp_big_radius=0x7f01000e; 
  public static final int mgp_small_radius=0x7f01000f; 
   
  public static final int isOpenDropDown=0x7f010010; 
  public static final int isOpenLoadMore=0x7f010011; 
  public static final int isAutoLoadOnBottom=0x7f010012; 
   
  public static final int mgp_text=0x7f010013; 
  public static final int mgp_left_btn_src=0x7f010014; 
  public static final int mgp_right_btn_src=0x7f010015; 
   
 }; 
   
 public static final class color 
 { 
  private color(){} 
   
  public static final int mgp_black = 0x7f060001; 
  public static final int mgp_gray = 0x7f060002; 
  public static final int mgp_net_error_tv_color1 = 0x7f060003; 
  public static final int mgp_order_item_price = 0x7f060004; 
  public static final int mgp_refresh_btn_text_xbg = 0x7f06000f; 
  public static final int mgp_sdk_color = 0x7f060005; 
   
  public static final int other_mgp_acc_authention_chs = 0x7f060007; 
  public static final int other_mgp_acc_black = 0x7f060008; 
  public static final int other_mgp_acc_light_balck = 0x7f060009; 
   
  public static final int other_mgp_authentication_color = 0x7f06000a; 
  public static final int other_mgp_sdk_auth_go_pressed = 0x7f06000b; 
  public static final int other_mgp_sdk_auth_light_blue = 0x7f06000c; 
 }; 
  
 public static final class dimen 
 { 
  private dimen(){} 
   
  public static final int mgp_list_item_triangle_margin_bottom=0x7f07000a; 
  public static final int mgp_list_line_margin_left=0x7f07000b; 
  public static final int mgp_list_line_margin_left_land=0x7f07000c; 
  public static final int mgp_list_line_time_tv_min_width=0x7f07000d; 
  public static final int mgp_net_error_btn_margin_top=0x7f07000e; 
  public static final int mgp_net_error_btn_padding_left_right=0x7f07000f; 
  public static final int mgp_net_error_btn_padding_top_bottom=0x7f070010; 
  public static final int mgp_net_error_tv1_margin_top=0x7f070011; 
  public static final int mgp_net_error_tv2_margin_top=0x7f070012; 
  public static final int mgp_order_item_state_dot_big_radius=0x7f070013; 
  public static final int mgp_order_item_state_dot_size=0x7f070014; 
  public static final int mgp_order_item_state_dot_small_radius=0x7f070015; 
  public static final int mgp_order_item_time_margin_left=0x7f070016; 
  public static final int mgp_order_item_time_margin_rigth=0x7f070017; 
  public static final int mgp_payment_order_state_height=0x7f070018; 
  public static final int mgp_payment_order_state_width=0x7f070019; 
   
  public static final int mgp_text_max=0x7f07001a; 
  public static final int mgp_text_mid=0x7f07001b; 
  public static final int mgp_text_small=0x7f07001c; 
  public static final int mgp_text_small_up=0x7f07001d; 
  public static final int mgp_text_title_center=0x7f07001e; 
  public static final int mgp_text_title_left_and_right=0x7f07001f; 
  public static final int mgp_text_ultra_small=0x7f070020; 
   
  public static final int other_mgp_acc_sdk_2_0_dialog_root_layout_height=0x7f07002d; 
  public static final int other_mgp_acc_sdk_2_0_dialog_root_layout_width=0x7f07002e; 
  public static final int other_mgp_auth_edit=0x7f07002f; 
  public static final int other_mgp_auth_releatelayout=0x7f070030; 
  public static final int other_mgp_auth_text=0x7f070031; 
  public static final int other_mgp_auth_text_size=0x7f070032; 
   
  public static final int update_confirm_btn_corners=0x7f070033; 
  public static final int update_net_error_btn_margin_top=0x7f070034; 
  public static final int update_net_error_btn_padding_left_right=0x7f070035; 
  public static final int update_net_error_btn_padding_top_bottom=0x7f070036; 
  public static final int update_net_error_tv1_margin_top=0x7f070037; 
  public static final int update_net_error_tv2_margin_top=0x7f070038; 
  public static final int update_sdk_2_0_dialog_root_layout_width=0x7f070039; 
  public static final int update_sdk_2_0_update_dialog_root_layout_height=0x7f07003a; 
  public static final int update_text_max=0x7f07003b; 
  public static final int update_text_mid=0x7f07003c; 
  public static final int update_text_small=0x7f07003d; 
  public static final int update_text_small_up=0x7f07003e; 
  public static final int update_text_title_center=0x7f07003f; 
  public static final int update_text_title_left_and_right=0x7f070040; 
  public static final int update_text_ultra_small=0x7f070041; 
  public static final int update_title_height=0x7f070042; 
  public static final int update_title_layout_height=0x7f070043; 
  public static final int update_title_paddingLeft_and_right=0x7f070044; 
 
 }; 
  
 //R.id 
 public static final class id { 
 	private id() {
 	}
 
 	public static final int cft_chang_you_auth_idcard_code_EditText = 2131361845;
 	public static final int cft_chang_you_auth_idcard_login_Button = 2131361846;
 	public static final int cft_chang_you_auth_idcard_name_EditText = 2131361844;
 	public static final int cft_chang_you_auth_idcard_title = 2131361843;
 	public static final int cft_chang_you_include_title_back_Layout = 2131361848;
 	public static final int cft_chang_you_include_title_back_TextView = 2131361849;
 	public static final int cft_chang_you_include_title_close_ImageButton = 2131361851;
 	public static final int cft_chang_you_include_title_logo_ImageView = 2131361850;
 	public static final int drop_down_list_footer_button = 2131361891;
 	public static final int drop_down_list_footer_pb = 2131361890;
 	public static final int message = 2131361902;
 	public static final int mgp_auth_cd_card_title = 2131361854;
 	public static final int mgp_auth_cdcard_edv = 2131361861;
 	public static final int mgp_auth_cdcard_tv = 2131361859;
 	public static final int mgp_auth_go_on_tv = 2131361869;
 	public static final int mgp_auth_name_edv = 2131361860;
 	public static final int mgp_auth_name_ll = 2131361857;
 	public static final int mgp_auth_name_tv = 2131361858;
 	public static final int mgp_auth_phone_num_edv = 2131361866;
 	public static final int mgp_auth_phone_num_ll = 2131361863;
 	public static final int mgp_auth_phone_num_tv = 2131361864;
 	public static final int mgp_auth_phone_title = 2131361855;
 	public static final int mgp_auth_rl_cdcard = 2131361856;
 	public static final int mgp_auth_rl_phone = 2131361862;
 	public static final int mgp_auth_verification_code_edv = 2131361867;
 	public static final int mgp_auth_verification_code_tv = 2131361865;
 	public static final int mgp_authention_close_ImageButton = 2131361852;
 	public static final int mgp_authention_titile_text = 2131361853;
 	public static final int mgp_charge_empty_ll = 2131361876;
 	public static final int mgp_charge_recorder_empty_iv = 2131361877;
 	public static final int mgp_charge_recorder_empty_ll = 2131361878;
 	public static final int mgp_charge_recorder_item_date_tv = 2131361883;
 	public static final int mgp_charge_recorder_item_id_tv1 = 2131361885;
 	public static final int mgp_charge_recorder_item_id_tv2 = 2131361886;
 	public static final int mgp_charge_recorder_item_name_tv = 2131361887;
 	public static final int mgp_charge_recorder_item_price_tv = 2131361888;
 	public static final int mgp_charge_recorder_item_state_dot_view = 2131361881;
 	public static final int mgp_charge_recorder_item_time_tv = 2131361880;
 	public static final int mgp_charge_recorder_item_triangle_iv = 2131361882;
 	public static final int mgp_charge_recorder_line = 2131361875;
 	public static final int mgp_charge_recorder_lv = 2131361874;
 	public static final int mgp_charge_recorder_net_error = 2131361879;
 	public static final int mgp_charge_recorder_state_view = 2131361884;
 	public static final int mgp_drop_down_list_footer_loading = 2131361889;
 	public static final int mgp_drop_down_list_header_default_text = 2131361895;
 	public static final int mgp_drop_down_list_header_default_text_layout = 2131361893;
 	public static final int mgp_drop_down_list_header_image = 2131361894;
 	public static final int mgp_drop_down_list_header_progress_bar = 2131361892;
 	public static final int mgp_drop_down_list_header_second_text = 2131361896;
 	public static final int mgp_pull_fresh_ll = 2131361897;
 	public static final int mgp_sdk_4_0_include_title_back_ImageButton = 2131361847;
 	public static final int mgp_sdk_authention_send_phone_num_tv = 2131361868;
 	public static final int mgp_sdk_baas_progress = 2131361803;
 	public static final int mgp_sdk_baas_progress_tv = 2131361804;
 	public static final int mgp_title_left_ibtn = 2131361905;
 	public static final int mgp_title_tv = 2131361906;
 	public static final int no = 2131361904;
 	public static final int payment_title = 2131361873;
 	public static final int permission_sdk_cancel = 2131361808;
 	public static final int permission_sdk_message = 2131361809;
 	public static final int permission_sdk_settings = 2131361810;
 	public static final int permission_sdk_title = 2131361811;
 	public static final int pull_fresh_arrowiv = 2131361900;
 	public static final int pull_fresh_pb = 2131361901;
 	public static final int pull_fresh_timetv = 2131361899;
 	public static final int pull_fresh_tipstv = 2131361898;
 	public static final int title = 2131361820;
 	public static final int update_update_desc_txt_tv = 2131361821;
 	public static final int update_update_download_cancel_btn_ll = 2131361822;
 	public static final int update_update_download_confirm_btn_ll = 2131361823;
 	public static final int update_update_download_operatios_btn = 2131361824;
 	public static final int update_update_download_percent_txt_tv = 2131361825;
 	public static final int update_update_download_progress_bar = 2131361826;
 	public static final int update_update_force_desc_txt_tv = 2131361827;
 	public static final int update_update_force_immediately_btn_ll = 2131361828;
 	public static final int update_update_force_title_txt_tv = 2131361829;
 	public static final int update_update_neterror_retry_btn_ll = 2131361830;
 	public static final int update_update_no_force_cancel_btn_ll = 2131361831;
 	public static final int update_update_no_force_immediately_btn_ll = 2131361832;
 	public static final int update_update_no_force_nexttime_btn_ll = 2131361833;
 	public static final int update_update_not_force_desc_tv = 2131361834;
 	public static final int update_update_not_force_title_tv = 2131361835;
 	public static final int update_update_spacenotenough_retry_btn_ll = 2131361836;
 	public static final int update_update_title_txt_tv = 2131361837;
 	public static final int yes = 2131361903;
 }; 
  
 //R.drawable 
 public static final class drawable 
 { 
	private drawable() {
	}
 
	public static final int cft_chang_you_dialog_account = 0x7f020001;
	public static final int cft_chang_you_dialog_account_and_password_et_xbg = 0x7f020002;
	public static final int cft_chang_you_dialog_account_input_normal = 0x7f020003;
	public static final int cft_chang_you_dialog_auth_real_name = 0x7f020004;
	public static final int cft_chang_you_dialog_back_after = 0x7f020005;
	public static final int cft_chang_you_dialog_back_before = 0x7f020006;
	public static final int cft_chang_you_dialog_back_btn_xbg = 0x7f020007;
	public static final int cft_chang_you_dialog_ixraro_logo = 0x7f020008;
	public static final int cft_chang_you_dialog_chengyou_logo = 0x7f020009;
	public static final int cft_chang_you_dialog_close_after = 0x7f02000a;
	public static final int cft_chang_you_dialog_close_before = 0x7f02000b;
	public static final int cft_chang_you_dialog_close_btn_xbg = 0x7f02000c;
	public static final int cft_chang_you_dialog_commit_btn_mobile_bg = 0x7f02000d;
	public static final int cft_chang_you_dialog_fillet = 0x7f02000e;
	public static final int common_dialog_bg = 0x7f02000f;
	public static final int ic_mgp_charge_record_item_date_bg = 0x7f020010;
	public static final int ic_mgp_common_list_triangle = 0x7f020011;
	public static final int mgp_back_btn_xbg = 0x7f020013;
	public static final int mgp_common_back = 0x7f020014;
	public static final int mgp_common_drop_down_list_arrow = 0x7f020015;
	public static final int mgp_common_net_error_pic = 0x7f020016;
	public static final int mgp_common_net_error_refresh = 0x7f020017;
	public static final int mgp_common_null_data = 0x7f020018;
	public static final int mgp_sdk_auth_go_commit_bg_pressed = 0x7f020019;
	public static final int mgp_sdk_auth_go_commit_normal = 0x7f02001a;
	public static final int mgp_sdk_auth_tv_normal = 0x7f02001b;
	public static final int mgp_sdk_auth_tv_pressed = 0x7f02001c;
	public static final int mgp_sdk_baas_loading = 0x7f02001d;
	public static final int mgp_sdk_baas_loading_bg = 0x7f02001e;
	public static final int mgp_sdk_baas_progressstyle = 0x7f02001f;
	public static final int other_mgp_sdk_2_0_dialog_account_and_password_et_xbg = 0x7f02002a;
	public static final int other_mgp_sdk_2_0_dialog_close_after = 0x7f02002b;
	public static final int other_mgp_sdk_2_0_dialog_close_before = 0x7f02002c;
	public static final int other_mgp_sdk_2_0_dialog_close_btn_xbg = 0x7f02002d;
	public static final int other_mgp_sdk_2_0_dialog_fillet = 0x7f02002e;
	public static final int other_mgp_sdk_auth_go_commit_selector = 0x7f02002f;
	public static final int other_mgp_sdk_identify_code_normal = 0x7f020030;
	public static final int other_mgp_sdk_identify_code_pressed = 0x7f020031;
	public static final int permission_sdk_1_0_dialog_fillet = 0x7f020032;
	public static final int update_game_update_download_btn_text_xbg = 0x7f020034;
	public static final int update_game_update_download_btn_xbg = 0x7f020035;
	public static final int update_sdk_2_0_dialog_fillet = 0x7f020036;
	public static final int update_sdk_2_0_dialog_update_force_btn_xbg = 0x7f020037;
	public static final int update_sdk_2_0_dialog_update_nexttime_btn_xbg = 0x7f020038;
	public static final int update_sdk_2_0_dialog_update_rightnow_btn_xbg = 0x7f020039;
	public static final int update_update_download_progressbar_round = 0x7f02003a;
	public static final int zdc_common_back = 0x7f02003b;
	public static final int zdc_net_error_pic = 0x7f02003c;
 
 
 }; 
 
 //R.array 
 public static final class array 
 { 
  private array(){} 
   
  public static final int mgp_day_of_week=0x7f090000; 
  public static final int mgp_order_state_color=0x7f090001; 
  public static final int mgp_order_state_value=0x7f090002; 
 }; 
 
}
