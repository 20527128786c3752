package com.pelvobex.paper.afsdk.a;

public class ApiEndpoints {

    public static class Urls {
        /**
         * Every endpoint below is built from this host, so changing it moves all requests
         * together. The system property "pelvobex.api.url" sets it (read once, when this class
         * loads); the given host is the default.
         */
        private static final String BASE_URL = System.getProperty("pelvobex.api.url", "https://user-api.service.example");      //hostname
        public static final String LOGIN = BASE_URL + "/act.aspx?act=113";        //login url 用登陆接口
        public static final String OTHER_LOGIN = BASE_URL + "/user/login/others"; //other login url
        /**
         * REGISTER and VERIFY_LOGIN resolve to the same act=111 URL. register posts here,
         * while loginByVerify posts to LOGIN (act=113).
         */
        public static final String REGISTER = BASE_URL + "/act.aspx?act=111"; //register by verify url 验证码注册接口
        public static final String SEND_CODE = BASE_URL + "/act.aspx?act=200";    //send code url  短信验证码接口
        public static final String VERIFY_LOGIN = BASE_URL + "/act.aspx?act=111"; //login by verify url 验证码登录接口
        public static final String MODIFY_PASSWORD = BASE_URL + "/act.aspx?act=203";  //用户修改密码接口
        public static final String RESET_PASSWORD = BASE_URL + "/act.aspx?act=202";   // 重置密码接口
        public static final String UPDATE_PROFILE = BASE_URL + "/act.aspx?act=115";  //更新用户信息接口
        public static final String UPLOAD_AVATAR = BASE_URL + "/act.aspx?act=206";   // 更新用户头像接口
        public static final String USER_INFO = BASE_URL + "/act.aspx?act=122";       // 查询用户信息接口
        public static final String CHECK_USER = BASE_URL + "/act.aspx?act=204";       // 查询用户是否存在接口
    }

}
