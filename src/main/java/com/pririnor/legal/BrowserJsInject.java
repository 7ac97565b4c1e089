/*
 * Maps a video page URL to the CSS class of that site's fullscreen button, then builds a
 * javascript: URL that hooks a click on it to the page's control.fullscreen() bridge.
 */
package com.pririnor.legal;

/**
 * 应用全屏JS代码，处理各大主要视频网站
 */
public class BrowserJsInject {
    
    /**
     * 根据当前视频网站的url去获取对应视频网站的ClassName
     * @param url 视频网站的url
     * @return className
     */
  	public static String referParser(String url){
  	    String className = null;
  	    // Substring checks run in this order, so a URL containing both "letv" and "qq" gets the
  	    // letv class; no match returns null, and a null url throws.
  	    if(url.contains("letv")){
  	      className = "hv_ico_screen";
  	    }else if(url.contains("youku")){
  	      className = "x-zoomin";
  	    }else if(url.contains("bilibili")){
  	      className = "icon-widescreen";
  	    }else if(url.contains("qq")){
  	      className = "tvp_fullscreen_button";
  	    }
  	    return className;
  	  }
  	/**
  	 * 根据视频网站的url去生成对应的full screen js字符串
  	 * @param url 视频网站的url
  	 * @return full screen js字符串
  	 */
  	public static String fullScreenByJs(String url){
  	    String js = "javascript:";
  	    String className = referParser(url);
  	    // With no known class the bare "javascript:" string is returned; only the first element
  	    // carrying the class gets the listener.
  	    if(className != null)
  	      js = "javascript:document.getElementsByClassName('"+className+"')[0].addEventListener('click',function(){control.fullscreen();return false;});";
  	    return js;
  	  }
}
