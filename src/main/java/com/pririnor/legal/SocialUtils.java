/*
 * Forwards a login to MainActivity.mactivity.login only when the type is "qqLogin" or
 * "webchatLogin"; other values do nothing and null throws.
 */
package com.pririnor.legal;

public class SocialUtils{
	 private static final String QQ_LOGIN = "qqLogin";
	    private static final String WEBCHAT_LOGIN = "webchatLogin"; 
	 public static void login(String loginType) {
	        // 判断对应第三方登录类型
	        if (loginType.equals(QQ_LOGIN))
	        {
	        	MainActivity.mactivity.login(loginType);
	        } else if (loginType.equals(WEBCHAT_LOGIN))
	        {
	        	MainActivity.mactivity.login(loginType);
	        }
	    }

}
