package org.cocos2dx.DalneNo;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int ssdk_recomm_def_app_image=0x7f020001;
        public static final int ssdk_recomm_friends_share_msg=0x7f020002;
        public static final int start_background=0x7f020003;
    }
    public static final class id {
        public static final int forget=0x7f060002;
        public static final int mainLayout=0x7f060000;
        public static final int report=0x7f060003;
        public static final int txtView=0x7f060001;
        public static final int close=0x7f060004;
        public static final int skipbutton=0x7f060005;
    }
    public static final class layout {
        public static final int fade_in=0x7f030001;
        public static final int fade_out=0x7f030002;
        public static final int start=0x7f030003;
        public static final int video=0x7f030004;
        public static final int crashhandler=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050059;
        public static final int douban=0x7f050031;
        public static final int vkontakte=0x7f05003c;
        public static final int dropbox=0x7f05003b;
        public static final int clear_state=0x7f050062;
        public static final int share_to_baidutieba=0x7f050052;
        public static final int line_client_inavailable=0x7f05001b;
        public static final int flickr=0x7f050039;
        public static final int app_update_info=0x7f05005b;
        public static final int facebook=0x7f050028;
        public static final int report=0x7f050063;
        public static final int foursquare=0x7f050036;
        public static final int weibo_oauth_regiseter=0x7f050012;
        public static final int youdao=0x7f050032;
        public static final int sinaweibo=0x7f050022;
        public static final int laiwangmoments=0x7f050050;
        public static final int get_log_failed=0x7f050066;
        public static final int kakaotalk_client_inavailable=0x7f05001c;
        public static final int app_check_update_url=0x7f05005f;
        public static final int ssdk_recomm_click_for_more=0x7f05000e;
        public static final int share_to_qq=0x7f050054;
        public static final int linkedin=0x7f050034;
        public static final int instapager_email_or_password_incorrect=0x7f05004c;
        public static final int kakaotalk=0x7f050041;
        public static final int crash_upload_url=0x7f050060;
        public static final int use_login_button=0x7f050058;
        public static final int laiwang=0x7f05004f;
        public static final int instapaper_login=0x7f05004a;
        public static final int website=0x7f050013;
        public static final int crashed=0x7f050065;
        public static final int baidutieba=0x7f05004e;
        public static final int googleplus=0x7f050035;
        public static final int share_to_mingdao=0x7f050056;
        public static final int neteasemicroblog=0x7f050030;
        public static final int tencentweibo=0x7f050023;
        public static final int whatsapp_client_inavailable=0x7f05001e;
        public static final int wechatmoments=0x7f050026;
        public static final int pocket=0x7f050046;
        public static final int kakaostory_client_inavailable=0x7f05001d;
        public static final int ssdk_recomm_view_count=0x7f050004;
        public static final int pinterest=0x7f050038;
        public static final int video_skip=0x7f050067;
        public static final int kaixin=0x7f05002b;
        public static final int yixinmoments=0x7f05003f;
        public static final int yixin=0x7f05003e;
        public static final int yixin_client_inavailable=0x7f05001a;
        public static final int pinterest_client_inavailable=0x7f050018;
        public static final int whatsapp=0x7f050045;
        public static final int instagram=0x7f05003d;
        public static final int email=0x7f05002c;
        public static final int laiwang_client_inavailable=0x7f050020;
        public static final int baidutieba_client_inavailable=0x7f05001f;
        public static final int instapager_login_html=0x7f050000;
        public static final int renren=0x7f05002a;
        public static final int google_plus_client_inavailable=0x7f050016;
        public static final int getting_log=0x7f050061;
        public static final int wechat_client_inavailable=0x7f050015;
        public static final int tumblr=0x7f05003a;
        public static final int kakaostory=0x7f050042;
        public static final int evernote=0x7f050033;
        public static final int wechat=0x7f050025;
        public static final int twitter=0x7f050029;
        public static final int ssdk_recomm_webpage_def_title=0x7f05000f;
        public static final int instagram_client_inavailable=0x7f050019;
        public static final int app_crash_text=0x7f05005e;
        public static final int sohusuishenkan=0x7f05002f;
        public static final int share_to_qzone=0x7f050053;
        public static final int facebookmessenger=0x7f05004d;
        public static final int bluetooth=0x7f050044;
        public static final int instapaper_pwd=0x7f050049;
        public static final int line=0x7f050043;
        public static final int mingdao_share_content=0x7f050055;
        public static final int alipay_client_inavailable=0x7f050021;
        public static final int sohumicroblog=0x7f05002e;
        public static final int share_to_qzone_default=0x7f050057;
        public static final int instapaper_email=0x7f050048;
        public static final int alipay=0x7f050051;
        public static final int mingdao=0x7f050040;
        public static final int ssdk_recomm_share_before_date=0x7f050009;
        public static final int qzone=0x7f050024;
        public static final int ssdk_recomm_share_before_hour=0x7f050008;
        public static final int wechatfavorite=0x7f050027;
        public static final int instapaper_logining=0x7f05004b;
        public static final int shortmessage=0x7f05002d;
        public static final int ssdk_recomm_friends_sharing=0x7f050005;
        public static final int qq=0x7f050037;
        public static final int ssdk_recomm_close=0x7f05000d;
        public static final int ssdk_recomm_share_failed=0x7f050011;
        public static final int ssdk_recomm_share_before_second=0x7f050006;
        public static final int close=0x7f050064;
        public static final int instapaper=0x7f050047;
        public static final int ssdk_recomm_share_before_minute=0x7f050007;
        public static final int ssdk_recomm_app_friends_title=0x7f050002;
        public static final int qq_client_inavailable=0x7f050017;
        public static final int ssdk_recomm_download=0x7f050003;
        public static final int ssdk_recomm_share_share_to_another_plats=0x7f050001;
        public static final int ssdk_recomm_today_news=0x7f05000c;
        public static final int ssdk_recomm_share_completed=0x7f050010;
        public static final int app_update_cancel=0x7f05005d;
        public static final int app_update_ok=0x7f05005c;
        public static final int app_update_title=0x7f05005a;
        public static final int ssdk_recomm_share_msg_link=0x7f05000b;
        public static final int ssdk_recomm_share_to=0x7f05000a;
        public static final int weibo_upload_content=0x7f050014;
    }
    public static final class dimen {
        public static final int activity_vertical_margin=0x7f040001;
        public static final int activity_horizontal_margin=0x7f040000;
    }
}
