package com.zenrovel.axqwy;

public final class R {
    public static final class attr {
        public static final int padding=0x7f010000;
        /** 
         * menu内容的layout的id
         */
        public static final int content=0x7f010001;
    }
    public static final class drawable {
        public static final int about_icon=0x7f020000;
        public static final int btn_off=0x7f020001;
        public static final int btn_on=0x7f020002;
        public static final int btn_round_click=0x7f020003;
        public static final int btn_round_disible=0x7f020004;
        public static final int btn_round_normal=0x7f020005;
        public static final int btn_selector=0x7f020006;
        public static final int capture=0x7f020007;
        public static final int dialog_box_background=0x7f020008;
        public static final int enterprise_change_arrows=0x7f020009;
        public static final int hli=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int input_back=0x7f02000c;
        public static final int input_delete=0x7f02000d;
        public static final int input_edit_backoff=0x7f02000e;
        public static final int input_edit_backoff_pressed=0x7f02000f;
        public static final int input_edit_delete=0x7f020010;
        public static final int input_edit_delete_pressed=0x7f020011;
        public static final int list_selector_background=0x7f020012;
        public static final int log_btn_round_click=0x7f020013;
        public static final int log_btn_round_normal=0x7f020014;
        public static final int log_btn_selector=0x7f020015;
        /** 底部tab按钮
         */
        public static final int main_tab=0x7f02002b;
        public static final int navigationbar_back=0x7f020016;
        public static final int navigationbar_back_btn=0x7f020017;
        public static final int navigationbar_back_btn_pressed=0x7f020018;
        public static final int navigationbar_refresh_btn=0x7f020019;
        public static final int navigationbar_refresh_btn_pressed=0x7f02001a;
        public static final int num_btn_normal=0x7f02002c;
        public static final int num_btn_press=0x7f02002d;
        public static final int num_btn_selector=0x7f02001b;
        public static final int qidongye=0x7f02001c;
        public static final int refresh_selector=0x7f02001d;
        public static final int reload=0x7f02001e;
        public static final int scan_line=0x7f02001f;
        public static final int scan_mask=0x7f020020;
        public static final int selector_butn_toggle=0x7f020021;
        public static final int tab_hfw_check=0x7f020022;
        public static final int tab_hfw_normal=0x7f020023;
        public static final int tab_more_check=0x7f020024;
        public static final int tab_more_normal=0x7f020025;
        public static final int tab_notice_check=0x7f020026;
        public static final int tab_notice_normal=0x7f020027;
        public static final int tab_warn=0x7f020028;
        public static final int tab_yan_check=0x7f020029;
        public static final int tab_yan_normal=0x7f02002a;
    }
    public static final class id {
        public static final int Verify_clk=0x7f0a0040;
        public static final int about=0x7f0a001e;
        public static final int account=0x7f0a0017;
        public static final int account_name=0x7f0a0018;
        public static final int auto_focus=0x7f0a0000;
        public static final int bottom_mask=0x7f0a0028;
        public static final int btn=0x7f0a000d;
        public static final int btn_call=0x7f0a0009;
        public static final int capture_containter=0x7f0a0023;
        public static final int capture_crop_layout=0x7f0a0026;
        public static final int capture_preview=0x7f0a0024;
        public static final int capture_scan_line=0x7f0a0027;
        public static final int cell=0x7f0a0019;
        public static final int cell_name=0x7f0a001a;
        public static final int check=0x7f0a001b;
        public static final int clear_clk=0x7f0a003e;
        public static final int count_notice=0x7f0a002d;
        public static final int decode=0x7f0a0001;
        public static final int decode_failed=0x7f0a0002;
        public static final int decode_succeeded=0x7f0a0003;
        public static final int delete_num=0x7f0a0034;
        public static final int eight_clk=0x7f0a003c;
        public static final int five_clk=0x7f0a0039;
        public static final int footer=0x7f0a0041;
        public static final int four_clk=0x7f0a0038;
        public static final int frameLayout_texts=0x7f0a000a;
        public static final int input_content=0x7f0a002c;
        public static final int input_title=0x7f0a002b;
        public static final int introduce=0x7f0a0007;
        public static final int left_mask=0x7f0a0029;
        public static final int listView=0x7f0a0020;
        public static final int loadmore=0x7f0a0043;
        public static final int loadmore_progress=0x7f0a0042;
        public static final int menu=0x7f0a0049;
        public static final int menuListView=0x7f0a0016;
        public static final int menu_cancel=0x7f0a004b;
        public static final int menu_content=0x7f0a004a;
        public static final int menu_logout=0x7f0a004c;
        public static final int mode=0x7f0a0045;
        public static final int mode_control=0x7f0a002f;
        public static final int name=0x7f0a0044;
        public static final int nine_clk=0x7f0a003d;
        public static final int on_or_off_text=0x7f0a002e;
        public static final int one_clk=0x7f0a0035;
        public static final int passEdit=0x7f0a000c;
        public static final int phone=0x7f0a000b;
        public static final int progress=0x7f0a004d;
        public static final int progressBar=0x7f0a0031;
        public static final int quit=0x7f0a0005;
        public static final int refresh_pro=0x7f0a0021;
        public static final int restart_preview=0x7f0a0004;
        public static final int right_mask=0x7f0a002a;
        public static final int root=0x7f0a0047;
        public static final int sendNotice=0x7f0a001f;
        public static final int seven_clk=0x7f0a003b;
        public static final int shade=0x7f0a0048;
        public static final int six_clk=0x7f0a003a;
        public static final int tab_content=0x7f0a000e;
        public static final int tab_fuwu=0x7f0a0013;
        public static final int tab_more=0x7f0a0014;
        public static final int tab_notice=0x7f0a0011;
        public static final int tab_txt=0x7f0a0010;
        public static final int tab_yan=0x7f0a000f;
        public static final int test_iv=0x7f0a004f;
        public static final int text=0x7f0a004e;
        public static final int three_clk=0x7f0a0037;
        public static final int time=0x7f0a0046;
        public static final int title_back=0x7f0a0052;
        public static final int title_bar=0x7f0a0051;
        public static final int title_btn=0x7f0a0053;
        public static final int title_refresh_pro=0x7f0a0054;
        public static final int title_text=0x7f0a0008;
        public static final int top_mask=0x7f0a0025;
        public static final int two_clk=0x7f0a0036;
        public static final int txtResult=0x7f0a0050;
        public static final int version=0x7f0a0006;
        public static final int view_num=0x7f0a0033;
        public static final int warnMore=0x7f0a0015;
        public static final int warnNotice=0x7f0a0012;
        public static final int warnVersion=0x7f0a001c;
        public static final int webError=0x7f0a0032;
        public static final int webParent=0x7f0a0030;
        public static final int webview=0x7f0a0022;
        public static final int xieyi=0x7f0a001d;
        public static final int zero_clk=0x7f0a003f;
    }
    public static final class anim {
        /** 侧归栏背景淡入
         */
        public static final int anim_menu_bg_enter=0x7f040000;
        /** 侧归栏背景淡出
         */
        public static final int anim_menu_bg_exit=0x7f040001;
        /** 侧归栏移入
         */
        public static final int anim_menu_enter=0x7f040002;
        /** 侧归栏移出
         */
        public static final int anim_menu_exit=0x7f040003;
        /** 抖动
         */
        public static final int anim_shake=0x7f040004;
        public static final int cycle=0x7f040005;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int action_close_next_web_act=0x7f060018;
        public static final int action_logout=0x7f060015;
        public static final int action_receive_notice=0x7f060016;
        public static final int action_register_pass_finish=0x7f060014;
        public static final int action_warn_icon=0x7f060017;
        /** 程序名称
         */
        public static final int app_name=0x7f06000f;
        public static final int cancel=0x7f060020;
        public static final int check_version=0x7f060019;
        public static final int check_version_already_new=0x7f06001a;
        public static final int check_version_late=0x7f06001e;
        public static final int check_version_message=0x7f06001b;
        public static final int check_version_now_update=0x7f06001d;
        public static final int check_version_title=0x7f06001c;
        public static final int check_version_update_version=0x7f06001f;
        public static final int indeterminism_error=0x7f060005;
        public static final int load_more_text=0x7f060006;
        public static final int loglevel=0x7f060008;
        public static final int menu_cancel=0x7f060007;
        public static final int net_call_error=0x7f060002;
        public static final int net_call_msg_default=0x7f060000;
        public static final int net_call_no_network=0x7f060001;
        public static final int net_call_timeout=0x7f060003;
        public static final int net_check_version=0x7f06000d;
        public static final int net_get_notice=0x7f06000b;
        public static final int net_get_notice_list=0x7f06000a;
        public static final int net_log_out=0x7f06000e;
        public static final int net_login=0x7f060009;
        public static final int net_release_notice=0x7f06000c;
        public static final int scan_tips=0x7f060021;
        public static final int start_failure=0x7f060004;
        public static final int tab_fw=0x7f060012;
        public static final int tab_more=0x7f060013;
        public static final int tab_notice=0x7f060011;
        public static final int tab_yan=0x7f060010;
    }
    public static final class layout {
        public static final int act_about=0x7f030000;
        public static final int act_custom_serch_fly_main=0x7f030001;
        public static final int act_first=0x7f030002;
        public static final int act_info=0x7f030003;
        public static final int act_login=0x7f030004;
        public static final int act_main=0x7f030005;
        public static final int act_more=0x7f030006;
        public static final int act_no=0x7f030007;
        public static final int act_notice=0x7f030008;
        public static final int act_notice_info=0x7f030009;
        public static final int act_qr_scan=0x7f03000a;
        public static final int act_send_notice=0x7f03000b;
        /** 通用WEB页面
         */
        public static final int act_web=0x7f03000c;
        public static final int act_yan=0x7f03000d;
        public static final int list_footer_notice=0x7f03000e;
        public static final int list_item_notice=0x7f03000f;
        public static final int menu_list=0x7f030010;
        public static final int menu_logout=0x7f030011;
        public static final int progress=0x7f030012;
        /** 加载遮罩
         */
        public static final int progress_overlay=0x7f030013;
        public static final int test=0x7f030014;
        /** 通用标题栏
         */
        public static final int titlebar_base=0x7f030015;
        /** 带刷新功能的通用标题栏
         */
        public static final int titlebar_refresh=0x7f030016;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f0b0001;
        public static final int main_tab=0x7f0b0003;
        public static final int main_tab_text=0x7f0b0004;
        public static final int p_line=0x7f0b0009;
        public static final int setting_item=0x7f0b0005;
        public static final int setting_line=0x7f0b0008;
        public static final int setting_next_icon=0x7f0b0007;
        public static final int setting_text=0x7f0b0006;
        public static final int shadow_txt=0x7f0b0002;
        public static final int title_line=0x7f0b000a;
    }
    public static final class bool {
        public static final int debug=0x7f080000;
    }
    public static final class dimen {
        public static final int edit_text_size=0x7f090000;
    }
    public static final class color {
        public static final int all_line_white=0x7f070000;
        public static final int all_line_white_click=0x7f070001;
        public static final int big_text_color=0x7f070006;
        public static final int btn_disible=0x7f07000d;
        public static final int btn_normal=0x7f07000b;
        public static final int btn_press=0x7f07000c;
        public static final int contents_text=0x7f070010;
        public static final int encode_view=0x7f070011;
        public static final int fen=0x7f07000e;
        public static final int help_button_view=0x7f070012;
        public static final int help_view=0x7f070013;
        public static final int item_bg=0x7f07000a;
        public static final int item_bg_press=0x7f070009;
        public static final int line_color=0x7f070004;
        /** 主界面的tab
         */
        public static final int main_tab_press=0x7f070002;
        /** 背景颜色
         */
        public static final int page_bg=0x7f070003;
        public static final int possible_result_points=0x7f070014;
        public static final int result_image_border=0x7f070015;
        public static final int result_minor_text=0x7f070016;
        public static final int result_points=0x7f070017;
        public static final int result_text=0x7f070018;
        public static final int result_view=0x7f070019;
        public static final int sbc_header_text=0x7f07001a;
        public static final int sbc_header_view=0x7f07001b;
        public static final int sbc_list_item=0x7f07001c;
        public static final int sbc_layout_view=0x7f07001d;
        public static final int sbc_page_number_text=0x7f07001e;
        public static final int sbc_snippet_text=0x7f07001f;
        public static final int setting_text_color=0x7f070008;
        public static final int share_text=0x7f070020;
        public static final int share_view=0x7f070021;
        public static final int status_text=0x7f070023;
        public static final int status_view=0x7f070022;
        public static final int transparent=0x7f070024;
        public static final int viewfinder_frame=0x7f070025;
        public static final int viewfinder_laser=0x7f070026;
        public static final int viewfinder_mask=0x7f070027;
        public static final int white=0x7f07000f;
        public static final int tip_text_color=0x7f070007;
        /** 标题线颜色
         */
        public static final int title_line_color=0x7f070005;
        /** 标题下一步字体颜色选择
         */
        public static final int title_next_text_color_selector=0x7f070028;
    }
    public static final class styleable {
        public static final int[] LockView = {
            0x7f010000
        };
        public static final int LockView_padding = 0;
        public static final int[] Menu = {
            0x7f010001
        };
        public static final int Menu_content = 0;
    }
}
